package com.dalvenia.admin.sdk.api;

import com.dalvenia.admin.sdk.StreamingClient;

/**
 * ActionTypes API.
 */
public class ActionTypesApiWs {
    private final StreamingClient client;

    public ActionTypesApiWs(StreamingClient client) {
        this.client = client;
    }
}
