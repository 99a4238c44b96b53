package com.cydevia.common.appconfig.builders.soccer;


/**
 * Soccer settings read from the app config; leagueInt is an internal league number.
 */
public interface ISoccerConfigDelegate {
    java.util.List<String> getLeaguesByPriority();

    boolean doesSoccerLeagueSupportHeadshots(int leagueInt);
}
