package com.dalvenia.admin.sdk.api;

import com.dalvenia.admin.sdk.StreamingClient;
import com.dalvenia.admin.sdk.model.CreateTagRequest;
import com.dalvenia.admin.sdk.model.ModelApiResponse;
import com.dalvenia.admin.sdk.model.QueryRequest;
import com.dalvenia.admin.sdk.model.TagResponse;
import com.dalvenia.admin.sdk.model.UpdateTagRequest;

import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Tags API.
 */
public class TagsApiWs {
    private final StreamingClient client;

    public TagsApiWs(StreamingClient client) {
        this.client = client;
    }

    public CompletableFuture<ModelApiResponse> createTags(List<CreateTagRequest> requests) {
        return client.call("createTags", ModelApiResponse.class, requests);
    }

    /**
     * Reads the tags with the given ids; no ids reads every tag. Paged by limit and skip.
     */
    public CompletableFuture<TagResponse> getTags(List<String> ids, Integer limit, Integer skip) {
        return client.call("getTags", TagResponse.class, ids, limit, skip);
    }

    public CompletableFuture<TagResponse> getTagsByQuery(QueryRequest query) {
        return client.call("getTagsByQuery", TagResponse.class, query);
    }

    public CompletableFuture<ModelApiResponse> updateTags(List<UpdateTagRequest> requests) {
        return client.call("updateTags", ModelApiResponse.class, requests);
    }

    public CompletableFuture<ModelApiResponse> deleteTags(List<String> ids) {
        return client.call("deleteTags", ModelApiResponse.class, ids);
    }

    public CompletableFuture<ModelApiResponse> deleteTagsByQuery(QueryRequest query) {
        return client.call("deleteTagsByQuery", ModelApiResponse.class, query);
    }
}
