/*
 * Runs the namespace's setup: refers clojure.core, then requires clojure.java.jdbc, with the
 * compiler's loader bound to this class's loader for the duration.
 */
package welsabex.server.api;

import clojure.lang.AFunction;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The namespace's ns form: with this class's loader bound as the compiler's loader, refers
 * clojure.core and requires clojure.java.jdbc.
 */
public final class sql_jobs_helper$loading__4910__auto__ extends AFunction {
    public static final Var referVar = RT.var("clojure.core", "refer");
    public static final Var requireVar = RT.var("clojure.core", "require");
    public static final Symbol coreSymbol = Symbol.intern((String)null, "clojure.core");
    public static final Symbol jdbcSymbol = Symbol.intern((String)null, "clojure.java.jdbc");

    public Object invoke() {
        // The binding is thread-local, so only loads started from this thread see this loader.
        Var.pushThreadBindings(RT.map(Compiler.LOADER, getClass().getClassLoader()));
        try {
            ((IFn)referVar.getRawRoot()).invoke(coreSymbol);
            return ((IFn)requireVar.getRawRoot()).invoke(jdbcSymbol);
        } finally {
            // Popping in finally restores the previous bindings even when require throws.
            Var.popThreadBindings();
        }
    }
}
