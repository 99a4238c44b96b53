// Stand-in for the Google Mobile Ads SDK API of play-services-ads 20-22 (com.google.android.gms.ads),
// which no registry here serves at a fitting version; play-services-ads is not on the class path.
// Ads load nothing: every request reports no fill to the listener the code set.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;

/** A full-screen ad. None ever loads. */
public abstract class InterstitialAd {
    /** The callback hears on the main thread that there is no fill. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }

    public abstract ResponseInfo getResponseInfo();

    public abstract void show(Activity activity);
}
