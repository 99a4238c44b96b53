/*
 * Extends the JSON-backed sports object so that nested JSON objects are kept as child objects
 * keyed by their field name, and carries those children through a Parcel. setProperties and
 * mergeProperties update the inherited string properties and the children together under csLock.
 * mergeProperties starts over when the incoming id differs from the current one. The Parcel form
 * is the properties section, then a child count and, for each child, its key followed by its own
 * parcel.
 */
package com.handmark.data.sports;

import android.os.Parcel;
import android.os.Parcelable;

import com.handmark.debug.Diagnostics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;

public class TorqSportsObjectEnhanced extends TorqSportsObject implements Parcelable {

    private static final String TAG = "TorqSportsObjectEnhanced";
    /**
     * Stays null until the first nested object arrives or a parcel carries children;
     * getChildObject and writeToParcel both handle the null case.
     */
    private HashMap<String, TorqSportsObject> childrenObjects;

    public static final Parcelable.Creator<TorqSportsObjectEnhanced> CREATOR = new Parcelable.Creator<TorqSportsObjectEnhanced>() {
        public TorqSportsObjectEnhanced createFromParcel(Parcel in) {
            return new TorqSportsObjectEnhanced(in);
        }

        public TorqSportsObjectEnhanced[] newArray(int size) {
            return new TorqSportsObjectEnhanced[size];
        }
    };

    public TorqSportsObjectEnhanced(JSONObject o) {
        super(o);
    }

    /**
     * super(in) consumes the leading part; the child count and the entries follow in the order
     * writeToParcel writes them, key then child. A count of zero leaves the map null.
     */
    public TorqSportsObjectEnhanced(Parcel in) {
        super(in);
        int size = in.readInt();
        if (size > 0) {
            childrenObjects = new HashMap<String, TorqSportsObject>();
            for (int i = 0; i < size; i++) {
                childrenObjects.put(in.readString(), new TorqSportsObject(in));
            }
        }
    }

    @Override
    public void setProperties(JSONObject jo) {
        // Any exception, such as a failed JSON read, is logged and swallowed, so keys handled
        // before the failure stay applied.
        try {
        	synchronized (csLock) {
	            if (jo != null) {
	                Iterator<?> objItr = jo.keys();
	                while (objItr.hasNext()) {
	                    final String key = (String) objItr.next();
	                    Object value = jo.get(key);
	                    // Only String and JSONObject values are kept; numbers, booleans, arrays
	                    // and JSON nulls are skipped.
	                    if (value instanceof String) {
	                        properties.put(key, (String) value);
	                    }
	                    else if (value instanceof JSONObject) {
	                        if (childrenObjects == null) {
	                            childrenObjects = new HashMap<String, TorqSportsObject>();
	                        }
	                        // A nested object updates an existing child of the same key in place,
	                        // so fields absent from the new object survive; otherwise it becomes a
	                        // new child.
	                        TorqSportsObject tso = childrenObjects.get(key);
	                        if (tso == null) {
	                            childrenObjects.put(key, new TorqSportsObject((JSONObject) value));
	                        }
	                        else {
	                            tso.setProperties((JSONObject) value);
	                        }
	                    }
	                }
	            }
        	}
        }
        catch (Exception e) {
            Diagnostics.e(TAG, e);
        }
    }

    @Override
    public void mergeProperties(JSONObject o) {
        try {
        	synchronized (csLock) {
	            // The same id, or no id at all, merges into the current state. A different id, or
	            // no current id, clears the old properties and children first. Example: current id
	            // 7 and incoming id 9 leave only the incoming fields.
	            if (o.has("id")) {
	                String id = getId();
	                if (o.getString("id").equals(id)) {
	                    setProperties(o);
	                }
	                else {
	                    properties.clear();
	                    childrenObjects = null;
	                    setProperties(o);
	                }
	            }
	            else {
	                setProperties(o);
	            }
        	}

        }
        catch (Exception e) {
            Diagnostics.e(TAG, e);
        }
    }
    
    public TorqSportsObject getChildObject(String key) {
        return childrenObjects != null ? childrenObjects.get(key) : null;
    }

    /**
     * Writes a count and then key/value pairs for the properties, then a child count and, for each
     * child, its key followed by that child's own parcel. A missing map writes a zero count, which
     * the Parcel constructor reads as no children. Holding csLock across both sections keeps a
     * concurrent merge from changing a map after its count is written.
     */
    public void writeToParcel(Parcel dest, int flags) {
        synchronized (csLock) {
            if (properties != null) {
                Set<String> set = properties.keySet();
                Iterator<String> itr = set.iterator();
                dest.writeInt(set.size());
                while (itr.hasNext()) {
                    String key = itr.next();
                    dest.writeString(key);
                    dest.writeString(properties.get(key));
                }
            }
            else {
                dest.writeInt(0);
            }
            if (childrenObjects != null) {
                dest.writeInt(childrenObjects != null ? childrenObjects.size() : 0);
                if (childrenObjects != null) {
                    Set<String> set = childrenObjects.keySet();
                    Iterator<String> childObjectKeys = set.iterator();
                    while (childObjectKeys.hasNext()) {
                        String key = childObjectKeys.next();
                        dest.writeString(key);
                        TorqSportsObject tso = childrenObjects.get(key);
                        tso.writeToParcel(dest, flags);
                    }
                }
            }
            else {
                dest.writeInt(0);
            }
        }
    }
}
