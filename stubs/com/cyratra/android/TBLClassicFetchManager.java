package com.cyratra.android;

/**
 * Stands in for the com.cyratra content-recommendation (ad) SDK's fetch manager of classic units; the stand-in fetches nothing.
 */
public class TBLClassicFetchManager {
}
