/*
 * Collapses query rows, one per job and tag, into one job map per :job_id. Rows are grouped in
 * first-seen order, folded into a :tags set by fold-in-tags, then cleaned by normalise-job.
 */
package welsabex.server.api;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentCollection;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Groups the rows by :job_id, in the order each job first appears, and gives one normalised job
 * with all its tags per group.
 */
public final class sql_jobs_helper$normalise_job_rows extends AFunction {
    public static final Keyword jobIdKeyword = RT.keyword((String)null, "job_id");
    public static final Var foldInTagsVar = RT.var("welsabex.server.api.sql-jobs-helper", "fold-in-tags");
    public static final Var normaliseJobVar = RT.var("welsabex.server.api.sql-jobs-helper", "normalise-job");

    public Object invoke(Object jobRows) {
        // LinkedHashMap keeps keys in insertion order, so jobs come out in the order their first
        // row arrived.
        Map<Object, IPersistentCollection> groups = new LinkedHashMap<>();
        for (ISeq rows = RT.seq(jobRows); rows != null; rows = rows.next()) {
            Object row = rows.first();
            // The first row of a job starts a one-row vector and later rows are appended. For
            // example, rows for jobs 3, 2, 3 give groups 3 → [r1 r3] and 2 → [r2].
            groups.merge(RT.get(row, jobIdKeyword), PersistentVector.create(row), (group, one) -> group.cons(row));
        }
        IPersistentCollection jobs = PersistentVector.EMPTY;
        for (IPersistentCollection group : groups.values()) {
            jobs = jobs.cons(((IFn)normaliseJobVar.getRawRoot()).invoke(((IFn)foldInTagsVar.getRawRoot()).invoke(group)));
        }
        return jobs;
    }
}
