package com.dalvenia.admin.sdk.util;

import com.dalvenia.admin.sdk.ApiClientFactory;
import com.dalvenia.admin.sdk.configuration.AdminApiClientConfig;

/**
 * Holds the client factory that callers share.
 */
public final class ApiClientFactoryUtil {
    /**
     * This field is null until initApiClientFactory first runs, and each later call replaces it
     * for every caller.
     */
    public static ApiClientFactory factory;

    private ApiClientFactoryUtil() {
    }

    /**
     * Creates a factory for the given settings and stores it in {@link #factory}. Factories made
     * earlier stay open, so API objects taken from them keep working.
     */
    public static void initApiClientFactory(AdminApiClientConfig config) {
        factory = new ApiClientFactory(config);
    }
}
