package com.dalvenia.admin.sdk.model;

/**
 * Request to create a file repository.
 */
public class CreateRepositoryRequest {
    /**
     * The only field; null until name is called.
     */
    private String name;

    public CreateRepositoryRequest name(String name) {
        this.name = name;
        return this;
    }
}
