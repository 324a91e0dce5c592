package com.dalvenia.admin.sdk.model;

import java.util.List;

/**
 * How the entrants of a contest are ranked.
 */
public class RankingStrategy {
    /**
     * The only field; null until set, and held as the given list.
     */
    private List<String> constraints;

    public RankingStrategy constraints(List<String> constraints) {
        this.constraints = constraints;
        return this;
    }
}
