/*
 * Pairs a contest id with the state to move it to. The state is taken from ContestStateOperations,
 * whose only constant is ACTIVE.
 */
package com.dalvenia.admin.sdk.model;

/**
 * Request to move a contest to another state.
 */
public class UpdateContestStateRequest {
    private String contestId;
    private ContestStateOperations status;

    public UpdateContestStateRequest contestId(String contestId) {
        this.contestId = contestId;
        return this;
    }

    public UpdateContestStateRequest status(ContestStateOperations status) {
        this.status = status;
        return this;
    }
}
