package com.dalvenia.admin.sdk.data;

import com.dalvenia.admin.sdk.ApiException;
import com.dalvenia.admin.sdk.api.CompetitionsApiWs;
import com.dalvenia.admin.sdk.model.CreateCompetitionRequest;
import com.dalvenia.admin.sdk.model.ModelApiResponse;
import com.dalvenia.admin.sdk.util.ApiClientFactoryUtil;

import java.util.List;
import java.util.UUID;

import tests.utils.CompleteableFutureTestWrapper;

/**
 * Makes and removes the competitions the tests use.
 */
public class LoadCompetitionsData implements CompleteableFutureTestWrapper {
    /**
     * Read when this object is built, so initApiClientFactory must already have run.
     */
    private final CompetitionsApiWs api = ApiClientFactoryUtil.factory.getCompetitionsApi();

    /**
     * A fresh valid request with a unique random key, for a competition on the given products.
     */
    public CreateCompetitionRequest getCreateRequest(List<String> productIds) {
        return new CreateCompetitionRequest()
                .key("competition-" + UUID.randomUUID())
                .name("Test competition")
                .productIds(productIds);
    }

    public ModelApiResponse createTestData(CreateCompetitionRequest request) throws ApiException {
        // The API takes a list, so the one request is sent as a list of one; List.of rejects a
        // null request.
        return $(api.createCompetitions(List.of(request)));
    }

    public void deleteTestData(List<String> ids) throws ApiException {
        $(api.deleteCompetitions(ids));
    }
}
