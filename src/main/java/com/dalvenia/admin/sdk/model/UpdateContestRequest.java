package com.dalvenia.admin.sdk.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Request to update a contest; fields left null are kept.
 */
public class UpdateContestRequest {
    private String id;
    private String description;
    private List<String> tags;
    /**
     * Null means none are sent and the contest keeps its own; see getConstraints.
     */
    private List<String> constraints;

    public UpdateContestRequest id(String id) {
        this.id = id;
        return this;
    }

    public UpdateContestRequest description(String description) {
        this.description = description;
        return this;
    }

    public UpdateContestRequest tags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    /**
     * The constraints the contest is to have, a list the caller fills. It is made empty on the
     * first call; until then none are sent and the contest keeps its own.
     */
    public List<String> getConstraints() {
        // Even a call made only to read switches the field from null to an empty list.
        if (constraints == null) {
            constraints = new ArrayList<>();
        }
        return constraints;
    }
}
