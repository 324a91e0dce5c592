/*
 * Holds the scoring settings of a contest, carried in ContestStrategies. Each chained method sets
 * one boxed value, so any setting left unset stays null rather than zero.
 */
package com.dalvenia.admin.sdk.model;

/**
 * How the entrants of a contest score.
 */
public class ScoringStrategy {
    private Integer limitUpdatesTo;
    private Integer sumBestXOf;
    /**
     * A boxed Long, so it can hold a full epoch-style count or be left null.
     */
    private Long lastUpdateTimeStamp;
    /**
     * A Double, so the threshold may be fractional, for example 12.5.
     */
    private Double recordTimeWhenSumReaches;

    public ScoringStrategy limitUpdatesTo(Integer limitUpdatesTo) {
        this.limitUpdatesTo = limitUpdatesTo;
        return this;
    }

    public ScoringStrategy sumBestXOf(Integer sumBestXOf) {
        this.sumBestXOf = sumBestXOf;
        return this;
    }

    public ScoringStrategy lastUpdateTimeStamp(Long lastUpdateTimeStamp) {
        this.lastUpdateTimeStamp = lastUpdateTimeStamp;
        return this;
    }

    public ScoringStrategy recordTimeWhenSumReaches(Double recordTimeWhenSumReaches) {
        this.recordTimeWhenSumReaches = recordTimeWhenSumReaches;
        return this;
    }
}
