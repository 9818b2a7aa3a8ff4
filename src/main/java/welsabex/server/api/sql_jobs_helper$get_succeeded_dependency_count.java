/*
 * Reads one job's succeeded_dependency_count column through clojure.java.jdbc, with the id bound
 * as a ? parameter.
 */
package welsabex.server.api;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/** Reads the job's succeeded_dependency_count, or nil when there is no such job. */
public final class sql_jobs_helper$get_succeeded_dependency_count extends AFunction {
    public static final Var queryVar = RT.var("clojure.java.jdbc", "query");
    public static final Keyword succeededDependencyCountKeyword = RT.keyword((String)null, "succeeded_dependency_count");

    public Object invoke(Object cnxn, Object jobId) {
        Object rows = ((IFn)queryVar.getRawRoot()).invoke(cnxn, RT.vector("select succeeded_dependency_count from jobs where job_id = ?", jobId));
        // An unknown id gives no rows, so first is nil and the lookup on nil gives nil rather than
        // 0.
        return RT.get(RT.first(rows), succeededDependencyCountKeyword);
    }
}
