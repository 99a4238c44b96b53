/*
 * Holds one team's NFL standings row in an object that exposes only getters, so its values are set
 * once through the nested Builder. The constructor is private, which means every instance comes
 * from Builder.build(). Callers create a Builder with a year and season, chain the optional
 * setters in any order, and then call build(), which copies each builder value into the matching
 * field. Inputs that are missing or null fall back to the builder defaults of 0, "" and false, so
 * no getter here returns null.
 */
package com.cydevia.api.standings.models.standings;

import android.support.annotation.Nullable;
import android.text.TextUtils;

public class NflStandings extends BaseStandings implements ITeamStandings {

    /**
     * Ranking values are stored as supplied. A 0 means either that the source sent 0 or that the
     * setter was never called with a non-null value, and nothing here tells those two cases apart.
     */
    private int place;
    private int conferenceSeed;
    private int wildCardRank;

    /**
     * Overall, home and away counts are kept independently. Nothing checks that the home and away
     * splits add up to the overall record, or that any count is non-negative.
     */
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

    /**
     * These values stay strings exactly as the source formatted them, so no rounding or parsing
     * happens here. An unset value reads as "" rather than null.
     */
    private String wildCardGamesBack;
    private String winningPct;
    private String gamesBack;

    /**
     * The streak is split into a kind and a game count that are set separately, so either one can
     * be present without the other.
     */
    private String streakKind;
    private int streakGames;

    /**
     * These flags are independent booleans. The builder imposes no relation between them, so any
     * combination can be built.
     */
    private boolean clinchedPlayoffs;
    private boolean clinchedDivision;
    private boolean clinchedHomeField;
    private boolean eliminatedFromPlayoffs;
    private boolean clinchedWildcard;

    /**
     * Copies each builder field one-to-one. A new field needs a builder field, a setter and a copy
     * line here. Without the copy line it stays at the Java default even when the builder was
     * given a value.
     */
    private NflStandings(final Builder builder) {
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

        // season and year are not declared in this class. They are fields of the superclass and
        // are assigned directly.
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
        this.clinchedWildcard = builder.clinchedWildcard;
    }

    public int getPlace() {
        // Returns 0 when the builder never received a non-null place.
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

    public int getStreakGames() {
        return streakGames;
    }

    public String getWildCardGamesBack() {
        return wildCardGamesBack;
    }

    /**
     * Never null: the builder starts at "" and its setter ignores null and empty input.
     */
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

    public boolean isClinchedWildcard() {
        return clinchedWildcard;
    }

    public boolean isEliminatedFromPlayoffs() {
        return eliminatedFromPlayoffs;
    }

    /**
     * Collects values before the immutable-by-API object is made. Each setter ignores a null
     * argument, and the String setters also ignore an empty one, so a partly filled source record
     * can be passed field by field without checks. Every setter returns this for chaining. A later
     * non-null call overwrites an earlier one, and the builder can be reused after build().
     */
    public static class Builder {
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
        private boolean clinchedWildcard = false;


        /**
         * The argument order is year first, then season. A null or empty argument leaves that
         * value at "", and the season() and year() setters can still fill it in later.
         */
        public Builder(@Nullable final String year, @Nullable final String season) {
            if(!TextUtils.isEmpty(year)) {
                this.year = year;
            }
            if(!TextUtils.isEmpty(season)) {
                this.season = season;
            }
        }

        /**
         * The Integer is unboxed into the int field only when it is non-null. For example,
         * place(3) followed by place(null) leaves place at 3, not 0.
         */
        public Builder place(@Nullable final Integer place) {
            if(place != null) {
                this.place = place;
            }
            return this;
        }

        public Builder conferenceSeed(@Nullable final Integer conferenceSeed) {
            if(conferenceSeed != null) {
                this.conferenceSeed = conferenceSeed;
            }
            return this;
        }

        public Builder wildCardRank(@Nullable final Integer wildCardRank) {
            if(wildCardRank != null) {
                this.wildCardRank = wildCardRank;
            }
            return this;
        }

        public Builder wins(@Nullable final Integer wins) {
            if(wins != null) {
                this.wins = wins;
            }
            return this;
        }

        public Builder losses(@Nullable final Integer losses) {
            if(losses != null) {
                this.losses = losses;
            }
            return this;
        }

        public Builder ties(@Nullable final Integer ties) {
            if(ties != null) {
                this.ties = ties;
            }
            return this;
        }

        public Builder pointsFor(@Nullable final Integer pointsFor) {
            if(pointsFor != null) {
                this.pointsFor = pointsFor;
            }
            return this;
        }

        public Builder pointsAgainst(@Nullable final Integer pointsAgainst) {
            if(pointsAgainst != null) {
                this.pointsAgainst = pointsAgainst;
            }
            return this;
        }

        public Builder strengthOfSched(@Nullable final Integer strengthOfSched) {
            if(strengthOfSched != null) {
                this.strengthOfSched = strengthOfSched;
            }
            return this;
        }

        /**
         * This follows the same null-keeps-previous rule as the other numeric setters.
         * homeWins(null) on a fresh builder leaves 0.
         */
        public Builder homeWins(@Nullable final Integer homeWins) {
            if(homeWins != null) {
                this.homeWins = homeWins;
            }
            return this;
        }

        public Builder homeLosses(@Nullable final Integer homeLosses) {
            if(homeLosses != null) {
                this.homeLosses = homeLosses;
            }
            return this;
        }
    
        public Builder homeTies(@Nullable final Integer homeTies) {
            if(homeTies != null) {
                this.homeTies = homeTies;
            }
            return this;
        }

        public Builder awayWins(@Nullable final Integer awayWins) {
            if(awayWins != null) {
                this.awayWins = awayWins;
            }
            return this;
        }

        public Builder awayLosses(@Nullable final Integer awayLosses) {
            if(awayLosses != null) {
                this.awayLosses = awayLosses;
            }
            return this;
        }

        public Builder awayTies(@Nullable final Integer awayTies) {
            if(awayTies != null) {
                this.awayTies = awayTies;
            }
            return this;
        }

        public Builder streakGames(@Nullable final Integer streakGames) {
            if(streakGames != null) {
                this.streakGames = streakGames;
            }
            return this;
        }

        /**
         * This can replace the season given to the constructor. Passing "" or null does not clear
         * an earlier value, so once set, the season can only be changed to another non-empty
         * string.
         */
        public Builder season(@Nullable final String season) {
            if(!TextUtils.isEmpty(season)) {
                this.season = season;
            }
            return this;
        }

        public Builder year(@Nullable final String year) {
            if(!TextUtils.isEmpty(year)) {
                this.year = year;
            }
            return this;
        }

        /**
         * TextUtils.isEmpty is true for both null and a zero-length string. A value set here can
         * therefore never be reset to "" through the builder.
         */
        public Builder wildCardGamesBack(@Nullable final String wildCardGamesBack) {
            if(!TextUtils.isEmpty(wildCardGamesBack)) {
                this.wildCardGamesBack = wildCardGamesBack;
            }
            return this;
        }

        public Builder winningPct(@Nullable final String winningPct) {
            if(!TextUtils.isEmpty(winningPct)) {
                this.winningPct = winningPct;
            }
            return this;
        }

        public Builder gamesBack(@Nullable final String gamesBack) {
            if(!TextUtils.isEmpty(gamesBack)) {
                this.gamesBack = gamesBack;
            }
            return this;
        }

        public Builder streakKind(@Nullable final String streakKind) {
            if(!TextUtils.isEmpty(streakKind)) {
                this.streakKind = streakKind;
            }
            return this;
        }

        /**
         * The Boolean wrapper lets a missing value stay distinct from false. null keeps the
         * current value (false by default), while Boolean.FALSE does overwrite an earlier true.
         */
        public Builder clinchedPlayoffs(@Nullable final Boolean clinchedPlayoffs) {
            if(clinchedPlayoffs != null) {
                this.clinchedPlayoffs = clinchedPlayoffs;
            }
            return this;
        }

        public Builder clinchedDivision(@Nullable final Boolean clinchedDivision) {
            if(clinchedDivision != null) {
                this.clinchedDivision = clinchedDivision;
            }
            return this;
        }

        public Builder clinchedHomeField(@Nullable final Boolean clinchedHomeField) {
            if(clinchedHomeField != null) {
                this.clinchedHomeField = clinchedHomeField;
            }
            return this;
        }

        public Builder clinchedWildcard(@Nullable final Boolean clinchedWildcard) {
            if(clinchedWildcard != null) {
                this.clinchedWildcard = clinchedWildcard;
            }
            return this;
        }

        public Builder eliminatedFromPlayoffs(@Nullable final Boolean eliminatedFromPlayoffs) {
            if(eliminatedFromPlayoffs != null) {
                this.eliminatedFromPlayoffs = eliminatedFromPlayoffs;
            }
            return this;
        }
        
        /**
         * Each call creates a new instance from the builder's current values. These are primitives
         * and Strings, so changing or reusing the builder afterwards does not affect objects built
         * earlier.
         */
        public NflStandings build() {
            return new NflStandings(this);
        }
    }
}
