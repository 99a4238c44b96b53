/*
 * Football team model built through its nested Builder, which gathers the shared fields from
 * BaseTeamBuilder plus two extras: league standings and projected standings. The builder is
 * created with a league code that standings uses to pick this team's entry from a Standings object
 * and cast it to NflStandings. sportsLineStandings converts a SportsLineStandings into a new
 * ProjectedStandings from its win, division and playoff values. Both extras are optional and stay
 * null if never set.
 */
package com.cydevia.api.standings.models.teams;

import android.support.annotation.Nullable;

import com.cydevia.api.standings.models.Conference;
import com.cydevia.api.standings.models.Division;
import com.cydevia.api.standings.models.SportsLineStandings;
import com.cydevia.api.standings.models.Standings;
import com.cydevia.api.standings.models.standings.NflStandings;
import com.cydevia.api.standings.models.standings.ProjectedStandings;

public class NflTeam extends BaseTeam implements ILeagueTeam {

    private NflStandings standings;
    private ProjectedStandings projectedStandings;

    /**
     * Private so an NflTeam can only come from Builder.build; it copies every builder field,
     * including the player list reference.
     */
    private NflTeam(Builder builder) {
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
        projectedStandings = builder.projectedStandings;
    }

    @Nullable
    public NflStandings getStandings() {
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

    /**
     * Null unless the builder received a non-null SportsLineStandings.
     */
    @Nullable
    public ProjectedStandings getProjectedStandings() {
        return projectedStandings;
    }

    public static class Builder extends BaseTeamBuilder<Builder> {

        /**
         * Key passed to Standings.getTeamStandings to pick this league's standings entry.
         */
        private final int mLeagueCode;

        private NflStandings standings;
        private ProjectedStandings projectedStandings;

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
                this.standings = ((NflStandings) standings.getTeamStandings(mLeagueCode));
            }
            return this;
        }

        /**
         * Copies the three values into a fresh ProjectedStandings at call time, so later calls
         * replace it and null input keeps the previous one.
         */
        public Builder sportsLineStandings(@Nullable SportsLineStandings sportsLineStandings) {
            if (sportsLineStandings != null) {
                this.projectedStandings = new ProjectedStandings(sportsLineStandings.getWin(),
                       sportsLineStandings.getDivision(),
                       sportsLineStandings.getPlayoff());
            }
            return this;
        }

        @Override
        public NflTeam build() {
            return new NflTeam(this);
        }
    }
}
