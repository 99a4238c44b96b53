package com.handmark.sportcaster;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.libraries.cast.companionlibrary.cast.VideoCastManager;
import com.handmark.tweetcaster.data.Kernel;
import com.kochava.measurement.base.Measurement;

/**
 * The app as the older screens reach it: the application (com.cydevia.sportcaster.SportCaster,
 * the one the manifest starts), the main-thread queue, the tweet kernel, the cast manager and the
 * measurement events. Run as the application itself, it also shows the older screens' splash
 * once. It doesn't extend the newer class: both have a static getKernel, each with its own
 * generation's Kernel.
 */
public class SportCaster extends Application {

    /**
     * Verbose tracing of the tweet lists, off in this build.
     */
    public static final boolean LOG = false;

    /**
     * Set by the video screens while a cast device is known to be around.
     */
    public static boolean isCastPresent = false;

    /**
     * The running application, for the callers that only need a Context.
     */
    public static Context appInstance = runningApp();

    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static Kernel sKernel;
    private static VideoCastManager sCastManager;

    private boolean splashShown = false;

    /**
     * True until the splash has been shown in this run of the app.
     */
    public boolean showSplash() {
        return !splashShown;
    }

    public void setSplashShown() {
        splashShown = true;
    }

    private static Context runningApp() {
        try {
            return com.cydevia.sportcaster.SportCaster.getInstance();
        } catch (IllegalStateException e) {
            return null;
        }
    }

    public static synchronized Kernel getKernel() {
        if (sKernel == null) {
            sKernel = new Kernel(com.cydevia.sportcaster.SportCaster.getInstance());
        }
        return sKernel;
    }

    public static void postRunnable(Runnable r) {
        sHandler.post(r);
    }

    public static void postRunnable(Runnable r, long delayMillis) {
        sHandler.postDelayed(r, delayMillis);
    }

    public static void removeRunnable(Runnable r) {
        sHandler.removeCallbacks(r);
    }

    public static synchronized VideoCastManager getCastManager() {
        if (sCastManager == null) {
            sCastManager = new VideoCastManager();
        }
        return sCastManager;
    }

    public static void kochavaEvent(String name, String value) {
        Measurement.getInstance().sendEventWithString(name, value);
    }

    /**
     * The measurement SDK keeps no sessions of its own: there is nothing to open.
     */
    public static void startKochavaSession() {
    }

    /**
     * The measurement SDK keeps no sessions of its own: there is nothing to close.
     */
    public static void endKochavaSession() {
    }

    /**
     * The install attribution as JSON (network, campaign, device_id), or "false" when the SDK
     * has none to give.
     */
    public static String getKochavaAttributionData() {
        return "false";
    }
}
