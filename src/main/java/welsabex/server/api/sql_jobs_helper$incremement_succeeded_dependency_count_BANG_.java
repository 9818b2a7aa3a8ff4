/*
 * Adds one to a job's succeeded_dependency_count with arithmetic inside the UPDATE, so no prior
 * read is needed. An unknown job_id matches no row and changes nothing.
 */
package welsabex.server.api;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/** Raises the job's succeeded_dependency_count by one in a single UPDATE. */
public final class sql_jobs_helper$incremement_succeeded_dependency_count_BANG_ extends AFunction {
    public static final Var executeVar = RT.var("clojure.java.jdbc", "execute!");

    public Object invoke(Object cnxn, Object jobId) {
        return ((IFn)executeVar.getRawRoot()).invoke(cnxn, RT.vector("update jobs set succeeded_dependency_count = succeeded_dependency_count + 1 where job_id = ?", jobId));
    }
}
