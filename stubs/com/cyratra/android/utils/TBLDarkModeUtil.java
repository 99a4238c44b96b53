package com.cyratra.android.utils;

import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Stands in for the com.cyratra content-recommendation (ad) SDK's dark-mode helper: turns a web view's forced dark mode on or off.
 */
public class TBLDarkModeUtil {
    @SuppressWarnings("deprecation")
    public static void enableWebViewDarkMode(boolean enabled, WebView webView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            webView.getSettings().setForceDark(enabled ? WebSettings.FORCE_DARK_ON : WebSettings.FORCE_DARK_OFF);
        }
    }
}
