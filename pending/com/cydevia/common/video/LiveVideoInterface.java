package com.cydevia.common.video;

/**
 * Interface for shared live video properties across our models.
 */
public interface LiveVideoInterface extends CommonVideoInterface {
    /**
     * League, start time and network fields may be absent, and consumers must handle null.
     */
    String getLeague();

    Long getStartTimeInSeconds();

    String getNetworkName();

    String getNetworkAbbreviation();

    /**
     * Used for loading DVR video.
     */
    String getDvrUrl();

    /**
     * Time to live. Used for calculation when to request a new dvr url.
     */
    long getDvrUrlTTL();

    boolean isLive();

    /**
     * Autoplay stream
     */
    String getAutoplayUrl();

    boolean isHq();

    /**
     * Title that is prefixed with a text like "NOW: ".
     */
    String getTitleWithPrefix();

    /**
     * Whether or not golazo segments are enabled
     */
    boolean isGolazo();

    /**
     * This one uses as param to check wether do we should or not request the daiUrls
     */
    boolean isDaiEnabled();

    boolean isSuppressPreroll();

    boolean isRestricted();

    // DAI params
    String getDaiAssetKey();

    String getDaiApto();

    String getDaiIU();

    String getDaiOV();

    String getDaiOT();

    /**
     * True when the stream opens in an external browser rather than the app's player.
     */
    default boolean useExternalBrowser() {
        return false;
    }
}
