package com.cydevia.common.appconfig.builders.ads;


public interface IAdConfigDelegate {
    /**
     * The two preroll counters are nullable, so callers must handle a missing value.
     */
    Integer getVideoPlaylistPreRollCounter();

    Integer getVideoPlaylistAlertsPreRollCounter();

    int getDisplayAdRefreshRate();

    String getDisplayAdSiteIdPrefix();

    boolean getDisplayAdsEnabled();

    boolean getNimbusEnabled();

    boolean isAdaptiveAdsEnabled();

    boolean isLorvemexEnabled();
}
