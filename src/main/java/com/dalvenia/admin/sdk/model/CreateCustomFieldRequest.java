package com.dalvenia.admin.sdk.model;

/**
 * Request to create a custom field for one kind of entity.
 */
public class CreateCustomFieldRequest {
    private String key;
    private String name;
    /**
     * Fluent setters only; no getters, so key, name and appliesTo are never read back here.
     */
    private AppliesTo appliesTo;

    public CreateCustomFieldRequest key(String key) {
        this.key = key;
        return this;
    }

    public CreateCustomFieldRequest name(String name) {
        this.name = name;
        return this;
    }

    public CreateCustomFieldRequest appliesTo(AppliesTo appliesTo) {
        this.appliesTo = appliesTo;
        return this;
    }
}
