// Stand-in for the Google Mobile Ads SDK API of play-services-ads 20-22 (com.google.android.gms.ads),
// which no registry here serves at a fitting version; play-services-ads is not on the class path.
// Ads load nothing: every request reports no fill to the listener the code set.
package com.google.android.gms.ads.mediation.customevent;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdRequest;

/** A network's interstitial that the mediation layer asks for and shows. */
public interface CustomEventInterstitial {
    void requestInterstitialAd(Context context, CustomEventInterstitialListener listener, String serverParameter,
            MediationAdRequest mediationAdRequest, Bundle customEventExtras);

    void showInterstitial();

    void onDestroy();

    void onPause();

    void onResume();
}
