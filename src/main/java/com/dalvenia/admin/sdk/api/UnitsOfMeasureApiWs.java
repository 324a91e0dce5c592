package com.dalvenia.admin.sdk.api;

import com.dalvenia.admin.sdk.StreamingClient;
import com.dalvenia.admin.sdk.model.CreateUnitOfMeasureRequest;
import com.dalvenia.admin.sdk.model.ModelApiResponse;

import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Units of measure API.
 */
public class UnitsOfMeasureApiWs {
    private final StreamingClient client;

    public UnitsOfMeasureApiWs(StreamingClient client) {
        this.client = client;
    }

    public CompletableFuture<ModelApiResponse> createUnitsOfMeasure(List<CreateUnitOfMeasureRequest> requests) {
        return client.call("createUnitsOfMeasure", ModelApiResponse.class, requests);
    }

    public CompletableFuture<ModelApiResponse> deleteUnitsOfMeasure(List<String> ids) {
        return client.call("deleteUnitsOfMeasure", ModelApiResponse.class, ids);
    }
}
