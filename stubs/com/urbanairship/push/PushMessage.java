// Stand-in for the Airship SDK (com.urbanairship), which no registry here serves. The app takes it off
// at start; no channel id is assigned, and pushes reach it only as broadcasts to the app's receiver.
package com.urbanairship.push;

import android.os.Bundle;

import com.urbanairship.json.JsonValue;

import java.util.LinkedHashMap;
import java.util.Map;

/** A push payload: the extras bundle it arrived with. */
public class PushMessage {
    private static final String EXTRA_ALERT = "com.urbanairship.push.ALERT";
    private static final String EXTRA_NOTIFICATION_TAG = "com.urbanairship.notification_tag";

    private final Bundle pushBundle;

    public PushMessage(Bundle pushBundle) {
        this.pushBundle = new Bundle(pushBundle);
    }

    public Bundle getPushBundle() {
        return new Bundle(pushBundle);
    }

    public String getAlert() {
        return pushBundle.getString(EXTRA_ALERT);
    }

    public String getExtra(String key) {
        Object value = pushBundle.get(key);
        return value instanceof String ? (String) value : null;
    }

    public String getNotificationTag() {
        return getExtra(EXTRA_NOTIFICATION_TAG);
    }

    /** The string extras as one JSON object. */
    public JsonValue toJsonValue() {
        Map<String, String> extras = new LinkedHashMap<>();
        for (String key : pushBundle.keySet()) {
            String value = getExtra(key);
            if (value != null) {
                extras.put(key, value);
            }
        }
        return JsonValue.wrapOpt(extras);
    }
}
