/*
 * Holds the name, account type and master space of a new space, set through void setters one
 * statement at a time rather than by chaining.
 */
package com.dalvenia.admin.sdk.model;

/**
 * Request to create a space.
 */
public class CreateSpaceRequest {
    private String name;
    private String accountType;
    private String masterSpace;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setMasterSpace(String masterSpace) {
        this.masterSpace = masterSpace;
    }
}
