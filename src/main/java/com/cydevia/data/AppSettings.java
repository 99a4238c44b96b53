package com.cydevia.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.view.accessibility.CaptioningManager;

import com.cydevia.sportcaster.SportCaster;

public class AppSettings
{
    protected AppSettings() {}

    private static final String PREFS_NAME = "app_settings";
    public static final String PREF_CLOSED_CAPTION = "closed caption setting";

    private static SharedPreferences mSharedPrefs = null;

    /**
     * The instance is cached on first call, and later Context arguments are ignored. Mode 0 is
     * MODE_PRIVATE.
     */
    public static SharedPreferences getSharedPreferences(Context ctx)
    {
        if (mSharedPrefs == null) {
            mSharedPrefs = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        return mSharedPrefs;
    }


    private static AppSettings mInstance = null;
    private static final Object csLock = new Object(); // Lock for making AppSettings thread safe

    /**
     * Lazy singleton; csLock ensures only one instance is created.
     */
    public static AppSettings getInstance()
    {
        synchronized (csLock) {
            if (mInstance == null)
                mInstance = new AppSettings();
            return mInstance;
        }
    }

    public void setClosedCaptionEnabled(boolean enabled) {
        // apply() persists asynchronously, but later reads see the new value at once.
        getSharedPreferences(SportCaster.getInstance()).edit().putBoolean(PREF_CLOSED_CAPTION, enabled).apply();
    }

    /**
     * Returns whether Closed Captions are enabled in the player. If it has not been explicitly
     * set by the user, we assume that it will be enabled if the phone has Caption settings enabled.
     * @return true if closed captions are enabled
     */
    public boolean getIsClosedCaptionEnabled(){
        Context ctx = SportCaster.getInstance();
        SharedPreferences prefs = AppSettings.getSharedPreferences(ctx);
        // An explicit user choice always wins. The system caption setting is consulted only when
        // the key was never written, so the false default is never used.
        if (prefs.contains(PREF_CLOSED_CAPTION)){
            return prefs.getBoolean(PREF_CLOSED_CAPTION, false);
        }
        CaptioningManager captionManager = (CaptioningManager) ctx.getSystemService(Context.CAPTIONING_SERVICE);
        return captionManager.isEnabled();
    }

    /**
     * The signed-in Twitter account id, or "" if none (or if the stored value cannot be decoded).
     */
    public String getTwitterId() {
        String storedId = getSharedPreferences(SportCaster.getInstance()).getString("twid", "");
        if (storedId == null || storedId.isEmpty()) {
            return "";
        }
        try {
            return new String(Base64.decode(storedId, Base64.NO_WRAP));
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /**
     * Stores the id Base64-encoded. Null or empty input is ignored, so this cannot clear a stored id.
     */
    public void setTwitterId(String twitterId) {
        if (twitterId == null || twitterId.isEmpty()) {
            return;
        }
        getSharedPreferences(SportCaster.getInstance()).edit()
                .putString("twid", Base64.encodeToString(twitterId.getBytes(), Base64.NO_WRAP))
                .apply();
    }
}
