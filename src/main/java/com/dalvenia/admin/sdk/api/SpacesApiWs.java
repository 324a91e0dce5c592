package com.dalvenia.admin.sdk.api;

import com.dalvenia.admin.sdk.StreamingClient;
import com.dalvenia.admin.sdk.model.CreateSpaceRequest;
import com.dalvenia.admin.sdk.model.ModelApiResponse;
import com.dalvenia.admin.sdk.model.SpaceResponse;
import com.dalvenia.admin.sdk.model.UpdateSpaceRequest;

import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Spaces API.
 */
public class SpacesApiWs {
    private final StreamingClient client;

    public SpacesApiWs(StreamingClient client) {
        this.client = client;
    }

    public CompletableFuture<ModelApiResponse> createSpace(List<CreateSpaceRequest> requests) {
        return client.call("createSpace", ModelApiResponse.class, requests);
    }

    /**
     * Lists the spaces of the signed-in user.
     */
    public CompletableFuture<SpaceResponse> getSpaceInfromation(Integer limit, Integer skip) {
        return client.call("getSpaceInfromation", SpaceResponse.class, limit, skip);
    }

    public CompletableFuture<SpaceResponse> getSpacesByName(String name, Integer limit, Integer skip) {
        return client.call("getSpacesByName", SpaceResponse.class, name, limit, skip);
    }

    public CompletableFuture<ModelApiResponse> updateSpace(UpdateSpaceRequest request) {
        return client.call("updateSpace", ModelApiResponse.class, request);
    }

    public CompletableFuture<ModelApiResponse> deleteSpaces(String name) {
        return client.call("deleteSpaces", ModelApiResponse.class, name);
    }
}
