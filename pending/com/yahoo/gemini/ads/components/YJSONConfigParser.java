/*
 * Turns a JSON configuration string into a YConfig. parse builds the object and reports success,
 * and getConfiguration returns the result of the latest call, or null after a failed parse.
 */
package com.yahoo.gemini.ads.components;

import com.yahoo.gemini.ads.Constants;
import com.yahoo.gemini.ads.YGeminiAdSettings;
import com.yahoo.gemini.ads.utils.YLog;

import org.json.JSONException;
import org.json.JSONObject;

public class YJSONConfigParser {

    YConfig mConfiguration = null;

    public boolean parse(String json) {
        boolean result = false;
        JSONObject jsonMain;
        try {
            // Only malformed JSON throws here. Every later opt call returns its default for a
            // missing or mistyped key, so a partial document still makes parse return true.
            jsonMain = new JSONObject(json);

            mConfiguration = new YConfig();
            mConfiguration.disableSDK = jsonMain.optBoolean("disableSDK", false);
            mConfiguration.sdkDebug = jsonMain.optBoolean("sdkDebug", false);
            mConfiguration.fetchTimeoutMillis = jsonMain.optInt("fetchTimeoutMillis", 30000);
            mConfiguration.browserTimeoutMillis = jsonMain.optInt("browserTimeoutMillis", 30000);
            mConfiguration.i13nFrequencyMillis = jsonMain.optInt("i13nFrequencyMillis", 15000);
            mConfiguration.i13nPerfAndErrorFrequencyMillis = jsonMain.optInt("i13nPerfAndErrorFrequencyMillis", 600000);
            
            // The server key depends on the SDK id. For gemini_ads, geminiServerURL is read with a
            // fallback; any other id reads serverURL, which gives an empty string when absent.
            if (YGeminiAdSettings.getSDKId().equals( "gemini_ads" )) {
                mConfiguration.serverURL = jsonMain.optString("geminiServerURL", "https://n.gemini.yahoo.com/ssi");                
            } else {
                mConfiguration.serverURL = jsonMain.optString("serverURL");
            }

            mConfiguration.cacheMaxSize = jsonMain.optInt("cacheMaxSize", 30);
            mConfiguration.cacheMinSize = jsonMain.optInt("cacheMinSize", 10);
            mConfiguration.cacheRefreshIntervalMillis = jsonMain.optInt("cacheRefreshIntervalMillis", 300000);
            mConfiguration.cacheEntryExpiryTimeMillis = jsonMain.optInt("cacheEntryExpiryTime", 7200000);
            mConfiguration.cacheReturnAdsNum = jsonMain.optInt("cacheReturnAdsNum", 10);
            mConfiguration.cacheCheckOffIntervalMillis = jsonMain.optInt("cacheCheckOffIntervalMillis", 600000);

            // These three keys have no explicit default, so a missing key gives 0 or false, not
            // the fallbacks of YRecommendsConfigManager's getters. disableYI13N is taken from the
            // disableSDK key.
            mConfiguration.spaceId = jsonMain.optLong("spaceId");
            mConfiguration.disableYI13N = jsonMain.optBoolean("disableSDK");
            mConfiguration.yI13nMemorySize = jsonMain.optInt("yI13nMemorySize");
            result = true;
        } catch (JSONException e) {
            YLog.e("ygemini_ads", "YJSONConfigParser: Error while parsing the config.", Constants.LogSensitivity.YAHOO_SENSITIVE, e);
            // A failed parse also clears the configuration from any earlier call.
            mConfiguration = null;
        }
        return result;
    }

    public YConfig getConfiguration() {
        return mConfiguration;
    }
}
