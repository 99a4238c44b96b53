package com.cyratra.android.global_components.eventsmanager.events;

import com.cyratra.android.global_components.network.TBLNetworkManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the com.cyratra content-recommendation (ad) SDK's base of an SDK event: a name, validity, and its JSON form.
 */
public abstract class TBLEvent {
    public interface SendEventCallback {
        void onSent(boolean success);
    }

    private final String name;

    protected TBLEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract boolean isValid();

    public abstract void extendedSendEvent(TBLNetworkManager networkManager, SendEventCallback sendEventCallback);

    public abstract JSONObject extendedToJson(JSONObject json) throws JSONException;

    public abstract TBLEvent extendedFromJson(JSONObject json);

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("name", name);
        return extendedToJson(json);
    }
}
