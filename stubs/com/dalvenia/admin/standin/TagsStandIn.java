/*
 * Stand-in for the Dalvenia back end, a remote server that cannot be had here.
 */
package com.dalvenia.admin.standin;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;

/**
 * Tags, and the custom fields that entities of a kind may carry.
 */
final class TagsStandIn {
    /** The kinds of entity the back end knows, as tags and custom fields name them. */
    static final List<String> ENTITY_TYPES = List.of("ACTIONTYPE", "CONTEST", "FILEOBJECT", "LANGUAGE", "PRODUCT");

    private TagsStandIn() {
    }

    static void register(StandInBackEnd backEnd) {
        EntityStore tags = backEnd.store("tag");
        tags.createRule = item -> Rules.first(
                Rules.newKey(tags, item, "key"),
                Rules.required(item, "name"),
                fields(item));
        tags.updateRule = (item, entity) -> fields(item);
        tags.registerCrud(backEnd, "Tags");

        EntityStore customFields = backEnd.store("custom field");
        customFields.createRule = item -> Rules.first(
                Rules.newKey(customFields, item, "key"),
                Rules.required(item, "name"),
                Rules.maxLength(item, "name", 100),
                Rules.required(item, "appliesTo"),
                Rules.oneOf(item, "appliesTo", ENTITY_TYPES));
        customFields.registerCrud(backEnd, "CustomFields");
    }

    private static String fields(ObjectNode item) {
        return Rules.first(
                Rules.maxLength(item, "name", 100),
                Rules.maxLength(item, "description", 500),
                Rules.eachOneOf(item, "entityTypes", ENTITY_TYPES),
                Rules.metadata(item, "metadata"));
    }
}
