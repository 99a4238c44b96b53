/*
 * Requests native ads for one ad space from the Flurry SDK, keeping at most one request in flight
 * and at most one delivered ad. fetchNewAds starts a request and records it in the pending list.
 * The SDK callbacks in NativeAdListener then either store a usable ad and tell the listener, or
 * drop a failed or unusable ad and call fetchNewAds again. Retries from both paths share one
 * attempt counter, and destroy releases every ad the fetcher still holds.
 */
package com.handmark.sportcaster;

import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdNative;
import com.flurry.android.ads.FlurryAdNativeListener;
import com.handmark.data.Configuration;
import com.handmark.debug.Diagnostics;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class GeminiAdFetcher {
    /**
     * Caps both the pending list and the fetched list at one ad each.
     */
    private static final int MAX_ADS_TO_FETCH = 1;
    private static final int MAX_FETCH_ATTEMPT = 10;
    private static final String TAG = "GeminiAdFetcher";

    private NativeAdListener mNativeAdListener;
    /**
     * Held softly, so the garbage collector may clear the listener under memory pressure; delivery
     * is then skipped.
     */
    private SoftReference<AdFetcherListener> mListener;

    private List<FlurryAdNative> mNativeAdsToFetch;
    private List<FlurryAdNative> mFetchedNativeAds;

    /**
     * Counts retries from fetch errors and unusable ads. It is never reset, so the limit covers
     * the fetcher's whole life. Starting from 0, retries continue until the count passes 10, which
     * allows 11 in all.
     */
    private int mFetchAttempts;

    public interface AdFetcherListener {
        public void onAvailable(List<FlurryAdNative> fetchedAds);
    }

    public static final String AD_SPACE_EVENT_DETAILS = "event_details";
    public static final String AD_SPACE_STORY_DETAILS = "story_details";

    public static final String AD_ASSET_SECURE_BRAND_LOGO = "secBrandingLogo";
    public static final String AD_ASSET_HEADLINE = "headline";
    public static final String AD_ASSET_SUMMARY = "summary";
    public static final String AD_ASSET_SOURCE = "source";
    public static final String AD_ASSET_SECURE_HQ_IMAGE = "secHqImage";

    private String AD_SPACE_NAME = "infeed_adspace_android";

    public GeminiAdFetcher(String adSpaceName,  AdFetcherListener listener) {
        mNativeAdListener = new NativeAdListener();
        AD_SPACE_NAME = adSpaceName;
        mListener = new SoftReference<AdFetcherListener>(listener);

        mNativeAdsToFetch = new ArrayList<FlurryAdNative>();
        mFetchedNativeAds = new ArrayList<FlurryAdNative>();
    }

    /**
     * After destroy both lists are empty, so a later fetchNewAds call starts a new request.
     */
    public void destroy() {
        for(FlurryAdNative nativeAd : mNativeAdsToFetch) {
            nativeAd.destroy();
        }

        for(FlurryAdNative nativeAd : mFetchedNativeAds) {
            nativeAd.destroy();
        }

        mNativeAdsToFetch.clear();
        mFetchedNativeAds.clear();
    }

    public void fetchNewAds() {
        Diagnostics.i(TAG, "Trying to fetch new ad");
        
        // Pending ads are removed only on a fetch error, an unusable ad or in destroy. While one
        // request is tracked, further calls do nothing.
        if (mNativeAdsToFetch.size() < MAX_ADS_TO_FETCH) {
            try {
                FlurryAdNative flurryAdNative = new FlurryAdNative(Configuration.getApplicationContext(), AD_SPACE_NAME);
                flurryAdNative.setListener(mNativeAdListener);
                flurryAdNative.fetchAd();

                // The ad is tracked only after fetchAd returns without throwing; on an exception
                // nothing is recorded, and the next call tries again.
                mNativeAdsToFetch.add(flurryAdNative);
            }
             catch(Exception e) {
                 Diagnostics.e("GeminiAdFetcher::fetchNewAds", e);
             }
        }
    }

    private class NativeAdListener implements FlurryAdNativeListener {
        @Override
        public void onFetched(FlurryAdNative flurryAdNative) {
            Diagnostics.i(TAG, "onFetched callback called with Native ad object: " + flurryAdNative);

            // An ad that arrives after the fetched list already holds its one ad is destroyed at
            // once.
            if (mFetchedNativeAds.size() < MAX_ADS_TO_FETCH) {
                if (isAdUseable(flurryAdNative)) {
                    mFetchedNativeAds.add(flurryAdNative);

                    onAdAvailable();
                }
                else {
                    // Removing the unusable ad frees the pending slot that the retry needs.
                    mNativeAdsToFetch.remove(flurryAdNative);
                    flurryAdNative.destroy();
                    // These retries share the fetch-error limit, so unusable ads cannot loop.
                    if (mFetchAttempts > MAX_FETCH_ATTEMPT) {
                        return;
                    }
                    mFetchAttempts++;
                }
                // A usable ad also stays in the pending list, so after one this call finds the
                // list full and starts nothing; after an unusable ad it requests a replacement.
                fetchNewAds();
            }
            else {
                flurryAdNative.destroy();
            }
        }

        @Override
        public void onShowFullscreen(FlurryAdNative flurryAdNative) {
            Diagnostics.i(TAG, "onShowFullscreen callback called");
        }

        @Override
        public void onCloseFullscreen(FlurryAdNative flurryAdNative) {
            Diagnostics.i(TAG, "onCloseFullscreen callback called");
        }

        @Override
        public void onAppExit(FlurryAdNative flurryAdNative) {
            Diagnostics.i(TAG, "onAppExit callback called");
        }

        @Override
        public void onImpressionLogged(FlurryAdNative adNative) {
            Diagnostics.i(TAG, "onImpressionLogged callback called");
        }

        @Override
        public void onClicked(FlurryAdNative flurryAdNative) {
            Diagnostics.i(TAG, "onClicked callback called");
        }

        @Override
        public void onExpanded(FlurryAdNative flurryAdNative) {
            Diagnostics.i(TAG, "onExpanded callback called");
        }

        @Override
        public void onCollapsed(FlurryAdNative flurryAdNative) {
            Diagnostics.i(TAG, "onCollapsed callback called");
        }

        @Override
        public void onError(FlurryAdNative flurryAdNative, FlurryAdErrorType flurryAdErrorType,
                            int errorCode) {

            Diagnostics.e(TAG, String.format("onError called. Error type: %s. Error code: %d",
                    flurryAdErrorType, errorCode));

            // Only fetch errors lead to a retry; other error types are just logged.
            if (flurryAdErrorType == FlurryAdErrorType.FETCH) {
                // Once the count exceeds the limit, the failed ad stays in the pending list, so
                // later fetchNewAds calls start no request until destroy empties it.
                if (mFetchAttempts <= MAX_FETCH_ATTEMPT) {
                    if (mNativeAdsToFetch.contains(flurryAdNative)) {
                        flurryAdNative.destroy();
                        mNativeAdsToFetch.remove(flurryAdNative);
                    }
                    mFetchAttempts++;

                    fetchNewAds();
                }
            }
        }
    }

    private void onAdAvailable() {
        Diagnostics.i(TAG, "onAdAvailable");
        if (mListener != null) {
            AdFetcherListener listener = mListener.get();
            if (listener != null) {
                // The listener receives the fetcher's own list, not a copy, and destroy later
                // clears that same list.
                listener.onAvailable(mFetchedNativeAds);
            }
        }
    }

    /**
     * An ad is usable only when it is ready, not expired, and has headline, summary and secure HQ
     * image assets.
     */
    public static boolean isAdUseable(FlurryAdNative adNative) {
        return adNative.isReady()
                && !adNative.isExpired()
                && adNative.getAsset(AD_ASSET_HEADLINE) != null
                && adNative.getAsset(AD_ASSET_SUMMARY) != null
                && adNative.getAsset(AD_ASSET_SECURE_HQ_IMAGE) != null;
    }
}
