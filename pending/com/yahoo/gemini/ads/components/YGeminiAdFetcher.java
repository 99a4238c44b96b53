package com.yahoo.gemini.ads.components;

import android.content.Context;

import com.yahoo.gemini.ads.Constants;
import com.yahoo.gemini.ads.response.YAdRequest;
import com.yahoo.gemini.ads.response.YAdResponse;
import com.yahoo.gemini.ads.response.YAdResponseParser;
import com.yahoo.gemini.ads.response.YBaseRequest;
import com.yahoo.gemini.ads.utils.StringUtil;
import com.yahoo.gemini.ads.utils.YLog;

import org.json.JSONObject;

/**
 *
 * - Fetches new ads from Y!
 * - Encapsulates all the processes needed to get an ad 
 *   from Y! servers.
 */
public class YGeminiAdFetcher extends YBaseFetcher 
{    
    // Force flag appended to the ad call as the ff parameter
    private static String sAdCallForceFlag = null;


    // Holds the singleton instance
    private static YGeminiAdFetcher mInstance = null;

    // Private Constructor for a Singleton model
    private YGeminiAdFetcher(){
        
    }

    /**
     * Singleton instance creator
     */
    public static YGeminiAdFetcher getInstance(Context ctx)
    {
        // Only the first call's context is used, and it must be non-null then. Only its
        // application context is kept, so no Activity is held; later calls ignore ctx.
        synchronized(YGeminiAdFetcher.class){
            if(mInstance == null){
                YLog.i("ygemini_ads", "No instance of YGeminiAdFetcher is available...let's create one...", 
                        Constants.LogSensitivity.YAHOO_SENSITIVE);
                mApplicationContext = ctx.getApplicationContext();				
                mInstance = new YGeminiAdFetcher();
            }
        }
        
        return mInstance;
    }


    @Override
    protected String getServerURL()
    {
        return YGeminiAdConfigManager.getInstance().getServerURL();
    }

    /**
     * Builds the server URL, then "?", then the query. The server URL must therefore carry no
     * query string of its own. For example, ".../ssi" and "a=1" give ".../ssi?a=1", with "&ff=X"
     * added when a force flag is set.
     */
    @Override
    protected StringBuilder fetchURL(String queryString) {
        StringBuilder adFetchURL = new StringBuilder(getServerURL());
        adFetchURL.append("?").append(queryString);
        
        // A null or empty flag adds nothing to the URL.
        if (!StringUtil.isEmpty( sAdCallForceFlag )) {
            adFetchURL.append("&ff=").append(sAdCallForceFlag);
        }
        
        return adFetchURL;
    }

    @Override
    protected YAdResponse getResponse(JSONObject rawJSONResponse) {
        // A fresh parser is created for each response.
        YAdResponseParser parser = new YAdResponseParser();
        YAdResponse adResponse = parser.parseAdResponseJson(mApplicationContext, rawJSONResponse);
        return adResponse;
    }
    
    @Override
    protected YBaseRequest getRequest() {
        return (new YAdRequest());
    }
    
    /**
     * A null context, or a package outside com.yahoo., leaves the current flag unchanged.
     */
    private static void setAdCallForceFlag(final Context context, final String adCallForceFlag) { 
        // Only apps in a com.yahoo. package may set the force flag
        if (context != null && context.getPackageName().startsWith("com.yahoo.")) {
            sAdCallForceFlag = adCallForceFlag;
        }
    }
}
