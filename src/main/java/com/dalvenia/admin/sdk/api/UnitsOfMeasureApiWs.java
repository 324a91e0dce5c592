package com.dalvenia.admin.sdk.api;

import com.dalvenia.admin.sdk.StreamingClient;

/**
 * UnitsOfMeasure API.
 */
public class UnitsOfMeasureApiWs {
    private final StreamingClient client;

    public UnitsOfMeasureApiWs(StreamingClient client) {
        this.client = client;
    }
}
