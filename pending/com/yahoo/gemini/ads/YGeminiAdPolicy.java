package com.yahoo.gemini.ads;

import com.yahoo.gemini.ads.response.YTemplate;
import com.yahoo.gemini.ads.utils.YLog;

/**
 * This class is used by the SDK to define the ad specific policies related to the ad section. It also has
 * interface methods to persist and recover the ad policy from string representation.
 * 
 */
public class YGeminiAdPolicy {
    /**
     * Only start, skip and adsRequested are persisted. populatePolicy does not restore the other
     * fields.
     */
    public int start;
    public int skip;
    public int adsRequested;
    public boolean useDefaultMobstorValuesOnly;
    public String hostname;
    public String metaCcodesRecirc;
    public YTemplate adTemplate;
    public int totalAds;

    /**
     * Constructor.
     */
    public YGeminiAdPolicy() {
        useDefaultMobstorValuesOnly = false;
    }

    /**
     * Example: start 2, skip 5 and adsRequested 3 give "2:5:3".
     */
    public String getStringToBePersisted() {
        StringBuffer buf = new StringBuffer();
        // Persisted as "start:skip:adsRequested".
        buf.append(start).append(":").append(skip).append(":").append(adsRequested);

        return buf.toString();
    }

    // Restores start, skip and adsRequested from a string written by
    // getStringToBePersisted. Returns false if the object is not such a string.
    public boolean populatePolicy(Object persistedObject) {
        boolean result = false;

        if (persistedObject != null && persistedObject instanceof String) {
            try {
                String[] fields = ((String) persistedObject).split(":");

                // Exactly three fields are needed, so "1:2" or "1:2:3:4" is rejected. split drops
                // trailing empty fields, so "1:2:" also fails. Non-numbers throw and are caught
                // below.
                if (fields != null && fields.length == 3) {
                    start = Integer.parseInt(fields[0]);
                    // If this parse or the next one fails, start has already been overwritten even
                    // though false is returned.
                    skip = Integer.parseInt(fields[1]);
                    adsRequested = Integer.parseInt(fields[2]);

                    result = true;
                }
            } catch (Exception e) {
                YLog.e("ygemini_ads", "YGeminiAdPolicy: Cannot populate object based on persistedString: "
                        + persistedObject, Constants.LogSensitivity.YAHOO_SENSITIVE, e);
                result = false;
            }
        }

        return result;
    }
}
