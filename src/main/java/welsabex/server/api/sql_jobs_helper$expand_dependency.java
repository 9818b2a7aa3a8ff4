package welsabex.server.api;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.RT;

import java.util.UUID;

/** Gives a dependency job the agent job-agent and, when it has none, a new random :job_id. */
public final class sql_jobs_helper$expand_dependency extends AFunction {
    public static final Keyword agentKeyword = RT.keyword((String)null, "agent");
    public static final Keyword jobIdKeyword = RT.keyword((String)null, "job_id");

    public Object invoke(Object jobAgent, Object job) {
        Object expanded = RT.assoc(job, agentKeyword, jobAgent);
        // The :job_id check reads the original job. A job that brings its own keeps it; otherwise
        // each call draws a different UUID.
        return RT.get(job, jobIdKeyword) == null ? RT.assoc(expanded, jobIdKeyword, UUID.randomUUID()) : expanded;
    }
}
