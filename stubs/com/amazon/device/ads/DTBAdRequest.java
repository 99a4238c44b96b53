// Stand-in for the Amazon Publisher Services ads SDK (com.amazon.device.ads, com.amazon.aps.ads),
// which no registry here serves. Ads load nothing: every bid request fails with no fill.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

/** A bid request. There is no bidder to send it to. */
public class DTBAdRequest {
    public DTBAdRequest(DTBAdNetworkInfo networkInfo) {
    }

    public void setSizes(DTBAdSize... sizes) {
    }

    public void putCustomTarget(String key, String value) {
    }

    /** The callback hears on the main thread that the request failed. */
    public void loadAd(DTBAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(new AdError()));
    }
}
