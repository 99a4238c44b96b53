/*
 * Binds one native ad slot and a headlines list into a recycled row view. The row keeps at most
 * one loaded ad: bindToHolder reuses it when present. Otherwise it points the placeholder at the
 * ad space, and once the placeholder reports an ad, it stores that ad and calls the ready listener
 * so later binds reuse it. The static createViewForHolder and generateHolder inflate the row
 * layout and wrap it in a ViewHolder, which keeps its dividers and label hidden until the first
 * bind.
 */
package com.handmark.sportcaster.ui.gametracker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydevia.widget.HeadlinesWidget;
import com.flurry.android.ads.FlurryAdNative;
import com.handmark.data.Configuration;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.adapters.GeminiAd;
import com.handmark.utils.ThemeHelper;

public class GeminiAdRV {
    private static final String TAG = "GeminiAdRV";

    private FlurryAdNative adNative;
    private String mAdSpace;
    private GeminiAdRVReadyListener mListener;

    public interface GeminiAdRVReadyListener {

        public void onReady();
    }

    /**
     * Looks up the row's views once and applies theme colors, divider drawables and the label
     * font; both dividers take the dark drawable under the dark theme.
     */
    public static class ViewHolder {
        LinearLayout geminiLayout;
        View geminiDiv;
        View geminiDiv2;
        GeminiAd geminiAd;
        HeadlinesWidget headlinesWidget;
        TextView text_recommended;

        public ViewHolder(View v) {
            geminiLayout = (LinearLayout) v.findViewById(R.id.gemini_layout);
            geminiLayout.setBackgroundColor(ThemeHelper.getColor(0));
            geminiDiv = v.findViewById(R.id.gemini_div);
            geminiDiv.setBackgroundResource(ThemeHelper.isDarkTheme() ? R.drawable.divider_line_dark : R.drawable.divider_line);
            geminiDiv2 = v.findViewById(R.id.gemini_div2);
            geminiDiv2.setBackgroundResource(!ThemeHelper.isDarkTheme() ? R.drawable.divider_line : R.drawable.divider_line_dark);
            geminiAd = (GeminiAd) v.findViewById(R.id.gemini_placeholder);
            headlinesWidget = (HeadlinesWidget) v.findViewById(R.id.headlines_list);
            text_recommended = (TextView) v.findViewById(R.id.text_recommended);
            ThemeHelper.setTertiaryTextColor(text_recommended);
            text_recommended.setTypeface(Configuration.getProximaNovaRegFont());

            showFields(false);
        }

        void showFields(boolean b) {
            geminiDiv.setVisibility(b ? View.VISIBLE : View.GONE);
            geminiDiv2.setVisibility(b ? View.VISIBLE : View.GONE);
            text_recommended.setVisibility(b ? View.VISIBLE : View.GONE);
        }
    }

    public GeminiAdRV(String mAdSpace) {
        Diagnostics.i(TAG, "GeminiAdRV adSpace = " + mAdSpace);
        this.mAdSpace = mAdSpace;
    }

    public void setGeminiAdRVReadyListener(GeminiAdRVReadyListener listener) {
        this.mListener = listener;
    }

    /**
     * A cached ad set here makes bindToHolder show it directly instead of starting a load for the
     * ad space.
     */
    public void setCachedAd(FlurryAdNative cachedAd) {
        this.adNative = cachedAd;
    }

    /**
     * Every bind fills the headlines, loading them from cache first if the widget has none, and
     * then reveals the dividers and label. The available-listener captures this holder, so the ad
     * stored is the one loaded into the view bound at that time.
     */
    public void bindToHolder(final ViewHolder holder) {
        if (adNative != null) {
            holder.geminiAd.setAd(adNative);
        } else {
            holder.geminiAd.setAdSpace(mAdSpace);
            holder.geminiAd.setAdAvailableListener(new GeminiAd.AdAvailableListener() {
                @Override
                public void onAvailable() {
                    adNative = holder.geminiAd.getNative();
                    if (mListener != null) {
                        mListener.onReady();
                    }
                }
            });
        }
        if (!holder.headlinesWidget.hasHeadlines())
            holder.headlinesWidget.getHeadlinesFromCache(null);
        holder.headlinesWidget.fillHeadlineViews();
        holder.showFields(true);
    }

    /**
     * Stays null until an ad has been cached or a bound placeholder reports one.
     */
    public FlurryAdNative getAdNative() {
        return adNative;
    }


    public static View createViewForHolder(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gemini_layout_include_gametracker, parent, false);
    }

    public static Object generateHolder(View v) {
        return new ViewHolder(v);
    }

}
