/*
 * Holds one college basketball team's standings: records, points, streak, home and away splits,
 * rating strings and clinch flags, together with the season and year inherited from BaseStandings.
 * Instances are made only through the nested Builder, because the constructor is private. The
 * Builder starts every int at 0, every string at "" and every flag at false. Its setters skip null
 * input, and most string setters also skip empty strings, so a value that is never supplied keeps
 * its default. build() copies the builder's current values into a new object that offers getters
 * only.
 */
package com.handmark.data.standings.models.standings;

import android.support.annotation.Nullable;
import android.text.TextUtils;

/**
 * No setters exist, so values are fixed once build() returns.
 */
public class CbbStandings extends BaseStandings implements ITeamStandings {
    private int place;
    private int sequence;
    private int wins;
    private int losses;
    private int overallPointsFor;
    private int overallPointsAgainst;
    private int conferenceWins;
    private int conferenceLosses;
    private int conferencePointsFor;
    private int conferencePointsAgainst;
    private int streakGames;
    private int homeWins;
    private int homeLosses;
    private int awayWins;
    private int awayLosses;
    /**
     * rpiRank is an int ranking kept apart from the rpi string below; neither is derived from the
     * other.
     */
    private int rpiRank;
    /**
     * Percentages are stored as the given text and never parsed here.
     */
    private String winningPct;
    private String conferenceWinningPct;
    /**
     * streakKind labels the streak, while streakGames holds its length as a separate count.
     */
    private String streakKind;
    private String homeWinningPct;
    private String awayWinningPct;
    private String rpi;
    private boolean clinchedConference;
    private boolean clinchedDivision;
    private boolean wonConfTournament;
    private boolean ineligible;

    /**
     * Copies every builder field one by one. A field added to Builder must also be assigned here,
     * or it stays at the Java default.
     */
    private CbbStandings(Builder builder) {
        place = builder.place;
        sequence = builder.sequence;
        wins = builder.wins;
        losses = builder.losses;
        overallPointsFor = builder.overallPointsFor;
        overallPointsAgainst = builder.overallPointsAgainst;
        conferenceWins = builder.conferenceWins;
        conferenceLosses = builder.conferenceLosses;
        conferencePointsFor = builder.conferencePointsFor;
        conferencePointsAgainst = builder.conferencePointsAgainst;
        streakGames = builder.streakGames;
        homeWins = builder.homeWins;
        homeLosses = builder.homeLosses;
        awayWins = builder.awayWins;
        awayLosses = builder.awayLosses;
        rpiRank = builder.rpiRank;
        // season and year are the package-private fields of BaseStandings, assigned directly
        // because that class has no constructor taking them.
        season = builder.season;
        year = builder.year;
        winningPct = builder.winningPct;
        conferenceWinningPct = builder.conferenceWinningPct;
        streakKind = builder.streakKind;
        homeWinningPct = builder.homeWinningPct;
        awayWinningPct = builder.awayWinningPct;
        rpi = builder.rpi;
        clinchedConference = builder.clinchedConference;
        clinchedDivision = builder.clinchedDivision;
        wonConfTournament = builder.wonConfTournament;
        ineligible = builder.ineligible;
    }

    /**
     * Defaults to 0 when the builder never received a non-null place.
     */
    public int getPlace() {
        return place;
    }

    public int getSequence() {
        return sequence;
    }

    public int getWins() {
        return wins;
    }

    public int getLosses() {
        return losses;
    }

    public int getOverallPointsFor() {
        return overallPointsFor;
    }

    public int getOverallPointsAgainst() {
        return overallPointsAgainst;
    }

    public int getConferenceWins() {
        return conferenceWins;
    }

    public int getConferenceLosses() {
        return conferenceLosses;
    }

    public int getConferencePointsFor() {
        return conferencePointsFor;
    }

    public int getConferencePointsAgainst() {
        return conferencePointsAgainst;
    }

    public int getStreakGames() {
        return streakGames;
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

    public int getRpiRank() {
        return rpiRank;
    }

    /**
     * No string getter can return null for an object made by Builder: fields start as "" and are
     * replaced only by non-empty strings or, for conferenceWinningPct, by a String instance.
     */
    public String getWinningPct() {
        return winningPct;
    }

    public String getConferenceWinningPct() {
        return conferenceWinningPct;
    }

    public String getStreakKind() {
        return streakKind;
    }

    public String getHomeWinningPct() {
        return homeWinningPct;
    }

    public String getAwayWinningPct() {
        return awayWinningPct;
    }

    public String getRpi() {
        return rpi;
    }

    public boolean isClinchedConference() {
        return clinchedConference;
    }

    public boolean isClinchedDivision() {
        return clinchedDivision;
    }

    public boolean isWonConfTournament() {
        return wonConfTournament;
    }

    public boolean isIneligible() {
        return ineligible;
    }

    /**
     * Any field left unset keeps the initial value given here.
     */
    public static class Builder {
        private int place = 0;
        private int sequence = 0;
        private int wins = 0;
        private int losses = 0;
        private int overallPointsFor = 0;
        private int overallPointsAgainst = 0;
        private int conferenceWins = 0;
        private int conferenceLosses = 0;
        private int conferencePointsFor = 0;
        private int conferencePointsAgainst = 0;
        private int streakGames = 0;
        private int homeWins = 0;
        private int homeLosses = 0;
        private int awayWins = 0;
        private int awayLosses = 0;
        private int rpiRank = 0;
        private String season = "";
        private String year = "";
        private String winningPct = "";
        private String conferenceWinningPct = "";
        private String streakKind = "";
        private String homeWinningPct = "";
        private String awayWinningPct = "";
        private String rpi = "";
        private boolean clinchedConference = false;
        private boolean clinchedDivision = false;
        private boolean wonConfTournament = false;
        private boolean ineligible = false;

        /**
         * A null or empty year or season leaves "". season(...) and year(...) can still replace
         * these later.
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
         * Passing null leaves the earlier value, so place(2) followed by place(null) builds with
         * place 2.
         */
        public Builder place(@Nullable Integer place) {
            if (place != null) {
                this.place = place;
            }
            return this;
        }

        public Builder sequence(@Nullable Integer sequence) {
            if (sequence != null) {
                this.sequence = sequence;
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

        public Builder overallPointsFor(@Nullable Integer overallPointsFor) {
            if (overallPointsFor != null) {
                this.overallPointsFor = overallPointsFor;
            }
            return this;
        }

        public Builder overallPointsAgainst(@Nullable Integer overallPointsAgainst) {
            if (overallPointsAgainst != null) {
                this.overallPointsAgainst = overallPointsAgainst;
            }
            return this;
        }

        public Builder conferenceWins(@Nullable Integer conferenceWins) {
            if (conferenceWins != null) {
                this.conferenceWins = conferenceWins;
            }
            return this;
        }

        public Builder conferenceLosses(@Nullable Integer conferenceLosses) {
            if (conferenceLosses != null) {
                this.conferenceLosses = conferenceLosses;
            }
            return this;
        }

        public Builder conferencePointsFor(@Nullable Integer conferencePointsFor) {
            if (conferencePointsFor != null) {
                this.conferencePointsFor = conferencePointsFor;
            }
            return this;
        }

        public Builder conferencePointsAgainst(@Nullable Integer conferencePointsAgainst) {
            if (conferencePointsAgainst != null) {
                this.conferencePointsAgainst = conferencePointsAgainst;
            }
            return this;
        }

        public Builder streakGames(@Nullable Integer streakGames) {
            if (streakGames != null) {
                this.streakGames = streakGames;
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

        public Builder rpiRank(@Nullable Integer rpiRank) {
            if (rpiRank != null) {
                this.rpiRank = rpiRank;
            }
            return this;
        }

        /**
         * Overrides the season given to the constructor only when the new value is non-empty. An
         * empty string keeps the earlier season.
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

        public Builder winningPct(@Nullable String winningPct) {
            if (!TextUtils.isEmpty(winningPct)) {
                this.winningPct = winningPct;
            }
            return this;
        }

        /**
         * Accepts any Object but stores it only if it is a String. A Double such as 0.5 leaves the
         * "" default. Unlike the other string setters, an empty String is stored.
         */
        public Builder conferenceWinningPct(@Nullable Object conferenceWinningPct) {
            if (conferenceWinningPct != null && conferenceWinningPct instanceof String) {
                this.conferenceWinningPct = (String) conferenceWinningPct;
            }
            return this;
        }

        public Builder streakKind(@Nullable String streakKind) {
            if (!TextUtils.isEmpty(streakKind)) {
                this.streakKind = streakKind;
            }
            return this;
        }

        public Builder homeWinningPct(@Nullable String homeWinningPct) {
            if (!TextUtils.isEmpty(homeWinningPct)) {
                this.homeWinningPct = homeWinningPct;
            }
            return this;
        }

        public Builder awayWinningPct(@Nullable String awayWinningPct) {
            if (!TextUtils.isEmpty(awayWinningPct)) {
                this.awayWinningPct = awayWinningPct;
            }
            return this;
        }

        public Builder rpi(@Nullable String rpi) {
            if (!TextUtils.isEmpty(rpi)) {
                this.rpi = rpi;
            }
            return this;
        }

        /**
         * Only null is skipped, so an explicit false does overwrite an earlier true.
         */
        public Builder clinchedConference(@Nullable Boolean clinchedConference) {
            if (clinchedConference != null) {
                this.clinchedConference = clinchedConference;
            }
            return this;
        }

        public Builder clinchedDivision(@Nullable Boolean clinchedDivision) {
            if (clinchedDivision != null) {
                this.clinchedDivision = clinchedDivision;
            }
            return this;
        }

        public Builder wonConfTournament(@Nullable Boolean wonConfTournament) {
            if (wonConfTournament != null) {
                this.wonConfTournament = wonConfTournament;
            }
            return this;
        }

        public Builder ineligible(@Nullable Boolean ineligible) {
            if (ineligible != null) {
                this.ineligible = ineligible;
            }
            return this;
        }

        /**
         * Each call makes a new object from the builder's current state. Later setter calls do not
         * reach objects already built, since their fields hold primitives and String references.
         */
        public CbbStandings build() {
            return new CbbStandings(this);
        }
    }
}
