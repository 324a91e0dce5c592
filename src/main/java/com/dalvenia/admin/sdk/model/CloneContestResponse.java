package com.dalvenia.admin.sdk.model;

/**
 * Reply to a read of the contests that can be cloned: each as a request that would create it.
 */
public class CloneContestResponse extends ApiResponse<CreateContestForCompetitionRequest> {
}
