/*
 * Carries a tag as returned by a tags read (TagResponse), with its key, name, description, entity
 * types and metadata. It exposes only getters, and these return the held list and map themselves.
 */
package com.dalvenia.admin.sdk.model;

import java.util.List;
import java.util.Map;

/**
 * A tag.
 */
public class Tag {
    private String id;
    private String key;
    private String name;
    private String description;
    private List<String> entityTypes;
    private Map<String, String> metadata;

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getEntityTypes() {
        return entityTypes;
    }

    public Map<String, String> getMetadata() {
        return metadata;
    }
}
