package com.dalvenia.admin.sdk.api;

import com.dalvenia.admin.sdk.StreamingClient;

/**
 * Languages API.
 */
public class LanguagesApiWs {
    private final StreamingClient client;

    public LanguagesApiWs(StreamingClient client) {
        this.client = client;
    }
}
