package welsabex.server.api;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.RT;

/**
 * The select of jobs with their contract's outcome and, when (:with-tags params) is true, one row
 * per tag; it has no where clause, so callers append " where " and their clauses.
 */
public final class sql_jobs_helper$job_sql extends AFunction {
    public static final Keyword withTagsKeyword = RT.keyword((String)null, "with-tags");

    public Object invoke(Object params) {
        // With tags, a job with n tags comes back as n rows, or as one row with a nil tag when it
        // has none.
        boolean withTags = RT.booleanCast(RT.get(params, withTagsKeyword));
        // Left joins keep jobs without a contract; their outcome is then nil.
        return "select jobs.*, contracts.outcome" + (withTags ? ", job_tags.tag" : "")
            + " from jobs left join contracts on contracts.job_id = jobs.job_id"
            + (withTags ? " left join job_tags on job_tags.job_id = jobs.job_id" : "");
    }
}
