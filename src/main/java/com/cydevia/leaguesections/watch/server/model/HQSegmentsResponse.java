/*
 * Gson model for a response whose "navigation" object wraps the HQ segment list; getHqSegments
 * unwraps that nested container for callers.
 */
package com.cydevia.leaguesections.watch.server.model;

import com.cydevia.common.video.model.HQSegment;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HQSegmentsResponse {

    @SerializedName("navigation")
    private HQSegmentContainer hqSegmentContainer;

    public List<HQSegment> getHqSegments() {
        // Returns null when the "navigation" object is absent, so callers must handle null as well
        // as an empty list.
        if (hqSegmentContainer != null) {
            return hqSegmentContainer.getHqSegments();
        }
        return null;
    }
}
