package com.dalvenia.admin.sdk.model;

/**
 * How a contest is played: its strategy type, how entrants are ranked and how they score.
 */
public class ContestStrategies {
    /**
     * Each field is null until its fluent setter is called; the setters return this so calls
     * chain.
     */
    private String strategyType;
    private RankingStrategy rankingStrategy;
    private ScoringStrategy scoringStrategy;

    public ContestStrategies strategyType(String strategyType) {
        this.strategyType = strategyType;
        return this;
    }

    public ContestStrategies rankingStrategy(RankingStrategy rankingStrategy) {
        this.rankingStrategy = rankingStrategy;
        return this;
    }

    /**
     * The only getter here; strategy type and ranking strategy can be set but not read back.
     */
    public ScoringStrategy getScoringStrategy() {
        return scoringStrategy;
    }

    public ContestStrategies scoringStrategy(ScoringStrategy scoringStrategy) {
        this.scoringStrategy = scoringStrategy;
        return this;
    }
}
