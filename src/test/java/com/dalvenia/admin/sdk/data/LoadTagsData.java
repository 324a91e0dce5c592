/*
 * Builds tag create requests and creates, reads back or deletes tags through the shared factory's
 * tags API. getModel chains a fresh request through createTestData to hand back one new tag's key.
 * Deletion goes by query, so one list can hold ids and keys together. Each call waits through $
 * and fails as ApiException.
 */
package com.dalvenia.admin.sdk.data;

import com.dalvenia.admin.sdk.ApiException;
import com.dalvenia.admin.sdk.api.TagsApiWs;
import com.dalvenia.admin.sdk.model.AppliesTo;
import com.dalvenia.admin.sdk.model.CreateTagRequest;
import com.dalvenia.admin.sdk.model.ModelApiResponse;
import com.dalvenia.admin.sdk.model.QueryMultiple;
import com.dalvenia.admin.sdk.model.QueryRequest;
import com.dalvenia.admin.sdk.util.ApiClientFactoryUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import tests.utils.CompleteableFutureTestWrapper;

/**
 * Makes and removes the tags the tests use.
 */
public class LoadTagsData implements CompleteableFutureTestWrapper {
    /**
     * Read at construction; ApiClientFactoryUtil.factory must be set first, or this throws
     * NullPointerException.
     */
    private final TagsApiWs api = ApiClientFactoryUtil.factory.getTagsApi();

    /**
     * A fresh valid request with a unique random key.
     */
    public CreateTagRequest getCreateRequest() {
        CreateTagRequest request = new CreateTagRequest();
        request.setKey("tag-" + UUID.randomUUID());
        request.setName("Test tag");
        request.setDescription("Tag made by a test");
        // Entity types are sent as the enum constants' names, here ACTIONTYPE and PRODUCT.
        request.setEntityTypes(List.of(AppliesTo.ACTIONTYPE.name(), AppliesTo.PRODUCT.name()));
        request.setMetadata(new LoadMetadata().getMetadata());
        return request;
    }

    public List<CreateTagRequest> getCreateRequestAsList(CreateTagRequest request) {
        return new ArrayList<>(List.of(request));
    }

    public List<CreateTagRequest> getCreateRequestAsList(int count) {
        // Each request has its own random key; a count of 0 gives an empty list.
        return IntStream.range(0, count).mapToObj(i -> getCreateRequest()).collect(Collectors.toList());
    }

    public ModelApiResponse createTestData(List<CreateTagRequest> requests) throws ApiException {
        return $(api.createTags(requests));
    }

    /**
     * Creates one tag and returns its key.
     */
    public String getModel() throws ApiException {
        // Returns the first result's external reference; an answer with no results makes get(0)
        // throw IndexOutOfBoundsException.
        return createTestData(List.of(getCreateRequest())).getResults().get(0).getExternalReference();
    }

    /**
     * Deletes the tags with the given ids or keys.
     */
    public void deleteTestData(List<String> idsOrKeys) throws ApiException {
        // Sends two should clauses over the same list, one on the id field and one on the key
        // field, with shouldMatch set to 1, so each value can name a tag by either.
        $(api.deleteTagsByQuery(new QueryRequest()
                .addShouldItem(new QueryMultiple().queryField("id").queryValues(idsOrKeys))
                .addShouldItem(new QueryMultiple().queryField("key").queryValues(idsOrKeys))
                .shouldMatch(1)));
    }
}
