/*
 * Stand-in for the Dalvenia back end, a remote server that cannot be had here.
 */
package com.dalvenia.admin.standin;

import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Action types.
 */
final class ActionTypesStandIn {

    private ActionTypesStandIn() {
    }

    static void register(StandInBackEnd backEnd) {
        EntityStore actionTypes = backEnd.store("action type");
        EntityStore unitsOfMeasure = backEnd.store("unit of measure");
        actionTypes.renames.put("addConstraints", "constraints");
        actionTypes.createRule = item -> Rules.first(
                Rules.required(item, "name"),
                Rules.newKey(actionTypes, item, "key"),
                fields(item, unitsOfMeasure));
        actionTypes.updateRule = (item, entity) -> fields(item, unitsOfMeasure);
        actionTypes.registerCrud(backEnd, "ActionTypes");
    }

    private static String fields(ObjectNode item, EntityStore unitsOfMeasure) {
        return Rules.first(
                Rules.exists(unitsOfMeasure, item, "unitOfMeasure"),
                Rules.maxLength(item, "name", 100),
                Rules.maxLength(item, "description", 500),
                Rules.metadata(item, "metadata"),
                Rules.maxEntries(item, "tags", 500));
    }
}
