package com.yahoo.gemini.ads;

import android.util.Log;

import com.yahoo.gemini.ads.utils.YLog;

/**
 * This is a utility class for all the client developer controllable debug properties. More specifically client
 * developers can enable and disable the debug logging (by default it is disabled).
 */
public class YGeminiAdSettings {
    /**
     * Volatile so a value set on the app thread is seen by the SDK threads.
     */
    private static volatile boolean mStatus = false;
    private static volatile boolean yi13nDebug = false;
    private static volatile boolean mForceAdMode = false;
    /**
     * Default id, read when fetchAds first creates the config manager.
     */
    private static volatile String mSDKId = "gemini_ads";
    /**
     * Enables or disables the debug settings for the product.</p>
     *
     * <p>
     * <b>critical:</b>During the testing time of your product, set this to true. However, it is critical that you turn
     * this off for the production version of your product.
     *
     * @param status
     *            true is debug settings are to be enabled. False otherwise.
     */
    public static void debugMode(Boolean status) {
        // Unboxing a null Boolean throws NullPointerException, so status must not be null. The
        // same holds for the other Boolean setters here.
        mStatus = status;

        if (mStatus) {
            YLog.i("ygemini_ads", "Debug settings enabled. Please make sure it is disabled for production release.",
                    Constants.LogSensitivity.WHOLE_WORLD);

            // Debug level, so that debug messages are logged too.
            YLog.setLevel(Log.DEBUG);
        } else {
            YLog.i("ygemini_ads", "Debug settings disabled.", Constants.LogSensitivity.WHOLE_WORLD);

            // Info level: info, warning and error messages are still logged,
            // debug messages are not.
            YLog.setLevel(Log.INFO);
        }
    }

    /**
     * Enables or disables the debug settings for the product when it comes to yi13n.</p>
     *
     * <p>
     * <b>critical:</b>During the testing time of your product, set this to true. However, it is critical that you turn
     * this off for the production version of your product.
     *
     * @param status
     *            true is debug settings are to be enabled. False otherwise.
     */
    public static void yi13nDebugMode(Boolean status) {
        // Only stored and logged here; in this class only isYi13nDebugMode reads it.
        yi13nDebug = status;

        if (yi13nDebug) {
            YLog.i("ygemini_ads",
                    "Yi13n debug settings enabled. Please make sure it is disabled for production release.",
                    Constants.LogSensitivity.WHOLE_WORLD);
        } else {
            YLog.i("ygemini_ads", "Yi13n debug settings disabled.", Constants.LogSensitivity.WHOLE_WORLD);
        }
    }

    public static boolean isYi13nDebugMode() {
        return yi13nDebug;
    }

    /**
     * Returns the current debug mode of the product.
     *
     * @return the current debug mode of the product.
     */
    public static Boolean isDebugMode() {
        return mStatus;
    }

    /**
     * This is a utlity method, used internally or by the client for debugging.
     *
     * @param status
     *            Boolean status for the force ad mode.
     */
    public static void forceAdMode(Boolean status) {
        // Only stored here. It has an effect only where isForceAdMode is read.
        mForceAdMode = status;
    }

    public static Boolean isForceAdMode() {
        return mForceAdMode;
    }

    /**
     * Sets the id of the SDK, used to pick the configuration manager.
     *
     * Internal use only
     *
     * @param type
     *            the SDK id
     */
    public static void setSDKId(String type) {
        // Takes effect only before the first fetchAds, since the config manager is created once
        // and then reused.
        mSDKId = type;
    }

    public static String getSDKId() {
        return mSDKId;
    }
}
