// Stand-in for React Native for Android (com.facebook.react, react-android), whose AARs no registry
// here serves and whose native engine can't run on a host JVM. No JavaScript runtime ever starts.
package com.facebook.react.common.assets;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Maps the font family names that React styles use to the app's font resources. */
public class ReactFontManager {
    private static final ReactFontManager INSTANCE = new ReactFontManager();

    private final Map<String, Integer> customFonts = new ConcurrentHashMap<>();

    private ReactFontManager() {
    }

    public static ReactFontManager getInstance() {
        return INSTANCE;
    }

    public void addCustomFont(Context context, String fontFamily, int fontId) {
        customFonts.put(fontFamily, fontId);
    }
}
