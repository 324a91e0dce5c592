package com.dalvenia.admin.sdk.model;

/**
 * Reply to a tags read.
 */
public class TagResponse extends ApiResponse<Tag> {
}
