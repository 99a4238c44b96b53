/*
 * Package-private holder for the sports list of a Gson-parsed response, Parcelable so it can be
 * carried inside GetSpoeResponse; getSport finds a sport by its abbreviation.
 */
package com.cydevia.fantasy.brackets.hideshowpools.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydevia.fantasy.brackets.common.Warning;
import com.google.gson.annotations.SerializedName;

import java.util.List;

class Body implements Parcelable {
    @SerializedName( "sports" )
    List< Sport > sports = null;

    /**
     * Not written to or read from the Parcel, so a copy rebuilt from a Parcel has this field null.
     */
    List< Warning > warnings;

    protected Body( Parcel in ) {
        sports = in.createTypedArrayList( Sport.CREATOR );
    }

    public static final Creator< Body > CREATOR = new Creator< Body >() {
        @Override
        public Body createFromParcel( Parcel in ) {
            return new Body( in );
        }

        @Override
        public Body[] newArray( int size ) {
            return new Body[ size ];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        dest.writeTypedList( sports );
    }

    /**
     * Returns the first sport whose abbrev equals the argument, or null when the list is null or
     * nothing matches; the argument must not be null, since equals is called on it.
     */
    Sport getSport( String abbrev ) {
        if ( sports == null ) {
            return null;
        }

        for ( Sport sport : sports ) {
            if ( abbrev.equals( sport.abbrev ) ) {
                return sport;
            }
        }

        return null;
    }
}
