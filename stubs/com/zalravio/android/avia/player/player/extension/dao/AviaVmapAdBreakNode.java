// Stands in for a data class of the video SDK (com.zalravio; not in the sources): the VAST/VMAP tree that AviaVastParser builds.
package com.zalravio.android.avia.player.player.extension.dao;

import java.util.ArrayList;
import java.util.List;

/** A VMAP AdBreak: break type, time offset, its ad source and tracking events. */
public class AviaVmapAdBreakNode {
    private final List<AviaVastTracking> tracking = new ArrayList<>();
    private String type;
    private String timeOffset;
    private AviaVmapAdSource adSource;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getTimeOffset() { return timeOffset; }
    public void setTimeOffset(String timeOffset) { this.timeOffset = timeOffset; }
    public AviaVmapAdSource getAdSource() { return adSource; }
    public void setAdSource(AviaVmapAdSource adSource) { this.adSource = adSource; }
    public void addTracking(AviaVastTracking item) { tracking.add(item); }
    public List<AviaVastTracking> getTracking() { return tracking; }

    @Override
    public String toString() {
        return "AviaVmapAdBreakNode{type='" + type + "', timeOffset='" + timeOffset + "', adSource=" + adSource
                + ", tracking=" + tracking + '}';
    }
}
