// Stands in for a data class of the video SDK (com.zalravio; not in the sources): the VAST/VMAP tree that AviaVastParser builds.
package com.zalravio.android.avia.player.player.extension.dao;

import java.util.ArrayList;
import java.util.List;

/** A VAST document: its version and its ads, in document order. */
public class AviaVastNode extends AviaVastBaseNode {
    private final List<AviaVastAd> ads = new ArrayList<>();
    private String version;

    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public void addAd(AviaVastAd ad) { ads.add(ad); }
    public List<AviaVastAd> getAds() { return ads; }

    @Override
    public String toString() {
        return "AviaVastNode{version='" + version + "', ads=" + ads + ", exception=" + getException() + '}';
    }
}
