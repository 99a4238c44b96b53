package com.cyratra.android.global_components.advertisingid;

/**
 * Stands in for the com.cyratra content-recommendation (ad) SDK's advertising id holder; the stand-in holds none.
 */
public class TBLAdvertisingIdInfo {
}
