package com.cyratra.android.global_components.network.requests.kusto;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the com.cyratra content-recommendation (ad) SDK's Explore More report: a status and an optional fail reason.
 */
public class TBLExploreMoreMobileKustoReport extends TBLKustoRequest {
    private final String status;
    private final String failReason;

    public TBLExploreMoreMobileKustoReport(String status, String failReason) {
        this.status = status;
        this.failReason = failReason;
    }

    public TBLExploreMoreMobileKustoReport(String status) {
        this(status, null);
    }

    /**
     * Adds exploreMoreStatus to the base body that names the event type, and adds failReason only
     * when it is not null.
     */
    @Override
    public JSONObject getJsonBody() {
        JSONObject json = super.getJsonBody();
        try {
            json.put("exploreMoreStatus", status);
            if (failReason != null) {
                json.put("failReason", failReason);
            }
        } catch (JSONException e) {
            return new JSONObject();
        }
        return json;
    }

    @Override
    public String getEventType() {
        return "ExploreMore";
    }

    @Override
    public String getTag() {
        return TBLExploreMoreMobileKustoReport.class.getSimpleName();
    }
}
