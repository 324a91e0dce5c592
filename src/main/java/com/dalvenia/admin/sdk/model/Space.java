/*
 * Holds a space's id, name, account type and master space. getName is the only getter, and
 * toString prints all four, for example "{id=..., name=..., accountType=..., masterSpace=...}".
 */
package com.dalvenia.admin.sdk.model;

/**
 * A space.
 */
public class Space {
    private String id;
    private String name;
    private String accountType;
    private String masterSpace;

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "{id=" + id + ", name=" + name + ", accountType=" + accountType + ", masterSpace=" + masterSpace + "}";
    }
}
