/*
 * Flattens a render template JSON object into a map from its top-level keys to their raw values,
 * and returns null when the text is not valid JSON.
 */
package com.yahoo.gemini.ads.components;

import com.yahoo.gemini.ads.Constants;
import com.yahoo.gemini.ads.utils.YLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YJSONRenderInfoParser {

    public static Map<String, Object> parse(String json) {
        Map<String, Object> mRenderProps = null;
        JSONObject jsonMain;
        try {
            jsonMain = new JSONObject(json);
            mRenderProps = new HashMap<String, Object>();
            // Nested objects and arrays are stored as org.json values, not converted. An empty
            // object yields an empty map.
            Iterator<?> iterKeys = jsonMain.keys();

            while (iterKeys.hasNext()) {
                String key = (String) iterKeys.next();
                if (key != null) {
                    YLog.v("ygemini_ads", "YJSONRenderInfoParser: " + key + " : " + jsonMain.opt(key), Constants.LogSensitivity.YAHOO_SENSITIVE);
                    mRenderProps.put(key, jsonMain.opt(key));
                }

            }

        } catch (JSONException e) {
           YLog.e("ygemini_ads", "YJSONRenderInfoParser: Error while parsing the render info file: ", Constants.LogSensitivity.YAHOO_SENSITIVE, e);
            mRenderProps = null;
        }

        return mRenderProps;
    }
}
