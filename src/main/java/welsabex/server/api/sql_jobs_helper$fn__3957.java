package welsabex.server.api;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * Run by load() in a transaction: conjes the namespace's symbol onto clojure.core/*loaded-libs*,
 * so a second require does not load it again.
 */
public final class sql_jobs_helper$fn__3957 extends AFunction {
    public static final Var commuteVar = RT.var("clojure.core", "commute");
    public static final Var loadedLibsVar = RT.var("clojure.core", "*loaded-libs*");
    public static final Var conjVar = RT.var("clojure.core", "conj");
    public static final Symbol nsSymbol = Symbol.intern((String)null, "welsabex.server.api.sql-jobs-helper");

    public Object invoke() {
        // get() yields the ref held by *loaded-libs*, and commute conjes the symbol onto its set.
        // This is why it must run inside load()'s transaction.
        return ((IFn)commuteVar.getRawRoot()).invoke(loadedLibsVar.get(), conjVar.getRawRoot(), nsSymbol);
    }
}
