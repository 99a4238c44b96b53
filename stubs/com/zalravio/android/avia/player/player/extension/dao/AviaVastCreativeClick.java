// Stands in for a data class of the video SDK (com.zalravio; not in the sources): the VAST/VMAP tree that AviaVastParser builds.
package com.zalravio.android.avia.player.player.extension.dao;

/** A click-through or click-tracking URI of a creative or companion. */
public class AviaVastCreativeClick {

    public enum CreativeClickTypeEnum { CLICK_THROUGH, CLICK_TRACK }

    private CreativeClickTypeEnum type;
    private String uri;

    public CreativeClickTypeEnum getType() { return type; }
    public void setType(CreativeClickTypeEnum type) { this.type = type; }
    public String getUri() { return uri; }
    public void setUri(String uri) { this.uri = uri; }

    @Override
    public String toString() {
        return "AviaVastCreativeClick{type=" + type + ", uri='" + uri + "'}";
    }
}
