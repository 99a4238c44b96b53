package com.adobe.adobepass.accessenabler.models;

/**
 * Stands in for the Adobe Pass (live-TV sign-in) SDK's TV provider (MVPD): its id and display name.
 */
public class Mvpd {
    private final String id;
    private final String displayName;

    public Mvpd(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String toString() {
        return id + " (" + displayName + ")";
    }
}
