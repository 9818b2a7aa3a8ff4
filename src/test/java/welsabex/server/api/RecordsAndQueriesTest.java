/*
 * Round-trips the record builders through the real schema and checks getJobs for each filter key,
 * with and without tags. It also checks normalise-job-rows on hand-written rows.
 */
package welsabex.server.api;

import static org.junit.jupiter.api.Assertions.*;
import static welsabex.server.api.TestDb.*;

import clojure.lang.Keyword;
import clojure.lang.RT;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class RecordsAndQueriesTest {
    final TestDb api = new TestDb();

    @Test
    void recordsInsertIntoTheSchema() {
        UUID agent = UUID.randomUUID();
        // The input has no :job_id, so expand-dependency generates a UUID and adds :agent.
        Object dependency = call("expand-dependency", agent, read("{:job_type \"compile\" :body \"make\"}"));
        Object id = RT.get(dependency, Keyword.intern("job_id"));
        assertInstanceOf(UUID.class, id);
        Object record = call("job-record", id, "compile", RT.get(dependency, Keyword.intern("agent")), "make", "first");
        jdbc("insert!", SPEC, Keyword.intern("jobs"), record);
        UUID parent = insertJob("release", List.of(), (UUID)id);

        // Reading the columns back gives a map equal to the one inserted, so the record's keys
        // match the column names.
        assertEquals(record, RT.first(jdbc("query", SPEC, RT.vector("select job_id, job_type, agent_id, body, notes from jobs"
            + " join job_dependencies on child_job_id = job_id where parent_job_id = ?", parent))));
        assertEquals(agent, RT.get(record, Keyword.intern("agent_id")));
        // An existing :job_id is kept, not replaced by a new UUID.
        assertEquals(parent, RT.get(call("expand-dependency", agent, RT.map(Keyword.intern("job_id"), parent)), Keyword.intern("job_id")));
    }

    @Test
    void queriesSelectJobsByEachKeyWithAndWithoutTags() {
        UUID compile = insertJob("compile", List.of("fast", "cpu"));
        UUID test = insertJob("test", List.of());
        UUID release = insertJob("release", List.of("nightly"), compile, test);
        insertContract(compile, "success");

        assertEquals(Map.of(release, tags("nightly")), byId(RT.map(Keyword.intern("job_id"), release, Keyword.intern("with-tags"), true), "tags"));
        // test has no job_tags rows. The left join gives it a nil tag, which collect-tags skips,
        // leaving #{}.
        assertEquals(Map.of(compile, tags("cpu", "fast"), test, tags()), byId(RT.map(Keyword.intern("dependency_of_job_id"), release, Keyword.intern("with-tags"), true), "tags"));
        // Without :with-tags no tag column is selected, so every job's :tags is the empty set.
        assertEquals(Map.of(release, tags()), byId(RT.map(Keyword.intern("depends_on_job_id"), compile), "tags"));
        // Keys that jobs-where-fn does not know are ignored, so only the :job_id filter applies.
        assertEquals(Map.of(compile, tags()), byId(RT.map(Keyword.intern("job_id"), compile, Keyword.intern("unknown"), test), "tags"));
        // With no filter the query covers every job in the table, so the result is checked only
        // for these jobs rather than compared whole.
        Map<Object, Object> all = byId(read("{:with-tags true}"), "tags");
        assertEquals(tags("cpu", "fast"), all.get(compile));
        assertTrue(all.containsKey(test) && all.containsKey(release));
        // compile's stored "success" becomes :success. test has no contract, so its outcome is
        // :waiting.
        assertEquals(Map.of(compile, Keyword.intern("success"), test, Keyword.intern("waiting")),
            byId(RT.map(Keyword.intern("dependency_of_job_id"), release), "outcome"));
    }

    @Test
    void normaliseJobRowsGivesEachJobOnceWithItsTagsAndOutcome() {
        Object rows = read("[{:job_id 3 :tag \"a\" :outcome \"success\"} {:job_id 2 :tag nil :outcome nil}"
            + " {:job_id 3 :tag \"b\" :outcome \"success\"} {:job_id 1 :tag \"c\" :outcome \"error\"}]");
        // Jobs appear in first-row order 3, 2, 1. Job 2's nil tag and nil outcome give #{} and
        // :waiting, and :tag is removed.
        assertEquals(read("[{:job_id 3 :tags #{\"a\" \"b\"} :outcome :success} {:job_id 2 :tags #{} :outcome :waiting}"
            + " {:job_id 1 :tags #{\"c\"} :outcome :error}]"), call("normalise-job-rows", rows));
    }

    Map<Object, Object> byId(Object params, String key) {
        Map<Object, Object> values = new HashMap<>();
        for (Object job : (List<?>)api.getJobs(params)) {
            // put must return null, so each job_id appears only once after grouping.
            assertNull(values.put(RT.get(job, Keyword.intern("job_id")), RT.get(job, Keyword.intern(key))));
        }
        return values;
    }

    static Object tags(Object... tags) {
        return RT.set(tags);
    }
}
