package com.dalvenia.admin.sdk.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of every reply: the results, the errors of the refused items and the meta data.
 *
 * @param <T> type of one result
 */
public class ApiResponse<T> {
    private List<T> results = new ArrayList<>();
    private List<ApiError> errors = new ArrayList<>();
    private Meta meta = new Meta();

    public List<T> getResults() {
        return results;
    }

    public List<ApiError> getErrors() {
        return errors;
    }

    public Meta getMeta() {
        return meta;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{results=" + results + ", errors=" + errors + ", meta=" + meta + "}";
    }
}
