/*
 * Checks that a system property for the WebSocket URL takes precedence over the value the builder
 * uses without it, and puts the property back as it was afterwards.
 */
package com.dalvenia.admin.sdk.configuration;

import java.net.URI;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

public class AdminApiClientConfigBuilderTest {

    @Test
    public void systemPropertyOverridesSettingFileTest() throws Exception {
        // Clears the property and keeps its former value, so the first build sees only the value
        // used without the property.
        String fromFile = System.clearProperty(AdminApiClientConfigBuilder.WEB_SOCKET_URL);
        try {
            Assertions.assertEquals(URI.create("ws://localhost:18765/admin"), AdminApiClientConfigBuilder.build().getWebSocketUrl());
            System.setProperty(AdminApiClientConfigBuilder.WEB_SOCKET_URL, "ws://localhost:1/other");
            Assertions.assertEquals(URI.create("ws://localhost:1/other"), AdminApiClientConfigBuilder.build().getWebSocketUrl());
        } finally {
            // Restores the property as it was before the test, or leaves it unset if it was unset,
            // so later tests are not affected.
            System.clearProperty(AdminApiClientConfigBuilder.WEB_SOCKET_URL);
            if (fromFile != null) {
                System.setProperty(AdminApiClientConfigBuilder.WEB_SOCKET_URL, fromFile);
            }
        }
    }
}
