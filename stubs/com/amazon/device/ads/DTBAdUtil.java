// Stand-in for the Amazon Publisher Services ads SDK (com.amazon.device.ads, com.amazon.aps.ads),
// which no registry here serves. Ads load nothing: every bid request fails with no fill.
package com.amazon.device.ads;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

public final class DTBAdUtil {
    public static final DTBAdUtil INSTANCE = new DTBAdUtil();

    private DTBAdUtil() {
    }

    /** A request builder for Ad Manager; a bid would add its targeting, and none is ever made. */
    public AdManagerAdRequest.Builder createAdManagerAdRequestBuilder(DTBAdResponse response) {
        return new AdManagerAdRequest.Builder();
    }
}
