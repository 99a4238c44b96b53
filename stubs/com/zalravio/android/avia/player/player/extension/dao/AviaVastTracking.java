// Stands in for a data class of the video SDK (com.zalravio; not in the sources): the VAST/VMAP tree that AviaVastParser builds.
package com.zalravio.android.avia.player.player.extension.dao;

/** A tracking event: its event name (e.g. "start", "impression") and the URI to call. */
public class AviaVastTracking {
    private String type;
    private String value;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }

    @Override
    public String toString() {
        return "AviaVastTracking{type='" + type + "', value='" + value + "'}";
    }
}
