/*
 * Holds one team's NHL standings row, set up through the nested Builder and afterwards read only
 * through getters. The private constructor copies every builder value, with season and year going
 * into fields of the superclass. Numeric and Boolean setters ignore null, and String setters
 * ignore null or empty input, so unset values read as 0, false or "". playoffIndicator is the one
 * reference-type collection: the object keeps the same List instance the builder held, so it is
 * shared rather than copied. Objects built from one builder therefore also share it.
 */
package com.cydevia.api.standings.models.standings;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class NhlStandings extends BaseStandings implements ITeamStandings {
    /**
     * Rank and place values are stored as supplied. 0 means either an explicit 0 or a value that
     * was never set.
     */
    private int place;
    private int conferenceRank;
    private int leagueRank;
    private int wildCardRank;

    /**
     * Each count is stored independently. regulationPlusOTWins is not derived from overallWins,
     * overtimeWins or shootoutWins, and gamesPlayed is not checked against the win and loss
     * totals.
     */
    private int regulationPlusOTWins;
    private int overallWins;
    private int overallLosses;
    private int gamesPlayed;
    private int overtimeWins;
    private int overtimeLosses;
    private int shootoutWins;
    private int shootoutLosses;
    private int teamPoints;
    /**
     * This is kept as the source's string, with "" when unset, and is never parsed here.
     */
    private String overallWinningPct;
    /**
     * The last-ten counts are separate inputs. Nothing requires them to sum to ten.
     */
    private int lastTenWins;
    private int lastTenLosses;
    private int lastTenOvertimeLosses;
    private String streakKind;
    private int streakGames;

    private boolean todayGamesIncluded;
    private boolean eliminatedFromPlayoffs;

    /**
     * This is never null. The builder starts with its own empty ArrayList and refuses to store a
     * null list.
     */
    private List<String> playoffIndicator;

    /**
     * season and year are not declared here; they are assigned into the superclass's fields.
     * playoffIndicator is assigned by reference, so the built object holds the very list the
     * builder held.
     */
    private NhlStandings(final Builder builder) {
        this.season = builder.season;
        this.year = builder.year;
        this.place = builder.place;
        this.conferenceRank = builder.conferenceRank;
        this.leagueRank = builder.leagueRank;
        this.wildCardRank = builder.wildCardRank;

        this.regulationPlusOTWins = builder.regulationPlusOTWins;
        this.overallWins = builder.overallWins;
        this.overallLosses = builder.overallLosses;
        this.gamesPlayed = builder.gamesPlayed;
        this.overtimeWins = builder.overtimeWins;
        this.overtimeLosses = builder.overtimeLosses;
        this.shootoutWins = builder.shootoutWins;
        this.shootoutLosses = builder.shootoutLosses;
        this.teamPoints = builder.teamPoints;
        this.overallWinningPct = builder.overallWinningPct;

        this.regulationPlusOTWins = builder.regulationPlusOTWins;
        this.lastTenWins = builder.lastTenWins;
        this.lastTenLosses = builder.lastTenLosses;
        this.lastTenOvertimeLosses = builder.lastTenOvertimeLosses;
        this.streakKind = builder.streakKind;
        this.streakGames = builder.streakGames;
        this.todayGamesIncluded = builder.todayGamesIncluded;
        this.eliminatedFromPlayoffs = builder.eliminatedFromPlayoffs;
        this.playoffIndicator = builder.playoffIndicator;
    }

    public int getPlace() {
        return place;
    }

    public int getConferenceRank() {
        return conferenceRank;
    }

    public int getLeagueRank() {
        return leagueRank;
    }

    public int getWildCardRank() {
        return wildCardRank;
    }

    public int getRegulationPlusOTWins() {
        return regulationPlusOTWins;
    }

    public int getOverallWins() {
        return overallWins;
    }

    public int getOverallLosses() {
        return overallLosses;
    }

    public int getGamesPlayed() {
        return gamesPlayed;
    }

    public int getOvertimeWins() {
        return overtimeWins;
    }

    public int getOvertimeLosses() {
        return overtimeLosses;
    }

    public int getShootoutWins() {
        return shootoutWins;
    }

    public int getShootoutLosses() {
        return shootoutLosses;
    }

    public int getTeamPoints() {
        return teamPoints;
    }

    public boolean isTodayGamesIncluded() {
        return todayGamesIncluded;
    }

    public boolean isEliminatedFromPlayoffs() {
        return eliminatedFromPlayoffs;
    }

    /**
     * Returns the stored list itself. Changes made through it are visible in this object and in
     * any other object built from the same builder.
     */
    public List<String> getPlayoffIndicator() {
        return playoffIndicator;
    }

    public int getLastTenWins() {
        return lastTenWins;
    }

    public int getLastTenLosses() {
        return lastTenLosses;
    }

    public int getLastTenOvertimeLosses() {
        return lastTenOvertimeLosses;
    }

    public int getStreakGames() {
        return streakGames;
    }

    public String getOverallWinningPct() {
        return overallWinningPct;
    }

    public String getStreakKind() {
        return streakKind;
    }

    /**
     * Starts from defaults, and each setter returns this for chaining. A non-null call overwrites
     * an earlier value, while a null, or an empty String or List, leaves the current value in
     * place.
     */
    public static class Builder {
        private String season = "";
        private String year = "";
        private String overallWinningPct = "";
        private String streakKind = "";

        private int place = 0;
        private int conferenceRank = 0;
        private int leagueRank = 0;
        private int wildCardRank = 0;

        private int regulationPlusOTWins = 0;
        private int overallWins = 0;
        private int overallLosses = 0;
        private int gamesPlayed = 0;
        private int overtimeWins = 0;
        private int overtimeLosses = 0;
        private int shootoutWins = 0;
        private int shootoutLosses = 0;
        private int teamPoints = 0;

        private int lastTenWins = 0;
        private int lastTenLosses = 0;
        private int lastTenOvertimeLosses = 0;
        private int streakGames = 0;

        private boolean todayGamesIncluded = false;
        private boolean eliminatedFromPlayoffs = false;

        /**
         * A fresh empty list is created for each Builder. Every build() call before
         * playoffIndicator() is given a non-empty list shares this same instance.
         */
        private List<String> playoffIndicator = new ArrayList<String>();

        /**
         * The argument order is year, then season. A null or empty argument keeps "".
         */
        public Builder(@Nullable final String year, @Nullable final String season) {
            if(!TextUtils.isEmpty(year)) {
                this.year = year;
            }
            if(!TextUtils.isEmpty(season)) {
                this.season = season;
            }
        }

        public Builder place(@Nullable final Integer place) {
            if(place != null) {
                this.place = place;
            }
            return this;
        }

        public Builder conferenceRank(@Nullable final Integer conferenceRank) {
            if(conferenceRank != null) {
                this.conferenceRank = conferenceRank;
            }
            return this;
        }

        public Builder leagueRank(@Nullable final Integer leagueRank) {
            if(leagueRank != null) {
                this.leagueRank = leagueRank;
            }
            return this;
        }

        public Builder wildCardRank(@Nullable final Integer wildCardRank) {
            if(wildCardRank != null) {
                this.wildCardRank = wildCardRank;
            }
            return this;
        }

        /**
         * For example, regulationPlusOTWins(30) then regulationPlusOTWins(null) leaves 30. The
         * Integer is unboxed only when non-null.
         */
        public Builder regulationPlusOTWins(@Nullable final Integer regulationPlusOTWins) {
            if(regulationPlusOTWins != null) {
                this.regulationPlusOTWins = regulationPlusOTWins;
            }
            return this;
        }

        public Builder overallWins(@Nullable final Integer overallWins) {
            if(overallWins != null) {
                this.overallWins = overallWins;
            }
            return this;
        }

        public Builder overallLosses(@Nullable final Integer overallLosses) {
            if(overallLosses != null) {
                this.overallLosses = overallLosses;
            }
            return this;
        }

        public Builder gamesPlayed(@Nullable final Integer gamesPlayed) {
            if(gamesPlayed != null) {
                this.gamesPlayed = gamesPlayed;
            }
            return this;
        }
    
        public Builder overtimeWins(@Nullable final Integer overtimeWins) {
            if(overtimeWins != null) {
                this.overtimeWins = overtimeWins;
            }
            return this;
        }

        public Builder overtimeLosses(@Nullable final Integer overtimeLosses) {
            if(overtimeLosses != null) {
                this.overtimeLosses = overtimeLosses;
            }
            return this;
        }

        public Builder shootoutWins(@Nullable final Integer shootoutWins) {
            if(shootoutWins != null) {
                this.shootoutWins = shootoutWins;
            }
            return this;
        }

        public Builder shootoutLosses(@Nullable final Integer shootoutLosses) {
            if(shootoutLosses != null) {
                this.shootoutLosses = shootoutLosses;
            }
            return this;
        }

        public Builder teamPoints(@Nullable final Integer teamPoints) {
            if(teamPoints != null) {
                this.teamPoints = teamPoints;
            }
            return this;
        }

        /**
         * A null or empty string keeps the earlier value, so an unset percentage reads as "".
         */
        public Builder overallWinningPct(@Nullable final String overallWinningPct) {
            if(!TextUtils.isEmpty(overallWinningPct)) {
                this.overallWinningPct = overallWinningPct;
            }
            return this;
        }

        public Builder lastTenWins(@Nullable final Integer lastTenWins) {
            if(lastTenWins != null) {
                this.lastTenWins = lastTenWins;
            }
            return this;
        }

        /**
         * Null is skipped just as in the annotated setters, so lastTenLosses(null) leaves the
         * current count.
         */
        public Builder lastTenLosses(final Integer lastTenLosses) {
            if(lastTenLosses != null) {
                this.lastTenLosses = lastTenLosses;
            }
            return this;
        }

        public Builder lastTenOvertimeLosses(final Integer lastTenOvertimeLosses) {
            if(lastTenOvertimeLosses != null) {
                this.lastTenOvertimeLosses = lastTenOvertimeLosses;
            }
            return this;
        }

        public Builder streakKind(@Nullable final String streakKind) {
            if(!TextUtils.isEmpty(streakKind)) {
                this.streakKind = streakKind;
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
         * The Boolean wrapper lets null mean "not supplied". Boolean.FALSE still overwrites an
         * earlier true.
         */
        public Builder todayGamesIncluded(@Nullable final Boolean todayGamesIncluded) {
            if(todayGamesIncluded != null) {
                this.todayGamesIncluded = todayGamesIncluded;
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
         * A null or empty list is ignored, so an empty list cannot replace an earlier non-empty
         * one. A non-empty list is stored by reference, and later changes the caller makes to it
         * show up in every object built afterwards and in those already built with it.
         */
        public Builder playoffIndicator(@Nullable final List<String> playoffIndicator) {
            if(playoffIndicator != null && !playoffIndicator.isEmpty()) {
                this.playoffIndicator = playoffIndicator;
            }
            return this;
        }
        
        /**
         * Each call makes a new instance from the current values. All instances built before
         * playoffIndicator() is called again share one list.
         */
        public NhlStandings build() {
            return new NhlStandings(this);
        }
    }
}
