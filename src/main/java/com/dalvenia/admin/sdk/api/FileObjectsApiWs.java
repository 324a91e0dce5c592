package com.dalvenia.admin.sdk.api;

import com.dalvenia.admin.sdk.StreamingClient;

/**
 * FileObjects API.
 */
public class FileObjectsApiWs {
    private final StreamingClient client;

    public FileObjectsApiWs(StreamingClient client) {
        this.client = client;
    }
}
