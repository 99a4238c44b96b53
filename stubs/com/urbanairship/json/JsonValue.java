// Stand-in for the Airship SDK (com.urbanairship), which no registry here serves. The app takes it off
// at start; no channel id is assigned, and pushes reach it only as broadcasts to the app's receiver.
package com.urbanairship.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.Map;

/** A JSON value: a string, number, boolean, list, map or null. */
public class JsonValue {
    private final Object value;

    private JsonValue(Object value) {
        this.value = value;
    }

    /** Wraps a value; one that JSON can't hold becomes JSON null. */
    public static JsonValue wrapOpt(Object value) {
        return value instanceof JsonValue ? (JsonValue) value : new JsonValue(toJson(value));
    }

    private static Object toJson(Object value) {
        if (value instanceof JsonValue) {
            return ((JsonValue) value).value;
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                array.put(toJson(item));
            }
            return array;
        }
        if (value instanceof Map) {
            JSONObject object = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                try {
                    object.put(String.valueOf(entry.getKey()), toJson(entry.getValue()));
                } catch (JSONException e) {
                    // a number JSON can't hold (NaN, infinity) is left out
                }
            }
            return object;
        }
        Object wrapped = JSONObject.wrap(value);
        return wrapped == null ? JSONObject.NULL : wrapped;
    }

    @Override
    public String toString() {
        return value instanceof String ? JSONObject.quote((String) value) : String.valueOf(value);
    }
}
