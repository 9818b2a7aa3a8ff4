/*
 * Builds a job_dependencies row from a parent id and a child job map, of which only :job_id is
 * read.
 */
package welsabex.server.api;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.RT;

/** Builds the job_dependencies row that makes child-job a dependency of the job parent-job-id. */
public final class sql_jobs_helper$dependency_record extends AFunction {
    public static final Keyword parentJobIdKeyword = RT.keyword((String)null, "parent_job_id");
    public static final Keyword childJobIdKeyword = RT.keyword((String)null, "child_job_id");
    public static final Keyword jobIdKeyword = RT.keyword((String)null, "job_id");

    public Object invoke(Object parentJobId, Object childJob) {
        // For example, parent 5 and child {:job_id 9 :job_type "x"} give {:parent_job_id 5
        // :child_job_id 9}.
        return RT.map(parentJobIdKeyword, parentJobId, childJobIdKeyword, RT.get(childJob, jobIdKeyword));
    }
}
