package com.dalvenia.admin.sdk.data;

import com.dalvenia.admin.sdk.ApiException;
import com.dalvenia.admin.sdk.api.CustomFieldsApiWs;
import com.dalvenia.admin.sdk.model.AppliesTo;
import com.dalvenia.admin.sdk.model.CreateCustomFieldRequest;
import com.dalvenia.admin.sdk.model.Result;
import com.dalvenia.admin.sdk.util.ApiClientFactoryUtil;

import java.util.List;
import java.util.UUID;

import tests.utils.CompleteableFutureTestWrapper;

/**
 * Makes and removes the custom fields the tests use.
 */
public class LoadCustomFieldsData implements CompleteableFutureTestWrapper {
    private final CustomFieldsApiWs api = ApiClientFactoryUtil.factory.getCustomFieldsApi();

    /**
     * Creates a custom field for the kind, adds its id to {@code idsToDelete} and returns its key.
     */
    public String getModel(List<String> idsToDelete, AppliesTo appliesTo) throws ApiException {
        // A random UUID in the key lets repeated runs create fields without reusing a key.
        String key = "field-" + UUID.randomUUID();
        // Only one request is sent, so the first result belongs to this field; an answer with no
        // results makes get(0) throw IndexOutOfBoundsException.
        Result created = $(api.createCustomFields(List.of(new CreateCustomFieldRequest()
                .key(key).name("Test custom field").appliesTo(appliesTo)))).getResults().get(0);
        // The id is recorded for deleteTestData, while the caller gets the key.
        idsToDelete.add(created.getId());
        return key;
    }

    public void deleteTestData(List<String> ids) throws ApiException {
        $(api.deleteCustomFields(ids));
    }
}
