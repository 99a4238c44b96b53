/*
 * Soccer team model for leagues served by OtherSoccerLeagueStandings, inheriting conference and
 * division access from SoccerTeam and adding its own standings. Its nested Builder is created with
 * a league code, and standings uses that code to pick this team's entry out of a Standings object
 * and cast it to OtherSoccerLeagueStandings.
 */
package com.cydevia.api.standings.models.teams;

import android.support.annotation.Nullable;

import com.cydevia.api.standings.models.Standings;
import com.cydevia.api.standings.models.standings.OtherSoccerLeagueStandings;

public class OtherSoccerTeam extends SoccerTeam {

    private OtherSoccerLeagueStandings standings;

    /**
     * Private so an OtherSoccerTeam can only come from Builder.build; it copies every builder
     * field, including the player list reference.
     */
    private OtherSoccerTeam(Builder builder) {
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
    public OtherSoccerLeagueStandings getStandings() {
        return standings;
    }

    public static class Builder extends BaseTeamBuilder<Builder> {

        /**
         * Key passed to Standings.getTeamStandings; the same builder class serves several leagues,
         * distinguished only by this code.
         */
        private final int mLeagueCode;

        private OtherSoccerLeagueStandings standings;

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
                this.standings = ((OtherSoccerLeagueStandings) standings.getTeamStandings(mLeagueCode));
            }
            return this;
        }

        @Override
        public OtherSoccerTeam build() {
            return new OtherSoccerTeam(this);
        }
    }
}
