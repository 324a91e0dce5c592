/*
 * Describes changes to an existing file object, chosen by its id. Each chained method sets one
 * field and returns the same request. Unlike CreateFileObjectRequest, it has no size field. Fields
 * left null keep their stored values.
 */
package com.dalvenia.admin.sdk.model;

import java.util.List;
import java.util.Map;

/**
 * Request to update a file object; fields left null are kept.
 */
public class UpdateFileObjectRequest {
    /**
     * Names the file object to change; the other fields carry the new values.
     */
    private String id;
    private String name;
    /**
     * The repository and folder path can be set here just as in CreateFileObjectRequest.
     */
    private String repositoryId;
    private String parentFolderPath;
    private String mimeType;
    private List<String> tags;
    private Map<String, Object> customFields;
    private Map<String, String> metadata;

    public UpdateFileObjectRequest id(String id) {
        this.id = id;
        return this;
    }

    public UpdateFileObjectRequest name(String name) {
        this.name = name;
        return this;
    }

    public UpdateFileObjectRequest repositoryId(String repositoryId) {
        this.repositoryId = repositoryId;
        return this;
    }

    public UpdateFileObjectRequest parentFolderPath(String parentFolderPath) {
        this.parentFolderPath = parentFolderPath;
        return this;
    }

    public UpdateFileObjectRequest mimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public UpdateFileObjectRequest tags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    public UpdateFileObjectRequest customFields(Map<String, Object> customFields) {
        this.customFields = customFields;
        return this;
    }

    public UpdateFileObjectRequest metadata(Map<String, String> metadata) {
        this.metadata = metadata;
        return this;
    }
}
