/*
 * College football team model built through its nested Builder, which gathers the shared fields
 * from BaseTeamBuilder plus this league's standings. The builder is created with a league code,
 * and standings uses that code to pick this team's entry out of a Standings object and cast it to
 * CfbStandings.
 */
package com.cydevia.api.standings.models.teams;

import android.support.annotation.Nullable;

import com.cydevia.api.standings.models.Conference;
import com.cydevia.api.standings.models.Division;
import com.cydevia.api.standings.models.Standings;
import com.cydevia.api.standings.models.standings.CfbStandings;

public class CfbTeam extends BaseTeam implements ILeagueTeam {

    private CfbStandings standings;

    /**
     * Private so a CfbTeam can only come from Builder.build; it copies every builder field,
     * including the player list reference.
     */
    private CfbTeam(Builder builder) {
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
    public CfbStandings getStandings() {
        return standings;
    }

    @Override
    @Nullable
    public Conference getConference() {
        return super.getConference();
    }

    @Override
    @Nullable
    public Division getDivision() {
        return super.getDivision();
    }

    public static class Builder extends BaseTeamBuilder<Builder> {

        /**
         * Key passed to Standings.getTeamStandings to pick this league's standings entry.
         */
        private final int mLeagueCode;

        private CfbStandings standings;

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
                this.standings = ((CfbStandings) standings.getTeamStandings(mLeagueCode));
            }
            return this;
        }

        @Override
        public CfbTeam build() {
            return new CfbTeam(this);
        }
    }
}
