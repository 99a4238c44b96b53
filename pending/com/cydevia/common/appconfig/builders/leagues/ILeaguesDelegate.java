package com.cydevia.common.appconfig.builders.leagues;


public interface ILeaguesDelegate {
    /**
     * leagueInt is an internal league id. It is mapped to the server's league name for the lookup.
     */
    boolean isTwitterLeagueEnabled(int leagueInt);
}
