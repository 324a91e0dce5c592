package com.dalvenia.admin.sdk.api;

import com.dalvenia.admin.sdk.StreamingClient;
import com.dalvenia.admin.sdk.model.CreateCompetitionRequest;
import com.dalvenia.admin.sdk.model.ModelApiResponse;

import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Competitions API.
 */
public class CompetitionsApiWs {
    private final StreamingClient client;

    public CompetitionsApiWs(StreamingClient client) {
        this.client = client;
    }

    public CompletableFuture<ModelApiResponse> createCompetitions(List<CreateCompetitionRequest> requests) {
        return client.call("createCompetitions", ModelApiResponse.class, requests);
    }

    public CompletableFuture<ModelApiResponse> deleteCompetitions(List<String> ids) {
        return client.call("deleteCompetitions", ModelApiResponse.class, ids);
    }
}
