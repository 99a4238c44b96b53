/*
 * Fetches every team's picks for one opm football league as JSON and turns them into an
 * OpmAllPicksBody, which getData returns. constructUrl builds the GET address from the league id
 * and the access token. ProcessResponse decompresses data if needed, reads it as UTF-8 text and
 * hands the parsed object to onParseJSON, which fills the body one section at a time. getData
 * returns null until onParseJSON gets past the body lookup.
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

/**
 * Requests a object that contains all week's games seq and team picks for an opm league.
 *
 */

public class ViewAllPicksRequest extends ServerBase {
    private static final String TAG = "ViewAllPicksRequest";

    /**
     * The league id is appended to the URL without any check, so an empty id gives "league_id="
     * with no value.
     */
    private String mLeagueId = "";

    private OpmAllPicksBody allPicksBody;

    public ViewAllPicksRequest(HttpRequestListener httpRequestListener, String leagueId) {
        super(httpRequestListener);
        mZeroBytesAllowed = false;
        mDoBasicAuth = false;
        mLeagueId = leagueId;
    }

    public OpmAllPicksBody getData() {
        return allPicksBody;
    }

    @Override
    protected String TAG() {
        return TAG;
    }

    @Override
    protected String constructUrl() {
        StringBuilder sb = new StringBuilder(Configuration.getCbsApiEndpoint());
    	sb.append("/fantasy/mobile/league/opm/picks/?version=3.0");
    	sb.append("&sport=football");
    	sb.append("&response_format=json&access_token=");
        sb.append(FantasyHelper.getAccessToken());
        sb.append("&league_id=");
        sb.append(mLeagueId);
    	sb.append("&team_id=all");
    	sb.append("&include_standings=1");
        sb.append("&appsrc=");
        sb.append(Configuration.isTabletLayout() ? "at" : "ap");
        // vc is a fixed value, the same for phone and tablet layouts.
        sb.append("&vc=").append("88");
        return sb.toString();
    }

    /**
     * Catches Throwable, so even runtime errors such as a bad cast inside onParseJSON are logged.
     * A response that cannot be read or parsed marks the request as an error.
     */
    @Override
    public boolean ProcessResponse() throws EOFException {
        BufferedReader reader = null;
        InputStream stream = null;

        try {
            InputStream inputStream = new ByteArrayInputStream(data);
            if (mResponseGzipped)
                inputStream = new GZIPInputStream(inputStream);
            stream = inputStream;
            reader = new BufferedReader(new InputStreamReader(inputStream, Charset.forName("UTF-8")));
            // The whole decoded reply is read into one string before JSON parsing begins.
            JSONObject obj = new JSONObject(readAll(reader));

            onParseJSON(obj);
        } catch (Throwable t) {
            Diagnostics.w(TAG(), "unable to parse response "+t);
            t.printStackTrace();
            // Read errors, JSON syntax errors and class casts that escape onParseJSON set isError.
            // JSON errors inside onParseJSON do not set it, because that method catches them
            // itself.
            isError = true;
        } finally {
            // Only the outer stream is closed; the reader wraps this same stream.
            if (stream != null) {
                try { stream.close(); } catch (IOException ignored) { }
            }
        }

        return true;
    }

    /**
     * Each section is optional: opt returns null for a missing key, and instanceof rejects both
     * null and the wrong type, leaving that field unset. Most sections nest their payload one
     * level deeper under a second key, for example {"rules":{"rules":{...}}}.
     */
    private void onParseJSON(JSONObject obj) throws JSONException {
        Object tempObj;

        try {
            // A missing body throws a JSONException, which is caught below and leaves allPicksBody
            // unset. A body that is not an object throws a ClassCastException, which reaches
            // ProcessResponse and sets isError.
            JSONObject body = (JSONObject)obj.get("body");
            allPicksBody = new OpmAllPicksBody();
            // period is required. If it is missing, getString throws after allPicksBody already
            // exists, so getData returns a body with every section unset.
            allPicksBody.period  = body.getString("period");

            tempObj = body.opt("standings");
            if (tempObj instanceof JSONObject)
                allPicksBody.opmStandings = OpmStandings.parse((JSONObject) tempObj);

            tempObj = body.opt("rules");
            if (tempObj instanceof JSONObject) {
                tempObj = ((JSONObject) tempObj).opt("rules");
                if (tempObj instanceof JSONObject) {
                    allPicksBody.rules = OpmLeagueRules.parse((JSONObject) tempObj);
                }
            }

            tempObj = body.opt("pick_list");
            if (tempObj instanceof JSONObject){
                tempObj = ((JSONObject) tempObj).opt("pick_lists");
                if(tempObj instanceof JSONArray)
                    allPicksBody.picks = OpmPicksList.parsePicksList((JSONArray) tempObj);
            }

            tempObj = body.opt("prior_picks");
            if (tempObj instanceof JSONObject){
                tempObj = ((JSONObject) tempObj).opt("team_prior_picks");
                if(tempObj instanceof JSONArray){
                    allPicksBody.priorPicks = OpmPriorPicks.parsePriorPicksList((JSONArray) tempObj);
                }
            }

            tempObj = body.opt("weights");
            if (tempObj instanceof JSONObject){
                tempObj = ((JSONObject) tempObj).opt("weights");
                if(tempObj instanceof JSONArray){
                    // Weights are copied as strings in array order. An element that fails aborts
                    // the rest of the parse, so spreads and game_list, which come later, are
                    // skipped.
                    allPicksBody.weights = new ArrayList<String>();
                    for(int i= 0; i< ((JSONArray)tempObj).length(); i++){
                        allPicksBody.weights.add( ((JSONArray)tempObj).getString(i) );
                    }
                }
            }

            tempObj = body.opt("spreads");
            if (tempObj instanceof JSONObject){
                tempObj = ((JSONObject) tempObj).opt("game_spreads");
                if(tempObj instanceof JSONArray)
                    allPicksBody.spreads = OpmSpread.parseSpreads( (JSONArray)tempObj);
            }

            tempObj = body.opt("game_list");
            if (tempObj instanceof JSONObject){
                tempObj = ((JSONObject) tempObj).opt("game_list");
                // Unlike the other nested sections, the inner game_list value must be an object,
                // not an array.
                if(tempObj instanceof JSONObject)
                    allPicksBody.gameList = OpmGameList.parse((JSONObject)tempObj);
            }

        } catch (JSONException e) {
            // Only the exception message is logged; isError stays unchanged.
            Diagnostics.w(TAG(), e.getMessage());
        }
    }
}
