/*
 * Gathers each team's entry for one league from the raw team list held in data.
 */
package com.handmark.data.standings.models;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.handmark.data.standings.models.teams.ILeagueTeam;

import java.util.ArrayList;
import java.util.List;

public class LeagueStandings {
      @Nullable
      private List<Team> data;

      /**
       * Always returns a new list. It is empty when data is null, and teams whose getTeam gives
       * null for the league are skipped.
       */
      @NonNull
      public List<ILeagueTeam> getLeagueStandings(@NonNull String league) {
            List<ILeagueTeam> teams = new ArrayList<>();

            if (data != null) {
                  for (Team team : data) {
                        ILeagueTeam leagueTeam = team.getTeam(league);

                        if (leagueTeam != null) {
                              teams.add(leagueTeam);
                        }
                  }
            }

            return teams;
      }
}
