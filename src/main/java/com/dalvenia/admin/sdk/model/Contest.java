package com.dalvenia.admin.sdk.model;

import java.util.List;
import java.util.Map;

/**
 * A contest.
 */
public class Contest {
    private String id;
    private String name;
    private String description;
    private String spaceName;
    private List<String> constraints;
    private Integer maxNumberOfEntrants;
    private List<String> tags;
    private Map<String, Object> customFields;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getSpaceName() {
        return spaceName;
    }

    public List<String> getConstraints() {
        return constraints;
    }

    public Integer getMaxNumberOfEntrants() {
        return maxNumberOfEntrants;
    }

    public List<String> getTags() {
        return tags;
    }

    public Map<String, Object> getCustomFields() {
        return customFields;
    }
}
