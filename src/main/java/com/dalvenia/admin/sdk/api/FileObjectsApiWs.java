package com.dalvenia.admin.sdk.api;

import com.dalvenia.admin.sdk.StreamingClient;
import com.dalvenia.admin.sdk.model.CreateFileObjectRequest;
import com.dalvenia.admin.sdk.model.FileObjectsResponse;
import com.dalvenia.admin.sdk.model.ModelApiResponse;
import com.dalvenia.admin.sdk.model.QueryRequest;
import com.dalvenia.admin.sdk.model.UpdateFileObjectRequest;

import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * File objects API: the files kept in file repositories.
 */
public class FileObjectsApiWs {
    private final StreamingClient client;

    public FileObjectsApiWs(StreamingClient client) {
        this.client = client;
    }

    public CompletableFuture<ModelApiResponse> createFileObjects(CreateFileObjectRequest request) {
        return client.call("createFileObjects", ModelApiResponse.class, request);
    }

    /**
     * Reads the file objects with the given ids; no ids reads every file object. Paged by limit
     * and skip. {@code option} is passed to the back end as given.
     */
    public CompletableFuture<FileObjectsResponse> getFileObjects(Integer limit, Integer skip, List<String> ids, Object option) {
        return client.call("getFileObjects", FileObjectsResponse.class, limit, skip, ids, option);
    }

    /**
     * Reads the file objects the query matches, narrowed to the given ids (null: not narrowed).
     */
    public CompletableFuture<FileObjectsResponse> getFileObjectsByQuery(List<String> ids, QueryRequest query) {
        return client.call("getFileObjectsByQuery", FileObjectsResponse.class, ids, query);
    }

    public CompletableFuture<ModelApiResponse> updateFileObjects(List<UpdateFileObjectRequest> requests) {
        return client.call("updateFileObjects", ModelApiResponse.class, requests);
    }

    /**
     * Deletes the file objects with the given ids. {@code flag} is passed to the back end as given.
     */
    public CompletableFuture<ModelApiResponse> deleteFileObjects(List<String> ids, boolean flag) {
        return client.call("deleteFileObjects", ModelApiResponse.class, ids, flag);
    }

    /**
     * Deletes the file objects the query matches, narrowed to the given ids (null: not narrowed).
     */
    public CompletableFuture<ModelApiResponse> deleteFileObjectsByQuery(List<String> ids, QueryRequest query) {
        return client.call("deleteFileObjectsByQuery", ModelApiResponse.class, ids, query);
    }
}
