package com.dalvenia.admin.sdk.model;

/**
 * Reply to a file objects read.
 */
public class FileObjectsResponse extends ApiResponse<FileObject> {
}
