/*
 * Checks that requiring the namespace registers it in *loaded-libs* and defines 18 public vars. It
 * then reflects over the init class's public fields and matches each var's :line and :arglists
 * metadata to its field constants.
 */
package welsabex.server.api;

import static org.junit.jupiter.api.Assertions.*;

import clojure.lang.IDeref;
import clojure.lang.IFn;
import clojure.lang.IPersistentSet;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class LoaderTest {
    @Test
    void requireBindsAllVarsWithTheLoadersMetadata() throws Exception {
        Symbol ns = Symbol.intern(TestDb.NS);
        assertNull(((IFn)RT.var("clojure.core", "require").getRawRoot()).invoke(ns));
        // *loaded-libs* holds a ref, so it is dereferenced twice to reach the set.
        assertTrue(((IPersistentSet)((IDeref)RT.var("clojure.core", "*loaded-libs*").deref()).deref()).contains(ns));
        assertEquals(18, RT.count(((IFn)RT.var("clojure.core", "ns-publics").getRawRoot()).invoke(ns)));

        Set<String> fields = Arrays.stream(sql_jobs_helper__init.class.getFields()).map(Field::getName).collect(Collectors.toSet());
        int checked = 0;
        for (String field : fields) {
            // Fields ending in Var, except inNsVar, are taken as the namespace's vars. The prefix
            // before Var names their Line and Arglists companions.
            if (!field.endsWith("Var") || field.equals("inNsVar")) {
                continue;
            }
            String name = field.substring(0, field.length() - 3);
            Var var = (Var)sql_jobs_helper__init.class.getField(field).get(null);
            assertEquals(ns, var.ns.name);
            assertEquals(sql_jobs_helper__init.class.getField(name + "Line").get(null), var.meta().valAt(Keyword.intern("line")), name);
            if (fields.contains(name + "Arglists")) {
                assertInstanceOf(IFn.class, var.getRawRoot(), name);
                assertEquals(sql_jobs_helper__init.class.getField(name + "Arglists").get(null), var.meta().valAt(Keyword.intern("arglists")), name);
            } else {
                // A var without an Arglists field holds a SQL fragment string instead of a
                // function.
                assertTrue(((String)var.getRawRoot()).startsWith("jobs.job_id in ("), name);
            }
            checked++;
        }
        // Ties the number of checked fields to the 18 publics counted above.
        assertEquals(18, checked);
    }
}
