package com.dalvenia.admin.sdk.configuration;

import java.net.URI;

/**
 * Settings of the admin API client.
 */
public class AdminApiClientConfig {
    private final URI webSocketUrl;

    public AdminApiClientConfig(URI webSocketUrl) {
        this.webSocketUrl = webSocketUrl;
    }

    public URI getWebSocketUrl() {
        return webSocketUrl;
    }
}
