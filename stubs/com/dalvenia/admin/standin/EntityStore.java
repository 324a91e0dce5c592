/*
 * Stand-in for the Dalvenia back end, a remote server that cannot be had here.
 */
package com.dalvenia.admin.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * The entities of one kind, kept in memory, and the operations every kind shares: create, read by
 * ids, query, partial update and delete.
 */
class EntityStore {
    static final Pattern ID = Pattern.compile("[A-Za-z0-9]{20}");
    private static final String ID_CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final Random RANDOM = new SecureRandom();

    final String kind;
    final Map<String, ObjectNode> entities = new LinkedHashMap<>();
    /** Field answered as a created item's externalReference. */
    String keyField = "key";
    /** First rule a create item breaks, or null. */
    Function<ObjectNode, String> createRule = item -> null;
    /** First rule an update item breaks, given the entity it updates, or null. */
    BiFunction<ObjectNode, ObjectNode, String> updateRule = (item, entity) -> null;
    /** Request field names that the entity holds under another name. */
    final Map<String, String> renames = new LinkedHashMap<>();

    EntityStore(String kind) {
        this.kind = kind;
    }

    /**
     * Registers create, get, getByQuery, update, delete and deleteByQuery under the names the SDK
     * sends, such as createTags and getTagsByQuery.
     */
    void registerCrud(StandInBackEnd backEnd, String plural) {
        backEnd.register("create" + plural, args -> create((ArrayNode) args.get(0)));
        backEnd.register("get" + plural, args -> read(args.get(0), args.get(1), args.get(2), false));
        backEnd.register("get" + plural + "ByQuery", args -> query(args.get(0)));
        backEnd.register("update" + plural, args -> update((ArrayNode) args.get(0)));
        backEnd.register("delete" + plural, args -> delete(args.get(0)));
        backEnd.register("delete" + plural + "ByQuery", args -> deleteByQuery(args.get(0)));
    }

    ObjectNode create(ArrayNode items) {
        Reply reply = new Reply();
        for (JsonNode node : items) {
            ObjectNode item = (ObjectNode) node;
            String error = createRule.apply(item);
            if (error != null) {
                reply.error(error);
                continue;
            }
            ObjectNode entity = StandInBackEnd.MAPPER.createObjectNode();
            String id = newId();
            entity.put("id", id);
            entity.put("spaceName", StandInBackEnd.SPACE_NAME);
            copyFields(item, entity);
            entities.put(id, entity);
            reply.result(result(id).put("externalReference", item.path(keyField).asText(null)));
        }
        return reply.body();
    }

    /**
     * Reads by ids, paged by limit and skip. No ids, or only blank ones when ids are trimmed, read
     * every entity. A blank or malformed id is an error; a well-formed unknown id is skipped.
     */
    ObjectNode read(JsonNode ids, JsonNode limit, JsonNode skip, boolean strictIds) {
        Reply reply = new Reply();
        List<String> wanted = new ArrayList<>();
        ids.forEach(id -> wanted.add(strictIds ? id.asText("") : id.asText("").trim()));
        List<ObjectNode> found = new ArrayList<>();
        if (wanted.isEmpty() || (!strictIds && wanted.stream().allMatch(String::isBlank))) {
            found.addAll(entities.values());
        } else {
            for (String id : wanted) {
                if (!ID.matcher(id).matches()) {
                    reply.error("Invalid id '" + id + "'");
                } else if (entities.containsKey(id)) {
                    found.add(entities.get(id));
                }
            }
        }
        return page(reply, found, limit, skip);
    }

    /**
     * Answers the page of the found entities that skip and limit give.
     */
    static ObjectNode page(Reply reply, List<ObjectNode> found, JsonNode limit, JsonNode skip) {
        reply.totalRecords = found.size();
        found.stream()
                .skip(skip == null || skip.isNull() ? 0 : skip.asInt())
                .limit(limit == null || limit.isNull() ? Long.MAX_VALUE : limit.asInt())
                .forEach(reply::result);
        return reply.body();
    }

    ObjectNode query(JsonNode query) {
        return page(new Reply(), find(query), null, null);
    }

    /**
     * Partial update: each field sent is checked and replaces the old value.
     */
    ObjectNode update(ArrayNode items) {
        Reply reply = new Reply();
        for (JsonNode node : items) {
            ObjectNode item = (ObjectNode) node;
            String id = item.path("id").asText(null);
            ObjectNode entity = id == null ? null : entities.get(id);
            String error = entity == null ? "No " + kind + " with id '" + id + "'" : updateRule.apply(item, entity);
            if (error != null) {
                reply.error(error);
                continue;
            }
            copyFields(item, entity);
            reply.result(result(id));
        }
        return reply.body();
    }

    ObjectNode delete(JsonNode ids) {
        Reply reply = new Reply();
        for (JsonNode node : ids) {
            String id = node.asText(null);
            if (id == null || entities.remove(id) == null) {
                reply.error("No " + kind + " with id '" + id + "'");
            } else {
                reply.result(result(id));
            }
        }
        return reply.body();
    }

    ObjectNode deleteByQuery(JsonNode query) {
        return deleteAll(find(query));
    }

    ObjectNode deleteAll(List<ObjectNode> found) {
        Reply reply = new Reply();
        for (ObjectNode entity : found) {
            entities.remove(entity.get("id").asText());
            reply.result(result(entity.get("id").asText()));
        }
        return reply.body();
    }

    /**
     * The entities a query matches: every must clause, at least shouldMatch should clauses (all of
     * them when shouldMatch is not given), and every multiFields clause; ordered by sortBy.
     */
    List<ObjectNode> find(JsonNode query) {
        List<JsonNode> should = new ArrayList<>();
        query.path("should").forEach(should::add);
        int shouldMatch = query.path("shouldMatch").asInt(should.size());
        List<ObjectNode> found = entities.values().stream()
                .filter(entity -> all(query.path("must"), clause -> matches(entity, clause)))
                .filter(entity -> should.stream().filter(clause -> matches(entity, clause)).count() >= shouldMatch)
                .filter(entity -> all(query.path("multiFields"), clause -> matchesAnyField(entity, clause)))
                .collect(Collectors.toList());
        Comparator<ObjectNode> order = (a, b) -> 0;
        for (JsonNode sort : query.path("sortBy")) {
            order = order.thenComparing(entity -> entity.path(sort.path("queryField").asText()).asText());
        }
        found.sort(order);
        return found;
    }

    private static boolean all(JsonNode clauses, Predicate<JsonNode> test) {
        for (JsonNode clause : clauses) {
            if (!test.test(clause)) {
                return false;
            }
        }
        return true;
    }

    private static boolean matches(ObjectNode entity, JsonNode clause) {
        for (JsonNode value : clause.path("queryValues")) {
            if (holds(entity.path(clause.path("queryField").asText()), value.asText())) {
                return true;
            }
        }
        return false;
    }

    private static boolean matchesAnyField(ObjectNode entity, JsonNode clause) {
        for (JsonNode field : clause.path("queryFields")) {
            if (holds(entity.path(field.asText()), clause.path("queryValue").asText())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the field's value, or one of its elements, is the text.
     */
    private static boolean holds(JsonNode field, String text) {
        if (field.isArray()) {
            for (JsonNode element : field) {
                if (element.asText().equals(text)) {
                    return true;
                }
            }
            return false;
        }
        return field.isValueNode() && !field.isNull() && field.asText().equals(text);
    }

    void copyFields(ObjectNode item, ObjectNode entity) {
        item.fields().forEachRemaining(field -> {
            if (!field.getKey().equals("id") && !field.getValue().isNull()) {
                entity.set(renames.getOrDefault(field.getKey(), field.getKey()), field.getValue());
            }
        });
    }

    static ObjectNode result(String id) {
        return StandInBackEnd.MAPPER.createObjectNode().put("id", id);
    }

    static String newId() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            id.append(ID_CHARACTERS.charAt(RANDOM.nextInt(ID_CHARACTERS.length())));
        }
        return id.toString();
    }
}
