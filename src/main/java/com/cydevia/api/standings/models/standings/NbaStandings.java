/*
 * Holds one team's basketball standings row, created only through the nested Builder's build() and
 * then read through getters and toString(). The Builder starts most fields at 0, false, the empty
 * string or an empty list. Each setter skips null; String setters also skip empty text, and the
 * list setter skips an empty list. The private constructor copies every builder field, including
 * season and year inherited from BaseStandings. streakKind and streakGames have no default, so
 * they stay null until a setter stores a value.
 */
package com.cydevia.api.standings.models.standings;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class NbaStandings extends BaseStandings implements ITeamStandings {
    private int place;
    private int wins;
    private int losses;
    private float pointsDifferential;
    private int lastTenWins;
    private int lastTenLosses;
    private int magicNum;
    private int eliminationNum;
    private int conferenceSeed;
    private float pointsForPerGame;
    private float pointsAgainstPerGame;
    private String winningPct;
    private String gamesBack;
    private String conferenceGamesBack;
    /**
     * Boxed, unlike the other counts, so null means no streak value was supplied.
     */
    private Integer streakGames;
    private String streakKind;
    private boolean todayGamesIncluded;
    private boolean eliminatedFromPlayoffs;
    /**
     * The very list object the builder held, not a copy: either the caller's list or the builder's
     * own default.
     */
    private List<String> playoffIndicator;

    /**
     * Private, so build() is the only entry point. playoffIndicator is assigned by reference, so
     * later changes to that list show in this object.
     */
    private NbaStandings(Builder builder) {
        this.season = builder.season;
        this.year = builder.year;
        this.place = builder.place;
        this.wins = builder.wins;
        this.losses = builder.losses;
        this.pointsDifferential = builder.pointsDifferential;
        this.lastTenWins = builder.lastTenWins;
        this.lastTenLosses = builder.lastTenLosses;
        this.magicNum = builder.magicNum;
        this.eliminationNum = builder.eliminationNum;
        this.conferenceSeed = builder.conferenceSeed;
        this.pointsForPerGame = builder.pointsForPerGame;
        this.pointsAgainstPerGame = builder.pointsAgainstPerGame;
        this.winningPct = builder.winningPct;
        this.gamesBack = builder.gamesBack;
        this.conferenceGamesBack = builder.conferenceGamesBack;
        this.streakGames = builder.streakGames;
        this.streakKind = builder.streakKind;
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

    public float getPointsDifferential() {
        return pointsDifferential;
    }

    public int getLastTenWins() {
        return lastTenWins;
    }

    public int getLastTenLosses() {
        return lastTenLosses;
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

    public String getStreakKind() {
        return streakKind;
    }

    /**
     * May return null; unboxing the result into an int without a check throws NullPointerException
     * when no streak was set.
     */
    public Integer getStreakGames() {
        return streakGames;
    }

    public boolean isTodayGamesIncluded() {
        return todayGamesIncluded;
    }

    public boolean isEliminatedFromPlayoffs() {
        return eliminatedFromPlayoffs;
    }

    /**
     * Never null after build(), since the builder's default is an empty list and its setter
     * refuses null. If the list is modifiable, changes through this reference reach every object
     * built from the same list.
     */
    public List<String> getPlayoffIndicator() {
        return playoffIndicator;
    }

    /**
     * Quotes winningPct, gamesBack and conferenceGamesBack but not streakKind, so an unset streak
     * prints as streakKind=null, streakGames=null; season and year are not included in the text.
     */
    @Override
    public String toString() {
        return "NbaStandings{" +
            "place=" + place +
            ", wins=" + wins +
            ", losses=" + losses +
            ", pointsDifferential=" + pointsDifferential +
            ", lastTenWins=" + lastTenWins +
            ", lastTenLosses=" + lastTenLosses +
            ", magicNum=" + magicNum +
            ", eliminationNum=" + eliminationNum +
            ", conferenceSeed=" + conferenceSeed +
            ", pointsForPerGame=" + pointsForPerGame +
            ", pointsAgainstPerGame=" + pointsAgainstPerGame +
            ", winningPct='" + winningPct + '\'' +
            ", gamesBack='" + gamesBack + '\'' +
            ", conferenceGamesBack='" + conferenceGamesBack + '\'' +
            ", streakKind=" + streakKind +
            ", streakGames=" + streakGames +
            ", todayGamesIncluded=" + todayGamesIncluded +
            ", eliminatedFromPlayoffs=" + eliminatedFromPlayoffs +
            ", playoffIndicator=" + playoffIndicator +
            '}';
    }

    /**
     * Setters return this for chaining. build() can run more than once, but results from one
     * Builder share its single playoffIndicator list.
     */
    public static class Builder {
        private int place = 0;
        private int wins = 0;
        private int losses = 0;
        private int magicNum = 0;
        private int eliminationNum = 0;
        private int conferenceSeed = 0;
        private int lastTenWins = 0;
        private int lastTenLosses = 0;
        /**
         * After build, a 0 in these float fields cannot be told apart from a real zero.
         */
        private float pointsDifferential = 0;
        private float pointsForPerGame = 0;
        private float pointsAgainstPerGame = 0;
        private String season = "";
        private String year = "";
        private String winningPct = "";
        private String gamesBack = "";
        private String conferenceGamesBack = "";
        /**
         * No default, unlike the other Strings, so the built object holds null here until
         * streakKind() gets non-empty text.
         */
        private String streakKind;
        private Integer streakGames;
        private boolean todayGamesIncluded = false;
        private boolean eliminatedFromPlayoffs = false;
        /**
         * Created once per Builder; it becomes the built object's list when playoffIndicator() is
         * never called or only gets null or empty input.
         */
        private List<String> playoffIndicator = new ArrayList<>();

        /**
         * A null or empty year or season keeps the empty-string default; year() and season()
         * follow the same rule later.
         */
        public Builder(@Nullable String year, @Nullable String season) {
            if (!TextUtils.isEmpty(year)) {
                this.year = year;
            }
            if (!TextUtils.isEmpty(season)) {
                this.season = season;
            }
        }

        public NbaStandings.Builder place(@Nullable Integer place) {
            if (place != null) {
                this.place = place;
            }
            return this;
        }

        public NbaStandings.Builder wins(@Nullable Integer wins) {
            if (wins != null) {
                this.wins = wins;
            }
            return this;
        }

        public NbaStandings.Builder losses(@Nullable Integer losses) {
            if (losses != null) {
                this.losses = losses;
            }
            return this;
        }

        /**
         * Unboxes goalDifferential into pointsDifferential; null leaves the 0 default, and a value
         * such as -3.5f is kept as given.
         */
        public NbaStandings.Builder pointsDifferential(@Nullable Float goalDifferential) {
            if (goalDifferential != null) {
                this.pointsDifferential = goalDifferential;
            }
            return this;
        }

        public NbaStandings.Builder lastTenWins(Integer lastTenWins) {
            if (lastTenWins != null) {
                this.lastTenWins = lastTenWins;
            }
            return this;
        }

        public NbaStandings.Builder lastTenLosses(Integer lastTenLosses) {
            if (lastTenLosses != null) {
                this.lastTenLosses = lastTenLosses;
            }
            return this;
        }

        public NbaStandings.Builder magicNum(@Nullable Integer magicNum) {
            if (magicNum != null) {
                this.magicNum = magicNum;
            }
            return this;
        }

        public NbaStandings.Builder eliminationNum(@Nullable Integer eliminationNum) {
            if (eliminationNum != null) {
                this.eliminationNum = eliminationNum;
            }
            return this;
        }

        public NbaStandings.Builder conferenceSeed(@Nullable Integer conferenceSeed) {
            if (conferenceSeed != null) {
                this.conferenceSeed = conferenceSeed;
            }
            return this;
        }

        public NbaStandings.Builder pointsForPerGame(@Nullable Float pointsForPerGame) {
            if (pointsForPerGame != null) {
                this.pointsForPerGame = pointsForPerGame;
            }
            return this;
        }

        public NbaStandings.Builder pointsAgainstPerGame(@Nullable Float pointsAgainstPerGame) {
            if (pointsAgainstPerGame != null) {
                this.pointsAgainstPerGame = pointsAgainstPerGame;
            }
            return this;
        }

        public NbaStandings.Builder season(@Nullable String season) {
            if (!TextUtils.isEmpty(season)) {
                this.season = season;
            }
            return this;
        }

        public NbaStandings.Builder year(@Nullable String year) {
            if (!TextUtils.isEmpty(year)) {
                this.year = year;
            }
            return this;
        }

        /**
         * TextUtils.isEmpty rejects null and zero-length text only; a string of spaces is stored
         * as given.
         */
        public NbaStandings.Builder winningPct(@Nullable String winningPct) {
            if (!TextUtils.isEmpty(winningPct)) {
                this.winningPct = winningPct;
            }
            return this;
        }

        public NbaStandings.Builder gamesBack(@Nullable String gamesBack) {
            if (!TextUtils.isEmpty(gamesBack)) {
                this.gamesBack = gamesBack;
            }
            return this;
        }

        public NbaStandings.Builder conferenceGamesBack(@Nullable String conferenceGamesBack) {
            if (!TextUtils.isEmpty(conferenceGamesBack)) {
                this.conferenceGamesBack = conferenceGamesBack;
            }
            return this;
        }

        /**
         * Only non-empty text replaces the null default, so streakKind("") leaves the field null,
         * not empty.
         */
        public NbaStandings.Builder streakKind(@Nullable String streakKind) {
            if (!TextUtils.isEmpty(streakKind)) {
                this.streakKind = streakKind;
            }
            return this;
        }

        public NbaStandings.Builder streakGames(@Nullable Integer streakGames) {
            if (streakGames != null) {
                this.streakGames = streakGames;
            }
            return this;
        }

        public NbaStandings.Builder todayGamesIncluded(@Nullable Boolean todayGamesIncluded) {
            if (todayGamesIncluded != null) {
                this.todayGamesIncluded = todayGamesIncluded;
            }
            return this;
        }

        public NbaStandings.Builder eliminatedFromPlayoffs(@Nullable Boolean eliminatedFromPlayoffs) {
            if (eliminatedFromPlayoffs != null) {
                this.eliminatedFromPlayoffs = eliminatedFromPlayoffs;
            }
            return this;
        }

        /**
         * Stores the given list reference itself. An empty list is ignored, so a one-element list
         * followed by an empty one leaves the one-element list in place.
         */
        public NbaStandings.Builder playoffIndicator(@Nullable List<String> playoffIndicator) {
            if (playoffIndicator != null && !playoffIndicator.isEmpty()) {
                this.playoffIndicator = playoffIndicator;
            }
            return this;
        }

        public NbaStandings build() {
            return new NbaStandings(this);
        }
    }
}
