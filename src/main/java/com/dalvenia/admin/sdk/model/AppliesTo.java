package com.dalvenia.admin.sdk.model;

/**
 * Kinds of entity that a custom field applies to.
 */
public enum AppliesTo {
    ACTIONTYPE,
    CONTEST,
    FILEOBJECT,
    LANGUAGE,
    PRODUCT
}
