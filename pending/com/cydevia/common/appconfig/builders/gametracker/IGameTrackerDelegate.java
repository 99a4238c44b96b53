package com.cydevia.common.appconfig.builders.gametracker;

import com.cydevia.common.appconfig.server.model.configurations.gametracker.SportsLineSubscription;

public interface IGameTrackerDelegate {
    /**
     * GameTrackerConfigDelegate never returns null here, only a list that may be empty.
     */
    java.util.List<String> getPreviewVodTags();

    java.util.List<String> getRecapVodTags();

    String getVodUrl();

    Boolean isRedZoneEnabled();

    String getQueryParamsForLiveBlog();

    String getQueryParamsForInjuryRequests(String league);

    String getQueryParamsForStatsRequests(String league);

    java.util.List<String> getExpertHeadshotUrls();

    java.util.List<String> getSportsLineSubscriptionHighlights();

    java.util.List<String> getSportsLineExpertSubscriptionHighlights();

    java.util.List<String> getSportslineValueProps();

    String getSportsLineProductId();

    int getSportsLineActiveMpid();

    int getSportsLineDomainId();

    java.util.List<SportsLineSubscription> getSportsLineSubscriptions();

    Boolean isMelmeTixCommentsEnabled();

    Integer getMelmeTixCommentPollingIntervalSeconds();

    int getMelmeTixReportedCountLimit();

    int getMelmetixReportedTimeout();

    int getMelmetixReportTimeoutLimit();

    int getGameTrackerTtlSeconds();

    /**
     * False when no expert-picks leagues are configured.
     */
    boolean isExpertPicksLeague(String primpyLeagueId);

    /**
     * True only with subscription plans and a non-empty product id.
     */
    boolean shouldShowSportsLineSubscriptions();
}
