/*
 * Describes a new product: its own reference, its texts, the action type it is tied to with an
 * adjustment factor, and its tags, custom fields, metadata and translations. Each chained method
 * sets one field and returns the same request so calls can be strung together. Collections are
 * kept as passed, not copied.
 */
package com.dalvenia.admin.sdk.model;

import java.util.List;
import java.util.Map;

/**
 * Request to create a product.
 */
public class CreateProductRequest {
    private String productRefId;
    private String name;
    private String description;
    private String actionTypeId;
    /**
     * A boxed Double, so leaving it unset gives null rather than 0.0.
     */
    private Double adjustmentFactor;
    private Map<String, String> metadata;
    private List<String> tags;
    private Map<String, Object> customFields;
    /**
     * One Translation per language, each listing field names with their translated text.
     */
    private List<Translation> translations;

    /**
     * The product's reference in the caller's own system; unique.
     */
    public CreateProductRequest productRefId(String productRefId) {
        this.productRefId = productRefId;
        return this;
    }

    public CreateProductRequest name(String name) {
        this.name = name;
        return this;
    }

    public CreateProductRequest description(String description) {
        this.description = description;
        return this;
    }

    /**
     * The action type whose outcome the adjustment factor scales.
     */
    public CreateProductRequest actionTypeId(String actionTypeId) {
        this.actionTypeId = actionTypeId;
        return this;
    }

    public CreateProductRequest adjustmentFactor(Double adjustmentFactor) {
        this.adjustmentFactor = adjustmentFactor;
        return this;
    }

    public CreateProductRequest metadata(Map<String, String> metadata) {
        this.metadata = metadata;
        return this;
    }

    public CreateProductRequest tags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    public CreateProductRequest customFields(Map<String, Object> customFields) {
        this.customFields = customFields;
        return this;
    }

    public CreateProductRequest translations(List<Translation> translations) {
        this.translations = translations;
        return this;
    }
}
