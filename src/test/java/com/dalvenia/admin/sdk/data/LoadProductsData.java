/*
 * Builds product create requests, optionally linked to an action type, and creates or deletes
 * products through the shared factory's products API, waiting on each call with $ so failures
 * arrive as ApiException.
 */
package com.dalvenia.admin.sdk.data;

import com.dalvenia.admin.sdk.ApiException;
import com.dalvenia.admin.sdk.api.ProductsApiWs;
import com.dalvenia.admin.sdk.model.CreateProductRequest;
import com.dalvenia.admin.sdk.model.ModelApiResponse;
import com.dalvenia.admin.sdk.util.ApiClientFactoryUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import tests.utils.CompleteableFutureTestWrapper;

/**
 * Makes and removes the products the tests use.
 */
public class LoadProductsData implements CompleteableFutureTestWrapper {
    /**
     * Fails with NullPointerException if ApiClientFactoryUtil.factory has not been set before this
     * object is built.
     */
    private final ProductsApiWs api = ApiClientFactoryUtil.factory.getProductsApi();

    /**
     * A fresh valid request with a unique random productRefId, adjusting the given action type
     * (none when null).
     */
    public CreateProductRequest getCreateRequest(String actionTypeId) {
        // The productRefId is a random UUID with its dashes removed, 32 hex characters, so it
        // differs on every call; the adjustment factor is 1.0 and the metadata holds one random
        // entry.
        return new CreateProductRequest()
                .productRefId(UUID.randomUUID().toString().replace("-", ""))
                .name("Test product")
                .description("Product made by a test")
                .actionTypeId(actionTypeId)
                .adjustmentFactor(1.0)
                .metadata(new LoadMetadata().getMetadata());
    }

    public List<CreateProductRequest> getCreateRequestAsList(CreateProductRequest request) {
        return new ArrayList<>(List.of(request));
    }

    public List<CreateProductRequest> getCreateRequestAsList(int count, String actionTypeId) {
        // Each request has its own productRefId and the same action type; a count of 0 gives an
        // empty list.
        return IntStream.range(0, count).mapToObj(i -> getCreateRequest(actionTypeId)).collect(Collectors.toList());
    }

    public ModelApiResponse createTestData(List<CreateProductRequest> requests) throws ApiException {
        // All products go in one call; the response is returned as the back end gives it.
        return $(api.createProducts(requests));
    }

    public void deleteTestData(List<String> ids) throws ApiException {
        $(api.deleteProducts(ids));
    }
}
