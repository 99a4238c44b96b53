package com.cydevia.common.appconfig.builders.video;


public interface IVideoConfigDelegate {
    /**
     * These frequencies are non-null, unlike belsarioSmartCardFrequency, which may be absent.
     */
    int getHomeVideoPrerollFrequency();

    int getVerticalVideoPrerollFrequency();

    String getVerticalVideoTitle();

    String getWatchVerticalVideoPlaylists();

    String getVodShareSmartlink();

    String getWatchVODQueryParam();

    Integer getBelsarioSmartCardFrequency();

    int getBelsarioSmartCardMinIntervalHours();

    /**
     * May return null, so callers must handle a missing promo row.
     */
    ScoreBoardPromoRow getScoreboardPromoRow(int scoresContainerLeagueCode);

    java.util.List<String> getProvidersPriorityList();

    String getAdobeCMApplicationId();

    String getAdobeSoftwareStatement();

    String getProviderBrandingClickUrl(String mvpdId);

    String getProviderBrandingLogoUrl(String mvpdId);

    String getNewsVerticalVideoPlaylists(int leagueInt);

    String getDvrOverride();

    boolean isLiveVideoReset();

    boolean isMoreSuppressedInLivePlaylist();

    ID3Events getId3Events();

    RundownNotificationConfig getRundownNotificationConfig();

    /**
     * A feature flag for PiP
     */
    boolean isPictureInPictureEnabled();
}
