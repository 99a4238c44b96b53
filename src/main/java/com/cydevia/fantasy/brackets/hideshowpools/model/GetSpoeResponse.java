/*
 * Gson and Parcelable response model whose body lists sports, each with its own teams. Most
 * methods work on the teams of the sport whose abbrev is "mayhem", found through getMayhemTeams:
 * they report whether any local visibility edits held on a SpoeTeam are pending, discard those
 * edits, or turn the teams into a JSON payload. purgeNonMayhemSports drops every other sport, and
 * getWarning exposes the first body warning for FantasyRetrofitCallback.
 */
package com.cydevia.fantasy.brackets.hideshowpools.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydevia.fantasy.brackets.common.models.ISupportWarnings;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSpoeResponse implements ISupportWarnings, Parcelable {
    @SerializedName( "body" )
    public Body body;

    protected GetSpoeResponse( Parcel in ) {
        body = in.readParcelable( Body.class.getClassLoader() );
    }

    public static final Creator< GetSpoeResponse > CREATOR = new Creator< GetSpoeResponse >() {
        @Override
        public GetSpoeResponse createFromParcel( Parcel in ) {
            return new GetSpoeResponse( in );
        }

        @Override
        public GetSpoeResponse[] newArray( int size ) {
            return new GetSpoeResponse[ size ];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        dest.writeParcelable( body, flags );
    }

    /**
     * Only the first warning is returned; a non-empty result makes FantasyRetrofitCallback call
     * onError instead of onSuccess.
     */
    @Override
    public String getWarning() {
        if ( body != null && body.warnings != null && !body.warnings.isEmpty() ) {
            return body.warnings.get( 0 ).getMessage();
        }

        return null;
    }

    public List< SpoeTeam > getMayhemTeams() {
        if ( body == null || body.sports == null ) {
            return null;
        }

        Sport mayhem = body.getSport( "mayhem" );
        if ( mayhem == null ) {
            return null;
        }

        return mayhem.teams;
    }

    /**
     * Only teams whose type is "opm" are included. visible reflects any pending edit, so a team
     * the server shows but that was hidden locally is sent as 0. Returns null when there is no
     * mayhem sport or it has no team list, and {"entries":[]} when none of its teams is opm.
     */
    public String getMayhemEntriesPayloadJson() throws JSONException {
        List< SpoeTeam > mayhemEntries = getMayhemTeams();
        if ( mayhemEntries == null ) {
            return null;
        }

        JSONObject payload = new JSONObject();
        JSONArray entries = new JSONArray();

        for ( SpoeTeam team : mayhemEntries ) {
            if ( team.isOpm() ) {
                JSONObject entry = new JSONObject();

                entry.put( "url", team.url );
                entry.put( "mpid", team.mpid );
                entry.put( "visible", team.isVisible() ? 1 : 0 );
                entry.put( "team_name", team.teamName );
                entry.put( "league_name", team.leagueName );

                entries.put( entry );
            }
        }

        payload.put( "entries", entries );
        return payload.toString();
    }

    public void clearPendingChanges() {
        List< SpoeTeam > mayhemEntries = getMayhemTeams();
        if ( mayhemEntries == null ) {
            return;
        }

        for ( SpoeTeam team : mayhemEntries ) {
            team.cancelChanges();
        }
    }

    /**
     * Returns true as soon as one mayhem team has a pending visibility value, even if that value
     * equals the server's.
     */
    public boolean hasChanges() {
        List< SpoeTeam > mayhemEntries = getMayhemTeams();
        if ( mayhemEntries == null ) {
            return false;
        }

        for ( SpoeTeam team : mayhemEntries ) {
            if ( team.hasChanges() ) {
                return true;
            }
        }

        return false;
    }

    public void purgeNonMayhemSports() {
        if ( body == null || body.sports == null ) {
            return;
        }

        // Walks backwards so that removing index i does not shift the indexes still to be visited.
        for ( int i = body.sports.size() - 1; i >= 0; --i ) {
            if ( !"mayhem".equals( body.sports.get( i ).abbrev ) ) {
                body.sports.remove( i );
            }
        }
    }
}
