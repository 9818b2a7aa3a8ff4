package welsabex.server.api;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/** Reduces one job's rows into a single job with all their tags, through collect-tags. */
public final class sql_jobs_helper$fold_in_tags extends AFunction {
    public static final Var reduceVar = RT.var("clojure.core", "reduce");
    public static final Var collectTagsVar = RT.var("welsabex.server.api.sql-jobs-helper", "collect-tags");

    public Object invoke(Object jobWithTags) {
        // Starting from nil makes collect-tags treat the first row as the job. An empty group
        // gives nil.
        return ((IFn)reduceVar.getRawRoot()).invoke(collectTagsVar.getRawRoot(), null, jobWithTags);
    }
}
