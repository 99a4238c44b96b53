package com.handmark.data.sports;

import android.os.Parcel;

import com.handmark.debug.Diagnostics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;

/**
 * Sports Implementation of TorqSportsObject, holding the string properties of a Torq JSON entity.
 * For example.. a 'SportsGame' in NFL is named a 'Game' by Torq. Teams 'play' games, they don't
 * have games. And a 'game' in tennis is an object within a set [match->set->game].
 *
 * SportsObject remains as an parseable container for the native (top level definition) NFL
 * definition.
 *
 */
public class TorqSportsObject implements IWriteParcelable {

    private static final String TAG = "TorqSportsObject";

    /**
     * Reads a count and then that many key and value pairs, matching the layout written by
     * writeToParcel.
     */
    public TorqSportsObject(Parcel parcel) {
        int count = parcel.readInt();
        for (int index = 0; index < count; index++) {
            String key = parcel.readString();
            String value = parcel.readString();
            properties.put(key, value);
        }
    }

    public TorqSportsObject(JSONObject obj) {
        setProperties(obj);
    }

    /**
     * Only String values are kept; numbers, booleans, nested objects and arrays are skipped.
     * Matching keys are overwritten and other keys are retained. Errors are logged, not thrown, so
     * an update can stop partway.
     */
    public void setProperties(JSONObject jo) {
        try {
            synchronized (csLock) {
                if (jo != null) {
                    Iterator<?> objItr = jo.keys();
                    while (objItr.hasNext()) {
                        String key = (String) objItr.next();
                        Object value = jo.get(key);

                        if (value instanceof String) {
                            properties.put(key, (String) value);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Diagnostics.e(TAG, ex);
        }
    }

    public String getId() {
        synchronized (csLock) {
            return properties.get("id");
        }
    }

    /**
     * A matching id merges into the existing properties. A different id clears them first. Input
     * with no id is merged as is. A null jo is logged through the catch.
     */
    public void mergeProperties(JSONObject jo) {
        try {
            synchronized (csLock) {
                if (jo.has("id")) {
                    String id = getId();
                    if (jo.getString("id").equals(id)) {
                        // setProperties locks csLock again; Java monitors are reentrant, so this
                        // does not block.
                        setProperties(jo);
                        return;
                    }
                    properties.clear();
                }
                setProperties(jo);
            }
        } catch (Exception ex) {
            Diagnostics.e(TAG, ex);
        }
    }

    /**
     * Never returns null; missing keys come back as "".
     */
    public String getProperty(String name) {
        String val;
        synchronized (csLock) {
            val = properties.get(name);
        }
        if (val == null) {
            val = "";
        }
        return val;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (properties != null) {
            synchronized (csLock) {
                Set<String> set = properties.keySet();
                Iterator<String> itr = set.iterator();
                // The count is written first so the parcel constructor knows how many pairs to
                // read.
                dest.writeInt(set.size());

                while (itr.hasNext()) {
                    String key = itr.next();
                    dest.writeString(key);
                    dest.writeString(properties.get(key));
                }
            }
        } else {
            // A zero count lets the reader rebuild an empty object.
            dest.writeInt(0);
        }
    }

    /**
     * Copies every property into the action while holding csLock.
     */
    public void applyProperties(SportsAction action) {
        synchronized (csLock) {
            Set<String> keys = properties.keySet();
            Iterator i = keys.iterator();
            while (i.hasNext()) {
                String key = (String) i.next();
                action.setProperty(key, getProperty(key));
            }
        }
    }

    //
    // Properties can be dynamic. The net result is a
    // fixed interface/abi. Derived implementations can support dynamic queries.
    //
    protected HashMap<String, String> properties = new HashMap<String, String>();
    /**
     * Guards properties in every method that locks it.
     */
    protected Object csLock = new Object();

}
