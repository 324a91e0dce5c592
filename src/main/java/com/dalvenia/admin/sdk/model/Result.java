package com.dalvenia.admin.sdk.model;

/**
 * One item that went through: its id and, on create, the key it was created with.
 */
public class Result {
    private String id;
    /**
     * On create, the key the item was created with; other replies may leave it null.
     */
    private String externalReference;

    public String getId() {
        return id;
    }

    public String getExternalReference() {
        return externalReference;
    }

    @Override
    public String toString() {
        return "{id=" + id + ", externalReference=" + externalReference + "}";
    }
}
