package com.dalvenia.admin.sdk.configuration;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.Properties;

/**
 * Builds the client settings from the setting file {@value #SETTINGS_FILE} on the classpath; a
 * system property of the same name overrides a setting.
 */
public final class AdminApiClientConfigBuilder {
    public static final String SETTINGS_FILE = "dalvenia-admin.properties";
    public static final String WEB_SOCKET_URL = "dalvenia.admin.ws.url";

    private AdminApiClientConfigBuilder() {
    }

    public static AdminApiClientConfig build() throws IOException {
        return new AdminApiClientConfig(URI.create(setting(WEB_SOCKET_URL)));
    }

    /**
     * Reads one setting, the system property of that name first.
     */
    public static String setting(String name) throws IOException {
        Properties settings = new Properties();
        try (InputStream in = AdminApiClientConfigBuilder.class.getClassLoader().getResourceAsStream(SETTINGS_FILE)) {
            if (in == null) {
                throw new IOException(SETTINGS_FILE + " is not on the classpath");
            }
            settings.load(in);
        }
        return System.getProperty(name, settings.getProperty(name));
    }
}
