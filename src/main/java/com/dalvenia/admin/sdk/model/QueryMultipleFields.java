package com.dalvenia.admin.sdk.model;

import java.util.List;

/**
 * A query clause: one of the fields holds the value.
 */
public class QueryMultipleFields {
    /**
     * The mirror of QueryMultiple: many fields and one value. The clause matches if any field
     * holds it.
     */
    private List<String> queryFields;
    private String queryValue;

    public QueryMultipleFields queryFields(List<String> queryFields) {
        this.queryFields = queryFields;
        return this;
    }

    public QueryMultipleFields queryValue(String queryValue) {
        this.queryValue = queryValue;
        return this;
    }
}
