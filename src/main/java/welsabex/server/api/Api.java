package welsabex.server.api;

/**
 * The server's api object that the handlers call; the caller of the namespace implements it and
 * hands it in.
 */
public interface Api {
    /** Returns the jobs matching params, as normalise-job-rows gives them. */
    Object getJobs(Object params);

    /** Records a new contract for the request's :job_id. */
    Object newContract(Object contract);
}
