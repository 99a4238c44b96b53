/*
 * Builds the ordered rows for the team list, always starting with the picker row. One constructor
 * lists every team of the selected league from the local database, each with a logo URL. The other
 * builds the "myteams" view from favourite teams, pairing each team with the picks and prospects
 * that relate to it. Rows are built once in the constructor and are then only read by index from
 * the adapter.
 */
package com.cydevia.drafttracker.ui.teamlist;

import android.text.TextUtils;

import com.cydevia.data.Constants;
import com.cydevia.database.SportsDatabase;
import com.cydevia.database.teams.Team;
import com.cydevia.drafttracker.model.PickItem;
import com.cydevia.drafttracker.model.PlayerItem;
import com.cydevia.drafttracker.model.TeamItem;
import com.cydevia.utils.TeamLogoHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class DraftTeamsList {

    private List<DraftTeamsAdapter.IDraftTeamItem> teamItems;
    private String draftLeague;
    private String leagueSelected;
    private String draftCollegeLeague;


    public DraftTeamsList(String draftLeague, String collegeLeague, String leagueSelected) {
        this.teamItems = new ArrayList<>();
        this.draftLeague = draftLeague;
        this.leagueSelected = leagueSelected;
        this.draftCollegeLeague = collegeLeague;
        buildLeagueList();
    }

    /**
     * The selection is fixed to "myteams". A null picks, teamItems or allProspects gives empty
     * related data, but favoriteTeams is iterated directly.
     */
    public DraftTeamsList(String draftLeague, String collegeLeague, Collection<PickItem> picks,
                          Map<String, TeamItem> teamItems, Collection<PlayerItem> allProspects,
                          List<Team> favoriteTeams) {
        this.teamItems = new ArrayList<>();
        this.draftLeague = draftLeague;
        this.leagueSelected = "myteams";
        this.draftCollegeLeague = collegeLeague;
        buildMyTeams(picks, allProspects, teamItems, favoriteTeams);
    }

    private void buildMyTeams(Collection<PickItem> picks, Collection<PlayerItem> allProspects,
                              Map<String, TeamItem> teamItems,
                              List<Team> favoriteTeams) {

        this.teamItems.add(new DraftTeamListSelectorModel(this.draftLeague,
                this.draftCollegeLeague));

        // A favourite whose league description equals the draft league becomes a pro row, one that
        // equals the college league becomes a college row, and any other favourite is skipped.
        for (Team team : favoriteTeams) {
            String league = Constants.leagueDescFromId(team.getLeagueInt());
            String cbsAbbrev = team.getCbsAbbrev();

            if (!TextUtils.isEmpty(league) && league.equals(draftLeague)) {
                List<PickItem> relatedPicks = new ArrayList<>();
                if (picks != null) {
                    for (PickItem pickItem : picks) {
                        // A pick relates to a pro team when it carries a player for that team or
                        // the pick itself belongs to the team's abbreviation.
                        if (pickItem.hasPlayerForProTeam(cbsAbbrev) ||
                                cbsAbbrev.equals(pickItem.getTeamAbbr())) {
                            relatedPicks.add(pickItem);
                        }
                    }
                }
                TeamItem teamItem = null;
                if (teamItems != null) {
                    // Stays null when the map has no entry for the abbreviation.
                    teamItem = teamItems.get(cbsAbbrev);
                }
                MyTeamItemPro myTeamItemPro = new MyTeamItemPro(league, team.getStatsId(),
                        teamItem, relatedPicks);
                this.teamItems.add(myTeamItemPro);
            } else if (league != null && league.equals(this.draftCollegeLeague)) {
                List<PickItem> relatedPicks = new ArrayList<>();
                if (picks != null) {
                    for (PickItem pickItem : picks) {
                        if (pickItem.hasPlayerForNcaaTeam(cbsAbbrev)) {
                            relatedPicks.add(pickItem);
                        }
                    }
                }

                List<PlayerItem> prospects = new ArrayList<>();
                if (allProspects != null) {
                    for (PlayerItem playerItem : allProspects) {
                        // Prospects are matched by their team field against the favourite team's
                        // abbreviation.
                        if (cbsAbbrev.equals(playerItem.getPlayerTeam())) {
                            prospects.add(playerItem);
                        }
                    }
                }

                MyTeamItemCollege myTeamItem = new MyTeamItemCollege(league, team.getStatsId(), relatedPicks, prospects);
                this.teamItems.add(myTeamItem);
            }
        }
    }

    private void buildLeagueList() {

        this.teamItems.add(new DraftTeamListSelectorModel(this.draftLeague,
                this.draftCollegeLeague));

        // leagueSelected is turned into a league int for the query, while the same code string is
        // reused unchanged as the logo type.
        List<Team> teams = SportsDatabase.getDatabase().teamsDao().
                getTeamsByLeagueInt(Constants.leagueFromCode(leagueSelected));

        String logoType = leagueSelected;
        for (Team team : teams) {
            // A city "X" and nickname "Y" give the display name "X Y".
            String name = team.getCity() + " " + team.getNickName();
            String cbsAbbrev = team.getCbsAbbrev();
            TeamModelItem model = new TeamModelItem(name, team.getStatsId(),
                    logoType, TeamLogoHelper.getTeamLogoUrlSync(logoType, cbsAbbrev));
            teamItems.add(model);
        }
    }

    int size() {
        return teamItems.size();
    }


    /**
     * Returns null, rather than throwing, for a negative or too-large index.
     */
    DraftTeamsAdapter.IDraftTeamItem getItem(int index) {

        if (teamItems == null || index < 0 || index >= teamItems.size()) {
            return null;
        }

        return teamItems.get(index);
    }

    String getLeague() {
        return leagueSelected;
    }

}
