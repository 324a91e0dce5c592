package com.dalvenia.admin.sdk.api;

import com.dalvenia.admin.sdk.StreamingClient;
import com.dalvenia.admin.sdk.model.ActionTypeResponse;
import com.dalvenia.admin.sdk.model.CreateActionTypeRequest;
import com.dalvenia.admin.sdk.model.ModelApiResponse;
import com.dalvenia.admin.sdk.model.QueryRequest;
import com.dalvenia.admin.sdk.model.UpdateActionTypeRequest;

import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Action types API.
 */
public class ActionTypesApiWs {
    private final StreamingClient client;

    public ActionTypesApiWs(StreamingClient client) {
        this.client = client;
    }

    public CompletableFuture<ModelApiResponse> createActionTypes(List<CreateActionTypeRequest> requests) {
        return client.call("createActionTypes", ModelApiResponse.class, requests);
    }

    /**
     * Reads the action types with the given ids; no ids reads every one. Paged by limit and skip.
     */
    public CompletableFuture<ActionTypeResponse> getActionTypes(List<String> ids, Integer limit, Integer skip) {
        return client.call("getActionTypes", ActionTypeResponse.class, ids, limit, skip);
    }

    public CompletableFuture<ActionTypeResponse> getActionTypesByQuery(QueryRequest query) {
        return client.call("getActionTypesByQuery", ActionTypeResponse.class, query);
    }

    public CompletableFuture<ModelApiResponse> updateActionTypes(List<UpdateActionTypeRequest> requests) {
        return client.call("updateActionTypes", ModelApiResponse.class, requests);
    }

    public CompletableFuture<ModelApiResponse> deleteActionTypes(List<String> ids) {
        return client.call("deleteActionTypes", ModelApiResponse.class, ids);
    }

    public CompletableFuture<ModelApiResponse> deleteActionTypesByQuery(QueryRequest query) {
        return client.call("deleteActionTypesByQuery", ModelApiResponse.class, query);
    }
}
