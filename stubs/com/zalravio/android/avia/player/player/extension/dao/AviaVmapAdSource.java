// Stands in for a data class of the video SDK (com.zalravio; not in the sources): the VAST/VMAP tree that AviaVastParser builds.
package com.zalravio.android.avia.player.player.extension.dao;

/** A VMAP AdSource: its attributes and the VAST (or VMAP) parsed from its data or URI. */
public class AviaVmapAdSource {
    private String id;
    private boolean allowMultipleAds;
    private boolean followRedirects;
    private AviaVastBaseNode content;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public boolean isAllowMultipleAds() { return allowMultipleAds; }
    public void setAllowMultipleAds(boolean allowMultipleAds) { this.allowMultipleAds = allowMultipleAds; }
    public boolean isFollowRedirects() { return followRedirects; }
    public void setFollowRedirects(boolean followRedirects) { this.followRedirects = followRedirects; }
    public AviaVastBaseNode getContent() { return content; }
    public void setContent(AviaVastBaseNode content) { this.content = content; }

    @Override
    public String toString() {
        return "AviaVmapAdSource{id='" + id + "', allowMultipleAds=" + allowMultipleAds + ", followRedirects="
                + followRedirects + ", content=" + content + '}';
    }
}
