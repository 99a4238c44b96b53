/*
 * Reads the device SDK level and the current primary locale, and offers the locale as a
 * hyphen-separated tag.
 */
package com.brileren.android.util;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

public class DeviceUtil {

    public DeviceUtil() {}


    public int getBuildVersion () {
        return Build.VERSION.SDK_INT;
    }


    /**
     * Replaces every underscore, so "en_US" becomes "en-US". A null locale gives an empty string.
     */
    public String getNormalizedLocaleString (Context context) {
        Locale locale = getLocale(context);
        if (locale != null) return locale.toString().replaceAll( "_", "-" );
        else return "";
    }


    public Locale getLocale (Context context) {
        // From API 24 (N) the configuration holds a locale list, and the first entry is the
        // primary one. Older releases expose a single locale field.
        if (getBuildVersion() >= Build.VERSION_CODES.N) {
            return context.getResources().getConfiguration().getLocales().get(0);
        } else{
            return context.getResources().getConfiguration().locale;
        }
    }

}
