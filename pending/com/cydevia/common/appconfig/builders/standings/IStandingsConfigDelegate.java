package com.cydevia.common.appconfig.builders.standings;

import com.cydevia.common.appconfig.server.model.configurations.standings.StandingsLeagueColorLegend;

/**
 * Standings settings from the app config, with leagues given as internal values.
 */
public interface IStandingsConfigDelegate {
    boolean isStandingsProjectionsEnabled(String leagueDesc);

    StandingsLeagueColorLegend getColorLegendForLeague(int leagueInt);
}
