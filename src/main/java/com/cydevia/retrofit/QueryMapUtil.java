/*
 * Parses a query-string fragment into a key/value map, and strips video-related keys from such a
 * map in place.
 */
package com.cydevia.retrofit;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class QueryMapUtil {

    private static final String VIDEO_PARAM_PREFIX = "video";

    public static Map<String, String> queryStringSnippetToMap(String queryStringSnippet) {
        final Map<String, String> queryParamsMap = new HashMap<>();

        // Null or empty input yields an empty map, never null.
        if (!TextUtils.isEmpty(queryStringSnippet)) {
            final String[] videoQueryParams = queryStringSnippet.split("&");
            for (String videoQueryParam : videoQueryParams) {
                final String[] videoQueryParamComponents = videoQueryParam.split("=");
                // Pieces without exactly one "=" are dropped, so "a=1&b&c=2=3" gives {a=1}; a
                // repeated key keeps its last value.
                if (videoQueryParamComponents.length == 2) {
                    queryParamsMap.put(videoQueryParamComponents[0], videoQueryParamComponents[1]);
                }
            }
        }

        return queryParamsMap;
    }

    public static void removeVideoParams(Map<String, String> originalQueryMap) {
        // Keys are collected first and removed afterwards, because removing them while iterating
        // the keySet would throw ConcurrentModificationException.
        ArrayList<String> videoQueryParams = new ArrayList<>();
        for (String key : originalQueryMap.keySet()) {
            // Matches "video" anywhere in the key, not only as a prefix, and the match is
            // case-sensitive.
            if (key.contains(VIDEO_PARAM_PREFIX)) {
                videoQueryParams.add(key);
            }
        }

        for (String videoQueryKey : videoQueryParams) {
            originalQueryMap.remove(videoQueryKey);
        }
    }
}
