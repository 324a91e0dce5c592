package com.dalvenia.admin.sdk.model;

/**
 * Reply to a spaces read.
 */
public class SpaceResponse extends ApiResponse<Space> {
}
