package com.dalvenia.admin.sdk;

/**
 * Failure of an SDK call: the back end could not be reached, the connection closed, or its reply
 * could not be read. Validation errors are not failures; they come back in a response's errors.
 */
public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
