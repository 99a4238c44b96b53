package com.cyratra.android.plugins;

/**
 * Stands in for the com.cyratra content-recommendation (ad) SDK's plugin loader; the stand-in loads none.
 */
public class TBLExternalPluginLoader {
}
