/*
 * Base of the update types: type is a bitmask of subclass flags, with BASIC meaning none set.
 * isType is true when any bit of the asked flag is present, so BASIC never matches. The JSON keeps
 * the first non-null value it is given.
 */
package com.cydevia.eventdetails.v1.torq;

import com.cydevia.sportcaster.adapters.EventDetailsUpdate;

import org.json.JSONObject;

public abstract class TorqUpdateBase extends EventDetailsUpdate {

    public static final int BASIC = 0;

    private JSONObject update;

    public int type = BASIC;
    public Object tag;

    public boolean isType(int whichType) {
        return (type & whichType) != 0;
    }

    public JSONObject getUpdateJSON() {
        return update;
    }

    public void setUpdateJSON(JSONObject update) {
        if (this.update == null) {
            this.update = update;
        }
    }

    @Override
    public String toString() {
        if (type == BASIC) {
            return getClass().getSimpleName() + "BASIC";
        }
        else {
            return getClass().getSimpleName() + " tag = " + tag;
        }
    }
}
