package com.cyratra.android.global_components.monitor;

/**
 * Stands in for the com.cyratra content-recommendation (ad) SDK's monitor helper; the stand-in monitors nothing.
 */
public class TBLMonitorHelper {
}
