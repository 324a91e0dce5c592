/*
 * Stand-in for the Dalvenia back end, a remote server that cannot be had here.
 */
package com.dalvenia.admin.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * File repositories, and the file objects kept in them.
 */
final class FilesStandIn {
    /** A file name holds none of these characters. */
    static final Pattern NAME = Pattern.compile("[^#@)?$]*");

    private FilesStandIn() {
    }

    static void register(StandInBackEnd backEnd) {
        EntityStore repositories = backEnd.store("file repository");
        repositories.keyField = "name";
        repositories.createRule = item -> Rules.first(
                Rules.required(item, "name"),
                Rules.maxLength(item, "name", 100));
        backEnd.register("createFileRepositories", args -> repositories.create((ArrayNode) args.get(0)));
        backEnd.register("deleteFileRepositories", args -> repositories.delete(args.get(0)));

        EntityStore files = backEnd.store("file object");
        files.keyField = "name";
        files.createRule = item -> Rules.first(
                Rules.required(item, "name"),
                Rules.required(item, "repositoryId"),
                Rules.required(item, "parentFolderPath"),
                Rules.required(item, "mimeType"),
                fields(repositories, item));
        files.updateRule = (item, entity) -> Rules.first(
                ifSent(item, "name"),
                ifSent(item, "repositoryId"),
                ifSent(item, "parentFolderPath"),
                ifSent(item, "mimeType"),
                fields(repositories, item));
        backEnd.register("createFileObjects", args -> files.create(args.arrayNode().add(args.get(0))));
        backEnd.register("getFileObjects", args -> files.read(args.get(2), args.get(0), args.get(1), true));
        backEnd.register("getFileObjectsByQuery",
                args -> EntityStore.page(new Reply(), find(files, args.get(0), args.get(1)), null, null));
        backEnd.register("updateFileObjects", args -> files.update((ArrayNode) args.get(0)));
        backEnd.register("deleteFileObjects", args -> files.delete(args.get(0)));
        backEnd.register("deleteFileObjectsByQuery", args -> files.deleteAll(find(files, args.get(0), args.get(1))));
    }

    /**
     * Rules on the fields that a create and an update check alike, where sent.
     */
    private static String fields(EntityStore repositories, ObjectNode item) {
        return Rules.first(
                Rules.maxLength(item, "name", 100),
                Rules.matches(item, "name", NAME),
                Rules.exists(repositories, item, "repositoryId"),
                Rules.maxEntries(item, "tags", 500));
    }

    /**
     * A field left out of an update is kept; one that is sent must not be blank.
     */
    private static String ifSent(ObjectNode item, String field) {
        return Rules.sent(item, field) ? Rules.required(item, field) : null;
    }

    /**
     * The files the query matches, narrowed to the given ids unless they are null.
     */
    private static List<ObjectNode> find(EntityStore files, JsonNode ids, JsonNode query) {
        List<String> wanted = new ArrayList<>();
        ids.forEach(id -> wanted.add(id.asText()));
        List<ObjectNode> found = files.find(query);
        if (!ids.isNull()) {
            found.removeIf(file -> !wanted.contains(file.get("id").asText()));
        }
        return found;
    }
}
