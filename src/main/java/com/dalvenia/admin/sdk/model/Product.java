/*
 * Carries a product as returned by a products read (ProductResponse). It exposes only getters, and
 * these return the held metadata, tags and custom fields themselves.
 */
package com.dalvenia.admin.sdk.model;

import java.util.List;
import java.util.Map;

/**
 * A product.
 */
public class Product {
    private String id;
    private String description;
    private Map<String, String> metadata;
    private List<String> tags;
    private Map<String, Object> customFields;

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public Map<String, String> getMetadata() {
        return metadata;
    }

    public List<String> getTags() {
        return tags;
    }

    public Map<String, Object> getCustomFields() {
        return customFields;
    }
}
