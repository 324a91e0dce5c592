package com.dalvenia.admin.sdk.model;

/**
 * Reply to a languages read.
 */
public class LanguageResponse extends ApiResponse<Language> {
}
