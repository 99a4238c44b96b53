/*
 * Holds one team's standings row with ties: overall, home and away wins, losses and ties, points
 * for and against, seeding, wild-card rank and position, streak length and kind, and clinch and
 * elimination flags. Instances come only from the nested Builder. Construct it with a year and
 * season, chain setters for the values the source provides, then call build(), which copies every
 * builder field through the private constructor. Setters skip null input and string setters also
 * skip empty strings, so unset values keep the defaults of 0, empty string or false.
 */
package com.handmark.data.standings.models.standings;

import android.support.annotation.Nullable;
import android.text.TextUtils;

/**
 * Season and year are inherited from BaseStandings and written directly in the constructor,
 * alongside the fields declared here.
 */
public class NflStandings extends BaseStandings implements ITeamStandings {
    private int place;
    private int conferenceSeed;
    private int wildCardRank;
    private int wins;
    private int losses;
    private int ties;
    private int pointsFor;
    private int pointsAgainst;
    private int strengthOfSched;
    private int homeWins;
    private int homeLosses;
    private int homeTies;
    private int awayWins;
    private int awayLosses;
    private int awayTies;
    private int streakGames; // Number of games in latest streak
    /**
     * The string fields hold values as supplied and are never parsed here; unset means the empty
     * string, so their getters never return null.
     */
    private String wildCardGamesBack;
    private String winningPct;
    private String gamesBack;
    private String streakKind; // Kind of latest streak
    /**
     * Clinch and elimination flags are independent booleans; nothing here checks combinations, so
     * a row reports whatever mix the source supplied.
     */
    private boolean clinchedPlayoffs;
    private boolean clinchedDivision;
    private boolean clinchedHomeField;
    private boolean eliminatedFromPlayoffs;

    /**
     * Copies each builder field exactly once; every field is a primitive or a String, so changing
     * the builder afterwards affects only instances built later.
     */
    private NflStandings(Builder builder) {
        this.place = builder.place;
        this.conferenceSeed = builder.conferenceSeed;
        this.wildCardRank = builder.wildCardRank;
        this.wins = builder.wins;
        this.losses = builder.losses;
        this.ties = builder.ties;
        this.pointsFor = builder.pointsFor;
        this.pointsAgainst = builder.pointsAgainst;
        this.strengthOfSched = builder.strengthOfSched;
        this.homeWins = builder.homeWins;
        this.homeLosses = builder.homeLosses;
        this.homeTies = builder.homeTies;
        this.awayWins = builder.awayWins;
        this.awayLosses = builder.awayLosses;
        this.awayTies = builder.awayTies;
        this.streakGames = builder.streakGames;
        this.season = builder.season;
        this.year = builder.year;
        this.wildCardGamesBack = builder.wildCardGamesBack;
        this.winningPct = builder.winningPct;
        this.gamesBack = builder.gamesBack;
        this.streakKind = builder.streakKind;
        this.clinchedPlayoffs = builder.clinchedPlayoffs;
        this.clinchedDivision = builder.clinchedDivision;
        this.clinchedHomeField = builder.clinchedHomeField;
        this.eliminatedFromPlayoffs = builder.eliminatedFromPlayoffs;
    }

    public int getPlace() {
        return place;
    }

    public int getConferenceSeed() {
        return conferenceSeed;
    }

    public int getWildCardRank() {
        return wildCardRank;
    }

    public int getWins() {
        return wins;
    }

    public int getLosses() {
        return losses;
    }

    /**
     * Ties are tracked apart from wins and losses, and no total or percentage is derived from them
     * here; winningPct is only the supplied string.
     */
    public int getTies() {
        return ties;
    }

    public int getPointsFor() {
        return pointsFor;
    }

    public int getPointsAgainst() {
        return pointsAgainst;
    }

    public int getStrengthOfSched() {
        return strengthOfSched;
    }

    public int getHomeWins() {
        return homeWins;
    }

    public int getHomeLosses() {
        return homeLosses;
    }

    public int getHomeTies() {
        return homeTies;
    }

    public int getAwayWins() {
        return awayWins;
    }

    public int getAwayLosses() {
        return awayLosses;
    }

    public int getAwayTies() {
        return awayTies;
    }

    /**
     * Paired with getStreakKind; with no streak data this reads 0 and the kind reads as the empty
     * string.
     */
    public int getStreakGames() {
        return streakGames;
    }

    public String getWildCardGamesBack() {
        return wildCardGamesBack;
    }

    public String getWinningPct() {
        return winningPct;
    }

    public String getGamesBack() {
        return gamesBack;
    }

    public String getStreakKind() {
        return streakKind;
    }

    public boolean isClinchedPlayoffs() {
        return clinchedPlayoffs;
    }

    public boolean isClinchedDivision() {
        return clinchedDivision;
    }

    public boolean isClinchedHomeField() {
        return clinchedHomeField;
    }

    public boolean isEliminatedFromPlayoffs() {
        return eliminatedFromPlayoffs;
    }

    /**
     * Mutable accumulator; each setter returns this so calls chain, and build() may be called
     * repeatedly to produce separate instances.
     */
    public static class Builder {

        /**
         * Defaults for missing data: 0 for counts, empty strings and false flags, so a row built
         * from sparse input still has no null fields.
         */
        private int place = 0;
        private int conferenceSeed = 0;
        private int wildCardRank = 0;
        private int wins = 0;
        private int losses = 0;
        private int ties = 0;
        private int pointsFor = 0;
        private int pointsAgainst = 0;
        private int strengthOfSched = 0;
        private int homeWins = 0;
        private int homeLosses = 0;
        private int homeTies = 0;
        private int awayWins = 0;
        private int awayLosses = 0;
        private int awayTies = 0;
        private int streakGames = 0;
        private String season = "";
        private String year = "";
        private String wildCardGamesBack = "";
        private String winningPct = "";
        private String gamesBack = "";
        private String streakKind = "";
        private boolean clinchedPlayoffs = false;
        private boolean clinchedDivision = false;
        private boolean clinchedHomeField = false;
        private boolean eliminatedFromPlayoffs = false;

        /**
         * Year comes before season in the argument list; null or empty values leave the
         * empty-string defaults, which the season and year setters can still replace.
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
         * Integer setters ignore null, so they can't reset a field: place(2) then place(null)
         * builds with place 2. A non-null value is unboxed and stored as is, including 0 or
         * negatives.
         */
        public Builder place(@Nullable Integer place) {
            if (place != null) {
                this.place = place;
            }
            return this;
        }

        public Builder conferenceSeed(@Nullable Integer conferenceSeed) {
            if (conferenceSeed != null) {
                this.conferenceSeed = conferenceSeed;
            }
            return this;
        }

        public Builder wildCardRank(@Nullable Integer wildCardRank) {
            if (wildCardRank != null) {
                this.wildCardRank = wildCardRank;
            }
            return this;
        }

        public Builder wins(@Nullable Integer wins) {
            if (wins != null) {
                this.wins = wins;
            }
            return this;
        }

        public Builder losses(@Nullable Integer losses) {
            if (losses != null) {
                this.losses = losses;
            }
            return this;
        }

        /**
         * Same rule for ties; calling ties(0) does store 0, which differs from skipping the call
         * only when ties was already set earlier.
         */
        public Builder ties(@Nullable Integer ties) {
            if (ties != null) {
                this.ties = ties;
            }
            return this;
        }

        public Builder pointsFor(@Nullable Integer pointsFor) {
            if (pointsFor != null) {
                this.pointsFor = pointsFor;
            }
            return this;
        }

        public Builder pointsAgainst(@Nullable Integer pointsAgainst) {
            if (pointsAgainst != null) {
                this.pointsAgainst = pointsAgainst;
            }
            return this;
        }

        public Builder strengthOfSched(@Nullable Integer strengthOfSched) {
            if (strengthOfSched != null) {
                this.strengthOfSched = strengthOfSched;
            }
            return this;
        }

        public Builder homeWins(@Nullable Integer homeWins) {
            if (homeWins != null) {
                this.homeWins = homeWins;
            }
            return this;
        }

        public Builder homeLosses(@Nullable Integer homeLosses) {
            if (homeLosses != null) {
                this.homeLosses = homeLosses;
            }
            return this;
        }

        public Builder homeTies(@Nullable Integer homeTies) {
            if (homeTies != null) {
                this.homeTies = homeTies;
            }
            return this;
        }


        public Builder awayWins(@Nullable Integer awayWins) {
            if (awayWins != null) {
                this.awayWins = awayWins;
            }
            return this;
        }

        public Builder awayLosses(@Nullable Integer awayLosses) {
            if (awayLosses != null) {
                this.awayLosses = awayLosses;
            }
            return this;
        }

        public Builder awayTies(@Nullable Integer awayTies) {
            if (awayTies != null) {
                this.awayTies = awayTies;
            }
            return this;
        }

        /**
         * A streak is described by two separate setters; setting streakGames without streakKind
         * leaves the kind empty, and nothing here checks that the pair agrees.
         */
        public Builder streakGames(@Nullable Integer streakGames) {
            if (streakGames != null) {
                this.streakGames = streakGames;
            }
            return this;
        }

        /**
         * Replaces the season passed to the constructor unless the argument is null or empty per
         * TextUtils.isEmpty.
         */
        public Builder season(@Nullable String season) {
            if (!TextUtils.isEmpty(season)) {
                this.season = season;
            }
            return this;
        }

        public Builder year(@Nullable String year) {
            if (!TextUtils.isEmpty(year)) {
                this.year = year;
            }
            return this;
        }

        /**
         * String setters treat empty like null: wildCardGamesBack("1.5") then
         * wildCardGamesBack("") still builds with "1.5".
         */
        public Builder wildCardGamesBack(@Nullable String wildCardGamesBack) {
            if (!TextUtils.isEmpty(wildCardGamesBack)) {
                this.wildCardGamesBack = wildCardGamesBack;
            }
            return this;
        }

        public Builder winningPct(@Nullable String winningPct) {
            if (!TextUtils.isEmpty(winningPct)) {
                this.winningPct = winningPct;
            }
            return this;
        }

        public Builder gamesBack(@Nullable String gamesBack) {
            if (!TextUtils.isEmpty(gamesBack)) {
                this.gamesBack = gamesBack;
            }
            return this;
        }

        /**
         * An empty kind is ignored the same way, so a kind can be replaced by another non-empty
         * value but never cleared.
         */
        public Builder streakKind(@Nullable String streakKind) {
            if (!TextUtils.isEmpty(streakKind)) {
                this.streakKind = streakKind;
            }
            return this;
        }

        /**
         * Boolean setters skip only null; an explicit FALSE is stored, so clinchedPlayoffs(true)
         * then clinchedPlayoffs(false) builds with false, while clinchedPlayoffs(null) would keep
         * true.
         */
        public Builder clinchedPlayoffs(@Nullable Boolean clinchedPlayoffs) {
            if (clinchedPlayoffs != null) {
                this.clinchedPlayoffs = clinchedPlayoffs;
            }
            return this;
        }

        public Builder clinchedDivision(@Nullable Boolean clinchedDivision) {
            if (clinchedDivision != null) {
                this.clinchedDivision = clinchedDivision;
            }
            return this;
        }

        public Builder clinchedHomeField(@Nullable Boolean clinchedHomeField) {
            if (clinchedHomeField != null) {
                this.clinchedHomeField = clinchedHomeField;
            }
            return this;
        }

        public Builder eliminatedFromPlayoffs(@Nullable Boolean eliminatedFromPlayoffs) {
            if (eliminatedFromPlayoffs != null) {
                this.eliminatedFromPlayoffs = eliminatedFromPlayoffs;
            }
            return this;
        }

        /**
         * Each call creates a new instance from the builder's current state, and the builder stays
         * usable afterwards.
         */
        public NflStandings build() {
            return new NflStandings(this);
        }
    }
}
