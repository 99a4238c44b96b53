// Stands in for a data class of the video SDK (com.zalravio; not in the sources): the VAST/VMAP tree that AviaVastParser builds.
package com.zalravio.android.avia.player.player.extension.dao;

import java.util.ArrayList;
import java.util.List;

/** A VMAP document: its ad breaks, in document order. */
public class AviaVmapNode extends AviaVastBaseNode {
    private final List<AviaVmapAdBreakNode> adBreaks = new ArrayList<>();

    public void addAdBreak(AviaVmapAdBreakNode adBreak) { adBreaks.add(adBreak); }
    public List<AviaVmapAdBreakNode> getAdBreaks() { return adBreaks; }

    @Override
    public String toString() {
        return "AviaVmapNode{adBreaks=" + adBreaks + ", exception=" + getException() + '}';
    }
}
