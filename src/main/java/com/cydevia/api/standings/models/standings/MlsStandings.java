/*
 * Builds a soccer standings object: its private constructor copies season, year, place, wins,
 * losses, ties, games played, goals and points from the builder into fields inherited from
 * BaseSoccerStandings.
 */
package com.cydevia.api.standings.models.standings;

import android.support.annotation.Nullable;

public class MlsStandings extends BaseSoccerStandings {

    private MlsStandings(MlsStandings.Builder builder) {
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

    public static class Builder extends BaseSoccerStandingsBuilder<Builder> {

        public Builder(@Nullable String year, @Nullable String season) {
            super(year, season);
        }

        /**
         * Returns MlsStandings, the only way to reach the private constructor.
         */
        @Override
        public MlsStandings build() {
            return new MlsStandings(this);
        }
    }

}
