package com.dalvenia.admin.sdk.model;

import java.util.List;

/**
 * A query clause: the field holds one of the values.
 */
public class QueryMultiple {
    private String queryField;
    private List<String> queryValues;

    public QueryMultiple queryField(String queryField) {
        this.queryField = queryField;
        return this;
    }

    /**
     * Held as given; a null list stays null and is not replaced with an empty one.
     */
    public QueryMultiple queryValues(List<String> queryValues) {
        this.queryValues = queryValues;
        return this;
    }
}
