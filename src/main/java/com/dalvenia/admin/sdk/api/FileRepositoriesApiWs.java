package com.dalvenia.admin.sdk.api;

import com.dalvenia.admin.sdk.StreamingClient;
import com.dalvenia.admin.sdk.model.CreateRepositoryRequest;
import com.dalvenia.admin.sdk.model.ModelApiResponse;

import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * File repositories API: the repositories that hold file objects.
 */
public class FileRepositoriesApiWs {
    private final StreamingClient client;

    public FileRepositoriesApiWs(StreamingClient client) {
        this.client = client;
    }

    public CompletableFuture<ModelApiResponse> createFileRepositories(List<CreateRepositoryRequest> requests) {
        return client.call("createFileRepositories", ModelApiResponse.class, requests);
    }

    public CompletableFuture<ModelApiResponse> deleteFileRepositories(List<String> ids) {
        return client.call("deleteFileRepositories", ModelApiResponse.class, ids);
    }
}
