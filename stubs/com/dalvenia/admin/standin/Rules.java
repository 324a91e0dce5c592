/*
 * Stand-in for the Dalvenia back end, a remote server that cannot be had here.
 */
package com.dalvenia.admin.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Field rules the kinds share. Each returns why the item breaks it, or null; a field that is not
 * sent breaks none but {@link #required}.
 */
final class Rules {
    static final Pattern KEY = Pattern.compile("[A-Za-z0-9_-]+");

    private Rules() {
    }

    /**
     * The first of the given rule results that is an error, or null.
     */
    static String first(String... errors) {
        for (String error : errors) {
            if (error != null) {
                return error;
            }
        }
        return null;
    }

    static boolean sent(ObjectNode item, String field) {
        return item.hasNonNull(field);
    }

    static String required(ObjectNode item, String field) {
        return !sent(item, field) || item.get(field).isTextual() && item.get(field).asText().isBlank()
                ? field + " is required" : null;
    }

    static String maxLength(ObjectNode item, String field, int max) {
        return sent(item, field) && item.get(field).asText().length() > max
                ? field + " is longer than " + max + " characters" : null;
    }

    static String matches(ObjectNode item, String field, Pattern pattern) {
        return sent(item, field) && !pattern.matcher(item.get(field).asText()).matches()
                ? field + " '" + item.get(field).asText() + "' has characters that are not allowed" : null;
    }

    static String oneOf(ObjectNode item, String field, Collection<String> allowed) {
        return sent(item, field) && !allowed.contains(item.get(field).asText())
                ? field + " '" + item.get(field).asText() + "' is not one of " + allowed : null;
    }

    /**
     * A key: at most 100 characters of [A-Za-z0-9_-].
     */
    static String key(ObjectNode item, String field) {
        return first(maxLength(item, field, 100), matches(item, field, KEY));
    }

    /**
     * A new key: required, of the key format, and not held by another entity of the store.
     */
    static String newKey(EntityStore store, ObjectNode item, String field) {
        return first(required(item, field), key(item, field), unique(store, item, field));
    }

    /**
     * The field's value is not already held by another entity of the store.
     */
    static String unique(EntityStore store, ObjectNode item, String field) {
        if (!sent(item, field)) {
            return null;
        }
        String value = item.get(field).asText();
        return store.entities.values().stream().anyMatch(entity -> entity.path(field).asText().equals(value))
                ? store.kind + " with " + field + " '" + value + "' exists already" : null;
    }

    /**
     * The field, when sent, names an entity of the store by its id.
     */
    static String exists(EntityStore store, ObjectNode item, String field) {
        return sent(item, field) && !store.entities.containsKey(item.get(field).asText())
                ? "No " + store.kind + " with id '" + item.get(field).asText() + "'" : null;
    }

    /**
     * Each of the list's elements is one of the allowed values.
     */
    static String eachOneOf(ObjectNode item, String field, Collection<String> allowed) {
        if (sent(item, field)) {
            for (JsonNode element : item.get(field)) {
                if (!allowed.contains(element.asText())) {
                    return field + " holds '" + element.asText() + "', not one of " + allowed;
                }
            }
        }
        return null;
    }

    static String maxEntries(ObjectNode item, String field, int max) {
        return sent(item, field) && item.get(field).size() > max ? field + " has more than " + max + " entries" : null;
    }

    /**
     * Metadata: not empty, at most 50 entries, keys of at most 100 characters of [A-Za-z0-9_-],
     * values of at most 200 characters.
     */
    static String metadata(ObjectNode item, String field) {
        return metadata(item, field, 200);
    }

    /**
     * Metadata with values of at most {@code maxValueLength} characters.
     */
    static String metadata(ObjectNode item, String field, int maxValueLength) {
        if (!sent(item, field)) {
            return null;
        }
        JsonNode metadata = item.get(field);
        if (metadata.isEmpty()) {
            return field + " is empty";
        }
        for (Iterator<Map.Entry<String, JsonNode>> it = metadata.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> entry = it.next();
            if (entry.getKey().length() > 100 || !KEY.matcher(entry.getKey()).matches()) {
                return field + " key '" + entry.getKey() + "' is not allowed";
            }
            if (entry.getValue().asText().length() > maxValueLength) {
                return field + " value of '" + entry.getKey() + "' is longer than " + maxValueLength + " characters";
            }
        }
        return maxEntries(item, field, 50);
    }
}
