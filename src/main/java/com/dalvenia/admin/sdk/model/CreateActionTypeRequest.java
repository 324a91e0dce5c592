/*
 * Gathers the fields of a new action type before it is sent. Each chained method sets one field
 * and returns the same request so calls can be strung together, while setKey, setTags and
 * setCustomFields do the same assignment without returning. Only key, name and addConstraints can
 * be read back.
 */
package com.dalvenia.admin.sdk.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Request to create an action type.
 */
public class CreateActionTypeRequest {
    private String key;
    private String name;
    private String description;
    private Map<String, String> metadata;
    /**
     * Starts as an empty list, so getAddConstraints returns a list rather than null until
     * addConstraints replaces it, and it may replace it with null.
     */
    private List<String> addConstraints = new ArrayList<>();
    private List<String> tags;
    /**
     * Starts as an empty HashMap; setCustomFields and customFields swap in the caller's map rather
     * than merging into this one.
     */
    private Map<String, Object> customFields = new HashMap<>();
    private String unitOfMeasure;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public CreateActionTypeRequest key(String key) {
        this.key = key;
        return this;
    }

    public String getName() {
        return name;
    }

    public CreateActionTypeRequest name(String name) {
        this.name = name;
        return this;
    }

    public CreateActionTypeRequest description(String description) {
        this.description = description;
        return this;
    }

    public CreateActionTypeRequest metadata(Map<String, String> metadata) {
        this.metadata = metadata;
        return this;
    }

    public List<String> getAddConstraints() {
        return addConstraints;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show up in this
     * request.
     */
    public CreateActionTypeRequest addConstraints(List<String> addConstraints) {
        this.addConstraints = addConstraints;
        return this;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public CreateActionTypeRequest tags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    public void setCustomFields(Map<String, Object> customFields) {
        this.customFields = customFields;
    }

    public CreateActionTypeRequest customFields(Map<String, Object> customFields) {
        this.customFields = customFields;
        return this;
    }

    /**
     * The id of the unit of measure the action type counts in.
     */
    public CreateActionTypeRequest unitOfMeasure(String unitOfMeasure) {
        this.unitOfMeasure = unitOfMeasure;
        return this;
    }
}
