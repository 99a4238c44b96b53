package com.brileren.android.consent;

/**
 * Stands in for the com.brileren consent SDK's consent categories; value() is the key of the
 * category in a consent map.
 */
public enum ConsentCategory {
    ESSENTIAL("essential"),
    FUNCTIONAL("functional"),
    ANALYTICS("analytics"),
    MARKETING("marketing"),
    SOCIAL("social");

    private final String value;

    ConsentCategory(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
