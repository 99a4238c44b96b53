package com.cyratra.android.listeners;

/**
 * Stands in for the com.cyratra content-recommendation (ad) SDK's listener of an Explore More unit.
 */
public abstract class TBLExploreMoreClassicListener extends TBLClassicListener {
}
