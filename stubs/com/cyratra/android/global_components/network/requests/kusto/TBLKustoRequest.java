package com.cyratra.android.global_components.network.requests.kusto;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the com.cyratra content-recommendation (ad) SDK's base of a report request: a JSON body naming its event type.
 */
public abstract class TBLKustoRequest {
    public JSONObject getJsonBody() {
        JSONObject json = new JSONObject();
        try {
            json.put("eventType", getEventType());
        } catch (JSONException e) {
            // a String value under a constant key is always accepted
        }
        return json;
    }

    public abstract String getEventType();

    public abstract String getTag();
}
