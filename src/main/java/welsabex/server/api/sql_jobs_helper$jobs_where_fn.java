/*
 * Turns filter params into the pieces of a where clause: a map of the named parameter values and a
 * vector of SQL fragments, one per filter key present. The caller joins the fragments with and,
 * then replaces each :name with its value.
 */
package welsabex.server.api;

import clojure.lang.AFunction;
import clojure.lang.IPersistentMap;
import clojure.lang.IPersistentVector;
import clojure.lang.Keyword;
import clojure.lang.PersistentArrayMap;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Returns [where-params clauses] for the :job_id, :depends_on_job_id and :dependency_of_job_id in
 * params; the clauses name their parameters as :job_id and so on.
 */
public final class sql_jobs_helper$jobs_where_fn extends AFunction {
    public static final Keyword jobIdKeyword = RT.keyword((String)null, "job_id");
    public static final Keyword dependsOnJobIdKeyword = RT.keyword((String)null, "depends_on_job_id");
    public static final Keyword dependencyOfJobIdKeyword = RT.keyword((String)null, "dependency_of_job_id");
    public static final Var dependsOnSqlVar = RT.var("welsabex.server.api.sql-jobs-helper", "depends-on-sql");
    public static final Var dependencyOfSqlVar = RT.var("welsabex.server.api.sql-jobs-helper", "dependency-of-sql");

    public Object invoke(Object params) {
        // keys and keyClauses are parallel: index i pairs a filter key with its fragment, and this
        // order fixes the clause order.
        Keyword[] keys = {jobIdKeyword, dependsOnJobIdKeyword, dependencyOfJobIdKeyword};
        Object[] keyClauses = {"jobs.job_id = :job_id", dependsOnSqlVar.getRawRoot(), dependencyOfSqlVar.getRawRoot()};
        IPersistentMap whereParams = PersistentArrayMap.EMPTY;
        IPersistentVector clauses = PersistentVector.EMPTY;
        for (int i = 0; i < keys.length; i++) {
            Object value = RT.get(params, keys[i]);
            // A nil or absent key adds nothing. {:job_id 7 :with-tags true} gives [{:job_id 7}
            // ["jobs.job_id = :job_id"]], and no filter keys give [{} []].
            if (value != null) {
                whereParams = whereParams.assoc(keys[i], value);
                clauses = clauses.cons(keyClauses[i]);
            }
        }
        return RT.vector(whereParams, clauses);
    }
}
