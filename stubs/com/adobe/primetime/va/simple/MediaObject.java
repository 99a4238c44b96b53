// Stand-in for the Adobe Primetime video heartbeat SDK (com.adobe.primetime), a manual jar download
// that no registry here serves. Tracking records nothing.
package com.adobe.primetime.va.simple;

import java.util.HashMap;
import java.util.Map;

/** The values a media, ad or ad break object carries. */
public class MediaObject {
    private final Map<String, Object> values = new HashMap<>();

    MediaObject(Map<String, Object> values) {
        this.values.putAll(values);
    }

    public void setValue(String key, Object value) {
        values.put(key, value);
    }
}
