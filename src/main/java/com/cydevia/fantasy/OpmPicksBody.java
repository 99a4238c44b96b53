/*
 * Collects the sections of a picks response; OpmPicksRequest fills each field only when its
 * section is present, and otherwise the field stays null.
 */
package com.cydevia.fantasy;

import java.util.ArrayList;

public class OpmPicksBody {
    public String period;
    public OpmLeagueRules rules;
    public ArrayList<OpmPicksList> picks;
    public ArrayList<OpmPriorPicks> priorPicks;
    public ArrayList<String> weights;
    public ArrayList<OpmSpread> spreads;
    public OpmGameList gameList;
}
