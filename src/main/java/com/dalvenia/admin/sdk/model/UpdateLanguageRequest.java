package com.dalvenia.admin.sdk.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Request to update a language; fields left null are kept. Custom fields start as an empty map,
 * so an update that sets none of them clears the language's custom fields.
 */
public class UpdateLanguageRequest {
    private String id;
    private List<String> tags;
    private Map<String, String> metadata;
    /**
     * Non-null default: passing null to customFields is the only way an update keeps the existing
     * custom fields.
     */
    private Map<String, Object> customFields = new HashMap<>();

    public UpdateLanguageRequest id(String id) {
        this.id = id;
        return this;
    }

    public UpdateLanguageRequest tags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    public UpdateLanguageRequest metadata(Map<String, String> metadata) {
        this.metadata = metadata;
        return this;
    }

    /**
     * Values of custom fields, by the custom field's key.
     */
    public UpdateLanguageRequest customFields(Map<String, Object> customFields) {
        // Replaces the map rather than merging with the empty default; the caller's map is held,
        // not copied.
        this.customFields = customFields;
        return this;
    }
}
