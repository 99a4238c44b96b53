/*
 * Requests the user's fantasy football teams as JSON, turns each entry of the reply into a
 * FantasyTeam, and keeps the raw reply in a temporary cache. constructUrl builds the GET address,
 * and ProcessResponse then reads the bytes in data, unzipping them first when the reply is
 * gzipped. onParseJSON appends the teams to the list that getFantasyTeams returns. The cache is
 * written, and its timestamp set, only after parsing gets through without an escaping error.
 */
package com.cydevia.fantasy;

import com.handmark.data.Configuration;
import com.handmark.debug.Diagnostics;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpmTeamsRequest extends ServerBase
{
    private final static String TAG = "CbsTeamsRequest";

    /**
     * Nothing in this class clears the list, so each parsed response appends its teams to the ones
     * already held.
     */
    private ArrayList<FantasyTeam> fantasyTeams = new ArrayList<FantasyTeam>();
    private OpmTeamsCache mTempCache;

    public OpmTeamsRequest(HttpRequestListener requestListener)
    {
        super(requestListener);
        mZeroBytesAllowed = false;
        mDoBasicAuth = false;

        mTempCache = OpmTeamsCache.getTempInstance();
    }

    public ArrayList<FantasyTeam> getFantasyTeams()
    {
        return fantasyTeams;
    }

    @Override
    protected String TAG()
    {
        return TAG;
    }


    @Override
    protected String constructUrl() {
        // The result looks like endpoint +
        // "/fantasy/users/teams/?version=3.0&sport=football&filter_type=opm&response_format=json&access_token=<token>&appsrc=ap&vc=88"
        // when the layout is not a tablet.
        StringBuilder sb = new StringBuilder(Configuration.getCbsApiEndpoint());
        sb.append("/fantasy/users/teams/?");
        sb.append("version=3.0&sport=football&filter_type=opm&response_format=json&access_token=");
        sb.append(FantasyHelper.getAccessToken());
        sb.append("&appsrc=").append(Configuration.isTabletLayout() ? "at": "ap");
        sb.append ("&vc=").append ("88");
        return sb.toString();
    }

    @Override
    public boolean ProcessResponse()
            throws EOFException
    {
        InputStream inStream = null;
        try
        {
            InputStream is = new ByteArrayInputStream(data);
            // mResponseGzipped decides whether the bytes are inflated before they are decoded as
            // UTF-8 text.
            inStream = (mResponseGzipped)
                    ? new GZIPInputStream(is)
                    : is;
            BufferedReader rd = new BufferedReader(new InputStreamReader(inStream, Charset.forName("UTF-8")));
            JSONObject jsonObj = new JSONObject(readAll(rd));
            onParseJSON(jsonObj);

            // onParseJSON catches its own JSONExceptions, so the reply is cached even when
            // "fantasy_teams" is missing or not an array. A malformed top-level document or a
            // ClassCastException skips both the save and the timestamp.
            mTempCache.save(data);
            // record the last updated time
            mTempCache.setLastUpdated();

        }
        catch (Throwable e)
        {
            // Any Throwable is logged here instead of propagating, so the caller sees no sign of a
            // parse failure.
            Diagnostics.w(TAG(), "unable to parse response " + e);
            e.printStackTrace();
        }
        finally
        {
            if (inStream != null)
            {
                try
                {
                    inStream.close();
                }
                catch (IOException e)
                {
                    Diagnostics.w(TAG, e);
                }
            }
        }

        // Returns true on every path, including after a caught failure.
        return true;
    }


    /**
     * Expects {"body":{"fantasy_teams":[{...}, ...]}}.
     */
    private void onParseJSON(JSONObject jsonObj)
            throws JSONException
    {

        try{
            // A "body" that is not an object throws ClassCastException, which is not caught here
            // and ends up in ProcessResponse's catch.
            JSONObject bodyObj = (JSONObject)jsonObj.get("body");
            Object folderObj = bodyObj.get("fantasy_teams");
            // Any non-array value, such as null or an object, is logged and adds no teams.
            if(folderObj instanceof JSONArray) {
                final JSONArray folderArray = bodyObj.getJSONArray("fantasy_teams");
                final int num = folderArray.length();

                // Process the array
                for (int i = 0; i < num; i++) {
                    // org.json's getString throws when a key is absent. An entry missing any of
                    // the seven fields is therefore dropped whole, while the other entries still
                    // load.
                    try {
                        JSONObject j = (JSONObject) folderArray.get(i);
                        FantasyTeam team = new FantasyTeam();
                        String tmp = j.getString("name");
                        if(tmp != null)
                            team.setProperty("name",tmp);

                        tmp = j.getString("team_id");
                        if(tmp != null)
                            team.setProperty("team_id",tmp);

                        tmp = j.getString("team_name");
                        if(tmp != null)
                            team.setProperty("team_name",tmp);

                        tmp = j.getString("league_id");
                        if(tmp != null)
                            team.setProperty("league_id",tmp);

                        tmp = j.getString("league_name");
                        if(tmp != null)
                            team.setProperty("league_name",tmp);

                        tmp = j.getString("type");
                        if(tmp != null)
                            team.setProperty("type",tmp);

                        tmp = j.getString("logo");
                        if(tmp != null)
                            team.setProperty("logo",tmp);

                        // A team is added only after all seven fields were read.
                        fantasyTeams.add(team);
                    } catch (JSONException e) {
                        Diagnostics.w(TAG, e);
                    }
                }
            } else {
                Diagnostics.w(TAG(),"fantasy_teams was " + folderObj);
            }

        } catch (JSONException e){
            Diagnostics.w(TAG(), e.getMessage());
        }
    }
}
