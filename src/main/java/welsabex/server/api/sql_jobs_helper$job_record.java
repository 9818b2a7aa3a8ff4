/*
 * Maps five positional values onto the jobs table's columns in the order job_id, job_type,
 * agent_id, body, notes. nil arguments stay in the map as nil entries rather than being dropped.
 */
package welsabex.server.api;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.RT;

/** Builds the jobs row from its columns' values. */
public final class sql_jobs_helper$job_record extends AFunction {
    public static final Keyword jobIdKeyword = RT.keyword((String)null, "job_id");
    public static final Keyword jobTypeKeyword = RT.keyword((String)null, "job_type");
    public static final Keyword agentIdKeyword = RT.keyword((String)null, "agent_id");
    public static final Keyword bodyKeyword = RT.keyword((String)null, "body");
    public static final Keyword notesKeyword = RT.keyword((String)null, "notes");

    public Object invoke(Object id, Object jobType, Object agentId, Object body, Object notes) {
        // The tests insert this map directly, so its keys must match the column names.
        return RT.map(jobIdKeyword, id, jobTypeKeyword, jobType, agentIdKeyword, agentId, bodyKeyword, body, notesKeyword, notes);
    }
}
