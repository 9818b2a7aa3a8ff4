/*
 * Turns a stored outcome into a keyword for comparisons such as #{:success}. nil gives :waiting,
 * "error" gives :error, and a value that is already a keyword comes back unchanged through
 * clojure.core/keyword.
 */
package welsabex.server.api;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/** The job's :outcome as a keyword, or :waiting while it has none. */
public final class sql_jobs_helper$job_outcome extends AFunction {
    public static final Keyword outcomeKeyword = RT.keyword((String)null, "outcome");
    public static final Keyword waitingKeyword = RT.keyword((String)null, "waiting");
    public static final Var keywordVar = RT.var("clojure.core", "keyword");

    public Object invoke(Object job) {
        Object outcome = RT.get(job, outcomeKeyword);
        return outcome == null ? waitingKeyword : ((IFn)keywordVar.getRawRoot()).invoke(outcome);
    }
}
