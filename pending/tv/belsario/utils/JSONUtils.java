/*
 * Static helpers over org.json objects with no shared state: key prefixing, conversion between
 * HashMap and JSONObject, shallow merging, list conversion, flattening nested objects into dotted
 * keys, and dotted key-path lookup. Most helpers catch JSON exceptions, log or print them, and
 * return whatever result they had built. flatten is the exception and lets them propagate to its
 * caller.
 */
package tv.belsario.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility functions on JSONObjects that don't exist in the Android JSON framework
 */
public
class JSONUtils
{
    private static final String LOG_TAG = "tv.belsario.utils.JSONUtils";

    /**
     * Prefixes all the keys for attributes (key-value pairs) in sourceJSON with
     * the prefix and the delimiter; the resulting keys are upper-cased
     */
    public static JSONObject prefixAttributeKeysWith(String prefix, String delimiter, JSONObject sourceJSON) {

        JSONObject modifiedJSON = new JSONObject();

        if (sourceJSON != null) {
            Iterator<String> sourceKeys = sourceJSON.keys();
            while (sourceKeys.hasNext()) {
                String key = sourceKeys.next();
                try {
                    // Example: prefix "ad", delimiter "_" and key "id" give "AD_ID". Source keys
                    // that differ only by case map to the same key, and the one iterated last
                    // wins.
                    modifiedJSON.put(String.format("%s%s%s", prefix, delimiter, key).toUpperCase(), sourceJSON.opt(key));
                } catch (Exception e) {
                    Logger.e(LOG_TAG, "Error prefixing attribute keys : " + e.getLocalizedMessage());
                }
            }
        }

        return modifiedJSON;
    }

    /**
     * If put throws partway, the loop stops and the keys added so far are returned.
     */
    public static JSONObject serialize(HashMap<String, String> map)
    {
        JSONObject result = new JSONObject();
        Set<String> keys = map.keySet();
        Iterator<String> iterator = keys.iterator();

        try
        {
            while (iterator.hasNext())
            {
                String key = iterator.next();
                result.put(key, map.get(key));
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Malformed JSON yields an empty map.
     */
    public static HashMap<String, String> deserialize(String json)
    {
        HashMap<String, String> result = new HashMap<String, String>();

        try
        {
            JSONObject jsonObject = new JSONObject(json);

            Iterator<String> keys = jsonObject.keys();

            while (keys.hasNext())
            {
                String key = keys.next();
                // getString turns non-string values into text, so 1 becomes "1" and a nested
                // object becomes its JSON string.
                result.put(key, jsonObject.getString(key));
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Merge the contents of two JSON objects, giving precedence from the 2nd (additionalValues).
     * On error the base object is returned unchanged.
     */
    public static JSONObject merge(JSONObject baseValues, JSONObject additionalValues)
    {
        JSONObject mergedObject = baseValues;
        try
        {
            // Copying through toString leaves baseValues untouched. Example: base {a:1,b:2} with
            // additional {b:3} gives {a:1,b:3}. Nested objects are replaced whole, not merged.
            mergedObject = new JSONObject(baseValues.toString());
            Iterator<String> keys = additionalValues.keys();
            String key = null;
            while (keys.hasNext())
            {
                key = keys.next();
                mergedObject.put(key, additionalValues.get(key));
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            mergedObject = baseValues;
        }

        return mergedObject;
    }

    /**
     * Converts ArrayList to JSONArray
     */
    public static JSONArray toJSONArray(java.util.ArrayList<Long> longList) {
        JSONArray jArray = new JSONArray();
        for(Long val : longList) {
            jArray.put(val);
        }
        return jArray;
    }

    /**
     * Pass a null or empty prevKey at the top level. Example: {"a":{"b":1},"c":2} becomes
     * {"a.b":1,"c":2}. Arrays are copied as single values, not descended into.
     */
    public static void flatten(String prevKey, JSONObject source, JSONObject target) throws JSONException {
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            String fullKey = key;
            if (prevKey!= null && !prevKey.isEmpty()) {
                fullKey = prevKey + "." + key;
            }
            if (source.opt(key) instanceof JSONObject) {
                flatten(fullKey, (JSONObject) source.opt(key), target);
            } else {
                target.put(fullKey, source.opt(key));
            }
        }
    }

    /**
     * The key path is split on literal dots, so "a.b.c" becomes three levels starting at level 0.
     */
    public static Object valueForKeyPath(JSONObject json, String keys)  {
        return valueForKeyPath(json, Arrays.asList(keys.split("\\.")), 0 );
    }

    /**
     * Each call consumes one key. The last key is read with opt, which gives null when absent. An
     * intermediate key must lead to an object, or to an array whose first element is an object.
     * Example: {"a":[{"b":5}]} with "a.b" returns 5.
     */
    private static Object valueForKeyPath(JSONObject json, List<String> keys, int currentLevel)  {
        if (currentLevel < 0 || currentLevel > (keys.size() - 1)) {
            Logger.e(LOG_TAG,"No value found at the index = " + currentLevel + " in the keys = " + Arrays.toString(keys.toArray()));
            return null;
        } else if (currentLevel == (keys.size() - 1)) {
            return json.opt(keys.get(currentLevel));
        } else {
            if (json.has(keys.get(currentLevel))) {
                Object valueObject = json.opt(keys.get(currentLevel));
                if (valueObject != null) {
                    if (valueObject instanceof JSONArray) {
                        // We only consider the first JSON object in the array after we found a key-value pair with a json array
                        valueObject = ((JSONArray) valueObject).opt(0);
                    }
                    if (valueObject instanceof JSONObject) {
                        JSONObject childJSON = (JSONObject) valueObject;
                        return valueForKeyPath(childJSON, keys, ++currentLevel);
                    }
                }
            }
            // Reached when an intermediate key is missing or holds a non-object value.
            return null;
        }
    }
}
