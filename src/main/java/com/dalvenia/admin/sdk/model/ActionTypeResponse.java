package com.dalvenia.admin.sdk.model;

/**
 * Reply to an action types read.
 */
public class ActionTypeResponse extends ApiResponse<ActionType> {
}
