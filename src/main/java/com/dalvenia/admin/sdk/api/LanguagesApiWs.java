package com.dalvenia.admin.sdk.api;

import com.dalvenia.admin.sdk.StreamingClient;
import com.dalvenia.admin.sdk.model.CreateLanguageRequest;
import com.dalvenia.admin.sdk.model.LanguageResponse;
import com.dalvenia.admin.sdk.model.ModelApiResponse;
import com.dalvenia.admin.sdk.model.QueryRequest;
import com.dalvenia.admin.sdk.model.UpdateLanguageRequest;

import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Languages API.
 */
public class LanguagesApiWs {
    private final StreamingClient client;

    public LanguagesApiWs(StreamingClient client) {
        this.client = client;
    }

    public CompletableFuture<ModelApiResponse> createLanguages(List<CreateLanguageRequest> requests) {
        return client.call("createLanguages", ModelApiResponse.class, requests);
    }

    /**
     * Reads the languages with the given ids; no ids reads every language. Paged by limit and skip.
     */
    public CompletableFuture<LanguageResponse> getLanguages(List<String> ids, Integer limit, Integer skip) {
        return client.call("getLanguages", LanguageResponse.class, ids, limit, skip);
    }

    public CompletableFuture<LanguageResponse> getLanguagesByQuery(QueryRequest query) {
        return client.call("getLanguagesByQuery", LanguageResponse.class, query);
    }

    public CompletableFuture<ModelApiResponse> updateLanguages(List<UpdateLanguageRequest> requests) {
        return client.call("updateLanguages", ModelApiResponse.class, requests);
    }

    public CompletableFuture<ModelApiResponse> deleteLanguages(List<String> ids) {
        return client.call("deleteLanguages", ModelApiResponse.class, ids);
    }

    public CompletableFuture<ModelApiResponse> deleteLanguagesByQuery(QueryRequest query) {
        return client.call("deleteLanguagesByQuery", ModelApiResponse.class, query);
    }
}
