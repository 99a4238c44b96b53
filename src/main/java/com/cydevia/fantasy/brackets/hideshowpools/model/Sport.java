/*
 * Package-private Gson and Parcelable model of one sport: an abbrev string, which Body.getSport
 * matches against, and its list of teams.
 */
package com.cydevia.fantasy.brackets.hideshowpools.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

class Sport implements Parcelable {
    @SerializedName( "abbrev" )
    String abbrev;

    @SerializedName( "teams" )
    List< SpoeTeam > teams;

    /**
     * Reads abbrev and then the typed team list, the same order writeToParcel writes them, and
     * rebuilds each team through SpoeTeam.CREATOR.
     */
    protected Sport( Parcel in ) {
        abbrev = in.readString();
        teams = in.createTypedArrayList( SpoeTeam.CREATOR );
    }

    public static final Creator< Sport > CREATOR = new Creator< Sport >() {
        @Override
        public Sport createFromParcel( Parcel in ) {
            return new Sport( in );
        }

        @Override
        public Sport[] newArray( int size ) {
            return new Sport[ size ];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        dest.writeString( abbrev );
        dest.writeTypedList( teams );
    }
}
