;; A caller of welsabex.server.api.sql-jobs-helper: a job with two dependencies, run to completion.
(require '[welsabex.server.api.sql-jobs-helper :as h]
         '[clojure.java.jdbc :as jdbc]
         '[clojure.java.io :as io]
         '[clojure.string :as str])
(import 'welsabex.server.api.Api 'java.util.UUID)

(def db {:connection-uri (System/getProperty "jdbc.url" "jdbc:postgresql://localhost:5432/test?user=postgres")})

(doseq [statement (str/split (slurp (io/resource "welsabex/server/api/schema.sql")) #";")
        :when (not (str/blank? statement))]
  (jdbc/db-do-commands db statement))

(def api
  (reify Api
    (getJobs [_ params]
      (let [[where-params clauses] (h/jobs-where-fn params)
            sql (str (h/job-sql (assoc params :with-tags true))
                     (when (seq clauses) (str " where " (str/join " and " clauses))))
            names (map (comp keyword second) (re-seq #":(\w+)" sql))]
        (h/normalise-job-rows
         (jdbc/query db (into [(str/replace sql #":\w+" "?")] (map where-params names))))))
    (newContract [_ contract]
      (jdbc/insert! db :contracts contract))))

(def agent-id (UUID/randomUUID))
(def dependencies (mapv #(h/expand-dependency agent-id %)
                        [{:job_type "compile" :tags ["fast"]} {:job_type "test" :tags ["slow"]}]))
(def parent {:job_id (UUID/randomUUID) :job_type "release" :agent agent-id
             :tags ["nightly"] :dependencies dependencies})

(doseq [job (cons parent dependencies)]
  (jdbc/insert! db :jobs (h/job-record (:job_id job) (:job_type job) (:agent job) (:body job) (:notes job)))
  (doseq [tag (:tags job)]
    (jdbc/insert! db :job_tags {:job_id (:job_id job) :tag tag})))
(doseq [dependency dependencies]
  (jdbc/insert! db :job_dependencies (h/dependency-record (:job_id parent) dependency)))

(defn contract? [job]
  (boolean (seq (jdbc/query db ["select 1 from contracts where job_id = ?" (:job_id job)]))))

(defn show [step]
  (let [job (first (.getJobs api {:job_id (:job_id parent)}))]
    (println step "| dependencies have contracts:" (map contract? dependencies)
             "| parent count:" (h/get-succeeded-dependency-count db (:job_id parent))
             "outcome:" (:outcome job) "tags:" (:tags job) "contract:" (contract? parent))))

(doseq [job (cons parent dependencies)]
  (h/handle-new-job! api job))
(show "new jobs")
(doseq [dependency dependencies]
  (jdbc/update! db :contracts {:outcome "success"} ["job_id = ?" (:job_id dependency)])
  (h/handle-contract-completion! db api {:job_id (:job_id dependency) :outcome :success})
  (show (str (:job_type dependency) " succeeded")))
