/*
 * Holds the user's fantasy teams response in public fields: a status code and message, and a body
 * with the list of teams. Each team carries league and team ids, names, int flags and nested
 * weekly, overall and survivor ranks. The parcel constructor and writeToParcel of FantasyTeam must
 * agree field for field. CREATOR is what the Parcelable machinery calls to rebuild single teams
 * and arrays of them.
 */
package com.cydevia.fantasy.opm.create.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A JSON object listing the user's teams and each team's league (/fantasy/users/teams).
 */
public class FantasyTeamsResponse {

    public int statusCode;
    public String statusMessage;
    public Body body;

    public static class Body {
        public ArrayList<FantasyTeam> fantasy_teams;

        public static class Survivor {
            public String status;
        }

        public static class Ranks {
            public String weekly;
            public String overall;
            public Survivor survivor;
        }

        /**
         * One team of the user in one league. Parcelable so lists of them travel in intents and
         * fragment arguments; the ranks are not parcelled (the lobby reloads them).
         */
        public static class FantasyTeam implements Parcelable {
            public String league_id;
            public String team_id;
            public String league_name;
            public String logo;
            public String type;
            public String commissioner;
            public String base_url;
            public int made_picks;
            public int in_season;
            public int isPlaceholder;
            public Ranks ranks;

            /**
             * Reads in exactly the order writeToParcel writes: seven strings, then three ints.
             * ranks stays null on a team rebuilt from a parcel.
             */
            protected FantasyTeam(Parcel in) {
                league_id = in.readString();
                team_id = in.readString();
                league_name = in.readString();
                logo = in.readString();
                type = in.readString();
                commissioner = in.readString();
                base_url = in.readString();
                made_picks = in.readInt();
                in_season = in.readInt();
                isPlaceholder = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // A new field must be written here and read in the Parcel constructor at the same
                // position; otherwise every later value is read into the wrong field.
                dest.writeString(league_id);
                dest.writeString(team_id);
                dest.writeString(league_name);
                dest.writeString(logo);
                dest.writeString(type);
                dest.writeString(commissioner);
                dest.writeString(base_url);
                dest.writeInt(made_picks);
                dest.writeInt(in_season);
                dest.writeInt(isPlaceholder);
            }

            @Override
            public int describeContents() {
                // Zero means the parcel holds no special objects such as file descriptors.
                return 0;
            }

            public static final Creator<FantasyTeam> CREATOR = new Creator<FantasyTeam>() {
                @Override
                public FantasyTeam createFromParcel(Parcel in) {
                    return new FantasyTeam(in);
                }

                @Override
                public FantasyTeam[] newArray(int size) {
                    // The array's elements start as null, to be filled by the framework.
                    return new FantasyTeam[size];
                }
            };
        }
    }
}
