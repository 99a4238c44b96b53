// Stands in for part of the Branelio interactive-ad SDK (com.branelio.blsdk; BLCore and BLUtil are in the sources).
// An ad definition (JSON) and its companion object.
package com.branelio.blsdk.Vast;

import org.json.JSONObject;

public class BLCustomVastModel {
    private JSONObject model = new JSONObject();

    public void setCustomVastModel(JSONObject model) {
        this.model = model;
    }

    public JSONObject getCompanion() {
        return model.optJSONObject("companion");
    }

    @Override
    public String toString() {
        return model.toString();
    }
}
