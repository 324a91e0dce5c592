package com.dalvenia.admin.sdk;

import com.dalvenia.admin.sdk.api.ActionTypesApiWs;
import com.dalvenia.admin.sdk.api.CompetitionsApiWs;
import com.dalvenia.admin.sdk.api.ContestsApiWs;
import com.dalvenia.admin.sdk.api.CustomFieldsApiWs;
import com.dalvenia.admin.sdk.api.FileObjectsApiWs;
import com.dalvenia.admin.sdk.api.FileRepositoriesApiWs;
import com.dalvenia.admin.sdk.api.LanguagesApiWs;
import com.dalvenia.admin.sdk.api.ProductsApiWs;
import com.dalvenia.admin.sdk.api.SpacesApiWs;
import com.dalvenia.admin.sdk.api.TagsApiWs;
import com.dalvenia.admin.sdk.api.UnitsOfMeasureApiWs;
import com.dalvenia.admin.sdk.api.UserApiWs;
import com.dalvenia.admin.sdk.configuration.AdminApiClientConfig;

/**
 * Opens one streaming client to the back end and hands out one object per API, all sharing it.
 */
public class ApiClientFactory {
    private final StreamingClient streamingClient;

    public ApiClientFactory(AdminApiClientConfig config) {
        streamingClient = new StreamingClient(config.getWebSocketUrl());
    }

    public StreamingClient getStreamingClient() {
        return streamingClient;
    }

    public SpacesApiWs getSpacesApi() {
        return new SpacesApiWs(streamingClient);
    }

    public UserApiWs getUserApi() {
        return new UserApiWs(streamingClient);
    }

    public TagsApiWs getTagsApi() {
        return new TagsApiWs(streamingClient);
    }

    public CustomFieldsApiWs getCustomFieldsApi() {
        return new CustomFieldsApiWs(streamingClient);
    }

    public ActionTypesApiWs getActionTypesApi() {
        return new ActionTypesApiWs(streamingClient);
    }

    public LanguagesApiWs getLanguagesApi() {
        return new LanguagesApiWs(streamingClient);
    }

    public UnitsOfMeasureApiWs getUnitsOfMeasureApi() {
        return new UnitsOfMeasureApiWs(streamingClient);
    }

    public ProductsApiWs getProductsApi() {
        return new ProductsApiWs(streamingClient);
    }

    public FileRepositoriesApiWs getFileRepositoriesApi() {
        return new FileRepositoriesApiWs(streamingClient);
    }

    public FileObjectsApiWs getFileObjectsApi() {
        return new FileObjectsApiWs(streamingClient);
    }

    public CompetitionsApiWs getCompetitionsApi() {
        return new CompetitionsApiWs(streamingClient);
    }

    public ContestsApiWs getContestsApi() {
        return new ContestsApiWs(streamingClient);
    }
}
