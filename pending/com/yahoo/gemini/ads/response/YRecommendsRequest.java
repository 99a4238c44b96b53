package com.yahoo.gemini.ads.response;

import android.content.Context;

import com.yahoo.gemini.ads.Constants;
import com.yahoo.gemini.ads.utils.StringUtil;
import com.yahoo.gemini.ads.utils.YLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * This is a request handler that handles YRecommends request.
 * Responsible for creating the query string of the request and the parameters.
 *
 */
public class YRecommendsRequest extends YBaseRequest {

    /**
     * Sent as the "cid" parameter. A null or empty value is left out of the request and only
     * logged.
     */
    public String canvasId;

    /**
     * @param context
     * @param canvasId
     */
    @Override
    public void initializeAdRequest(Context context, String canvasId) {
        // Kept so updateLocation in the base class has a context.
        mContext = context;
        this.canvasId = canvasId;
    }

    /**
     * Prepare the NameValuePairs with the query params from the request params.
     */
    @Override
    public List<NameValuePair> updateAdRequestParams(RequestParams requestParams) {
        // A fresh list on every call, so parameters from an earlier request never carry over.
        nameValuePairs = new ArrayList<NameValuePair>();

        // add the cannvasId as mandatory param
        if (!StringUtil.isEmpty(canvasId)) {
            nameValuePairs.add(new BasicNameValuePair("cid", canvasId));
        } else {
            YLog.v("ygemini_ads",
                "YRecommendsRequest - Missing canvasId",
                    Constants.LogSensitivity.YAHOO_SENSITIVE);
        }

        // If there is not params to be updated, send the base params
        if (requestParams != null) {
            // Set the ad_summary, image width, height and
            // page url.
            String param = requestParams.getShowSummary();
            // Each optional parameter is sent only when it is non-empty. A null requestParams
            // sends just cid.
            if (!StringUtil.isEmpty(param)) {
                nameValuePairs.add(new BasicNameValuePair("showSummary", param));
            }

            param = requestParams.getImageHeight();
            if (!StringUtil.isEmpty(param)) {
                // buildQueryString percent-encodes the bracketed key.
                nameValuePairs.add(new BasicNameValuePair("image[height]", param));
            }

            param = requestParams.getImageWidth();
            if (!StringUtil.isEmpty(param)) {
                nameValuePairs.add(new BasicNameValuePair("image[width]", param));
            }

            param = requestParams.getPageURL();
            if (!StringUtil.isEmpty(param)) {
                nameValuePairs.add(new BasicNameValuePair("url", param));
            }
        }
        // The same list is also stored in nameValuePairs, which buildQueryString encodes.
        return nameValuePairs;
    }
}
