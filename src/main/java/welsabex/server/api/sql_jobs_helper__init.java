/*
 * Loads a Clojure namespace of job and job-dependency helpers into the runtime when the class is
 * first initialised. The static block runs __init0 first, which interns every var, keyword and
 * symbol and builds each var's metadata map into the public static fields. It then pushes
 * namespace and loader bindings, runs load, and pops those bindings even when load throws. load
 * reads the fields that __init0 fills, so __init0 must run before it. load switches into the
 * namespace and runs its ns form, then gives each var its metadata and binds its root to a
 * function object or, for the two dependency filters, to a SQL fragment.
 */
package welsabex.server.api;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * Loader for the namespace welsabex.server.api.sql-jobs-helper. Its static block builds the
 * interned vars and their metadata, then binds each var's root to a function object or a SQL
 * string.
 */
public class sql_jobs_helper__init {
    /**
     * Each Meta map is built from the shared keywords and its var's Line and Arglists fields;
     * load() reads only the Var and Meta fields.
     */
    public static Var inNsVar;
    /**
     * Unqualified symbol naming this namespace; load passes it to in-ns and compares it with
     * coreSymbol.
     */
    public static AFn nsSymbol;
    /**
     * Symbol for clojure.core, used only in the comparison that decides whether load runs its
     * transaction step.
     */
    public static AFn coreSymbol;
    public static Var dependencyRecordVar;
    public static Keyword fileKeyword;
    public static Keyword columnKeyword;
    /**
     * A boxed Integer 1 that every meta map shares as its :column value.
     */
    public static Object columnNumber;
    public static Keyword lineKeyword;
    /**
     * Each *Line field is a boxed Integer used as the :line value of its var's meta map.
     */
    public static Object dependencyRecordLine;
    public static Keyword arglistsKeyword;
    /**
     * Each *Arglists field is a list holding one vector of parameter symbols, so its var's
     * metadata advertises exactly one arity.
     */
    public static Object dependencyRecordArglists;
    public static AFn dependencyRecordMeta;
    public static Var jobRecordVar;
    public static Object jobRecordLine;
    public static Object jobRecordArglists;
    public static AFn jobRecordMeta;
    public static Var jobSqlVar;
    public static Object jobSqlLine;
    public static Object jobSqlArglists;
    public static AFn jobSqlMeta;
    public static Var dependsOnSqlVar;
    public static Object dependsOnSqlLine;
    /**
     * No Arglists field exists for this var or the next SQL var, because their roots are strings
     * rather than functions.
     */
    public static AFn dependsOnSqlMeta;
    public static Var dependencyOfSqlVar;
    public static Object dependencyOfSqlLine;
    public static AFn dependencyOfSqlMeta;
    public static Var dependencyOutcomesVar;
    public static Object dependencyOutcomesLine;
    public static Object dependencyOutcomesArglists;
    /**
     * Only two meta maps use this keyword: the ones for dependency-outcomes and
     * normalise-job-rows.
     */
    public static Keyword docKeyword;
    public static AFn dependencyOutcomesMeta;
    public static Var collectTagsVar;
    public static Object collectTagsLine;
    public static Object collectTagsArglists;
    public static AFn collectTagsMeta;
    public static Var expandDependencyVar;
    public static Object expandDependencyLine;
    public static Object expandDependencyArglists;
    public static AFn expandDependencyMeta;
    public static Var jobOutcomeVar;
    public static Object jobOutcomeLine;
    public static Object jobOutcomeArglists;
    public static AFn jobOutcomeMeta;
    public static Var fixJobOutcomeVar;
    public static Object fixJobOutcomeLine;
    public static Object fixJobOutcomeArglists;
    public static AFn fixJobOutcomeMeta;
    public static Var normaliseJobVar;
    public static Object normaliseJobLine;
    public static Object normaliseJobArglists;
    public static AFn normaliseJobMeta;
    public static Var foldInTagsVar;
    public static Object foldInTagsLine;
    public static Object foldInTagsArglists;
    public static AFn foldInTagsMeta;
    public static Var normaliseJobRowsVar;
    public static Object normaliseJobRowsLine;
    public static Object normaliseJobRowsArglists;
    public static AFn normaliseJobRowsMeta;
    public static Var jobsWhereFnVar;
    public static Object jobsWhereFnLine;
    public static Object jobsWhereFnArglists;
    public static AFn jobsWhereFnMeta;
    public static Var getSucceededDependencyCountVar;
    public static Object getSucceededDependencyCountLine;
    public static Object getSucceededDependencyCountArglists;
    public static AFn getSucceededDependencyCountMeta;
    public static Var incrementSucceededDependencyCountVar;
    public static Object incrementSucceededDependencyCountLine;
    public static Object incrementSucceededDependencyCountArglists;
    public static AFn incrementSucceededDependencyCountMeta;
    public static Var handleContractCompletionVar;
    public static Object handleContractCompletionLine;
    public static Object handleContractCompletionArglists;
    public static AFn handleContractCompletionMeta;
    public static Var handleNewJobVar;
    public static Object handleNewJobLine;
    public static Object handleNewJobArglists;
    public static AFn handleNewJobMeta;

    public sql_jobs_helper__init() {
    }

    // Lets a checked Throwable escape without being declared.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable propagates unchanged. The
        // RuntimeException return type lets a caller write throw rethrow(x), which keeps the
        // compiler's definite-termination check satisfied.
        throw (T)thrown;
    }

    static {
        // Any Throwable from __init0, the binding push or load leaves through here. Because it
        // escapes a static initializer, the JVM reports a non-Error as
        // ExceptionInInitializerError, and later uses of the class then fail.
        try {
            __init0();
            // Pushes thread bindings, including *ns* and a loader taken from this class's own
            // class loader. in-ns can only set *ns* while it has a thread binding, so this push
            // must happen before load.
            clojure.lang.Compiler.pushNSandLoader(Class.forName("welsabex.server.api.sql_jobs_helper__init").getClassLoader());

            try {
                // Runs inside the pushed bindings; the finally below pops them on both success and
                // failure, so the calling thread's bindings are restored either way.
                load();
            } finally {
                Var.popThreadBindings();
            }

        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static void load() throws Exception {
        // Switch into the namespace, then run its ns form.
        ((IFn)inNsVar.getRawRoot()).invoke(nsSymbol);
        // Runs before any var below gets its root, so whatever the ns form loads or refers is in
        // place first.
        new sql_jobs_helper$loading__4910__auto__().invoke();
        // The two symbols hold different names, so on every load this branch runs the function
        // object inside an STM transaction. runInTransaction may retry that function if the
        // transaction conflicts.
        if (!nsSymbol.equals(coreSymbol)) {
            LockingTransaction.runInTransaction(new sql_jobs_helper$fn__3957());
        }

        // Each var gets its metadata before its root. Vars are bound one at a time in the order of
        // their :line values, from 12 to 161, so a var further down stays unbound until its own
        // turn.
        Var definedVar = (Var)dependencyRecordVar;
        definedVar.setMeta((IPersistentMap)dependencyRecordMeta);
        definedVar.bindRoot(new sql_jobs_helper$dependency_record());
        definedVar = (Var)jobRecordVar;
        definedVar.setMeta((IPersistentMap)jobRecordMeta);
        definedVar.bindRoot(new sql_jobs_helper$job_record());
        definedVar = (Var)jobSqlVar;
        definedVar.setMeta((IPersistentMap)jobSqlMeta);
        definedVar.bindRoot(new sql_jobs_helper$job_sql());
        definedVar = (Var)dependsOnSqlVar;
        definedVar.setMeta((IPersistentMap)dependsOnSqlMeta);
        // The root is a WHERE-clause fragment, not a function, and it needs a query with the jobs
        // table in scope plus a :depends_on_job_id parameter. With :depends_on_job_id = 7, it
        // keeps jobs whose job_id appears as parent_job_id in a job_dependencies row whose
        // child_job_id is 7.
        definedVar.bindRoot("jobs.job_id in (\n     select parent_job_id\n     from job_dependencies\n     where child_job_id = :depends_on_job_id)");
        definedVar = (Var)dependencyOfSqlVar;
        definedVar.setMeta((IPersistentMap)dependencyOfSqlMeta);
        // This is the mirror of the previous fragment. With :dependency_of_job_id = 7, it keeps
        // jobs whose job_id appears as child_job_id in a job_dependencies row whose parent_job_id
        // is 7.
        definedVar.bindRoot("jobs.job_id in (\n     select child_job_id\n     from job_dependencies\n     where parent_job_id = :dependency_of_job_id)");
        definedVar = (Var)dependencyOutcomesVar;
        definedVar.setMeta((IPersistentMap)dependencyOutcomesMeta);
        definedVar.bindRoot(new sql_jobs_helper$dependency_outcomes());
        definedVar = (Var)collectTagsVar;
        definedVar.setMeta((IPersistentMap)collectTagsMeta);
        definedVar.bindRoot(new sql_jobs_helper$collect_tags());
        definedVar = (Var)expandDependencyVar;
        definedVar.setMeta((IPersistentMap)expandDependencyMeta);
        definedVar.bindRoot(new sql_jobs_helper$expand_dependency());
        definedVar = (Var)jobOutcomeVar;
        definedVar.setMeta((IPersistentMap)jobOutcomeMeta);
        definedVar.bindRoot(new sql_jobs_helper$job_outcome());
        definedVar = (Var)fixJobOutcomeVar;
        definedVar.setMeta((IPersistentMap)fixJobOutcomeMeta);
        definedVar.bindRoot(new sql_jobs_helper$fix_job_outcome());
        definedVar = (Var)normaliseJobVar;
        definedVar.setMeta((IPersistentMap)normaliseJobMeta);
        definedVar.bindRoot(new sql_jobs_helper$normalise_job());
        definedVar = (Var)foldInTagsVar;
        definedVar.setMeta((IPersistentMap)foldInTagsMeta);
        definedVar.bindRoot(new sql_jobs_helper$fold_in_tags());
        definedVar = (Var)normaliseJobRowsVar;
        definedVar.setMeta((IPersistentMap)normaliseJobRowsMeta);
        definedVar.bindRoot(new sql_jobs_helper$normalise_job_rows());
        definedVar = (Var)jobsWhereFnVar;
        definedVar.setMeta((IPersistentMap)jobsWhereFnMeta);
        definedVar.bindRoot(new sql_jobs_helper$jobs_where_fn());
        definedVar = (Var)getSucceededDependencyCountVar;
        definedVar.setMeta((IPersistentMap)getSucceededDependencyCountMeta);
        definedVar.bindRoot(new sql_jobs_helper$get_succeeded_dependency_count());
        definedVar = (Var)incrementSucceededDependencyCountVar;
        definedVar.setMeta((IPersistentMap)incrementSucceededDependencyCountMeta);
        // The var was interned under the name incremement-succeeded-dependency-count!, so any
        // lookup must use that exact spelling.
        definedVar.bindRoot(new sql_jobs_helper$incremement_succeeded_dependency_count_BANG_());
        definedVar = (Var)handleContractCompletionVar;
        definedVar.setMeta((IPersistentMap)handleContractCompletionMeta);
        definedVar.bindRoot(new sql_jobs_helper$handle_contract_completion_BANG_());
        definedVar = (Var)handleNewJobVar;
        definedVar.setMeta((IPersistentMap)handleNewJobMeta);
        // After this binding every var interned in __init0 has both metadata and a root.
        definedVar.bindRoot(new sql_jobs_helper$handle_new_job_BANG_());
    }

    public static void __init0() {
        // Looks up clojure.core/in-ns so that load can call its root function directly.
        inNsVar = (Var)RT.var("clojure.core", "in-ns");
        // A null namespace argument makes an unqualified symbol.
        nsSymbol = (AFn)Symbol.intern((String)null, "welsabex.server.api.sql-jobs-helper");
        coreSymbol = (AFn)Symbol.intern((String)null, "clojure.core");
        // RT.var finds or creates the namespace and interns the var there. The var stays unbound
        // until load sets its root.
        dependencyRecordVar = (Var)RT.var("welsabex.server.api.sql-jobs-helper", "dependency-record");
        // Keywords are interned, so each of the four shared keywords below is the same instance in
        // every meta map that uses it.
        fileKeyword = (Keyword)RT.keyword((String)null, "file");
        columnKeyword = (Keyword)RT.keyword((String)null, "column");
        // Autoboxed to Integer, because RT.map takes Object values.
        columnNumber = 1;
        lineKeyword = (Keyword)RT.keyword((String)null, "line");
        dependencyRecordLine = 12;
        arglistsKeyword = (Keyword)RT.keyword((String)null, "arglists");
        // One vector inside a list gives the arglists value ([parent-job-id child-job]), a single
        // two-parameter arity.
        dependencyRecordArglists = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern((String)null, "parent-job-id"), Symbol.intern((String)null, "child-job"))));
        dependencyRecordMeta = (AFn)RT.map(arglistsKeyword, dependencyRecordArglists, columnKeyword, columnNumber, lineKeyword, dependencyRecordLine, fileKeyword, "welsabex/server/api/sql_jobs_helper.clj");
        jobRecordVar = (Var)RT.var("welsabex.server.api.sql-jobs-helper", "job-record");
        jobRecordLine = 17;
        // One arity of five parameters: id, job-type, agent-id, body and notes.
        jobRecordArglists = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern((String)null, "id"), Symbol.intern((String)null, "job-type"), Symbol.intern((String)null, "agent-id"), Symbol.intern((String)null, "body"), Symbol.intern((String)null, "notes"))));
        jobRecordMeta = (AFn)RT.map(arglistsKeyword, jobRecordArglists, columnKeyword, columnNumber, lineKeyword, jobRecordLine, fileKeyword, "welsabex/server/api/sql_jobs_helper.clj");
        jobSqlVar = (Var)RT.var("welsabex.server.api.sql-jobs-helper", "job-sql");
        jobSqlLine = 25;
        // job-sql and jobs-where-fn both take one params argument.
        jobSqlArglists = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern((String)null, "params"))));
        jobSqlMeta = (AFn)RT.map(arglistsKeyword, jobSqlArglists, columnKeyword, columnNumber, lineKeyword, jobSqlLine, fileKeyword, "welsabex/server/api/sql_jobs_helper.clj");
        dependsOnSqlVar = (Var)RT.var("welsabex.server.api.sql-jobs-helper", "depends-on-sql");
        dependsOnSqlLine = 55;
        // Only three pairs here, :column, :line and :file, because a var whose root is a string
        // has no :arglists.
        dependsOnSqlMeta = (AFn)RT.map(columnKeyword, columnNumber, lineKeyword, dependsOnSqlLine, fileKeyword, "welsabex/server/api/sql_jobs_helper.clj");
        dependencyOfSqlVar = (Var)RT.var("welsabex.server.api.sql-jobs-helper", "dependency-of-sql");
        dependencyOfSqlLine = 61;
        dependencyOfSqlMeta = (AFn)RT.map(columnKeyword, columnNumber, lineKeyword, dependencyOfSqlLine, fileKeyword, "welsabex/server/api/sql_jobs_helper.clj");
        dependencyOutcomesVar = (Var)RT.var("welsabex.server.api.sql-jobs-helper", "dependency-outcomes");
        dependencyOutcomesLine = 67;
        // dependency-outcomes takes api and job, the same two names that handle-new-job! takes.
        dependencyOutcomesArglists = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern((String)null, "api"), Symbol.intern((String)null, "job"))));
        docKeyword = (Keyword)RT.keyword((String)null, "doc");
        // Five pairs: the usual four plus a :doc string.
        dependencyOutcomesMeta = (AFn)RT.map(arglistsKeyword, dependencyOutcomesArglists, columnKeyword, columnNumber, docKeyword, "This is incredibly inefficient", lineKeyword, dependencyOutcomesLine, fileKeyword, "welsabex/server/api/sql_jobs_helper.clj");
        collectTagsVar = (Var)RT.var("welsabex.server.api.sql-jobs-helper", "collect-tags");
        collectTagsLine = 76;
        // collect-tags takes a job and a row; fold-in-tags and normalise-job-rows take a single
        // argument.
        collectTagsArglists = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern((String)null, "job"), Symbol.intern((String)null, "row"))));
        collectTagsMeta = (AFn)RT.map(arglistsKeyword, collectTagsArglists, columnKeyword, columnNumber, lineKeyword, collectTagsLine, fileKeyword, "welsabex/server/api/sql_jobs_helper.clj");
        expandDependencyVar = (Var)RT.var("welsabex.server.api.sql-jobs-helper", "expand-dependency");
        expandDependencyLine = 82;
        // expand-dependency takes job-agent and job.
        expandDependencyArglists = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern((String)null, "job-agent"), Symbol.intern((String)null, "job"))));
        expandDependencyMeta = (AFn)RT.map(arglistsKeyword, expandDependencyArglists, columnKeyword, columnNumber, lineKeyword, expandDependencyLine, fileKeyword, "welsabex/server/api/sql_jobs_helper.clj");
        jobOutcomeVar = (Var)RT.var("welsabex.server.api.sql-jobs-helper", "job-outcome");
        jobOutcomeLine = 87;
        // job-outcome, fix-job-outcome and normalise-job each take one job argument.
        jobOutcomeArglists = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern((String)null, "job"))));
        jobOutcomeMeta = (AFn)RT.map(arglistsKeyword, jobOutcomeArglists, columnKeyword, columnNumber, lineKeyword, jobOutcomeLine, fileKeyword, "welsabex/server/api/sql_jobs_helper.clj");
        fixJobOutcomeVar = (Var)RT.var("welsabex.server.api.sql-jobs-helper", "fix-job-outcome");
        fixJobOutcomeLine = 94;
        fixJobOutcomeArglists = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern((String)null, "job"))));
        fixJobOutcomeMeta = (AFn)RT.map(arglistsKeyword, fixJobOutcomeArglists, columnKeyword, columnNumber, lineKeyword, fixJobOutcomeLine, fileKeyword, "welsabex/server/api/sql_jobs_helper.clj");
        normaliseJobVar = (Var)RT.var("welsabex.server.api.sql-jobs-helper", "normalise-job");
        normaliseJobLine = 97;
        normaliseJobArglists = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern((String)null, "job"))));
        normaliseJobMeta = (AFn)RT.map(arglistsKeyword, normaliseJobArglists, columnKeyword, columnNumber, lineKeyword, normaliseJobLine, fileKeyword, "welsabex/server/api/sql_jobs_helper.clj");
        foldInTagsVar = (Var)RT.var("welsabex.server.api.sql-jobs-helper", "fold-in-tags");
        foldInTagsLine = 106;
        foldInTagsArglists = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern((String)null, "job-with-tags"))));
        foldInTagsMeta = (AFn)RT.map(arglistsKeyword, foldInTagsArglists, columnKeyword, columnNumber, lineKeyword, foldInTagsLine, fileKeyword, "welsabex/server/api/sql_jobs_helper.clj");
        normaliseJobRowsVar = (Var)RT.var("welsabex.server.api.sql-jobs-helper", "normalise-job-rows");
        normaliseJobRowsLine = 111;
        normaliseJobRowsArglists = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern((String)null, "job-rows"))));
        // The second meta map with :doc. Its string records that job-rows may include joins into
        // the tags table.
        normaliseJobRowsMeta = (AFn)RT.map(arglistsKeyword, normaliseJobRowsArglists, columnKeyword, columnNumber, docKeyword, "job-rows might include joins in to the tags table", lineKeyword, normaliseJobRowsLine, fileKeyword, "welsabex/server/api/sql_jobs_helper.clj");
        jobsWhereFnVar = (Var)RT.var("welsabex.server.api.sql-jobs-helper", "jobs-where-fn");
        jobsWhereFnLine = 117;
        jobsWhereFnArglists = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern((String)null, "params"))));
        jobsWhereFnMeta = (AFn)RT.map(arglistsKeyword, jobsWhereFnArglists, columnKeyword, columnNumber, lineKeyword, jobsWhereFnLine, fileKeyword, "welsabex/server/api/sql_jobs_helper.clj");
        getSucceededDependencyCountVar = (Var)RT.var("welsabex.server.api.sql-jobs-helper", "get-succeeded-dependency-count");
        getSucceededDependencyCountLine = 137;
        // The two dependency-count vars share the arglist [cnxn job-id], so both take a connection
        // first.
        getSucceededDependencyCountArglists = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern((String)null, "cnxn"), Symbol.intern((String)null, "job-id"))));
        getSucceededDependencyCountMeta = (AFn)RT.map(arglistsKeyword, getSucceededDependencyCountArglists, columnKeyword, columnNumber, lineKeyword, getSucceededDependencyCountLine, fileKeyword, "welsabex/server/api/sql_jobs_helper.clj");
        incrementSucceededDependencyCountVar = (Var)RT.var("welsabex.server.api.sql-jobs-helper", "incremement-succeeded-dependency-count!");
        incrementSucceededDependencyCountLine = 143;
        incrementSucceededDependencyCountArglists = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern((String)null, "cnxn"), Symbol.intern((String)null, "job-id"))));
        incrementSucceededDependencyCountMeta = (AFn)RT.map(arglistsKeyword, incrementSucceededDependencyCountArglists, columnKeyword, columnNumber, lineKeyword, incrementSucceededDependencyCountLine, fileKeyword, "welsabex/server/api/sql_jobs_helper.clj");
        handleContractCompletionVar = (Var)RT.var("welsabex.server.api.sql-jobs-helper", "handle-contract-completion!");
        handleContractCompletionLine = 153;
        // handle-contract-completion! takes three parameters: cnxn, api and contract.
        handleContractCompletionArglists = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern((String)null, "cnxn"), Symbol.intern((String)null, "api"), Symbol.intern((String)null, "contract"))));
        handleContractCompletionMeta = (AFn)RT.map(arglistsKeyword, handleContractCompletionArglists, columnKeyword, columnNumber, lineKeyword, handleContractCompletionLine, fileKeyword, "welsabex/server/api/sql_jobs_helper.clj");
        handleNewJobVar = (Var)RT.var("welsabex.server.api.sql-jobs-helper", "handle-new-job!");
        handleNewJobLine = 161;
        handleNewJobArglists = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern((String)null, "api"), Symbol.intern((String)null, "job"))));
        // This is the last meta map. load assigns it just before binding handle-new-job!, which it
        // binds last.
        handleNewJobMeta = (AFn)RT.map(arglistsKeyword, handleNewJobArglists, columnKeyword, columnNumber, lineKeyword, handleNewJobLine, fileKeyword, "welsabex/server/api/sql_jobs_helper.clj");
    }
}
