/*
 * Describes one contest to be placed in a competition: where it sits in the competition, who may
 * enter, when it runs, how it is played and scored, and what it pays out. Each chained method
 * stores one value and returns the same request, and a few getters read values back. Lists, maps
 * and the strategies object are kept by reference, so changing them after they are set changes
 * what this request carries. The class does no checking of its own, so ranges such as the round
 * limit are kept by the caller.
 */
package com.dalvenia.admin.sdk.model;

import java.time.OffsetDateTime;
import java.util.List;
import java.util.Map;

/**
 * Request to create a contest in a competition; a clone candidate has the same form.
 */
public class CreateContestForCompetitionRequest {
    private String competitionId;
    /**
     * Row, round and groupStage are boxed Integers, so each can be left null instead of holding 0.
     */
    private Integer row;
    private Integer round;
    private String roundType;
    private Integer groupStage;
    private String groupStageLabel;
    private String name;
    private String description;
    /**
     * The list of contest ids is stored as given; an empty list and null are different values
     * here.
     */
    private List<String> entrantsFromContest;
    /**
     * The minimum and maximum entrant counts are set independently; neither setter looks at the
     * other value.
     */
    private Integer maxNumberOfEntrants;
    private Integer minNumberOfEntrants;
    /**
     * OffsetDateTime keeps the offset it was given, so a start of 09:00+02:00 keeps that form even
     * though it is the same instant as 07:00Z.
     */
    private OffsetDateTime scheduledStartDate;
    private OffsetDateTime scheduledEndDate;
    /**
     * Bundles the strategy type with the ranking and scoring settings, as one ContestStrategies
     * object.
     */
    private ContestStrategies strategies;
    private List<String> constraints;
    private List<String> tags;
    private Map<String, Object> customFields;
    /**
     * One Translation per language, each holding field-name and text pairs.
     */
    private List<Translation> translations;
    /**
     * The rewards that are created together with the contest.
     */
    private List<CreateRewardRequest> rewards;

    public CreateContestForCompetitionRequest competitionId(String competitionId) {
        this.competitionId = competitionId;
        return this;
    }

    public CreateContestForCompetitionRequest row(Integer row) {
        this.row = row;
        return this;
    }

    /**
     * The round of the competition the contest belongs to, 1 to 20.
     */
    public CreateContestForCompetitionRequest round(Integer round) {
        this.round = round;
        return this;
    }

    public CreateContestForCompetitionRequest roundType(String roundType) {
        this.roundType = roundType;
        return this;
    }

    public CreateContestForCompetitionRequest groupStage(Integer groupStage) {
        this.groupStage = groupStage;
        return this;
    }

    public CreateContestForCompetitionRequest groupStageLabel(String groupStageLabel) {
        this.groupStageLabel = groupStageLabel;
        return this;
    }

    public String getName() {
        return name;
    }

    public CreateContestForCompetitionRequest name(String name) {
        this.name = name;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public CreateContestForCompetitionRequest description(String description) {
        this.description = description;
        return this;
    }

    /**
     * The ids of the contests whose entrants enter this one.
     */
    public CreateContestForCompetitionRequest entrantsFromContest(List<String> entrantsFromContest) {
        this.entrantsFromContest = entrantsFromContest;
        return this;
    }

    public Integer getMaxNumberOfEntrants() {
        return maxNumberOfEntrants;
    }

    public CreateContestForCompetitionRequest maxNumberOfEntrants(Integer maxNumberOfEntrants) {
        this.maxNumberOfEntrants = maxNumberOfEntrants;
        return this;
    }

    public CreateContestForCompetitionRequest minNumberOfEntrants(Integer minNumberOfEntrants) {
        this.minNumberOfEntrants = minNumberOfEntrants;
        return this;
    }

    public CreateContestForCompetitionRequest scheduledStartDate(OffsetDateTime scheduledStartDate) {
        this.scheduledStartDate = scheduledStartDate;
        return this;
    }

    public CreateContestForCompetitionRequest scheduledEndDate(OffsetDateTime scheduledEndDate) {
        this.scheduledEndDate = scheduledEndDate;
        return this;
    }

    /**
     * Returns the held ContestStrategies itself, so calling scoringStrategy on it changes what
     * this request carries.
     */
    public ContestStrategies getStrategies() {
        return strategies;
    }

    public CreateContestForCompetitionRequest strategies(ContestStrategies strategies) {
        this.strategies = strategies;
        return this;
    }

    /**
     * Returns null if constraints was never called, with no empty-list default, unlike
     * UpdateContestRequest.getConstraints.
     */
    public List<String> getConstraints() {
        return constraints;
    }

    public CreateContestForCompetitionRequest constraints(List<String> constraints) {
        this.constraints = constraints;
        return this;
    }

    public CreateContestForCompetitionRequest tags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    public CreateContestForCompetitionRequest customFields(Map<String, Object> customFields) {
        this.customFields = customFields;
        return this;
    }

    public CreateContestForCompetitionRequest translations(List<Translation> translations) {
        this.translations = translations;
        return this;
    }

    public CreateContestForCompetitionRequest rewards(List<CreateRewardRequest> rewards) {
        this.rewards = rewards;
        return this;
    }
}
