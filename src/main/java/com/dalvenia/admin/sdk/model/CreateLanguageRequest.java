package com.dalvenia.admin.sdk.model;

import java.util.List;
import java.util.Map;

/**
 * Request to create a language.
 */
public class CreateLanguageRequest {
    /**
     * All fields start null. Unlike UpdateLanguageRequest, custom fields have no empty-map default
     * here.
     */
    private String key;
    private List<String> tags;
    private Map<String, String> metadata;
    private Map<String, Object> customFields;

    /**
     * The language code.
     */
    public CreateLanguageRequest key(String key) {
        this.key = key;
        return this;
    }

    /**
     * Held as the caller's list, so later changes to it show in this request.
     */
    public CreateLanguageRequest tags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    public CreateLanguageRequest metadata(Map<String, String> metadata) {
        this.metadata = metadata;
        return this;
    }

    /**
     * Values of custom fields, by the custom field's key.
     */
    public CreateLanguageRequest customFields(Map<String, Object> customFields) {
        this.customFields = customFields;
        return this;
    }
}
