// Stand-in for the Amazon Publisher Services ads SDK (com.amazon.device.ads, com.amazon.aps.ads),
// which no registry here serves. Ads load nothing: every bid request fails with no fill.
package com.amazon.device.ads;

import com.amazon.aps.ads.model.ApsAdNetwork;

/** The ad server that the bid is for. */
public class DTBAdNetworkInfo {
    public DTBAdNetworkInfo(ApsAdNetwork network) {
    }
}
