/*
 * Turns the held list of Team records into league-specific team objects for one league code,
 * skipping any team that yields no object.
 */
package com.cydevia.api.standings.models;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cydevia.api.standings.models.teams.ILeagueTeam;

import java.util.ArrayList;
import java.util.List;

public class LeagueStandings {
    @Nullable private List<Team> data;

    @NonNull
    public List<ILeagueTeam> getLeagueStandings(@NonNull String leagueCode) {
        List<ILeagueTeam> teamList = new ArrayList<>();

        // A null list yields an empty list, never null, and the order of data is kept.
        if (data != null) {
            for (Team team : data) {
                ILeagueTeam leagueTeam = team.getTeam(leagueCode);
                if (leagueTeam != null) {
                    teamList.add(leagueTeam);
                }
            }
        }
        return teamList;
    }
}
