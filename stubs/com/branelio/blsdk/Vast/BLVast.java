// Stands in for part of the Branelio interactive-ad SDK (com.branelio.blsdk; BLCore and BLUtil are in the sources).
// Holds the ad definition being shown. Tracking stand-in: tracking pixels are sent nowhere.
package com.branelio.blsdk.Vast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BLVast {
    private final BLCustomVastModel customVastModel = new BLCustomVastModel();

    public BLCustomVastModel getCustomVastModel() {
        return customVastModel;
    }

    public void setCustomVastModel(String definition) throws JSONException {
        customVastModel.setCustomVastModel(new JSONObject(definition));
    }

    public void sendTrackingPixel(JSONArray urls) { }
}
