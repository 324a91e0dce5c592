/*
 * Stand-in for the Dalvenia back end, a remote server that cannot be had here.
 */
package com.dalvenia.admin.standin;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Iterator;
import java.util.regex.Pattern;

/**
 * Languages, keyed by a language code; the same code may be created more than once.
 */
final class LanguagesStandIn {
    /** An ISO 639 language code: two or three lower-case letters. */
    static final Pattern CODE = Pattern.compile("[a-z]{2,3}");

    private LanguagesStandIn() {
    }

    static void register(StandInBackEnd backEnd) {
        EntityStore languages = backEnd.store("language");
        EntityStore customFields = backEnd.store("custom field");
        languages.createRule = item -> Rules.first(
                Rules.required(item, "key"),
                Rules.matches(item, "key", CODE),
                fields(customFields, item));
        languages.updateRule = (item, entity) -> fields(customFields, item);
        languages.registerCrud(backEnd, "Languages");
    }

    private static String fields(EntityStore customFields, ObjectNode item) {
        return Rules.first(
                Rules.maxEntries(item, "tags", 500),
                Rules.metadata(item, "metadata"),
                Rules.maxEntries(item, "customFields", 50),
                knownCustomFields(customFields, item));
    }

    /**
     * Each custom field sent is the key of a custom field made for languages.
     */
    private static String knownCustomFields(EntityStore customFields, ObjectNode item) {
        if (Rules.sent(item, "customFields")) {
            for (Iterator<String> it = item.get("customFields").fieldNames(); it.hasNext(); ) {
                String key = it.next();
                boolean known = customFields.entities.values().stream().anyMatch(field ->
                        field.path("key").asText().equals(key) && field.path("appliesTo").asText().equals("LANGUAGE"));
                if (!known) {
                    return "No custom field '" + key + "' for languages";
                }
            }
        }
        return null;
    }
}
