/*
 * Builds file repository create requests with unique names and creates or deletes repositories
 * through the shared factory's file repositories API, waiting on each call with $.
 */
package com.dalvenia.admin.sdk.data;

import com.dalvenia.admin.sdk.ApiException;
import com.dalvenia.admin.sdk.api.FileRepositoriesApiWs;
import com.dalvenia.admin.sdk.model.CreateRepositoryRequest;
import com.dalvenia.admin.sdk.model.ModelApiResponse;
import com.dalvenia.admin.sdk.util.ApiClientFactoryUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import tests.utils.CompleteableFutureTestWrapper;

/**
 * Makes and removes the file repositories the tests use.
 */
public class LoadRepositoriesData implements CompleteableFutureTestWrapper {
    /**
     * ApiClientFactoryUtil.factory must already be set, or building this object throws
     * NullPointerException.
     */
    private final FileRepositoriesApiWs api = ApiClientFactoryUtil.factory.getFileRepositoriesApi();

    /**
     * A fresh valid request with a unique random name.
     */
    public CreateRepositoryRequest getCreateRequest() {
        // Only the name is set; the UUID keeps it different on each call.
        return new CreateRepositoryRequest().name("repository-" + UUID.randomUUID());
    }

    public List<CreateRepositoryRequest> getCreateRequestAsList(CreateRepositoryRequest request) {
        // A mutable list, so tests can add requests to it.
        return new ArrayList<>(List.of(request));
    }

    public ModelApiResponse createTestData(List<CreateRepositoryRequest> requests) throws ApiException {
        // Sends all requests in one call and returns the response.
        return $(api.createFileRepositories(requests));
    }

    public void deleteTestData(List<String> ids) throws ApiException {
        // Waits for the delete; the response is dropped.
        $(api.deleteFileRepositories(ids));
    }
}
