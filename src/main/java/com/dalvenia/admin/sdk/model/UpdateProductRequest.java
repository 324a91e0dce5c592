/*
 * Carries the fields of a product update; each fluent setter stores its argument and returns the
 * same object, so calls chain, and any field never set stays null.
 */
package com.dalvenia.admin.sdk.model;

import java.util.List;
import java.util.Map;

/**
 * Request to update a product; fields left null are kept.
 */
public class UpdateProductRequest {
    private String id;
    private String name;
    private String description;
    private String productType;
    /**
     * Boxed rather than a primitive, so an unset factor stays null instead of becoming 0.0.
     */
    private Double adjustmentFactor;
    /**
     * The setter keeps the caller's map itself, not a copy, so later changes to that map show in
     * this request.
     */
    private Map<String, String> metadata;
    private List<String> tags;
    private Map<String, Object> customFields;

    public UpdateProductRequest id(String id) {
        this.id = id;
        return this;
    }

    public UpdateProductRequest name(String name) {
        this.name = name;
        return this;
    }

    public UpdateProductRequest description(String description) {
        this.description = description;
        return this;
    }

    public UpdateProductRequest productType(String productType) {
        this.productType = productType;
        return this;
    }

    public UpdateProductRequest adjustmentFactor(Double adjustmentFactor) {
        this.adjustmentFactor = adjustmentFactor;
        return this;
    }

    public UpdateProductRequest metadata(Map<String, String> metadata) {
        this.metadata = metadata;
        return this;
    }

    public UpdateProductRequest tags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    public UpdateProductRequest customFields(Map<String, Object> customFields) {
        this.customFields = customFields;
        return this;
    }
}
