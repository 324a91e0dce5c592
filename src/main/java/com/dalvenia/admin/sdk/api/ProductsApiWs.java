package com.dalvenia.admin.sdk.api;

import com.dalvenia.admin.sdk.StreamingClient;

/**
 * Products API.
 */
public class ProductsApiWs {
    private final StreamingClient client;

    public ProductsApiWs(StreamingClient client) {
        this.client = client;
    }
}
