package com.dalvenia.admin.sdk.model;

/**
 * Sort direction.
 */
public enum SortOrder {
    /**
     * The only direction, so descending order cannot be expressed with this enum.
     */
    ASC
}
