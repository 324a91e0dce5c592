/*
 * Holds the key, name, description, entity types and metadata of a new tag. Fields are set only
 * through void setters, and none can be read back from this class.
 */
package com.dalvenia.admin.sdk.model;

import java.util.List;
import java.util.Map;

/**
 * Request to create a tag.
 */
public class CreateTagRequest {
    private String key;
    private String name;
    private String description;
    /**
     * The list of entity type names, stored as given.
     */
    private List<String> entityTypes;
    private Map<String, String> metadata;

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEntityTypes(List<String> entityTypes) {
        this.entityTypes = entityTypes;
    }

    public void setMetadata(Map<String, String> metadata) {
        this.metadata = metadata;
    }
}
