/*
 * Holds the name, stats id, league id and optional logo URL that are needed to draw one row of the
 * Teams tab. All four values are final, so an item never changes after construction.
 */
package com.cydevia.drafttracker.ui.teamlist;

import androidx.annotation.NonNull;

/**
 * Draft tracker for TEAM TAB. Only data required to fill out the Team Tab list
 */
public class TeamModelItem implements DraftTeamsAdapter.IDraftTeamItem {

    /**
     * teamName, teamStatsId and leagueId are required; logoUrl may be null, and the view holder
     * hides the logo in that case.
     */
    TeamModelItem(@NonNull String teamName, @NonNull String teamStatsId,
              @NonNull String leagueId, String logoUrl) {
        this.teamName = teamName;
        this.teamStatsId = teamStatsId;
        this.leagueId = leagueId;
        this.logoUrl = logoUrl;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamStatsId() {
        return teamStatsId;
    }
    public String getLeagueId() {
        return leagueId;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    private final String teamName;
    private final String teamStatsId;
    private final String leagueId;
    private final String logoUrl;

}
