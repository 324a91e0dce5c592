package com.dalvenia.admin.sdk.api;

import com.dalvenia.admin.sdk.StreamingClient;
import com.dalvenia.admin.sdk.model.CloneContestResponse;
import com.dalvenia.admin.sdk.model.ContestLeaderboardResponse;
import com.dalvenia.admin.sdk.model.ContestResponse;
import com.dalvenia.admin.sdk.model.CreateContestForCompetitionRequest;
import com.dalvenia.admin.sdk.model.ModelApiResponse;
import com.dalvenia.admin.sdk.model.QueryRequest;
import com.dalvenia.admin.sdk.model.UpdateContestRequest;
import com.dalvenia.admin.sdk.model.UpdateContestStateRequest;

import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Contests API.
 */
public class ContestsApiWs {
    private final StreamingClient client;

    public ContestsApiWs(StreamingClient client) {
        this.client = client;
    }

    public CompletableFuture<ModelApiResponse> createContests(CreateContestForCompetitionRequest request) {
        return client.call("createContests", ModelApiResponse.class, request);
    }

    /**
     * Reads the contests with the given ids; no ids reads every contest. Paged by limit and skip.
     */
    public CompletableFuture<ContestResponse> getContests(List<String> ids, Integer limit, Integer skip) {
        return client.call("getContests", ContestResponse.class, ids, limit, skip);
    }

    public CompletableFuture<ContestResponse> getContestsByQuery(QueryRequest query) {
        return client.call("getContestsByQuery", ContestResponse.class, query);
    }

    public CompletableFuture<ContestLeaderboardResponse> getContestsLeaderboardById(String contestId, Integer limit, Integer skip) {
        return client.call("getContestsLeaderboardById", ContestLeaderboardResponse.class, contestId, limit, skip);
    }

    /**
     * The contests of a competition, each as a request that would create a copy of it.
     */
    public CompletableFuture<CloneContestResponse> getContestsToClone(String competitionId) {
        return client.call("getContestsToClone", CloneContestResponse.class, competitionId);
    }

    public CompletableFuture<ModelApiResponse> updateContest(UpdateContestRequest request) {
        return client.call("updateContest", ModelApiResponse.class, request);
    }

    public CompletableFuture<ModelApiResponse> updateContestsState(List<UpdateContestStateRequest> requests) {
        return client.call("updateContestsState", ModelApiResponse.class, requests);
    }

    public CompletableFuture<ModelApiResponse> deleteContests(List<String> ids) {
        return client.call("deleteContests", ModelApiResponse.class, ids);
    }
}
