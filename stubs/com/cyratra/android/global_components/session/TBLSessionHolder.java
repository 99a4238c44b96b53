package com.cyratra.android.global_components.session;

/**
 * Stands in for the com.cyratra content-recommendation (ad) SDK's session holder; the stand-in keeps no session.
 */
public class TBLSessionHolder {
}
