// Stands in for a data class of the video SDK (com.zalravio; not in the sources): the VAST/VMAP tree that AviaVastParser builds.
package com.zalravio.android.avia.player.player.extension.dao;

/** One resource of a companion ad: static (an image URI), HTML markup or an iframe URI. */
public class AviaVastCompanionResource {

    public enum CompanionResourceTypeEnum { STATIC, HTML, IFRAME }

    private CompanionResourceTypeEnum type;
    private String data;

    public CompanionResourceTypeEnum getType() { return type; }
    public void setType(CompanionResourceTypeEnum type) { this.type = type; }
    public String getData() { return data; }
    public void setData(String data) { this.data = data; }

    @Override
    public String toString() {
        return "AviaVastCompanionResource{type=" + type + ", data='" + data + "'}";
    }
}
