package com.dalvenia.admin.sdk.data;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Valid metadata for test requests.
 */
public class LoadMetadata {

    /**
     * One random, valid metadata entry.
     */
    public Map<String, String> getMetadata() {
        // A HashMap lets callers add more entries afterwards.
        Map<String, String> metadata = new HashMap<>();
        addRandomMetadataEntry(metadata);
        return metadata;
    }

    /**
     * An empty metadata map, which the back end refuses.
     */
    public Map<String, String> getEmptyMetadata() {
        return new HashMap<>();
    }

    /**
     * Adds one entry with a new unique key.
     */
    public static void addRandomMetadataEntry(Map<String, String> metadata) {
        // The random key makes every call add an entry rather than replace one.
        metadata.put(UUID.randomUUID().toString(), "value-" + UUID.randomUUID());
    }
}
