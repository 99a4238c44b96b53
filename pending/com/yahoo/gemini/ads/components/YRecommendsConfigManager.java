/*
 * Holds the recommendations configuration in a lazily created singleton over YBaseConfigManager,
 * with the same read, persist and default-fallback flow as the ad config manager but fewer keys.
 * readPersistedConfiguration rebuilds mConfiguration from SharedPreferences, refreshes cookies and
 * starts the refresh timer. persistConfigurations writes it back with an update timestamp. Getters
 * return fixed values while mConfiguration is null. It loads no render template and stores no
 * cache settings or fingerprints, and its server URL is under the serverURL key, not
 * geminiServerURL.
 */
package com.yahoo.gemini.ads.components;

import android.content.SharedPreferences;

import com.yahoo.gemini.ads.Constants;
import com.yahoo.gemini.ads.utils.StringUtil;
import com.yahoo.gemini.ads.utils.YLog;

public class YRecommendsConfigManager extends YBaseConfigManager {

    /**
     * configuration file that contains all the server configurations and endpoints
     */
    private static final String CONFIGURATION_SETTINGS_FILE = "recommend_config.json";


    private static final String CONFIGURATION_TEMPLATE_FILE = "template.json";

    // Holds the singleton instance
    private static YRecommendsConfigManager mInstance = null;

    private YRecommendsConfigManager() {

    }

    /**
     * getInstance :- To get a reference for the Singleton object
     */
    public static YRecommendsConfigManager getInstance() {
        // The lock is the YGeminiAdConfigManager class object, the same one that manager's
        // getInstance uses, so the two managers never create their instances at the same time.
        synchronized (YGeminiAdConfigManager.class) {
            if (mInstance == null) {
                YLog.e("ygemini_ads", "No instance of YGeminiAdConfigManager is available...let's create one...",
                        Constants.LogSensitivity.YAHOO_SENSITIVE);

                mInstance = new YRecommendsConfigManager();
            }
        }

        return mInstance;
    }

    public boolean isDisableYI13N()
    {
        return mConfiguration != null ? mConfiguration.disableYI13N : false;
    }

    public int getYI13NMemorySize()
    {
        // Matches the default that readPersistedConfiguration passes to getInt, so a missing
        // configuration and a missing key give the same size.
        return mConfiguration != null ? mConfiguration.yI13nMemorySize : 5242880;
    }

    public long getSpaceId()
    {
        // spaceId is not restored by readPersistedConfiguration, so after a read it holds whatever
        // a new YConfig starts with, not this fallback.
        return mConfiguration != null ? mConfiguration.spaceId : 1197783906L;
    }

    @Override
    protected String getConfigServer() {
        return "https://s.yimg.com/av/geminiSDK/android/recommend_config.json";
    }

    @Override
    protected String getTemplateServer() {
        return "https://s.yimg.com/av/geminiSDK/android/template.json";
    }

    @Override
    public String getServerURL() {
        return mConfiguration != null ? mConfiguration.serverURL : "https://syndication.streamads.yahoo.com/na_stream_brewer/brew/v2";
    }

    @Override
    protected void readPersistedConfiguration() {
        // this dude will read the values from the persisted store and will hydrate
        // the mConfiguration object

        SharedPreferences configPrefs = getPersistedObject();
        // With no store, mConfiguration keeps its previous value and the refresh timer below still
        // starts.
        if (configPrefs != null) {
            mConfiguration = new YConfig();

            // read the information from the store and populate the mConfiguration object
            mConfiguration.disableSDK = configPrefs.getBoolean("disableSDK", false);
            mConfiguration.sdkDebug = configPrefs.getBoolean("sdkDebug", false);
            mConfiguration.fetchTimeoutMillis = configPrefs.getInt("fetchTimeoutMillis", 30000);
            mConfiguration.browserTimeoutMillis = configPrefs.getInt("browserTimeoutMillis", 30000);
            mConfiguration.i13nFrequencyMillis = configPrefs.getInt("i13nFrequencyMillis", 15000);
            mConfiguration.i13nPerfAndErrorFrequencyMillis = configPrefs.getInt("i13nPerfAndErrorFrequencyMillis", 600000);
            // Reads the serverURL key that persistConfigurations writes. The ad config manager
            // uses geminiServerURL for its endpoint.
            mConfiguration.serverURL = configPrefs.getString("serverURL", "https://syndication.streamads.yahoo.com/na_stream_brewer/brew/v2");
            mConfiguration.cookie = configPrefs.getString("cookie", Constants.DefaultConfigValues.COOKIE);
            mConfiguration.disableYI13N = configPrefs.getBoolean("disableSDK", false);
            mConfiguration.yI13nMemorySize = configPrefs.getInt("yI13nMemorySize", 5242880);

            YLog.i("ygemini_ads", "YRecommendConfigManager: Cookie read from persistent storage.",
                    Constants.LogSensitivity.YAHOO_SENSITIVE);
            // Runs after the cookie is restored, so the update uses the stored value.
            updateCookies();

            // Both timestamps are 0 when nothing has been persisted.
            mLastConfigUpdateTime = configPrefs.getLong("updatedOn", 0);
            mLastFallBackImageUpdateTime = configPrefs.getLong("fallbackImageUpdatedOn", 0);
        }

        startRefreshTimer(false);
    }


    @Override
    protected void persistConfigurations() {
        SharedPreferences configPrefs = getPersistedObject();
        // Persisting stops without writing when there is no store, no editor or no configuration
        // yet.
        if (configPrefs == null) {
            YLog.w("ygemini_ads", "YRecommendConfigManager: Something's terribly wrong with persisting the configurations. Can't proceed with that!",
                    Constants.LogSensitivity.YAHOO_SENSITIVE);
            return;
        }

        SharedPreferences.Editor editor = configPrefs.edit();

        if (editor == null || mConfiguration == null) {
            YLog.w("ygemini_ads", "YRecommendConfigManager: Not able to get Shared Preferences editor! Would not be able to persist!",
                    Constants.LogSensitivity.YAHOO_SENSITIVE);
            return;
        }


        // do the writes..
        editor.putBoolean("disableSDK", mConfiguration.disableSDK);
        editor.putBoolean("sdkDebug", mConfiguration.sdkDebug);
        editor.putInt("fetchTimeoutMillis", mConfiguration.fetchTimeoutMillis);
        editor.putInt("browserTimeoutMillis", mConfiguration.browserTimeoutMillis);
        editor.putInt("i13nFrequencyMillis", mConfiguration.i13nFrequencyMillis);
        editor.putInt("i13nPerfAndErrorFrequencyMillis", mConfiguration.i13nPerfAndErrorFrequencyMillis);
        editor.putString("serverURL", mConfiguration.serverURL);
        editor.putBoolean("disableSDK", mConfiguration.disableYI13N);
        editor.putInt("yI13nMemorySize", mConfiguration.yI13nMemorySize);

        // An empty cookie is not written, so a previously stored cookie stays.
        if (!StringUtil.isEmpty(mConfiguration.cookie)) {
            editor.putString("cookie", mConfiguration.cookie);
        }

        // The in-memory update time is set before commit and stays set whatever commit returns.
        mLastConfigUpdateTime = System.currentTimeMillis();
        editor.putLong("updatedOn", mLastConfigUpdateTime);

        editor.putLong("fallbackImageUpdatedOn", mLastFallBackImageUpdateTime);
        editor.putBoolean("isPersisted", true);


        // Done...commit the changes
        YLog.i("ygemini_ads", "YRecommendConfigManager: Persisting configurations!", Constants.LogSensitivity.YAHOO_SENSITIVE);
        // commit writes synchronously on the calling thread before returning.
        editor.commit();
    }
}
