/*
 * Carries one team's entry in a single poll: rank, previous rank, win/loss record and poll date as
 * plain values, plus votes, first-place votes and rpi.
 */
package com.cydevia.api.polls.models;

import android.support.annotation.Nullable;

public class PollData {
    private int rank;
    private Integer votes;
    private Integer firstPlaceVotes;
    private int previousRank;
    private Float rpi;
    private int wins;
    private int losses;
    private String pollDate;

    public int getRank() {
        return rank;
    }

    @Nullable
    public Integer getVotes() {
        return votes;
    }

    @Nullable
    public Integer getFirstPlaceVotes() {
        return firstPlaceVotes;
    }

    public int getPreviousRank() {
        return previousRank;
    }

    @Nullable
    public Float getRpi() {
        return rpi;
    }

    public int getWins() {
        return wins;
    }

    public int getLosses() {
        return losses;
    }

    public String getPollDate() {
        return pollDate;
    }
}
