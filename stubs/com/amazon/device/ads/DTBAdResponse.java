// Stand-in for the Amazon Publisher Services ads SDK (com.amazon.device.ads, com.amazon.aps.ads),
// which no registry here serves. Ads load nothing: every bid request fails with no fill.
package com.amazon.device.ads;

/** A winning bid. None is ever made, since every request fails. */
public class DTBAdResponse {
    private DTBAdResponse() {
    }
}
