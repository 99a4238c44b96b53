/*
 * Keeps native ads by name so a later lookup can reuse an ad fetched earlier.
 */
package com.handmark.sportcaster;

import com.flurry.android.ads.FlurryAdNative;

import java.util.HashMap;
import java.util.Map;

public class GeminiAdCache {
    private Map<String, FlurryAdNative> cache = new HashMap<String, FlurryAdNative>();

    public FlurryAdNative get(String adName)
    {
        // An unknown name gives null.
        if (cache.containsKey(adName)) {
            return cache.get(adName);
        }
        return null;
    }

    public void put(FlurryAdNative ad, String adName)
    {
        // A second put under the same name replaces the earlier ad, which is not destroyed here.
        if (cache.containsKey(adName))
            cache.remove(adName);
        cache.put(adName, ad);
    }
}
