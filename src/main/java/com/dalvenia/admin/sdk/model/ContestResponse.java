package com.dalvenia.admin.sdk.model;

/**
 * Reply to a contests read.
 */
public class ContestResponse extends ApiResponse<Contest> {
}
