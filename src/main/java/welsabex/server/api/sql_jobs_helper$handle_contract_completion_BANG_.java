/*
 * For a :success contract, finds the jobs that list the contract's job as a dependency and raises
 * each one's succeeded count in the database. It then re-reads that job's dependency outcomes and
 * asks the api for a contract once they are all :success.
 */
package welsabex.server.api;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.PersistentHashSet;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

/**
 * On a :success contract, counts the success for each job that depends on the contract's job and
 * asks for a contract for each whose dependencies have all succeeded.
 */
public final class sql_jobs_helper$handle_contract_completion_BANG_ extends AFunction {
    public static final Keyword outcomeKeyword = RT.keyword((String)null, "outcome");
    public static final Keyword successKeyword = RT.keyword((String)null, "success");
    public static final Object successSet = PersistentHashSet.create(successKeyword);
    public static final Keyword jobIdKeyword = RT.keyword((String)null, "job_id");
    public static final Keyword dependsOnJobIdKeyword = RT.keyword((String)null, "depends_on_job_id");
    public static final Var incrementSucceededDependencyCountVar = RT.var("welsabex.server.api.sql-jobs-helper", "incremement-succeeded-dependency-count!");
    public static final Var dependencyOutcomesVar = RT.var("welsabex.server.api.sql-jobs-helper", "dependency-outcomes");

    public Object invoke(Object cnxn, Object api, Object contract) {
        // The outcome must equal the keyword :success. Any other value, including nil or the
        // string "success", returns nil before any count changes.
        if (!Util.equiv(successKeyword, RT.get(contract, outcomeKeyword))) {
            return null;
        }
        Object parents = ((Api)api).getJobs(RT.map(dependsOnJobIdKeyword, RT.get(contract, jobIdKeyword)));
        for (ISeq jobs = RT.seq(parents); jobs != null; jobs = jobs.next()) {
            Object parent = jobs.first();
            Object parentJobId = RT.get(parent, jobIdKeyword);
            ((IFn)incrementSucceededDependencyCountVar.getRawRoot()).invoke(cnxn, parentJobId);
            // Outcomes come from getJobs, not from this contract, so the completed job counts as
            // :success only if getJobs already reports it so.
            Object outcomes = ((IFn)dependencyOutcomesVar.getRawRoot()).invoke(api, parent);
            // The whole set must be #{:success}. A set such as #{:success :waiting}, while a
            // sibling has no contract yet, starts nothing.
            if (Util.equiv(successSet, outcomes)) {
                ((Api)api).newContract(RT.map(jobIdKeyword, parentJobId));
            }
        }
        return null;
    }
}
