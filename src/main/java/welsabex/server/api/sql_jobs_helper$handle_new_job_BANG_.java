package welsabex.server.api;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.RT;

/** Asks the api for a contract for a new job that has no dependencies; a job with some waits. */
public final class sql_jobs_helper$handle_new_job_BANG_ extends AFunction {
    public static final Keyword dependenciesKeyword = RT.keyword((String)null, "dependencies");
    public static final Keyword jobIdKeyword = RT.keyword((String)null, "job_id");

    public Object invoke(Object api, Object job) {
        // seq of a missing or empty :dependencies is nil, so both count as none and the job gets a
        // contract at once.
        if (RT.seq(RT.get(job, dependenciesKeyword)) != null) {
            return null;
        }
        return ((Api)api).newContract(RT.map(jobIdKeyword, RT.get(job, jobIdKeyword)));
    }
}
