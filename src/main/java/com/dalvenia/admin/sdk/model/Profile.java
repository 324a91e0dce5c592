/*
 * Holds the user name and list of spaces; toString is its only view of them and prints "null" for
 * a missing value.
 */
package com.dalvenia.admin.sdk.model;

import java.util.List;

/**
 * The signed-in user's profile.
 */
public class Profile {
    private String userName;
    private List<String> spaces;

    @Override
    public String toString() {
        return "{userName=" + userName + ", spaces=" + spaces + "}";
    }
}
