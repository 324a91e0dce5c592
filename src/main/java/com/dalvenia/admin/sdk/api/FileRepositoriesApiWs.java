package com.dalvenia.admin.sdk.api;

import com.dalvenia.admin.sdk.StreamingClient;

/**
 * FileRepositories API.
 */
public class FileRepositoriesApiWs {
    private final StreamingClient client;

    public FileRepositoriesApiWs(StreamingClient client) {
        this.client = client;
    }
}
