/*
 * Asks the api for the jobs that job depends on, through the :dependency_of_job_id filter, and
 * reduces them to the set of their :outcome values, which the contract-completion handler compares
 * with #{:success}.
 */
package welsabex.server.api;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/** The set of outcomes of the jobs that job depends on, asked of the api. */
public final class sql_jobs_helper$dependency_outcomes extends AFunction {
    public static final Keyword dependencyOfJobIdKeyword = RT.keyword((String)null, "dependency_of_job_id");
    public static final Keyword jobIdKeyword = RT.keyword((String)null, "job_id");
    public static final Keyword outcomeKeyword = RT.keyword((String)null, "outcome");
    public static final Var setVar = RT.var("clojure.core", "set");
    public static final Var mapVar = RT.var("clojure.core", "map");

    public Object invoke(Object api, Object job) {
        Object dependencies = ((Api)api).getJobs(RT.map(dependencyOfJobIdKeyword, RT.get(job, jobIdKeyword)));
        // Duplicates collapse: outcomes :success, :success, :waiting give #{:success :waiting},
        // and no dependencies give #{}.
        return ((IFn)setVar.getRawRoot()).invoke(((IFn)mapVar.getRawRoot()).invoke(outcomeKeyword, dependencies));
    }
}
