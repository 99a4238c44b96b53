/*
 * A team and league pair that converts to and from a "team-league" string and a Parcel.
 */
package com.cydevia.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds a team and a league, written as "team-league".
 */
public class TeamLeague implements Parcelable {

    private String mTeam;
    private String mLeague;

    public TeamLeague(String team, String league) {
        this.mTeam = team;
        this.mLeague = league;
    }

    public TeamLeague(String teamLeague) {
        // The string is split at the last hyphen, so hyphens inside the team name are kept. For
        // example, "New-York-NFL" gives team "New-York" and league "NFL". "Chiefs" has no hyphen,
        // so it gives team "Chiefs" with a null league.
        int separator = teamLeague.lastIndexOf('-');
        String[] contentsArray = separator < 0
                ? new String[]{teamLeague}
                : new String[]{teamLeague.substring(0, separator), teamLeague.substring(separator + 1)};
        if (contentsArray.length > 0) {
            this.mTeam = contentsArray[0];
        }

        if (contentsArray.length > 1) {
            this.mLeague = contentsArray[1];
        }
    }

    protected TeamLeague(Parcel in) {
        // The fields are read in the same order writeToParcel writes them.
        mTeam = in.readString();
        mLeague = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTeam);
        dest.writeString(mLeague);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TeamLeague> CREATOR = new Creator<TeamLeague>() {
        @Override
        public TeamLeague createFromParcel(Parcel in) {
            return new TeamLeague(in);
        }

        @Override
        public TeamLeague[] newArray(int size) {
            return new TeamLeague[size];
        }
    };

    @Override
    public String toString() {
        // A null field prints as "null". For example, team "Chiefs" with no league gives
        // "Chiefs-null", and parsing that string back produces the league "null" as text.
        return mTeam + "-" + mLeague;
    }

    public String getTeam() {
        return mTeam;
    }

    public void setTeam(String mTeam) {
        this.mTeam = mTeam;
    }

    public String getLeague() {
        return mLeague;
    }

    public void setLeague(String mLeague) {
        this.mLeague = mLeague;
    }
}
