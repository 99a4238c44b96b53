/*
 * Supplies the recommendations-specific parts of a YBaseFetcher singleton: the endpoint from
 * YRecommendsConfigManager, a YRecommendsRequest, and a YRecommendsResponseParser for the JSON
 * reply.
 */
package com.yahoo.gemini.ads.components;

import android.content.Context;

import com.yahoo.gemini.ads.Constants;
import com.yahoo.gemini.ads.response.YAdResponse;
import com.yahoo.gemini.ads.response.YBaseRequest;
import com.yahoo.gemini.ads.response.YRecommendsRequest;
import com.yahoo.gemini.ads.response.YRecommendsResponseParser;
import com.yahoo.gemini.ads.utils.YLog;

import org.json.JSONObject;

public class YRecommendsFetcher extends YBaseFetcher {

    // Holds the singleton instance
    private static YRecommendsFetcher mInstance = null;

    // Constructor for a Singleton model
    YRecommendsFetcher(){
    }

    /**
     * Singleton instance creator
     */
    public static YRecommendsFetcher getInstance(Context ctx)
    {
        // Locks on YGeminiAdFetcher.class, the same lock that fetcher's getInstance uses. Only the
        // context from the first call is stored as the application context; later contexts are
        // ignored.
        synchronized(YGeminiAdFetcher.class){
            if(mInstance == null){
                YLog.i("ygemini_ads", "No instance of YRecommendsFetcher is available...let's create one...",
                        Constants.LogSensitivity.YAHOO_SENSITIVE);
                mApplicationContext = ctx.getApplicationContext();
                mInstance = new YRecommendsFetcher();
            }
        }

        return mInstance;
    }


    @Override
    protected StringBuilder fetchURL(final String queryString) {
        StringBuilder adFetchURL = new StringBuilder(getServerURL());
        // No force flag is added here. For example, server URL S and query a=1 give S?a=1.
        adFetchURL.append("?").append(queryString);
        return adFetchURL;
    }

    @Override
    protected YAdResponse getResponse(final JSONObject rawJSONResponse) {
        YRecommendsResponseParser parser = new YRecommendsResponseParser();
        // The parser receives the application context that getInstance stored.
        YAdResponse adResponse = parser.parseAdResponseJson(mApplicationContext, rawJSONResponse);
        return adResponse;
    }

    @Override
    protected String getServerURL() {
        return YRecommendsConfigManager.getInstance().getServerURL();
    }

    @Override
    protected YBaseRequest getRequest() {
        return new YRecommendsRequest();
    }
}
