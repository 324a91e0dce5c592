/*
 * Carries a language as returned by a languages read (LanguageResponse). It exposes only getters,
 * and these return the held lists and maps themselves.
 */
package com.dalvenia.admin.sdk.model;

import java.util.List;
import java.util.Map;

/**
 * A language, keyed by its language code.
 */
public class Language {
    private String id;
    private String key;
    private List<String> tags;
    private Map<String, String> metadata;
    private Map<String, Object> customFields;

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public List<String> getTags() {
        return tags;
    }

    public Map<String, String> getMetadata() {
        return metadata;
    }

    public Map<String, Object> getCustomFields() {
        return customFields;
    }
}
