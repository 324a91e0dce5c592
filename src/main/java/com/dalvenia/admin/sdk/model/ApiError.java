package com.dalvenia.admin.sdk.model;

/**
 * Why the back end refused one request item.
 */
public class ApiError {
    private String message;

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
