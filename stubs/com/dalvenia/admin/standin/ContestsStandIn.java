/*
 * Stand-in for the Dalvenia back end, a remote server that cannot be had here.
 */
package com.dalvenia.admin.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.OffsetDateTime;
import java.util.List;

/**
 * Competitions, made on products, and the contests of each competition.
 */
final class ContestsStandIn {
    static final List<String> SCORING_NUMBERS = List.of("limitUpdatesTo", "sumBestXOf", "lastUpdateTimeStamp", "recordTimeWhenSumReaches");

    private ContestsStandIn() {
    }

    static void register(StandInBackEnd backEnd) {
        EntityStore products = backEnd.store("product");
        EntityStore competitions = backEnd.store("competition");
        competitions.createRule = item -> Rules.first(
                Rules.newKey(competitions, item, "key"),
                Rules.required(item, "name"),
                productIds(products, item));
        backEnd.register("createCompetitions", args -> competitions.create((ArrayNode) args.get(0)));
        backEnd.register("deleteCompetitions", args -> competitions.delete(args.get(0)));

        EntityStore contests = backEnd.store("contest");
        contests.createRule = item -> Rules.first(
                Rules.required(item, "competitionId"),
                Rules.exists(competitions, item, "competitionId"),
                Rules.required(item, "round"),
                Rules.required(item, "roundType"),
                Rules.required(item, "name"),
                Rules.required(item, "minNumberOfEntrants"),
                Rules.required(item, "scheduledStartDate"),
                Rules.required(item, "scheduledEndDate"),
                fields(item),
                startBeforeEnd(item),
                strategies(item));
        contests.updateRule = (item, entity) -> fields(item);
        backEnd.register("createContests", args -> contests.create(args.arrayNode().add(args.get(0))));
        backEnd.register("getContests", args -> contests.read(args.get(0), args.get(1), args.get(2), false));
        backEnd.register("getContestsByQuery", args -> contests.query(args.get(0)));
        backEnd.register("updateContest", args -> contests.update(args.arrayNode().add(args.get(0))));
        backEnd.register("updateContestsState", args -> updateState(contests, args.get(0)));
        backEnd.register("getContestsLeaderboardById", args -> leaderboard(contests, args));
        backEnd.register("getContestsToClone", args -> toClone(competitions, contests, args.get(0).asText("")));
        backEnd.register("deleteContests", args -> contests.delete(args.get(0)));
    }

    private static String productIds(EntityStore products, ObjectNode item) {
        if (!Rules.sent(item, "productIds") || item.get("productIds").isEmpty()) {
            return "productIds is required";
        }
        for (JsonNode id : item.get("productIds")) {
            if (!products.entities.containsKey(id.asText())) {
                return "No product with id '" + id.asText() + "'";
            }
        }
        return null;
    }

    /**
     * The rules of the fields a create or an update sends.
     */
    private static String fields(ObjectNode item) {
        return Rules.first(
                Rules.sent(item, "round") && (item.get("round").asInt() < 1 || item.get("round").asInt() > 20)
                        ? "round must be from 1 to 20" : null,
                atLeast(item, "groupStage", 1),
                Rules.maxLength(item, "groupStageLabel", 15000),
                Rules.maxLength(item, "name", 15000),
                Rules.maxLength(item, "description", 100000),
                blankEntry(item, "entrantsFromContest"),
                atLeast(item, "minNumberOfEntrants", 1),
                Rules.sent(item, "maxNumberOfEntrants") && Rules.sent(item, "minNumberOfEntrants")
                        && item.get("maxNumberOfEntrants").asInt() <= item.get("minNumberOfEntrants").asInt()
                        ? "maxNumberOfEntrants must be greater than minNumberOfEntrants" : null,
                Rules.maxEntries(item, "tags", 500));
    }

    private static String atLeast(ObjectNode item, String field, int min) {
        return Rules.sent(item, field) && item.get(field).asDouble() < min ? field + " must be at least " + min : null;
    }

    private static String blankEntry(ObjectNode item, String field) {
        if (Rules.sent(item, field)) {
            for (JsonNode entry : item.get(field)) {
                if (entry.asText("").isBlank()) {
                    return field + " holds a blank entry";
                }
            }
        }
        return null;
    }

    private static String startBeforeEnd(ObjectNode item) {
        if (!Rules.sent(item, "scheduledStartDate") || !Rules.sent(item, "scheduledEndDate")) {
            return null;
        }
        return OffsetDateTime.parse(item.get("scheduledStartDate").asText())
                .isBefore(OffsetDateTime.parse(item.get("scheduledEndDate").asText()))
                ? null : "scheduledStartDate must be before scheduledEndDate";
    }

    /**
     * Strategies with a strategy type, a ranking and a scoring strategy, each scoring number
     * present and not negative.
     */
    private static String strategies(ObjectNode item) {
        String error = Rules.required(item, "strategies");
        if (error != null) {
            return error;
        }
        ObjectNode strategies = (ObjectNode) item.get("strategies");
        error = Rules.first(
                Rules.required(strategies, "strategyType"),
                Rules.required(strategies, "rankingStrategy"),
                Rules.required(strategies, "scoringStrategy"));
        if (error != null) {
            return "strategies." + error;
        }
        ObjectNode scoring = (ObjectNode) strategies.get("scoringStrategy");
        for (String field : SCORING_NUMBERS) {
            error = Rules.first(Rules.required(scoring, field), atLeast(scoring, field, 0));
            if (error != null) {
                return "strategies.scoringStrategy." + error;
            }
        }
        return null;
    }

    private static ObjectNode updateState(EntityStore contests, JsonNode items) {
        Reply reply = new Reply();
        for (JsonNode node : items) {
            ObjectNode item = (ObjectNode) node;
            String id = item.path("contestId").asText(null);
            ObjectNode contest = id == null ? null : contests.entities.get(id);
            String error = contest == null ? "No contest with id '" + id + "'" : Rules.required(item, "status");
            if (error != null) {
                reply.error(error);
                continue;
            }
            contest.set("status", item.get("status"));
            reply.result(EntityStore.result(id));
        }
        return reply.body();
    }

    /**
     * The leaderboard of the contest with the id: the contest's id, constraints and space, read
     * and paged as the contests are.
     */
    private static ObjectNode leaderboard(EntityStore contests, ArrayNode args) {
        ObjectNode body = contests.read(args.arrayNode().add(args.get(0)), args.get(1), args.get(2), false);
        ArrayNode results = (ArrayNode) body.get("results");
        for (int i = 0; i < results.size(); i++) {
            results.set(i, ((ObjectNode) results.get(i)).deepCopy().retain("id", "constraints", "spaceName"));
        }
        return body;
    }

    /**
     * The competition's contests, each as the request that would create a copy of it.
     */
    private static ObjectNode toClone(EntityStore competitions, EntityStore contests, String competitionId) {
        Reply reply = new Reply();
        if (!competitions.entities.containsKey(competitionId)) {
            return reply.error("No competition with id '" + competitionId + "'").body();
        }
        contests.entities.values().stream()
                .filter(contest -> contest.path("competitionId").asText().equals(competitionId))
                .map(contest -> contest.deepCopy().remove(List.of("id", "spaceName", "status")))
                .forEach(reply::result);
        return reply.body();
    }
}
