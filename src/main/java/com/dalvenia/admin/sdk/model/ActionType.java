package com.dalvenia.admin.sdk.model;

import java.util.List;
import java.util.Map;

/**
 * An action type.
 */
public class ActionType {
    private String id;
    private String key;
    private String name;
    private String description;
    private List<String> constraints;
    private List<String> tags;
    private Map<String, String> metadata;
    private Map<String, Object> customFields;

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

    public List<String> getConstraints() {
        return constraints;
    }

    public List<String> getTags() {
        return tags;
    }

    public Map<String, String> getMetadata() {
        return metadata;
    }

    public Map<String, Object> getCustomFields() {
        return customFields;
    }
}
