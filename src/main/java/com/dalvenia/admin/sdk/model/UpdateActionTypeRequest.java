/*
 * Describes changes to an existing action type, chosen by its id. Each chained method sets one
 * field and returns the same request. Every field here starts null, whereas
 * CreateActionTypeRequest starts addConstraints and customFields as empty collections. A field
 * that is never set therefore stays null and, as the class comment says, leaves the stored value
 * as it is.
 */
package com.dalvenia.admin.sdk.model;

import java.util.List;
import java.util.Map;

/**
 * Request to update an action type; fields left null are kept.
 */
public class UpdateActionTypeRequest {
    /**
     * Picks the action type to update; this request has no key field.
     */
    private String id;
    private String name;
    private String description;
    private Map<String, String> metadata;
    /**
     * Set by either setAddConstraints or addConstraints; both assign this field, so whichever is
     * called last wins.
     */
    private List<String> addConstraints;
    private String unitOfMeasure;
    private Map<String, Object> customFields;
    private List<String> tags;

    public UpdateActionTypeRequest id(String id) {
        this.id = id;
        return this;
    }

    public UpdateActionTypeRequest name(String name) {
        this.name = name;
        return this;
    }

    public UpdateActionTypeRequest description(String description) {
        this.description = description;
        return this;
    }

    public UpdateActionTypeRequest metadata(Map<String, String> metadata) {
        this.metadata = metadata;
        return this;
    }

    /**
     * Void form of addConstraints for callers that set fields one statement at a time.
     */
    public void setAddConstraints(List<String> addConstraints) {
        this.addConstraints = addConstraints;
    }

    public UpdateActionTypeRequest addConstraints(List<String> addConstraints) {
        this.addConstraints = addConstraints;
        return this;
    }

    public UpdateActionTypeRequest unitOfMeasure(String unitOfMeasure) {
        this.unitOfMeasure = unitOfMeasure;
        return this;
    }

    public UpdateActionTypeRequest customFields(Map<String, Object> customFields) {
        this.customFields = customFields;
        return this;
    }

    public UpdateActionTypeRequest tags(List<String> tags) {
        this.tags = tags;
        return this;
    }
}
