package com.cydevia.data.video.model;

/**
 * Event details that EventData reads from its video, or from its deeplink when there is no video.
 */
public interface IEventDataChild {
    String getNetworkName();

    String getNetworkFallbackName();

    String getTitleWithPrefix();

    String getPrefix();

    Long getStartTimeInSeconds();

    String getTitle();

    String getShortTitle();

    boolean isLive();

    boolean isGame();

    String getGameId();

    String getVideoDescription();

    boolean isUpcoming();

    String getNetworkAbbreviation();

    String getNetworkLogoUrlMediumFixed();

    String getNetworkLogoUrlMedium();

    String getVideoThumbnailUrl();

    String getLeague();

    boolean isScoreboard();
}
