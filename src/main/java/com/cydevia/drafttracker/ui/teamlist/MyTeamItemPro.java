/*
 * Holds a pro team's league code, its numeric league, stats id, optional team details and related
 * picks, and marks the entry as a pro row so the adapter can pick the pro view holder.
 */
package com.cydevia.drafttracker.ui.teamlist;

import androidx.annotation.NonNull;

import com.cydevia.data.Constants;
import com.cydevia.drafttracker.model.PickItem;
import com.cydevia.drafttracker.model.TeamItem;

import java.util.List;

/**
 * Draft tracker for MY TEAMS TAB: MyTeamItem disambiguates different team types to differentiate view holders
 */
public class MyTeamItemPro implements DraftTeamsAdapter.IDraftTeamItem {

    /**
     * The numeric league is derived from the code once, here; teamItem and relatedPicks may be
     * null, and the view holder checks both.
     */
    MyTeamItemPro(@NonNull String league, @NonNull String teamStatsId, TeamItem teamItem, List<PickItem> relatedPicks) {
        this.league = league;
        this.teamStatsId = teamStatsId;
        this.teamItem = teamItem;
        this.leagueint = Constants.leagueFromCode(league);
        this.relatedPicks = relatedPicks;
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

    public TeamItem getTeamItem() {
        return teamItem;
    }

    public List<PickItem> getRelatedPicks() {
        return relatedPicks;
    }

    private List<PickItem> relatedPicks;
    private String league;
    private int leagueint;
    private String teamStatsId;
    private TeamItem teamItem;
}
