/*
 * Holds one favourite college team row: its league string and the league int derived from it, the
 * team's stats id, the picks that carry a player from the team, and the team's prospects.
 */
package com.cydevia.drafttracker.ui.teamlist;

import com.cydevia.data.Constants;
import com.cydevia.drafttracker.model.PickItem;
import com.cydevia.drafttracker.model.PlayerItem;

import java.util.List;

public class MyTeamItemCollege implements DraftTeamsAdapter.IDraftTeamItem {
    private String league;
    private int leagueint;
    private String teamStatsId;
    private List<PickItem> picks;
    private List<PlayerItem> prospects;

    MyTeamItemCollege(String league, String teamStatsId, List<PickItem> picks, List<PlayerItem> prospects) {
        this.league = league;
        this.teamStatsId = teamStatsId;
        // Derived once here, so the int always matches the league string given at construction.
        this.leagueint = Constants.leagueFromCode(league);
        this.picks = picks;
        this.prospects = prospects;
    }

    public int getLeagueint() {
        return leagueint;
    }

    public String getLeague() {
        return league;
    }

    public String getTeamStatsId() {
        return teamStatsId;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this item.
     */
    public List<PickItem> getRelatedPicks() {
        return picks;
    }

    public List<PlayerItem> getProspects() {
        return prospects;
    }
}
