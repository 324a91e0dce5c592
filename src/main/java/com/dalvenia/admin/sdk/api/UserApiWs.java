package com.dalvenia.admin.sdk.api;

import com.dalvenia.admin.sdk.StreamingClient;
import com.dalvenia.admin.sdk.model.ProfileResponse;

import java.util.concurrent.CompletableFuture;

/**
 * API of the signed-in user.
 */
public class UserApiWs {
    private final StreamingClient client;

    public UserApiWs(StreamingClient client) {
        this.client = client;
    }

    /**
     * Reads the signed-in user's profile, with the spaces it holds when {@code includeSpaces}.
     */
    public CompletableFuture<ProfileResponse> getUser(Boolean includeSpaces) {
        return client.call("getUser", ProfileResponse.class, includeSpaces);
    }
}
