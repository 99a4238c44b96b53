/*
 * Soccer team model for one league, inheriting conference and division access from SoccerTeam and
 * adding its own standings. Its nested Builder is created with a league code, and standings uses
 * that code to pick this team's entry out of a Standings object and cast it to MlsStandings.
 */
package com.cydevia.api.standings.models.teams;

import android.support.annotation.Nullable;

import com.cydevia.api.standings.models.Standings;
import com.cydevia.api.standings.models.standings.MlsStandings;

public class MlsTeam extends SoccerTeam {

    private MlsStandings standings;

    /**
     * Private so an MlsTeam can only come from Builder.build; it copies every builder field,
     * including the player list reference.
     */
    private MlsTeam(Builder builder) {
        teamId = builder.teamId;
        conferenceId = builder.conferenceId;
        leagueId = builder.leagueId;
        divisionId = builder.divisionId;
        location = builder.location;
        nickName = builder.nickName;
        mediumName = builder.mediumName;
        shortName = builder.shortName;
        abbrev = builder.abbrev;
        status = builder.status;
        players = builder.players;
        standings = builder.standings;
        conference = builder.conference;
        division = builder.division;
    }

    @Nullable
    public MlsStandings getStandings() {
        return standings;
    }

    public static class Builder extends BaseTeamBuilder<Builder> {

        /**
         * Key passed to Standings.getTeamStandings to pick this league's standings entry.
         */
        private final int mLeagueCode;

        private MlsStandings standings;

        public Builder(int leagueCode) {
            super();
            mLeagueCode = leagueCode;
        }

        /**
         * If getTeamStandings returns an object of another type the cast throws
         * ClassCastException; a null argument leaves any earlier standings in place.
         */
        public Builder standings(@Nullable Standings standings) {
            if (standings != null) {
                this.standings = ((MlsStandings) standings.getTeamStandings(mLeagueCode));
            }
            return this;
        }

        @Override
        public MlsTeam build() {
            return new MlsTeam(this);
        }
    }
}
