// Stands in for part of the Branelio interactive-ad SDK (com.branelio.blsdk; BLCore and BLUtil are in the sources).
// Ad SDK stand-in for the overlay web views: no ad creative is ever loaded. A preload creates nothing; loading an
// ad reports BLWebViewUnAvailable to the listener on the main thread. Settings given by BLCore are kept.
package com.branelio.blsdk.UI;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

public class BLWebView {
    private static final BLWebView sharedManager = new BLWebView();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private WeakReference<BLWebViewEventListener> listener = new WeakReference<>(null);
    private WeakReference<Context> contextView;
    private WeakReference<ViewGroup> clientViewGroup;
    private View hostingAppPV;
    private float adDuration;
    private boolean adPreloading;

    public static synchronized BLWebView sharedManager() {
        return sharedManager;
    }

    /** The key under which the web view of an ad's companion is kept: its url and start time. */
    public static String webViewKeyFor(JSONObject companion) {
        if (companion == null) return "";
        return companion.optString("url", "") + "@" + companion.optString("startTime", "");
    }

    public void setListener(BLWebViewEventListener listener) { this.listener = new WeakReference<>(listener); }
    public void setContextView(WeakReference<Context> contextView) { this.contextView = contextView; }
    public void setClientViewGroup(WeakReference<ViewGroup> clientViewGroup) { this.clientViewGroup = clientViewGroup; }
    public void setHostingAppPV(View hostingAppPV) { this.hostingAppPV = hostingAppPV; }
    public void setAdDuration(float adDuration) { this.adDuration = adDuration; }
    public float getAdDuration() { return adDuration; }
    public void setAdPreloading(boolean adPreloading) { this.adPreloading = adPreloading; }

    /** No web view exists, so there is no JavaScript bridge. */
    public WebView BLBridgeWebViewReference() { return null; }
    public int getWebViewCount() { return 0; }
    public boolean isSqueezeBackAd() { return false; }

    public void createWebView(String url, String key) { }

    public void loadWebView(String url, String key) {
        handler.post(() -> {
            BLWebViewEventListener l = listener.get();
            if (l != null) l.BLWebViewUnAvailable();
        });
    }

    public void removeWebviewByKey(String key) { }
    public void clearWebviewList() { }
    public void onWebViewRelease() { }
    public void revertSqueezeback(boolean animated) { }
    public void removeWebViewFromClientViewGroup() { }

    public void addViewToClientViewGroup(WeakReference<ViewGroup> clientViewGroup) {
        this.clientViewGroup = clientViewGroup;
    }

    public void updateAdViewFrame(ViewGroup.LayoutParams layoutParams) { }
}
