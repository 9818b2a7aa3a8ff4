package welsabex.server.api;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/** Drops the row-only :tag from a folded job and fixes its outcome. */
public final class sql_jobs_helper$normalise_job extends AFunction {
    public static final Keyword tagKeyword = RT.keyword((String)null, "tag");
    public static final Var fixJobOutcomeVar = RT.var("welsabex.server.api.sql-jobs-helper", "fix-job-outcome");

    public Object invoke(Object job) {
        // The folded job still carries its first row's :tag. :tags holds them all, so :tag is
        // dropped.
        return ((IFn)fixJobOutcomeVar.getRawRoot()).invoke(RT.dissoc(job, tagKeyword));
    }
}
