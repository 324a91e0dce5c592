package com.dalvenia.admin.sdk.model;

/**
 * States a contest can be moved to.
 */
public enum ContestStateOperations {
    /**
     * The only state this enum offers, so no other target state can be expressed.
     */
    ACTIVE
}
