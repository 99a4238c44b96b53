package com.brileren.android.configuration;

/**
 * Stands in for the com.brileren consent SDK's listener of configuration events; receives the
 * event's data (a consent JSON string or a jurisdiction code).
 */
public interface EventListener {
    void handleEvent(String data);
}
