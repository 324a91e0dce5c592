/*
 * Holds the fields of a tag update; each fluent setter stores its argument and returns this, so
 * calls chain into one expression.
 */
package com.dalvenia.admin.sdk.model;

import java.util.List;
import java.util.Map;

/**
 * Request to update a tag; fields left null are kept.
 */
public class UpdateTagRequest {
    private String id;
    private String name;
    private String description;
    private List<String> entityTypes;
    private Map<String, String> metadata;

    public UpdateTagRequest id(String id) {
        this.id = id;
        return this;
    }

    public UpdateTagRequest name(String name) {
        this.name = name;
        return this;
    }

    public UpdateTagRequest description(String description) {
        this.description = description;
        return this;
    }

    /**
     * The caller's list is kept by reference, so changing it after this call changes the request
     * too.
     */
    public UpdateTagRequest entityTypes(List<String> entityTypes) {
        this.entityTypes = entityTypes;
        return this;
    }

    public UpdateTagRequest metadata(Map<String, String> metadata) {
        this.metadata = metadata;
        return this;
    }
}
