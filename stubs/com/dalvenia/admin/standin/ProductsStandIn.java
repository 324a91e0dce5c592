/*
 * Stand-in for the Dalvenia back end, a remote server that cannot be had here.
 */
package com.dalvenia.admin.standin;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Products, and the units of measure action types count in.
 */
final class ProductsStandIn {

    private ProductsStandIn() {
    }

    static void register(StandInBackEnd backEnd) {
        EntityStore unitsOfMeasure = backEnd.store("unit of measure");
        unitsOfMeasure.createRule = item -> Rules.first(
                Rules.newKey(unitsOfMeasure, item, "key"),
                Rules.required(item, "name"),
                Rules.maxLength(item, "name", 100));
        unitsOfMeasure.registerCrud(backEnd, "UnitsOfMeasure");

        EntityStore products = backEnd.store("product");
        EntityStore actionTypes = backEnd.store("action type");
        products.keyField = "productRefId";
        products.createRule = item -> Rules.first(
                Rules.required(item, "name"),
                Rules.required(item, "adjustmentFactor"),
                Rules.required(item, "productRefId"),
                Rules.unique(products, item, "productRefId"),
                Rules.exists(actionTypes, item, "actionTypeId"),
                fields(item));
        products.updateRule = (item, entity) -> fields(item);
        products.registerCrud(backEnd, "Products");
        backEnd.register("getProductsByRefId", args -> {
            Set<String> refIds = new HashSet<>();
            args.get(0).forEach(refId -> refIds.add(refId.asText().trim()));
            List<ObjectNode> found = products.entities.values().stream()
                    .filter(product -> refIds.contains(product.path("productRefId").asText()))
                    .collect(Collectors.toList());
            return EntityStore.page(new Reply(), found, args.get(1), args.get(2));
        });
    }

    private static String fields(ObjectNode item) {
        return Rules.first(
                Rules.maxLength(item, "name", 200),
                Rules.maxLength(item, "description", 1000),
                Rules.metadata(item, "metadata", 100),
                Rules.maxEntries(item, "tags", 500));
    }
}
