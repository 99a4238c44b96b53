/*
 * Shows one native ad for an ad space inside this frame: setAdSpace creates a GeminiAdFetcher with
 * this view as listener and posts a delayed fetch, and onAvailable renders the first ad returned
 * and then tells the AdAvailableListener. The posted runnable destroys the fetcher's earlier state
 * before fetching, then removes itself from SportCaster's queue. Detaching from the window tears
 * everything down, after which later results are ignored because mAdFetcher is null.
 */
package com.handmark.sportcaster.adapters;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.ads.FlurryAdNative;
import com.handmark.data.Configuration;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.GeminiAdFetcher;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.SportCaster;
import com.handmark.utils.ThemeHelper;

import java.util.List;

public class GeminiAd extends FrameLayout implements GeminiAdFetcher.AdFetcherListener {
    private static final String TAG = "GeminiAd";

    private GeminiAdFetcher mAdFetcher;
    private String mAdSpace;
    private AdAvailableListener mListener;
    private Runnable mRunnable;
    private View adView;
    private FlurryAdNative adNative;

    public GeminiAd(Context context) {
        super(context);
    }

    public GeminiAd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GeminiAd(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GeminiAd(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Calling this again destroys the old fetcher first, so one fetcher is live per view; the
     * runnable reads the fields when it runs, so a teardown before then turns it into a no-op.
     */
    public void setAdSpace(String s) {
        Diagnostics.i(TAG, "GeminiAd adSpace = " + s);
        mAdSpace = s;
        if (mAdFetcher != null) {
            mAdFetcher.destroy();
        }
        mAdFetcher = new GeminiAdFetcher(mAdSpace, this);
        mRunnable = new Runnable() {
            @Override
            public void run() {
                if (mAdFetcher != null) {
                    mAdFetcher.destroy();
                    mAdFetcher.fetchNewAds();
                }
                if (mRunnable != null) {
                    SportCaster.removeRunnable(mRunnable);
                }
            }
        };

        postFetchNewAds();
    }

    public void setAdAvailableListener(AdAvailableListener listener) {
        mListener = listener;
    }

    private void postFetchNewAds() {
        Diagnostics.i(TAG, "postFetchNewAds");
        // Posts with a delay of 300 in SportCaster's units; does nothing before setAdSpace has
        // built the runnable.
        if (mRunnable != null)
            SportCaster.postRunnable(mRunnable, 300);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        destroy();
    }

    /**
     * Also drops the listener and runnable, so an ad arriving afterwards neither renders nor
     * notifies.
     */
    private void destroy() {
        Diagnostics.i(TAG, "destroy");
        if (mAdFetcher != null) {
            mAdFetcher.destroy();
        }
        mListener = null;
        mAdFetcher = null;
        mRunnable = null;
    }

    @Override
    public void onAvailable(List<FlurryAdNative> list) {
        Diagnostics.v(TAG, "onAvailable:" + list.size());
        // An empty list is ignored; only the first ad is kept and rendered.
        if (mAdFetcher != null && list.size() > 0) {
            adNative = list.get(0);
            updateAdView(adNative);
            if(mListener != null) {
                mListener.onAvailable();
            }
        }
    }

    /**
     * Returns the ad last received from the fetcher; setAd renders an ad without changing this.
     */
    public FlurryAdNative getNative() {
        return adNative;
    }

    public void setAd(FlurryAdNative adNative) {
        updateAdView(adNative);
    }

    private void updateAdView(FlurryAdNative adNative) {
        try {
            // The layout is inflated once and reused; on reuse the previous ad, stored as a tag
            // keyed by R.id.ad_title, is detached from the view before the new one attaches.
            if (adView == null) {
                adView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_native_ad, this, false);
                addView(adView);
            } else {
                Object oldAdNative = adView.getTag(R.id.ad_title);
                if (oldAdNative != null) {
                    if(oldAdNative instanceof FlurryAdNative) {
                        ((FlurryAdNative) oldAdNative).removeTrackingView();
                    }
                }
            }
            ImageView adImage = (ImageView) adView.findViewById(R.id.ad_image);
            TextView adTitle = (TextView) adView.findViewById(R.id.ad_title);
            TextView adSummary = (TextView) adView.findViewById(R.id.ad_summary);
            TextView textAd = (TextView) adView.findViewById(R.id.text_ad);

            ThemeHelper.setPrimaryTextColor(adTitle);
            adTitle.setTypeface(Configuration.getProximaNovaSboldFont());
            ThemeHelper.setTertiaryTextColor(adSummary);
            adSummary.setTypeface(Configuration.getProximaNovaRegFont());
            ThemeHelper.setAccentTextColor(textAd);
            textAd.setTypeface(Configuration.getProximaNovaRegFont());
            LinearLayout sponsorLayout = (LinearLayout) adView.findViewById(R.id.sponsor_layout);

            adNative.getAsset("headline").loadAssetIntoView(adTitle);

            adNative.getAsset("source").loadAssetIntoView(adSummary);
            // Prefixes the source text read back from the view with By.
            adSummary.setText("By " + adSummary.getText().toString());
            if (adNative.getAsset("secHqImage") != null) {
                adNative.getAsset("secHqImage").loadAssetIntoView(adImage);
            } else {
                adImage.setImageBitmap(null);
            }

            // Tagging the view with the ad is what lets the next update find and detach it.
            adNative.setTrackingView(adView);
            adView.setTag(R.id.ad_title, adNative);
            adSummary.setVisibility(VISIBLE);
            sponsorLayout.setVisibility(VISIBLE);
            adView.findViewById(R.id.disclosure_image).setVisibility(GONE);
        } catch (Exception e) {
            Diagnostics.e(TAG, "updateAdView " + e.getMessage());
        }
    }

    public interface AdAvailableListener {
        void onAvailable();
    }
}
