package com.dalvenia.admin.sdk.model;

import java.util.List;

/**
 * The leaderboard of a contest, under the contest's id.
 */
public class Leaderboard {
    /**
     * The contest's id; the leaderboard has no id of its own.
     */
    private String id;
    private List<String> constraints;
    private String spaceName;

    public String getId() {
        return id;
    }

    public List<String> getConstraints() {
        return constraints;
    }

    public String getSpaceName() {
        return spaceName;
    }
}
