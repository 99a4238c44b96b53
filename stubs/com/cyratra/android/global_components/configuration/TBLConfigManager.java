package com.cyratra.android.global_components.configuration;

/**
 * Stands in for the com.cyratra content-recommendation (ad) SDK's remote configuration; the stand-in fetches none.
 */
public class TBLConfigManager {
}
