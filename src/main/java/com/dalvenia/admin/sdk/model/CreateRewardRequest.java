package com.dalvenia.admin.sdk.model;

/**
 * A reward to create with a contest.
 */
public class CreateRewardRequest {
}
