/*
 * Holds the key and name of a new unit of measure, each set by a chained method.
 */
package com.dalvenia.admin.sdk.model;

/**
 * Request to create a unit of measure.
 */
public class CreateUnitOfMeasureRequest {
    private String key;
    private String name;

    public CreateUnitOfMeasureRequest key(String key) {
        this.key = key;
        return this;
    }

    public CreateUnitOfMeasureRequest name(String name) {
        this.name = name;
        return this;
    }
}
