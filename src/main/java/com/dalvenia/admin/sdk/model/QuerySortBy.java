/*
 * One entry of a QueryRequest's sortBy list, pairing a field name with a SortOrder; both are set
 * by chained calls.
 */
package com.dalvenia.admin.sdk.model;

/**
 * Orders query results by a field.
 */
public class QuerySortBy {
    private String queryField;
    private SortOrder order;

    public QuerySortBy queryField(String queryField) {
        this.queryField = queryField;
        return this;
    }

    public QuerySortBy order(SortOrder order) {
        this.order = order;
        return this;
    }
}
