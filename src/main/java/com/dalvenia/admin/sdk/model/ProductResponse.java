package com.dalvenia.admin.sdk.model;

/**
 * Reply to a products read.
 */
public class ProductResponse extends ApiResponse<Product> {
}
