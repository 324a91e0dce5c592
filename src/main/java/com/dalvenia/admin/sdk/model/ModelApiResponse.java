package com.dalvenia.admin.sdk.model;

/**
 * Reply to a create, update or delete: one result per item that went through.
 */
public class ModelApiResponse extends ApiResponse<Result> {
}
