/*
 * Holds one team's baseball standings row as an object whose fields are set once, through the
 * nested Builder, and after that are only read through getters. Callers create a Builder with year
 * and season, chain the per-field setters, and call build(). build() hands the builder to a
 * private constructor that copies every builder field, including the season and year inherited
 * from BaseStandings. Every setter ignores a null argument, and each String setter also ignores an
 * empty one, so an unset field keeps its default of 0, false or the empty string.
 */
package com.cydevia.api.standings.models.standings;

import android.support.annotation.Nullable;
import android.text.TextUtils;

/**
 * Has no setters, so its state is fixed at construction; changing a value means running a Builder
 * again.
 */
public class MlbStandings extends BaseStandings implements ITeamStandings {
    private int wins;
    private int losses;
    private int divisionRank;
    private int wildCardRank;
    private int wildCardEliminationNum;
    private int runsScored;
    private int runsAllowed;
    private int homeWins;
    private int homeLosses;
    private int awayWins;
    private int awayLosses;
    private int streakGames;
    /**
     * Kept as the exact String the builder received, with no parsing or formatting, and empty when
     * never set.
     */
    private String winningPct;
    private String gamesBack;
    private String wildCardGamesBack;
    /**
     * Set apart from streakGames, so one can carry a value while the other keeps its default.
     */
    private String streakKind;
    /**
     * Tie, clinch and elimination flags stay false when the source gives null.
     */
    private boolean divisionTied;
    private boolean wildCardTied;
    private boolean clinchedPlayoffs;
    private boolean clinchedDivision;
    private boolean eliminatedFromPlayoffs;
    private int lastTenWins;
    private int lastTenLosses;

    /**
     * Private, so build() is the only way to get an instance. A field added to both classes but
     * left out of this list stays at Java's default (null or 0) instead of the builder's value.
     */
    private MlbStandings(MlbStandings.Builder builder) {
        this.wins = builder.wins;
        this.losses = builder.losses;
        this.divisionRank = builder.divisionRank;
        this.wildCardRank = builder.wildCardRank;
        this.wildCardEliminationNum = builder.wildCardEliminationNum;
        this.runsScored = builder.runsScored;
        this.runsAllowed = builder.runsAllowed;
        this.homeWins = builder.homeWins;
        this.homeLosses = builder.homeLosses;
        this.awayWins = builder.awayWins;
        this.awayLosses = builder.awayLosses;
        this.streakGames = builder.streakGames;
        // season and year are not declared here; they belong to BaseStandings and are filled like
        // the rest.
        this.season = builder.season;
        this.year = builder.year;
        this.winningPct = builder.winningPct;
        this.gamesBack = builder.gamesBack;
        this.wildCardGamesBack = builder.wildCardGamesBack;
        this.streakKind = builder.streakKind;
        this.divisionTied = builder.divisionTied;
        this.wildCardTied = builder.wildCardTied;
        this.clinchedPlayoffs = builder.clinchedPlayoffs;
        this.clinchedDivision = builder.clinchedDivision;
        this.eliminatedFromPlayoffs = builder.eliminatedFromPlayoffs;
        this.lastTenWins = builder.lastTenWins;
        this.lastTenLosses = builder.lastTenLosses;
    }

    public int getWins() {
        return wins;
    }

    public int getLosses() {
        return losses;
    }

    public int getDivisionRank() {
        return divisionRank;
    }

    public int getWildCardRank() {
        return wildCardRank;
    }

    public int getWildCardEliminationNum() {
        return wildCardEliminationNum;
    }

    public int getRunsScored() {
        return runsScored;
    }

    public int getRunsAllowed() {
        return runsAllowed;
    }

    public int getHomeWins() {
        return homeWins;
    }

    public int getHomeLosses() {
        return homeLosses;
    }

    public int getAwayWins() {
        return awayWins;
    }

    public int getAwayLosses() {
        return awayLosses;
    }

    public int getStreakGames() {
        return streakGames;
    }

    public String getWinningPct() {
        return winningPct;
    }

    public String getGamesBack() {
        return gamesBack;
    }

    public String getWildCardGamesBack() {
        return wildCardGamesBack;
    }

    public String getStreakKind() {
        return streakKind;
    }

    public boolean isDivisionTied() {
        return divisionTied;
    }

    public boolean isWildCardTied() {
        return wildCardTied;
    }

    public boolean isClinchedPlayoffs() {
        return clinchedPlayoffs;
    }

    public boolean isClinchedDivision() {
        return clinchedDivision;
    }

    public boolean isEliminatedFromPlayoffs() {
        return eliminatedFromPlayoffs;
    }

    public int getLastTenWins() {
        return lastTenWins;
    }

    public int getLastTenLosses() {
        return lastTenLosses;
    }

    /**
     * Setters return this for chaining. build() can run more than once, each time giving a
     * separate MlbStandings with the values set so far.
     */
    public static class Builder {
        /**
         * Defaults for any field whose setter is never called or only receives null; after build,
         * a 0 here cannot be told apart from a real zero.
         */
        private int wins = 0;
        private int losses = 0;
        private int divisionRank = 0;
        private int wildCardRank = 0;
        private int wildCardEliminationNum = 0;
        private int runsScored = 0;
        private int runsAllowed = 0;
        private int homeWins = 0;
        private int homeLosses = 0;
        private int awayWins = 0;
        private int awayLosses = 0;
        private int streakGames = 0;
        private int lastTenWins = 0;
        private int lastTenLosses = 0;
        /**
         * String defaults are empty rather than null, and the String setters never store null or
         * empty text, so the String getters here never return null.
         */
        private String season = "";
        private String year = "";
        private String winningPct = "";
        private String gamesBack = "";
        private String wildCardGamesBack = "";
        private String streakKind = "";
        private boolean divisionTied = false;
        private boolean wildCardTied = false;
        private boolean clinchedPlayoffs = false;
        private boolean clinchedDivision = false;
        private boolean eliminatedFromPlayoffs = false;

        /**
         * A null or empty year or season leaves the matching default; year() and season() apply
         * the same rule and can overwrite what this constructor set.
         */
        public Builder(@Nullable String year, @Nullable String season) {
            if (!TextUtils.isEmpty(year)) {
                this.year = year;
            }
            if (!TextUtils.isEmpty(season)) {
                this.season = season;
            }
        }

        /**
         * Each Integer setter unboxes a non-null value into the int field and skips null, so a
         * later null never clears an earlier value: wins(5) then wins(null) leaves 5.
         */
        public MlbStandings.Builder wins(@Nullable Integer wins) {
            if (wins != null) {
                this.wins = wins;
            }
            return this;
        }

        public MlbStandings.Builder losses(@Nullable Integer losses) {
            if (losses != null) {
                this.losses = losses;
            }
            return this;
        }

        public MlbStandings.Builder divisionRank(@Nullable Integer divisionRank) {
            if (divisionRank != null) {
                this.divisionRank = divisionRank;
            }
            return this;
        }

        public MlbStandings.Builder wildCardRank(@Nullable Integer wildCardRank) {
            if (wildCardRank != null) {
                this.wildCardRank = wildCardRank;
            }
            return this;
        }

        public MlbStandings.Builder wildCardEliminationNum(@Nullable Integer wildCardEliminationNum) {
            if (wildCardEliminationNum != null) {
                this.wildCardEliminationNum = wildCardEliminationNum;
            }
            return this;
        }

        public MlbStandings.Builder runsScored(@Nullable Integer runsScored) {
            if (runsScored != null) {
                this.runsScored = runsScored;
            }
            return this;
        }

        public MlbStandings.Builder runsAllowed(@Nullable Integer runsAllowed) {
            if (runsAllowed != null) {
                this.runsAllowed = runsAllowed;
            }
            return this;
        }

        public MlbStandings.Builder homeWins(@Nullable Integer homeWins) {
            if (homeWins != null) {
                this.homeWins = homeWins;
            }
            return this;
        }

        public MlbStandings.Builder homeLosses(@Nullable Integer homeLosses) {
            if (homeLosses != null) {
                this.homeLosses = homeLosses;
            }
            return this;
        }

        public MlbStandings.Builder awayWins(@Nullable Integer awayWins) {
            if (awayWins != null) {
                this.awayWins = awayWins;
            }
            return this;
        }

        public MlbStandings.Builder awayLosses(@Nullable Integer awayLosses) {
            if (awayLosses != null) {
                this.awayLosses = awayLosses;
            }
            return this;
        }

        public MlbStandings.Builder streakGames(@Nullable Integer streakGames) {
            if (streakGames != null) {
                this.streakGames = streakGames;
            }
            return this;
        }

        public MlbStandings.Builder season(@Nullable String season) {
            if (!TextUtils.isEmpty(season)) {
                this.season = season;
            }
            return this;
        }

        public MlbStandings.Builder year(@Nullable String year) {
            if (!TextUtils.isEmpty(year)) {
                this.year = year;
            }
            return this;
        }

        /**
         * TextUtils.isEmpty treats null and zero-length text alike, but a string of spaces counts
         * as non-empty and is stored as given.
         */
        public MlbStandings.Builder winningPct(@Nullable String winningPct) {
            if (!TextUtils.isEmpty(winningPct)) {
                this.winningPct = winningPct;
            }
            return this;
        }

        public MlbStandings.Builder gamesBack(@Nullable String gamesBack) {
            if (!TextUtils.isEmpty(gamesBack)) {
                this.gamesBack = gamesBack;
            }
            return this;
        }

        public MlbStandings.Builder wildCardGamesBack(@Nullable String wildCardGamesBack) {
            if (!TextUtils.isEmpty(wildCardGamesBack)) {
                this.wildCardGamesBack = wildCardGamesBack;
            }
            return this;
        }

        public MlbStandings.Builder streakKind(@Nullable String streakKind) {
            if (!TextUtils.isEmpty(streakKind)) {
                this.streakKind = streakKind;
            }
            return this;
        }

        /**
         * Boolean setters skip null, which avoids an unboxing NullPointerException and leaves the
         * flag false.
         */
        public MlbStandings.Builder divisionTied(@Nullable Boolean divisionTied) {
            if (divisionTied != null) {
                this.divisionTied = divisionTied;
            }
            return this;
        }

        public MlbStandings.Builder wildCardTied(@Nullable Boolean wildCardTied) {
            if (wildCardTied != null) {
                this.wildCardTied = wildCardTied;
            }
            return this;
        }

        public MlbStandings.Builder clinchedPlayoffs(@Nullable Boolean clinchedPlayoffs) {
            if (clinchedPlayoffs != null) {
                this.clinchedPlayoffs = clinchedPlayoffs;
            }
            return this;
        }

        public MlbStandings.Builder clinchedDivision(@Nullable Boolean clinchedDivision) {
            if (clinchedDivision != null) {
                this.clinchedDivision = clinchedDivision;
            }
            return this;
        }

        public MlbStandings.Builder eliminatedFromPlayoffs(@Nullable Boolean eliminatedFromPlayoffs) {
            if (eliminatedFromPlayoffs != null) {
                this.eliminatedFromPlayoffs = eliminatedFromPlayoffs;
            }
            return this;
        }

        public MlbStandings.Builder lastTenWins(Integer lastTenWins) {
            if (lastTenWins != null) {
                this.lastTenWins = lastTenWins;
            }
            return this;
        }

        public MlbStandings.Builder lastTenLosses(Integer lastTenLosses) {
            if (lastTenLosses != null) {
                this.lastTenLosses = lastTenLosses;
            }
            return this;
        }

        /**
         * The constructor reads the builder's fields directly; the builder stays usable after this
         * call.
         */
        public MlbStandings build() {
            return new MlbStandings(this);
        }
    }
}
