package com.cydevia.fantasy.opm.standings.model;

import com.cydevia.fantasy.opm.model.OpmLeagueRules;

/**
 * Wrapper for the response object of standings
 */

public class OpmStandingsBody {

    /**
     * This class has no parse step; each field stays null until assigned directly.
     */
    public OpmStandings standings;
    public OpmLeagueRules rules;
    public String period;
    public OpmStandingsBody() {

    }

}
