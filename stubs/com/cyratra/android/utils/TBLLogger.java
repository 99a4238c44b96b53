package com.cyratra.android.utils;

import android.util.Log;

/**
 * Stands in for the com.cyratra content-recommendation (ad) SDK's logger: writes to the Android log at or above the set level (android.util.Log priorities;
 * the default, 6, logs errors only).
 */
public class TBLLogger {
    private static int logLevel = Log.ERROR;

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void d(String tag, String message) {
        if (logLevel <= Log.DEBUG) Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        if (logLevel <= Log.INFO) Log.i(tag, message);
    }

    public static void w(String tag, String message) {
        if (logLevel <= Log.WARN) Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        if (logLevel <= Log.ERROR) Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        if (logLevel <= Log.ERROR) Log.e(tag, message, throwable);
    }
}
