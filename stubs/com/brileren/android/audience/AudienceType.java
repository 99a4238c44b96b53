package com.brileren.android.audience;

/**
 * Stands in for the com.brileren consent SDK's audience types; the ordinal is what the SDK stores.
 */
public enum AudienceType {
    GENERAL,
    CHILD_DIRECTED
}
