package com.cyratra.android;

/**
 * Stands in for the com.cyratra content-recommendation (ad) SDK's attribution reporting handler; the stand-in reports nothing.
 */
public class TBLARAHandler {
}
