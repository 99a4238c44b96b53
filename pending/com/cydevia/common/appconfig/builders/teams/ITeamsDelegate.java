package com.cydevia.common.appconfig.builders.teams;


/**
 * Team-page settings from the app config, asked for by internal league string.
 */
public interface ITeamsDelegate {
    boolean isTeamRecordShownForLeague(String league);

    boolean isConferencePlaceShownForLeague(String league);

    boolean isNcaafPlayOffRankingShown();

    boolean isDepthChartEnabledForConference(String league, Integer conferenceCbsId);

    /**
     * Null when no injury query params exist for the league.
     */
    String getQueryParamsForTeamInjuryRequests(String league);

    java.util.List<String> getTfsSportsLeagues();

    java.util.List<String> getFtuePopularTeamIds();
}
