package com.dalvenia.admin.sdk.model;

import java.util.List;
import java.util.Map;

/**
 * A file object: a file kept in a file repository.
 */
public class FileObject {
    /**
     * Getters only; there are no setters in this class.
     */
    private String id;
    private String repositoryId;
    private Long size;
    private List<String> tags;
    private Map<String, Object> customFields;

    public String getId() {
        return id;
    }

    public String getRepositoryId() {
        return repositoryId;
    }

    /**
     * The file's size in bytes.
     */
    public Long getSize() {
        return size;
    }

    /**
     * Returns the held list itself, so changes through it alter this object.
     */
    public List<String> getTags() {
        return tags;
    }

    public Map<String, Object> getCustomFields() {
        return customFields;
    }
}
