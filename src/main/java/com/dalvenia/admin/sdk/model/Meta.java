/*
 * Holds the result and total record counts sent with a reply. toString shows both, for example
 * "{resultCount=2, totalRecords=10}", and prints "null" for an absent count.
 */
package com.dalvenia.admin.sdk.model;

/**
 * Counts that come with a reply.
 */
public class Meta {
    private Integer resultCount;
    private Integer totalRecords;

    public Integer getResultCount() {
        return resultCount;
    }

    public Integer getTotalRecords() {
        return totalRecords;
    }

    @Override
    public String toString() {
        return "{resultCount=" + resultCount + ", totalRecords=" + totalRecords + "}";
    }
}
