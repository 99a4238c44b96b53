package com.cyratra.android;

/**
 * Stands in for the com.cyratra content-recommendation (ad) SDK's A/B test allocator; the stand-in allocates none.
 */
public class TBLABTestAllocator {
}
