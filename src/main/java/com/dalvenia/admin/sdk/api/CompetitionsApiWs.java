package com.dalvenia.admin.sdk.api;

import com.dalvenia.admin.sdk.StreamingClient;

/**
 * Competitions API.
 */
public class CompetitionsApiWs {
    private final StreamingClient client;

    public CompetitionsApiWs(StreamingClient client) {
        this.client = client;
    }
}
