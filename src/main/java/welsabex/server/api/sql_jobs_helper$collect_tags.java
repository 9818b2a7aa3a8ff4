package welsabex.server.api;

import clojure.lang.AFunction;
import clojure.lang.IPersistentCollection;
import clojure.lang.Keyword;
import clojure.lang.PersistentHashSet;
import clojure.lang.RT;

/**
 * Reduces one job's rows into the job: the first row, with job nil, becomes the job with an empty
 * :tags set, and each row's :tag, when not nil, is added to :tags.
 */
public final class sql_jobs_helper$collect_tags extends AFunction {
    /**
     * Rows carry a single :tag each; the folded job collects them all under :tags.
     */
    public static final Keyword tagKeyword = RT.keyword((String)null, "tag");
    public static final Keyword tagsKeyword = RT.keyword((String)null, "tags");

    public Object invoke(Object job, Object row) {
        // Only the first row, with job nil, is seeded with an empty :tags set. Later rows add only
        // their tag, and their other columns are ignored.
        Object collected = job == null ? RT.assoc(row, tagsKeyword, PersistentHashSet.EMPTY) : job;
        Object tag = RT.get(row, tagKeyword);
        // A nil :tag comes from the tags left join when the job has none; adding it would put nil
        // in the set.
        if (tag == null) {
            return collected;
        }
        return RT.assoc(collected, tagsKeyword, RT.conj((IPersistentCollection)RT.get(collected, tagsKeyword), tag));
    }
}
