/*
 * Gson model for a nested JSON object whose "data" array is read into a list of HQSegment objects.
 */
package com.cydevia.leaguesections.watch.server.model;

import com.cydevia.common.video.model.HQSegment;
import com.google.gson.annotations.SerializedName;

import java.util.List;

class HQSegmentContainer {

    @SerializedName("data")
    private List<HQSegment> hqSegments;

    /**
     * Returns null when the JSON had no "data" field, because Gson then leaves the field unset.
     */
    List<HQSegment> getHqSegments() {
        return hqSegments;
    }
}
