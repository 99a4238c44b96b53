package com.cyratra.android;

import java.util.HashMap;

/**
 * Stands in for the com.cyratra content-recommendation (ad) SDK's extra properties of an Explore More unit; the stand-in adds none.
 */
public class ExploreMoreUnitExtraProperties extends HashMap<String, String> {
}
