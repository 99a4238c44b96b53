package com.cyratra.android.global_components.eventsmanager;

/**
 * Stands in for the com.cyratra content-recommendation (ad) SDK's events manager; the stand-in sends no event.
 */
public class TBLEventsManager {
}
