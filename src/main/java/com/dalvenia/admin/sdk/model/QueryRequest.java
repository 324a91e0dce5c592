package com.dalvenia.admin.sdk.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A query: every {@code must} clause matches, at least {@code shouldMatch} of the {@code should}
 * clauses match, and each of {@code multiFields} matches in one of its fields; {@code sortBy}
 * orders the results.
 */
public class QueryRequest {
    private List<QueryMultiple> must;
    private List<QueryMultiple> should;
    private Integer shouldMatch;
    private List<QueryMultipleFields> multiFields;
    private List<QuerySortBy> sortBy;

    /**
     * Creates the list on first use, so a must that is never added to stays null rather than
     * empty.
     */
    public QueryRequest addMustItem(QueryMultiple item) {
        if (must == null) {
            must = new ArrayList<>();
        }
        must.add(item);
        return this;
    }

    public QueryRequest addShouldItem(QueryMultiple item) {
        if (should == null) {
            should = new ArrayList<>();
        }
        should.add(item);
        return this;
    }

    /**
     * Not checked against the should count. For example, 2 with three should clauses needs any two
     * of them to match.
     */
    public QueryRequest shouldMatch(Integer shouldMatch) {
        this.shouldMatch = shouldMatch;
        return this;
    }

    public QueryRequest multiFields(List<QueryMultipleFields> multiFields) {
        this.multiFields = multiFields;
        return this;
    }

    public QueryRequest sortBy(List<QuerySortBy> sortBy) {
        this.sortBy = sortBy;
        return this;
    }
}
