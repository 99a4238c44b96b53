// Stands in for a data class of the video SDK (com.zalravio; not in the sources): the VAST/VMAP tree that AviaVastParser builds.
package com.zalravio.android.avia.player.player.extension.dao;

/** A MediaFile of a linear creative. */
public class AviaVastMedia {
    private String uri;
    private String delivery;
    private String mimeType;
    private long bitrate;
    private int width;
    private int height;
    private boolean scalable;
    private boolean maintainAspectRatio;
    private String apiFramework;

    public String getUri() { return uri; }
    public void setUri(String uri) { this.uri = uri; }
    public String getDelivery() { return delivery; }
    public void setDelivery(String delivery) { this.delivery = delivery; }
    public String getMimeType() { return mimeType; }
    public void setMimeType(String mimeType) { this.mimeType = mimeType; }
    public long getBitrate() { return bitrate; }
    public void setBitrate(long bitrate) { this.bitrate = bitrate; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public boolean isScalable() { return scalable; }
    public void setScalable(boolean scalable) { this.scalable = scalable; }
    public boolean isMaintainAspectRatio() { return maintainAspectRatio; }
    public void setMaintainAspectRatio(boolean maintainAspectRatio) { this.maintainAspectRatio = maintainAspectRatio; }
    public String getApiFramework() { return apiFramework; }
    public void setApiFramework(String apiFramework) { this.apiFramework = apiFramework; }

    @Override
    public String toString() {
        return "AviaVastMedia{uri='" + uri + "', delivery='" + delivery + "', mimeType='" + mimeType + "', bitrate="
                + bitrate + ", width=" + width + ", height=" + height + ", apiFramework='" + apiFramework + "'}";
    }
}
