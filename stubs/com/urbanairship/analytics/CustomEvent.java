// Stand-in for the Airship SDK (com.urbanairship), which no registry here serves. The app takes it off
// at start; no channel id is assigned, and pushes reach it only as broadcasts to the app's receiver.
package com.urbanairship.analytics;

import com.urbanairship.json.JsonValue;

import java.util.LinkedHashMap;
import java.util.Map;

/** A named event with properties. With no channel it is never sent. */
public class CustomEvent {
    private final String eventName;
    private final Map<String, Object> properties;

    private CustomEvent(Builder builder) {
        eventName = builder.eventName;
        properties = new LinkedHashMap<>(builder.properties);
    }

    public static Builder newBuilder(String eventName) {
        return new Builder(eventName);
    }

    public JsonValue toJsonValue() {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("event_name", eventName);
        json.put("properties", properties);
        return JsonValue.wrapOpt(json);
    }

    public void track() {
    }

    public static class Builder {
        private final String eventName;
        private final Map<String, Object> properties = new LinkedHashMap<>();

        private Builder(String eventName) {
            this.eventName = eventName;
        }

        public Builder addProperty(String name, String value) {
            properties.put(name, value);
            return this;
        }

        public Builder addProperty(String name, int value) {
            properties.put(name, value);
            return this;
        }

        public Builder addProperty(String name, boolean value) {
            properties.put(name, value);
            return this;
        }

        public Builder addProperty(String name, JsonValue value) {
            properties.put(name, value);
            return this;
        }

        public CustomEvent build() {
            return new CustomEvent(this);
        }
    }
}
