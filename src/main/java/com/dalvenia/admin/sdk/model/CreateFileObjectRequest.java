/*
 * Describes a new file object: its name, the repository and folder it goes in, its type and size,
 * and its tags, custom fields and metadata. Each chained method sets one field and returns the
 * same request, and repositoryId is the only field that can be read back.
 */
package com.dalvenia.admin.sdk.model;

import java.util.List;
import java.util.Map;

/**
 * Request to create a file object in a file repository.
 */
public class CreateFileObjectRequest {
    private String name;
    private String repositoryId;
    /**
     * The folder path within the repository that the file is placed under.
     */
    private String parentFolderPath;
    private String mimeType;
    /**
     * A boxed Long, so the size can be left null rather than reading as 0 bytes.
     */
    private Long size;
    private List<String> tags;
    private Map<String, Object> customFields;
    private Map<String, String> metadata;

    public CreateFileObjectRequest name(String name) {
        this.name = name;
        return this;
    }

    public CreateFileObjectRequest repositoryId(String repositoryId) {
        this.repositoryId = repositoryId;
        return this;
    }

    public CreateFileObjectRequest parentFolderPath(String parentFolderPath) {
        this.parentFolderPath = parentFolderPath;
        return this;
    }

    public CreateFileObjectRequest mimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    /**
     * The file's size in bytes.
     */
    public CreateFileObjectRequest size(Long size) {
        this.size = size;
        return this;
    }

    public CreateFileObjectRequest tags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    public CreateFileObjectRequest customFields(Map<String, Object> customFields) {
        this.customFields = customFields;
        return this;
    }

    public CreateFileObjectRequest metadata(Map<String, String> metadata) {
        this.metadata = metadata;
        return this;
    }

    /**
     * Returns whatever repositoryId last stored, or null if it was never set.
     */
    public String getRepositoryId() {
        return repositoryId;
    }
}
