/*
 * Sets up the tests: on class load it requires the namespace and runs schema.sql, offers helpers
 * that call namespace and clojure.java.jdbc functions by name, and answers getJobs with real
 * queries.
 */
package welsabex.server.api;

import clojure.lang.IFn;
import clojure.lang.IPersistentVector;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Symbol;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

/** The tests' caller: the namespace's vars, the schema on the database that jdbc.url names, and an Api over it. */
class TestDb implements Api {
    static final String NS = "welsabex.server.api.sql-jobs-helper";
    /**
     * The jdbc.url system property overrides this default.
     */
    static final String URL = System.getProperty("jdbc.url", "jdbc:postgresql://localhost:5432/test?user=postgres");
    /**
     * Used as the clojure.java.jdbc db spec for every database call in the tests.
     */
    static final Object SPEC = RT.map(RT.keyword(null, "connection-uri"), URL);

    /**
     * Contracts the handlers ask for are only recorded here, in call order, for the tests to
     * assert on.
     */
    final List<Object> newContracts = new ArrayList<>();

    static {
        ((IFn)RT.var("clojure.core", "require").getRawRoot()).invoke(Symbol.intern(NS));
        // Runs once per class load. schema.sql is read from the classpath next to this class, and
        // any failure aborts class initialisation.
        try (Connection connection = DriverManager.getConnection(URL);
             InputStream schema = TestDb.class.getResourceAsStream("schema.sql")) {
            connection.createStatement().execute(new String(schema.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Object call(String name, Object... args) {
        // Looks the var up by name on each call and applies it to args.
        return ((IFn)RT.var(NS, name).getRawRoot()).applyTo(RT.seq(args));
    }

    static Object jdbc(String name, Object... args) {
        return ((IFn)RT.var("clojure.java.jdbc", name).getRawRoot()).applyTo(RT.seq(args));
    }

    static Object read(String edn) {
        return RT.readString(edn);
    }

    /** Inserts a job, its tags and, for each dependency id, a job_dependencies row; gives its job_id. */
    static UUID insertJob(String jobType, List<String> tags, UUID... dependencies) {
        // Agent and notes are left nil, and body is a fixed string.
        UUID id = UUID.randomUUID();
        jdbc("insert!", SPEC, RT.keyword(null, "jobs"), call("job-record", id, jobType, null, "body", null));
        for (String tag : tags) {
            jdbc("insert!", SPEC, RT.keyword(null, "job_tags"), RT.map(RT.keyword(null, "job_id"), id, RT.keyword(null, "tag"), tag));
        }
        for (UUID dependency : dependencies) {
            // dependency-record makes the new job the parent, so it depends on each listed job.
            jdbc("insert!", SPEC, RT.keyword(null, "job_dependencies"), call("dependency-record", id, RT.map(RT.keyword(null, "job_id"), dependency)));
        }
        return id;
    }

    static void insertContract(UUID jobId, String outcome) {
        jdbc("execute!", SPEC, RT.vector("insert into contracts (job_id, outcome) values (?, ?)", jobId, outcome));
    }

    /** Builds the query from job-sql and jobs-where-fn, the :named params in order as ?. */
    public Object getJobs(Object params) {
        IPersistentVector where = (IPersistentVector)call("jobs-where-fn", params);
        List<?> clauses = (List<?>)where.nth(1);
        String sql = call("job-sql", params) + (clauses.isEmpty() ? "" : " where " + String.join(" and ", (List<String>)clauses));
        // Slot 0 is held for the SQL so that the parameters the matcher adds land after it, giving
        // the [sql p1 p2 ...] vector that query expects.
        List<Object> sqlParams = new ArrayList<>(List.of(""));
        // Each :name becomes ? and its value is appended in the order it occurs. For example,
        // "jobs.job_id = :job_id" with {:job_id 7} gives "jobs.job_id = ?" and [sql 7].
        sqlParams.set(0, Pattern.compile(":(\\w+)").matcher(sql).replaceAll(match -> {
            sqlParams.add(RT.get(where.nth(0), RT.keyword(null, match.group(1))));
            return "?";
        }));
        return call("normalise-job-rows", jdbc("query", SPEC, PersistentVector.create(sqlParams)));
    }

    public Object newContract(Object contract) {
        newContracts.add(contract);
        return null;
    }
}
