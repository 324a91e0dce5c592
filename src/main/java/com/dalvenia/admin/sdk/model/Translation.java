/*
 * Pairs a language key with a list of TranslationEntry values, each a field name and its text;
 * both are set through void setters.
 */
package com.dalvenia.admin.sdk.model;

import java.util.List;

/**
 * An entity's texts in one language.
 */
public class Translation {
    private String languageKey;
    private List<TranslationEntry> translations;

    public void setLanguageKey(String languageKey) {
        this.languageKey = languageKey;
    }

    public void setTranslations(List<TranslationEntry> translations) {
        this.translations = translations;
    }
}
