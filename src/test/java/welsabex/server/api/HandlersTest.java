/*
 * Exercises the database counter and the two job-lifecycle handlers against a live database.
 * TestDb serves as the api, and its newContracts list records every contract the handlers request.
 */
package welsabex.server.api;

import static org.junit.jupiter.api.Assertions.*;
import static welsabex.server.api.TestDb.*;

import clojure.lang.Keyword;
import clojure.lang.RT;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class HandlersTest {
    /**
     * JUnit creates an instance per test method, so newContracts starts empty in each.
     */
    final TestDb api = new TestDb();

    @Test
    void counterReadsAndIncrements() {
        UUID job = insertJob("build", List.of());
        // A freshly inserted job reads 0, while the final check shows an unknown id reads nil, not
        // 0.
        assertEquals(0, call("get-succeeded-dependency-count", SPEC, job));
        call("incremement-succeeded-dependency-count!", SPEC, job);
        call("incremement-succeeded-dependency-count!", SPEC, job);
        assertEquals(2, call("get-succeeded-dependency-count", SPEC, job));
        assertNull(call("get-succeeded-dependency-count", SPEC, UUID.randomUUID()));
    }

    @Test
    void newJobGetsAContractOnlyWithoutDependencies() {
        call("handle-new-job!", api, read("{:job_id 1}"));
        call("handle-new-job!", api, read("{:job_id 2 :dependencies []}"));
        // Only a missing or empty :dependencies leads to a contract, so job 3 is absent.
        call("handle-new-job!", api, read("{:job_id 3 :dependencies [{:job_id 1}]}"));
        assertEquals(read("[{:job_id 1} {:job_id 2}]"), api.newContracts);
    }

    @Test
    void contractCompletionCountsAndContractsParentsOnceAllDependenciesSucceeded() {
        UUID compile = insertJob("compile", List.of());
        UUID test = insertJob("test", List.of());
        UUID release = insertJob("release", List.of("nightly"), compile, test);
        UUID docs = insertJob("docs", List.of(), compile);

        insertContract(compile, "error");
        // An :error outcome returns early, so neither release nor docs gets counted.
        call("handle-contract-completion!", SPEC, api, RT.map(Keyword.intern("job_id"), compile, Keyword.intern("outcome"), Keyword.intern("error")));
        assertEquals(0, call("get-succeeded-dependency-count", SPEC, release));
        assertEquals(List.of(), api.newContracts);

        // The stored outcome is updated first because dependency outcomes are read back from the
        // database through getJobs.
        jdbc("execute!", SPEC, RT.vector("update contracts set outcome = 'success' where job_id = ?", compile));
        call("handle-contract-completion!", SPEC, api, RT.map(Keyword.intern("job_id"), compile, Keyword.intern("outcome"), Keyword.intern("success")));
        assertEquals(1, call("get-succeeded-dependency-count", SPEC, release));
        assertEquals(1, call("get-succeeded-dependency-count", SPEC, docs));
        // release still has test without a contract (:waiting), so only docs, whose single
        // dependency is compile, gets a contract.
        assertEquals(List.of(RT.map(Keyword.intern("job_id"), docs)), api.newContracts);

        insertContract(test, "success");
        call("handle-contract-completion!", SPEC, api, RT.map(Keyword.intern("job_id"), test, Keyword.intern("outcome"), Keyword.intern("success")));
        assertEquals(2, call("get-succeeded-dependency-count", SPEC, release));
        // Once test succeeds, release's outcomes are #{:success} and its count is 2, so its
        // contract is appended after docs.
        assertEquals(List.of(RT.map(Keyword.intern("job_id"), docs), RT.map(Keyword.intern("job_id"), release)), api.newContracts);
    }
}
