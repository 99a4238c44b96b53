/*
 * Builds soccer standings for leagues without a dedicated class, adding no fields of its own. The
 * private constructor copies eleven values that the shared soccer builder collected, from season
 * and year through points. Any null or empty handling is up to the base builder.
 */
package com.cydevia.api.standings.models.standings;

import android.support.annotation.Nullable;

public class OtherSoccerLeagueStandings extends BaseSoccerStandings {

    private OtherSoccerLeagueStandings(final Builder builder) {
        this.season = builder.season;
        this.year = builder.year;
        this.place = builder.place;
        this.wins = builder.wins;
        this.losses = builder.losses;
        this.gamesPlayed = builder.gamesPlayed;
        this.ties = builder.ties;
        this.goalsFor = builder.goalsFor;
        this.goalsAgainst = builder.goalsAgainst;
        this.goalDifferential = builder.goalDifferential;
        this.points = builder.points;
    }

    /**
     * Supplies BaseSoccerStandingsBuilder with its own type and overrides build() so that it
     * returns this concrete class.
     */
    public static class Builder extends BaseSoccerStandingsBuilder<Builder> {

        public Builder(@Nullable final String year, @Nullable final String season) {
            super(year, season);
        }

        @Override
        public OtherSoccerLeagueStandings build() {
            return new OtherSoccerLeagueStandings(this);
        }
    }
}
