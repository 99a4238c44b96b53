// Stand-in for the comScore 5.x class com.comscore.streaming.ReducedRequirementsStreamingAnalytics,
// which no served version (6.x) has. Analytics records nothing.
package com.comscore.streaming;

import java.util.Map;

public class ReducedRequirementsStreamingAnalytics {
    public void playVideoContentPart(Map<String, String> labels, int contentType) {
    }

    public void playVideoAdvertisement(Map<String, String> labels, int adType) {
    }

    public void stop() {
    }
}
