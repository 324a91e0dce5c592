/*
 * Stand-in for the Dalvenia back end, a remote server that cannot be had here.
 */
package com.dalvenia.admin.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * The body of one reply: results, errors and meta.
 */
class Reply {
    final ArrayNode results = StandInBackEnd.MAPPER.createArrayNode();
    final ArrayNode errors = StandInBackEnd.MAPPER.createArrayNode();
    Integer resultCount;
    Integer totalRecords;

    Reply result(JsonNode result) {
        results.add(result);
        return this;
    }

    Reply error(String message) {
        errors.addObject().put("message", message);
        return this;
    }

    ObjectNode body() {
        ObjectNode body = StandInBackEnd.MAPPER.createObjectNode();
        body.set("results", results);
        body.set("errors", errors);
        ObjectNode meta = body.putObject("meta");
        meta.put("resultCount", resultCount == null ? results.size() : resultCount);
        if (totalRecords != null) {
            meta.put("totalRecords", totalRecords);
        }
        return body;
    }
}
