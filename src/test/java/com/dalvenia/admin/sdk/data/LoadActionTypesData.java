/*
 * Builds action type create requests and sends create and delete calls through the shared
 * factory's action types API, waiting on each with $ so failures come out as ApiException.
 */
package com.dalvenia.admin.sdk.data;

import com.dalvenia.admin.sdk.ApiException;
import com.dalvenia.admin.sdk.api.ActionTypesApiWs;
import com.dalvenia.admin.sdk.model.CreateActionTypeRequest;
import com.dalvenia.admin.sdk.model.ModelApiResponse;
import com.dalvenia.admin.sdk.util.ApiClientFactoryUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import tests.utils.CompleteableFutureTestWrapper;

/**
 * Makes and removes the action types the tests use.
 */
public class LoadActionTypesData implements CompleteableFutureTestWrapper {
    /**
     * Read when the object is built, so ApiClientFactoryUtil.initApiClientFactory must have run
     * first; while factory is still null, this line throws NullPointerException.
     */
    private final ActionTypesApiWs api = ApiClientFactoryUtil.factory.getActionTypesApi();

    /**
     * A fresh valid request with a unique random key and metadata, without tags or description.
     */
    public CreateActionTypeRequest getCreateRequest() {
        // The random UUID keeps every key unique, so repeated calls and runs do not clash.
        return new CreateActionTypeRequest()
                .key("action-type-" + UUID.randomUUID())
                .name("Test action type")
                .metadata(new LoadMetadata().getMetadata());
    }

    /**
     * Wrapped in an ArrayList so callers can add to or remove from the list, which List.of alone
     * would refuse.
     */
    public List<CreateActionTypeRequest> getCreateRequestAsList(CreateActionTypeRequest request) {
        return new ArrayList<>(List.of(request));
    }

    public List<CreateActionTypeRequest> getCreateRequestAsList(int count) {
        // Each element is a separate request with its own key; a count of 0 gives an empty list.
        return IntStream.range(0, count).mapToObj(i -> getCreateRequest()).collect(Collectors.toList());
    }

    public ModelApiResponse createTestData(List<CreateActionTypeRequest> requests) throws ApiException {
        // Sends all requests in one call and returns the back end's response.
        return $(api.createActionTypes(requests));
    }

    public void deleteTestData(List<String> ids) throws ApiException {
        // The response is waited on but dropped; only a failure reaches the caller, as
        // ApiException.
        $(api.deleteActionTypes(ids));
    }
}
