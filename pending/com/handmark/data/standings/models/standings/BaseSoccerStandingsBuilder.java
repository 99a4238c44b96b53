/*
 * Base for soccer standings builders. It holds season and year strings plus nine int counters,
 * which start as empty strings and zero. Each setter ignores null, so an unset value keeps its
 * default. Each setter returns this cast to N, so a chain started on a subclass keeps the subclass
 * type and can end in that subclass's build().
 */
package com.handmark.data.standings.models.standings;

import android.support.annotation.Nullable;
import android.text.TextUtils;

/**
 * N is meant to be the subclass itself; the casts in the setters rely on that.
 */
public abstract class BaseSoccerStandingsBuilder<N extends BaseSoccerStandingsBuilder> {
    protected String season = "";
    protected String year = "";
    protected int place = 0;
    protected int wins = 0;
    protected int losses = 0;
    protected int gamesPlayed = 0;
    protected int ties = 0;
    protected int goalsFor = 0;
    protected int goalsAgainst = 0;
    protected int goalDifferential = 0;
    protected int points = 0;

    /**
     * A null or empty argument leaves the field as "". For example, (null, "1") keeps year "" and
     * sets season "1".
     */
    public BaseSoccerStandingsBuilder(@Nullable String year, @Nullable String season) {
        if (!TextUtils.isEmpty(year)) {
            this.year = year;
        }

        if (!TextUtils.isEmpty(season)) {
            this.season = season;
        }
    }

    /**
     * A null place keeps whatever was set before. place(3) followed by place(null) leaves 3.
     */
    @SuppressWarnings("unchecked")
    public N place(@Nullable Integer place) {
        if (place != null) {
            this.place = place;
        }
        return (N) this;
    }

    @SuppressWarnings("unchecked")
    public N wins(@Nullable Integer wins) {
        if (wins != null) {
            this.wins = wins;
        }
        return (N) this;
    }

    @SuppressWarnings("unchecked")
    public N losses(@Nullable Integer losses) {
        if (losses != null) {
            this.losses = losses;
        }
        return (N) this;
    }

    @SuppressWarnings("unchecked")
    public N gamesPlayed(@Nullable Integer gamesPlayed) {
        if (gamesPlayed != null) {
            this.gamesPlayed = gamesPlayed;
        }
        return (N) this;
    }

    @SuppressWarnings("unchecked")
    public N ties(@Nullable Integer ties) {
        if (ties != null) {
            this.ties = ties;
        }
        return (N) this;
    }

    @SuppressWarnings("unchecked")
    public N goalsFor(@Nullable Integer goalsFor) {
        if (goalsFor != null) {
            this.goalsFor = goalsFor;
        }
        return (N) this;
    }

    @SuppressWarnings("unchecked")
    public N goalsAgainst(@Nullable Integer goalsAgainst) {
        if (goalsAgainst != null) {
            this.goalsAgainst = goalsAgainst;
        }
        return (N) this;
    }

    /**
     * Nothing here computes goalDifferential from goalsFor and goalsAgainst. goalsFor(10) with
     * goalsAgainst(4) still leaves 0 here unless this setter is called.
     */
    @SuppressWarnings("unchecked")
    public N goalDifferential(@Nullable Integer goalDifferential) {
        if (goalDifferential != null) {
            this.goalDifferential = goalDifferential;
        }
        return (N) this;
    }

    @SuppressWarnings("unchecked")
    public N points(@Nullable Integer points) {
        if (points != null) {
            this.points = points;
        }
        return (N) this;
    }

    /**
     * T is inferred from the call site's target type, so the assigned type must match what the
     * subclass actually returns.
     */
    public abstract <T extends BaseSoccerStandings> T build();
}
