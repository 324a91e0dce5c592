package com.dalvenia.admin.sdk.model;

/**
 * Reply to a profile read.
 */
public class ProfileResponse extends ApiResponse<Profile> {
}
