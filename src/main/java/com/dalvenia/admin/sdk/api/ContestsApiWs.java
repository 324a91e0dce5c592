package com.dalvenia.admin.sdk.api;

import com.dalvenia.admin.sdk.StreamingClient;

/**
 * Contests API.
 */
public class ContestsApiWs {
    private final StreamingClient client;

    public ContestsApiWs(StreamingClient client) {
        this.client = client;
    }
}
