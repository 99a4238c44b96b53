/*
 * Team entry that keeps the server's visibility flag alongside a separate local pending value, so
 * edits can be shown, sent and then cancelled without changing the parsed data. Both flags are
 * strings, and only "1" means visible.
 */
package com.cydevia.fantasy.brackets.hideshowpools.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SpoeTeam implements Parcelable {

    /**
     * Fields are read in exactly the order writeToParcel writes them; adding a field means
     * changing both methods in step.
     */
    protected SpoeTeam( Parcel in ) {
        visible = in.readString();
        teamName = in.readString();
        leagueName = in.readString();
        mpid = in.readString();
        url = in.readString();
        type = in.readString();
        pendingVisible = in.readString();
    }

    public static final Creator< SpoeTeam > CREATOR = new Creator< SpoeTeam >() {
        @Override
        public SpoeTeam createFromParcel( Parcel in ) {
            return new SpoeTeam( in );
        }

        @Override
        public SpoeTeam[] newArray( int size ) {
            return new SpoeTeam[ size ];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        dest.writeString( visible );
        dest.writeString( teamName );
        dest.writeString( leagueName );
        dest.writeString( mpid );
        dest.writeString( url );
        dest.writeString( type );
        dest.writeString( pendingVisible );
    }

    /**
     * A pending value overrides the server flag, so server "1" with pending "0" reads as hidden;
     * once cancelChanges clears the pending value, the server flag applies again.
     */
    public boolean isVisible() {
        if ( pendingVisible != null ) {
            return "1".equals( pendingVisible );
        } else {
            return isServerVisible();
        }
    }

    public String getLeagueName() {
        return leagueName;
    }

    /**
     * Records the edit only: the server flag is left unchanged, and hasChanges stays true until
     * cancelChanges, even if the new value matches the server's.
     */
    public void setVisible( boolean visible ) {
        pendingVisible = visible ? "1" : "0";
    }

    void cancelChanges() {
        pendingVisible = null;
    }

    boolean hasChanges() {
        return pendingVisible != null;
    }

    public boolean isServerVisible() { return "1".equals( visible ); }

    public boolean isOpm() { return "opm".equals( type ); }

    @SerializedName( "team_name" )
    String teamName;

    @SerializedName( "league_name" )
    String leagueName;

    @SerializedName( "mpid" )
    String mpid;

    @SerializedName( "url" )
    String url;

    @SerializedName( "visible" )
    private String visible;

    @SerializedName( "type" )
    private String type;

    // Local visibility change not yet sent to the server; null when unchanged
    private String pendingVisible;
}
