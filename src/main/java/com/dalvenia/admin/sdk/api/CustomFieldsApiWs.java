package com.dalvenia.admin.sdk.api;

import com.dalvenia.admin.sdk.StreamingClient;
import com.dalvenia.admin.sdk.model.CreateCustomFieldRequest;
import com.dalvenia.admin.sdk.model.ModelApiResponse;

import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Custom fields API.
 */
public class CustomFieldsApiWs {
    private final StreamingClient client;

    public CustomFieldsApiWs(StreamingClient client) {
        this.client = client;
    }

    public CompletableFuture<ModelApiResponse> createCustomFields(List<CreateCustomFieldRequest> requests) {
        return client.call("createCustomFields", ModelApiResponse.class, requests);
    }

    public CompletableFuture<ModelApiResponse> deleteCustomFields(List<String> ids) {
        return client.call("deleteCustomFields", ModelApiResponse.class, ids);
    }
}
