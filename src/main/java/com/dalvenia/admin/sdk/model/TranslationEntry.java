/*
 * Holds one field name and its translated text, both set through void setters.
 */
package com.dalvenia.admin.sdk.model;

/**
 * The translated text of one field.
 */
public class TranslationEntry {
    private String fieldName;
    private String text;

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setText(String text) {
        this.text = text;
    }
}
