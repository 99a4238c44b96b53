/*
 * Static helpers for stream closing, HTTP keep-alive handling and WebView cookie reset, each
 * usable on its own without shared state.
 */
package com.cydevia.utils;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.cydevia.common.utils.CookieUtils;

import java.io.Closeable;
import java.net.HttpURLConnection;

public class Helper {
    public static void closeStream(Closeable stream){
        if ( stream != null){
            try {
                // Null is skipped and any close failure is only printed, never rethrown, so
                // callers can call this from finally blocks.
                stream.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    // Sends "Connection: close" when keep-alive is disabled via the system property.
    public static void addConnectionClose(HttpURLConnection con) {
        String keepAlive = System.getProperty("http.keepAlive");
        // Only the exact lowercase value false adds the header; an unset property or any other
        // value leaves the request unchanged.
        if ((keepAlive != null) && ("false".equals(keepAlive))) {
            con.setRequestProperty("Connection", "close");
        }
    }

    // Removes all cookies, then restores the privacy cookie.
    public static void clearCookies(Context ctx) {
        CookieSyncManager.createInstance(ctx);
        CookieManager.getInstance().removeAllCookie();
        // This runs after the wipe so that removeAllCookie does not erase the restored cookie.
        CookieUtils.Companion.updatePrivacyCookie();
    }
}
