/*
 * Holds one team's standings row (record, home and away splits, seeding, per-game scoring, streak
 * and playoff flags) as a value object that can only be made through the nested Builder, because
 * the constructor is private. Callers create a Builder with a year and season, chain setters for
 * whichever values their source supplied, and call build(), which copies every builder field into
 * a new instance. Each setter skips null input, and string and list setters also skip empty input.
 * Anything not supplied keeps the builder default: 0, 0f, false, an empty string, an empty list,
 * or null for the streak.
 */
package com.handmark.data.standings.models.standings;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.handmark.data.standings.models.Streak;

import java.util.ArrayList;
import java.util.List;

/**
 * Season and year are inherited from BaseStandings and written directly by the constructor, so
 * those two fields must stay reachable from this subclass.
 */
public class NbaStandings extends BaseStandings implements ITeamStandings {
    private int place;
    private int wins;
    private int losses;
    private int homeWins;
    private int homeLosses;
    private int awayWins;
    private int awayLosses;
    private int magicNum;
    private int eliminationNum;
    private int conferenceSeed;
    private float pointsForPerGame;
    private float pointsAgainstPerGame;
    /**
     * Winning percentage and both games-back values stay strings exactly as the builder received
     * them and are never parsed or computed here; an unset value is the empty string, not null.
     */
    private String winningPct;
    private String gamesBack;
    private String conferenceGamesBack;

    /**
     * Null unless the builder's streak setter got a non-null Streak, because the builder field has
     * no initializer; callers of getStreak must handle that.
     */
    private Streak streak;
    private boolean todayGamesIncluded;
    private boolean eliminatedFromPlayoffs;
    /**
     * This is the same list object the builder held: either the builder's own empty ArrayList or
     * the list a caller passed in, so later changes to that list show through getPlayoffIndicator.
     */
    private List<String> playoffIndicator;

    /**
     * Copies each builder field once; builder changes made afterwards affect only instances built
     * later, apart from the shared list reference.
     */
    private NbaStandings(Builder builder) {
        this.season = builder.season;
        this.year = builder.year;
        this.place = builder.place;
        this.wins = builder.wins;
        this.losses = builder.losses;
        this.homeWins = builder.homeWins;
        this.homeLosses = builder.homeLosses;
        this.awayWins = builder.awayWins;
        this.awayLosses = builder.awayLosses;
        this.magicNum = builder.magicNum;
        this.eliminationNum = builder.eliminationNum;
        this.conferenceSeed = builder.conferenceSeed;
        this.pointsForPerGame = builder.pointsForPerGame;
        this.pointsAgainstPerGame = builder.pointsAgainstPerGame;
        this.winningPct = builder.winningPct;
        this.gamesBack = builder.gamesBack;
        this.conferenceGamesBack = builder.conferenceGamesBack;
        this.streak = builder.streak;
        this.todayGamesIncluded = builder.todayGamesIncluded;
        this.eliminatedFromPlayoffs = builder.eliminatedFromPlayoffs;
        this.playoffIndicator = builder.playoffIndicator;
    }

    public int getPlace() {
        return place;
    }

    public int getWins() {
        return wins;
    }

    public int getLosses() {
        return losses;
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

    public int getMagicNum() {
        return magicNum;
    }

    public int getEliminationNum() {
        return eliminationNum;
    }

    public int getConferenceSeed() {
        return conferenceSeed;
    }

    public float getPointsForPerGame() {
        return pointsForPerGame;
    }

    public float getPointsAgainstPerGame() {
        return pointsAgainstPerGame;
    }

    public String getWinningPct() {
        return winningPct;
    }

    public String getGamesBack() {
        return gamesBack;
    }

    public String getConferenceGamesBack() {
        return conferenceGamesBack;
    }

    public Streak getStreak() {
        return streak;
    }

    public boolean isTodayGamesIncluded() {
        return todayGamesIncluded;
    }

    public boolean isEliminatedFromPlayoffs() {
        return eliminatedFromPlayoffs;
    }

    /**
     * Returns the stored list itself. It is never null when built through the Builder, and it is
     * empty when no non-empty list was supplied.
     */
    public List<String> getPlayoffIndicator() {
        return playoffIndicator;
    }

    @Override
    public String toString() {
        // Covers every field declared in this class and wraps the three string fields in single
        // quotes; the inherited season and year are left out, and an unset streak prints as null.
        return "NbaStandings{" +
                "place=" + place +
                ", wins=" + wins +
                ", losses=" + losses +
                ", homeWins=" + homeWins +
                ", homeLosses=" + homeLosses +
                ", awayWins=" + awayWins +
                ", awayLosses=" + awayLosses +
                ", magicNum=" + magicNum +
                ", eliminationNum=" + eliminationNum +
                ", conferenceSeed=" + conferenceSeed +
                ", pointsForPerGame=" + pointsForPerGame +
                ", pointsAgainstPerGame=" + pointsAgainstPerGame +
                ", winningPct='" + winningPct + '\'' +
                ", gamesBack='" + gamesBack + '\'' +
                ", conferenceGamesBack='" + conferenceGamesBack + '\'' +
                ", streak=" + streak +
                ", todayGamesIncluded=" + todayGamesIncluded +
                ", eliminatedFromPlayoffs=" + eliminatedFromPlayoffs +
                ", playoffIndicator=" + playoffIndicator +
                '}';
    }
    /**
     * Mutable accumulator for one standings row; setters return this so calls chain, and one
     * builder can build several instances.
     */
    public static class Builder {


        private int place = 0;
        private int wins = 0;
        private int losses = 0;
        private int homeWins = 0;
        private int homeLosses = 0;
        private int awayWins = 0;
        private int awayLosses = 0;
        private int magicNum = 0;
        private int eliminationNum = 0;
        private int conferenceSeed = 0;
        private float pointsForPerGame = 0f;
        private float pointsAgainstPerGame = 0f;
        private String season = "";
        private String year = "";
        private String winningPct = "";
        private String gamesBack = "";
        private String conferenceGamesBack = "";
        private Streak streak;
        private boolean todayGamesIncluded = false;
        private boolean eliminatedFromPlayoffs = false;
        /**
         * Each builder gets its own empty list, and every instance built from that builder without
         * a playoffIndicator call shares it.
         */
        private List<String> playoffIndicator = new ArrayList<>();

        /**
         * Takes year before season; a null or empty argument leaves that field as the empty
         * string, and the season and year setters can still fill it later.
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
         * Every boxed-number and boolean setter follows this pattern: null means no data and keeps
         * the current value, otherwise the value is unboxed and stored. So a setter can't reset a
         * field to its default, e.g. place(3) then place(null) still builds with place 3.
         */
        public Builder place(@Nullable Integer place) {
            if (place != null) {
                this.place = place;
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

        public Builder magicNum(@Nullable Integer magicNum) {
            if (magicNum != null) {
                this.magicNum = magicNum;
            }
            return this;
        }

        public Builder eliminationNum(@Nullable Integer eliminationNum) {
            if (eliminationNum != null) {
                this.eliminationNum = eliminationNum;
            }
            return this;
        }

        public Builder conferenceSeed(@Nullable Integer conferenceSeed) {
            if (conferenceSeed != null) {
                this.conferenceSeed = conferenceSeed;
            }
            return this;
        }

        public Builder pointsForPerGame(@Nullable Float pointsForPerGame) {
            if (pointsForPerGame != null) {
                this.pointsForPerGame = pointsForPerGame;
            }
            return this;
        }

        public Builder pointsAgainstPerGame(@Nullable Float pointsAgainstPerGame) {
            if (pointsAgainstPerGame != null) {
                this.pointsAgainstPerGame = pointsAgainstPerGame;
            }
            return this;
        }

        /**
         * Replaces the season given to the constructor, but null or empty input is ignored because
         * TextUtils.isEmpty treats both as empty.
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
         * String setters treat the empty string like null: winningPct(".600") followed by
         * winningPct("") still builds with ".600", so a blank value from the source never erases
         * an earlier one.
         */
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

        public Builder conferenceGamesBack(@Nullable String conferenceGamesBack) {
            if (!TextUtils.isEmpty(conferenceGamesBack)) {
                this.conferenceGamesBack = conferenceGamesBack;
            }
            return this;
        }

        /**
         * A null Streak is ignored, so once a streak is set this builder can't clear it back to
         * null.
         */
        public Builder streak(@Nullable Streak streak) {
            if (streak != null) {
                this.streak = streak;
            }
            return this;
        }

        public Builder todayGamesIncluded(@Nullable Boolean todayGamesIncluded) {
            if (todayGamesIncluded != null) {
                this.todayGamesIncluded = todayGamesIncluded;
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
         * Null and empty lists are both skipped and the previous list is kept; a non-empty list is
         * stored by reference, not copied, so the built instance sees any later edits to it.
         */
        public Builder playoffIndicator(@Nullable List<String> playoffIndicator) {
            if (playoffIndicator != null && !playoffIndicator.isEmpty()) {
                this.playoffIndicator = playoffIndicator;
            }
            return this;
        }

        /**
         * Can be called more than once; each call returns a new instance holding the builder's
         * current values.
         */
        public NbaStandings build() {
            return new NbaStandings(this);
        }
    }
}
