/*
 * Holds the key, name and product ids of a new competition; each method sets one field and returns
 * the same request so calls chain.
 */
package com.dalvenia.admin.sdk.model;

import java.util.List;

/**
 * Request to create a competition on products.
 */
public class CreateCompetitionRequest {
    private String key;
    private String name;
    private List<String> productIds;

    public CreateCompetitionRequest key(String key) {
        this.key = key;
        return this;
    }

    public CreateCompetitionRequest name(String name) {
        this.name = name;
        return this;
    }

    public CreateCompetitionRequest productIds(List<String> productIds) {
        this.productIds = productIds;
        return this;
    }
}
