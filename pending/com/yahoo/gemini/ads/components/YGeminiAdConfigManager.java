/*
 * Keeps the ad SDK's runtime configuration in a lazily created singleton.
 * readPersistedConfiguration rebuilds a YConfig from SharedPreferences, loads the default render
 * template, refreshes cookies and starts the refresh timer. persistConfigurations writes the
 * current YConfig back. The getters read mConfiguration, which they share with the base class, and
 * fall back to fixed defaults while it is null, so callers get usable values before any
 * configuration has been read or fetched. Each stored key must be spelled the same in the read and
 * write paths.
 */
package com.yahoo.gemini.ads.components;

import android.content.SharedPreferences;

import com.yahoo.gemini.ads.Constants;
import com.yahoo.gemini.ads.utils.StringUtil;
import com.yahoo.gemini.ads.utils.YLog;

public class YGeminiAdConfigManager extends YBaseConfigManager {
    

    /** 
     * configuration file that contains all the server configurations and endpoints
     */
    private static final String CONFIGURATION_SETTINGS_FILE = "config.json"; 

    /**
     * default render configuration that contains the template keys
     */
    private static final String CONFIGURATION_TEMPLATE_FILE = "template.json";


    // Holds the singleton instance
    private static YGeminiAdConfigManager mInstance = null;

    private YGeminiAdConfigManager()
    {

    }

    /**
    * getInstance :- To get a reference for the Singleton object
    */
    public static YGeminiAdConfigManager getInstance()
    {
        // Every call takes the class lock, so two threads racing on the first call still create
        // only one instance; later calls just return the stored one.
        synchronized(YGeminiAdConfigManager.class){
            if(mInstance == null){
                YLog.e("ygemini_ads", "No instance of YGeminiAdConfigManager is available...let's create one...", 
                        Constants.LogSensitivity.YAHOO_SENSITIVE);			

                mInstance = new YGeminiAdConfigManager();
            }
        }

        return mInstance;
    }

    @Override
    public synchronized String getServerURL() {
        // The getters are synchronized like persistConfigurations, so a reader sees mConfiguration
        // from either before or after a write. Until a configuration exists, this returns the
        // built-in endpoint.
        return mConfiguration != null ? mConfiguration.serverURL : "https://n.gemini.yahoo.com/ssi";
    }

    @Override
    protected String getConfigServer() {
        return "https://s.yimg.com/av/geminiSDK/android/config.json";
    }

    @Override
    protected String getTemplateServer() {
        return "https://s.yimg.com/av/geminiSDK/android/template.json";
    }

    public synchronized int getCacheMinSize() {
        // Each cache getter's fallback matches the default used in readPersistedConfiguration and
        // YJSONConfigParser (10 here, 30 for getCacheMaxSize), so a missing config and a missing
        // key give the same value.
        return mConfiguration != null ? mConfiguration.cacheMinSize : 10;

    }

    public synchronized int getCacheMaxSize() {
        return mConfiguration != null ? mConfiguration.cacheMaxSize : 30; 
    }

    public synchronized int getCacheRefreshIntervalMillis() {
        return mConfiguration != null ? mConfiguration.cacheRefreshIntervalMillis : 300000;
    }

    public synchronized int getCacheEntryExpiryTimeMillis() {
        return mConfiguration != null ? mConfiguration.cacheEntryExpiryTimeMillis : 7200000;
    }

    public synchronized int getCacheReturnAdsNum() {
        return mConfiguration != null ? mConfiguration.cacheReturnAdsNum : 10;
    }

    public synchronized int getCacheCheckOffIntervalMillis() {
        return mConfiguration != null ? mConfiguration.cacheCheckOffIntervalMillis : 600000;
    }

    @Override
    protected void readPersistedConfiguration()
    {
        // this dude will read the values from the persisted store and will hydrate 
        // the mConfiguration object

        SharedPreferences configPrefs = getPersistedObject();
        // With no preference store, mConfiguration keeps its previous value, so the getters keep
        // returning that or their defaults, and the refresh timer below still starts.
        if(configPrefs != null) {
            // A new YConfig replaces the old one, and each get call supplies the default for any
            // key never written, so a first launch gets the same values as the getters' fallbacks.
            mConfiguration = new YConfig();

            // read the information from the store and populate the mConfiguration object
            mConfiguration.disableSDK = configPrefs.getBoolean("disableSDK", false);
            mConfiguration.sdkDebug = configPrefs.getBoolean("sdkDebug", false);
            mConfiguration.fetchTimeoutMillis = configPrefs.getInt("fetchTimeoutMillis", 30000);
            mConfiguration.browserTimeoutMillis = configPrefs.getInt("browserTimeoutMillis", 30000);
            mConfiguration.i13nFrequencyMillis = configPrefs.getInt("i13nFrequencyMillis", 15000);
            mConfiguration.i13nPerfAndErrorFrequencyMillis = configPrefs.getInt("i13nPerfAndErrorFrequencyMillis", 600000);
            mConfiguration.serverURL = configPrefs.getString("geminiServerURL", "https://n.gemini.yahoo.com/ssi");
            // Fingerprints and the cookie are only persisted when non-empty, so these keys may be
            // absent and fall back to the Constants defaults.
            mConfiguration.advIdFingerPrint = configPrefs.getString("hashedAdvId", Constants.DefaultConfigValues.HASHED_ADVERTISER_ID);
            mConfiguration.uuidFingerPrint = configPrefs.getString("uuidFP", Constants.DefaultConfigValues.UUID_FINGERPRINT);
            mConfiguration.cookie = configPrefs.getString("cookie", Constants.DefaultConfigValues.COOKIE);

            mConfiguration.cacheMaxSize = configPrefs.getInt("cacheMaxSize", 30);
            mConfiguration.cacheMinSize = configPrefs.getInt("cacheMinSize", 10);
            mConfiguration.cacheRefreshIntervalMillis = configPrefs.getInt("cacheRefreshIntervalMillis", 300000);
            mConfiguration.cacheCheckOffIntervalMillis = configPrefs.getInt("cacheCheckOffIntervalMillis", 600000);
            mConfiguration.cacheReturnAdsNum = configPrefs.getInt("cacheReturnAdsNum", 10);
            // The stored key is cacheEntryExpiryTime, without the Millis suffix. This matches
            // persistConfigurations and the JSON key read by YJSONConfigParser.
            mConfiguration.cacheEntryExpiryTimeMillis = configPrefs.getInt("cacheEntryExpiryTime", 7200000);

            // The template is parsed only when non-empty, and a parse failure gives null. Either
            // case leads to the fetch below, unless an earlier non-null mRenderConfig is still
            // set, which suppresses the fetch.
            String renderConfig = readDefaultRenderConfig();
            if (! StringUtil.isEmpty( renderConfig ) )
            {
                mRenderConfig = YJSONRenderInfoParser.parse(renderConfig);
            }

            if(mRenderConfig == null){
                YLog.i("ygemini_ads", "YGeminiAdConfigManager: The default render config is not present.. Pulling it...", 
                        Constants.LogSensitivity.YAHOO_SENSITIVE);
                fetchDefaultRenderConfig();
            }

            YLog.i("ygemini_ads", "YGeminiAdConfigManager: Cookie read from persistent storage.", 
                    Constants.LogSensitivity.YAHOO_SENSITIVE);
            // Runs after the cookie field has been restored, so the update uses the stored value.
            updateCookies();

            // Both timestamps read as 0 when nothing has been persisted yet.
            mLastConfigUpdateTime = configPrefs.getLong("updatedOn", 0);
            mLastFallBackImageUpdateTime = configPrefs.getLong("fallbackImageUpdatedOn", 0);
        }

        startRefreshTimer(false);
    }

    @Override
    protected synchronized void persistConfigurations()
    {
        SharedPreferences configPrefs = getPersistedObject();
        // Persisting stops, only logging, when there is no store, no editor or no configuration
        // yet, so nothing partial is written.
        if(configPrefs == null){
            YLog.w("ygemini_ads", "YGeminiAdConfigManager: Something's terribly wrong with persisting the configurations. Can't proceed with that!", 
                    Constants.LogSensitivity.YAHOO_SENSITIVE);		
            return;
        }

        SharedPreferences.Editor editor = configPrefs.edit();

        if(editor == null || mConfiguration == null){
            YLog.w("ygemini_ads", "YGeminiAdConfigManager: Not able to get Shared Preferences editor! Would not be able to persist!", 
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
        editor.putString("geminiServerURL", mConfiguration.serverURL);

        editor.putInt("cacheMaxSize", mConfiguration.cacheMaxSize);
        editor.putInt("cacheMinSize", mConfiguration.cacheMinSize);
        editor.putInt("cacheRefreshIntervalMillis", mConfiguration.cacheRefreshIntervalMillis);
        editor.putInt("cacheCheckOffIntervalMillis", mConfiguration.cacheCheckOffIntervalMillis);
        editor.putInt("cacheReturnAdsNum", mConfiguration.cacheReturnAdsNum);
        editor.putInt("cacheEntryExpiryTime", mConfiguration.cacheEntryExpiryTimeMillis);

        // Empty values are not written, so a fingerprint or cookie stored earlier stays in place
        // instead of being cleared.
        if (!StringUtil.isEmpty( mConfiguration.advIdFingerPrint ))
        { 
            editor.putString("hashedAdvId", mConfiguration.advIdFingerPrint);
        }

        if (!StringUtil.isEmpty( mConfiguration.uuidFingerPrint ))
        { 
            editor.putString("uuidFP", mConfiguration.uuidFingerPrint);
        }

        if (!StringUtil.isEmpty( mConfiguration.cookie ))
        { 
            editor.putString("cookie", mConfiguration.cookie);
        }

        // The in-memory update time is set before commit and stays set whatever commit returns.
        mLastConfigUpdateTime = System.currentTimeMillis();
        editor.putLong("updatedOn", mLastConfigUpdateTime);
        editor.putLong("fallbackImageUpdatedOn", mLastFallBackImageUpdateTime);
        // Marks the store as written; this class never reads the flag back.
        editor.putBoolean("isPersisted", true);


        // Done...commit the changes
        YLog.i("ygemini_ads", "YGeminiAdConfigManager: Persisting configurations!", Constants.LogSensitivity.YAHOO_SENSITIVE);
        // commit writes on the calling thread while this synchronized method holds the instance
        // lock, so the getters wait until it finishes.
        editor.commit();
    }
}
