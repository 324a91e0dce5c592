/*
 * Builds unit of measure create requests and creates or deletes units through the shared factory's
 * units of measure API, waiting on each call with $ so failures surface as ApiException.
 */
package com.dalvenia.admin.sdk.data;

import com.dalvenia.admin.sdk.ApiException;
import com.dalvenia.admin.sdk.api.UnitsOfMeasureApiWs;
import com.dalvenia.admin.sdk.model.CreateUnitOfMeasureRequest;
import com.dalvenia.admin.sdk.model.ModelApiResponse;
import com.dalvenia.admin.sdk.util.ApiClientFactoryUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import tests.utils.CompleteableFutureTestWrapper;

/**
 * Makes and removes the units of measure the tests use.
 */
public class LoadUnitsOfMeasureData implements CompleteableFutureTestWrapper {
    /**
     * Throws NullPointerException at construction when ApiClientFactoryUtil.factory is not set
     * yet.
     */
    private final UnitsOfMeasureApiWs api = ApiClientFactoryUtil.factory.getUnitsOfMeasureApi();

    /**
     * A fresh valid request with a unique random key.
     */
    public CreateUnitOfMeasureRequest getCreateRequest() {
        // Key and name only; the UUID makes the key unique on each call.
        return new CreateUnitOfMeasureRequest().key("unit-" + UUID.randomUUID()).name("Test unit");
    }

    public List<CreateUnitOfMeasureRequest> getCreateRequestAsList(CreateUnitOfMeasureRequest request) {
        // An ArrayList, so the caller may still add requests.
        return new ArrayList<>(List.of(request));
    }

    public ModelApiResponse createTestData(List<CreateUnitOfMeasureRequest> requests) throws ApiException {
        // All requests go in one call; the back end's response is returned unchanged.
        return $(api.createUnitsOfMeasure(requests));
    }

    public void deleteTestData(List<String> ids) throws ApiException {
        // Waits for the delete and drops the response.
        $(api.deleteUnitsOfMeasure(ids));
    }
}
