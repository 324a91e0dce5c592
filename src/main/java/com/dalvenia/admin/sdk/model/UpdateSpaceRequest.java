package com.dalvenia.admin.sdk.model;

/**
 * Request to update a space, named by its name.
 */
public class UpdateSpaceRequest {
    /**
     * These setters return void, so calls on this request cannot be chained like those on the
     * other update requests.
     */
    private String name;
    private String accountType;
    private String masterSpace;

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
