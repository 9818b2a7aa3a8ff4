/*
 * Replaces the job's :outcome, as read from the contracts column, with the keyword job-outcome
 * derives, so {:outcome "error"} becomes {:outcome :error} and a nil outcome becomes :waiting.
 */
package welsabex.server.api;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/** Sets the job's :outcome to what job-outcome gives for it. */
public final class sql_jobs_helper$fix_job_outcome extends AFunction {
    public static final Keyword outcomeKeyword = RT.keyword((String)null, "outcome");
    public static final Var jobOutcomeVar = RT.var("welsabex.server.api.sql-jobs-helper", "job-outcome");

    public Object invoke(Object job) {
        return RT.assoc(job, outcomeKeyword, ((IFn)jobOutcomeVar.getRawRoot()).invoke(job));
    }
}
