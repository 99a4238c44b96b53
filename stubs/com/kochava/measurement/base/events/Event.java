// Stands in for the Kochava measurement SDK (attribution; not served here; only internals of it are in the sources).
// Attribution stand-in: an event keeps its name and values; send() sends nothing.
package com.kochava.measurement.base.events;

import org.json.JSONException;
import org.json.JSONObject;

public final class Event {
    private final String eventName;
    private final JSONObject data = new JSONObject();

    private Event(String eventName) {
        this.eventName = eventName;
    }

    public static Event buildWithEventName(String eventName) {
        return new Event(eventName);
    }

    public Event setCustomNumberValue(String key, int value) {
        try {
            data.put(key, value);
        } catch (JSONException ignored) {
        }
        return this;
    }

    public void send() { }
}
