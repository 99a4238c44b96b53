// Stands in for part of the Branelio interactive-ad SDK (com.branelio.blsdk; BLCore and BLUtil are in the sources).
// Network state from ConnectivityManager.
package com.branelio.blsdk.BLUtil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.lang.ref.WeakReference;

public final class Connectivity {
    private Connectivity() { }

    private static NetworkInfo networkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null ? cm.getActiveNetworkInfo() : null;
    }

    public static boolean isConnected(WeakReference<Context> context) {
        Context c = context != null ? context.get() : null;
        if (c == null) return false;
        NetworkInfo info = networkInfo(c);
        return info != null && info.isConnected();
    }

    /** "WIFI", "MOBILE", ... as NetworkInfo names the type, or null with no active network. */
    public static String getNetworkType(Context context) {
        NetworkInfo info = context != null ? networkInfo(context) : null;
        return info != null ? info.getTypeName() : null;
    }
}
