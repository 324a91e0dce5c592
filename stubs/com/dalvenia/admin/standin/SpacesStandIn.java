/*
 * Stand-in for the Dalvenia back end, a remote server that cannot be had here.
 */
package com.dalvenia.admin.standin;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;
import java.util.Optional;
import java.util.regex.Pattern;

/**
 * Spaces, named by their names, and the signed-in admin's profile.
 */
final class SpacesStandIn {
    static final Pattern NAME = Pattern.compile("[a-z][a-z0-9-]*");
    static final List<String> ACCOUNT_TYPES = List.of("Trial", "Business");

    private SpacesStandIn() {
    }

    static void register(StandInBackEnd backEnd) {
        EntityStore spaces = backEnd.store("space");
        spaces.keyField = "name";
        spaces.createRule = item -> Rules.first(
                Rules.required(item, "name"),
                Rules.matches(item, "name", NAME),
                Rules.maxLength(item, "name", 30),
                Rules.unique(spaces, item, "name"),
                Rules.required(item, "accountType"),
                Rules.oneOf(item, "accountType", ACCOUNT_TYPES),
                masterSpace(spaces, item));
        backEnd.register("createSpace", args -> spaces.create((ArrayNode) args.get(0)));
        backEnd.register("getSpaceInfromation", args -> spaces.read(args.arrayNode(), args.get(0), args.get(1), false));
        backEnd.register("getSpacesByName", args ->
                EntityStore.page(new Reply(), byName(spaces, args.get(0).asText(null)).stream().toList(), args.get(1), args.get(2)));
        backEnd.register("updateSpace", args -> update(spaces, (ObjectNode) args.get(0)));
        backEnd.register("deleteSpaces", args -> delete(spaces, args.get(0).asText(null)));
        backEnd.register("getUser", args -> {
            ObjectNode profile = StandInBackEnd.MAPPER.createObjectNode().put("userName", StandInBackEnd.USER_NAME);
            if (args.get(0).asBoolean(false)) {
                ArrayNode names = profile.putArray("spaces");
                spaces.entities.values().forEach(space -> names.add(space.get("name")));
            }
            return new Reply().result(profile).body();
        });
    }

    private static Optional<ObjectNode> byName(EntityStore spaces, String name) {
        return spaces.entities.values().stream().filter(space -> space.path("name").asText().equals(name)).findFirst();
    }

    private static String masterSpace(EntityStore spaces, ObjectNode item) {
        return Rules.sent(item, "masterSpace") && byName(spaces, item.get("masterSpace").asText()).isEmpty()
                ? "Master space '" + item.get("masterSpace").asText() + "' does not exist" : null;
    }

    private static ObjectNode update(EntityStore spaces, ObjectNode item) {
        Reply reply = new Reply();
        Optional<ObjectNode> space = byName(spaces, item.path("name").asText(null));
        String error = Rules.first(
                space.isEmpty() ? "No space named '" + item.path("name").asText(null) + "'" : null,
                Rules.oneOf(item, "accountType", ACCOUNT_TYPES),
                masterSpace(spaces, item));
        if (error != null) {
            return reply.error(error).body();
        }
        spaces.copyFields(item, space.get());
        return reply.result(EntityStore.result(space.get().get("id").asText())).body();
    }

    private static ObjectNode delete(EntityStore spaces, String name) {
        Reply reply = new Reply();
        Optional<ObjectNode> space = byName(spaces, name);
        boolean isMaster = spaces.entities.values().stream()
                .anyMatch(other -> other.path("masterSpace").asText().equals(name));
        if (space.isEmpty()) {
            return reply.error("No space named '" + name + "'").body();
        }
        if (isMaster) {
            return reply.error("Space '" + name + "' is the master space of another space").body();
        }
        return spaces.deleteAll(List.of(space.get()));
    }
}
