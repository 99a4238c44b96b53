/*
 * Requests a league's OPM picks as JSON and turns the reply into one OpmPicksBody. ServerBase
 * calls constructUrl, then ProcessResponse inflates and decodes the bytes and passes the JSON to
 * onParseJSON. onParseJSON walks the body section by section and hands each to its parser class:
 * rules to OpmLeagueRules, pick lists to OpmPicksList, prior picks to OpmPriorPicks, spreads to
 * OpmSpread and games to OpmGameList. getPicks returns null until a body object has been read.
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

public class OpmPicksRequest extends ServerBase {
    
	private static final String TAG = "OpmPicksRequest";
	private String mLeagueId;
	/**
	 * Replaced by each parse that finds a body; fields of the new body stay null for absent
	 * sections.
	 */
	private OpmPicksBody picksBody;
	
	public OpmPicksRequest (HttpRequestListener httpLstnr, String league_id) {
		super (httpLstnr);
        mZeroBytesAllowed = false;
        mDoBasicAuth = false;
        mLeagueId = league_id;
	}
	
	public OpmPicksBody getPicks() {
		return picksBody;
	}
	
	@Override
	protected String TAG() {
		return TAG;
	}
	
	@Override
	protected String constructUrl() {
		StringBuilder locUrl = new StringBuilder(Configuration.getCbsApiEndpoint());
        // Same query pattern as the finances request; only the path differs.
        locUrl.append("/fantasy/mobile/league/opm/picks/?");
        locUrl.append("version=3.0");
        locUrl.append("&sport=football");
        locUrl.append("&response_format=json");
        locUrl.append("&access_token=");
        locUrl.append(FantasyHelper.getAccessToken());
		locUrl.append("&league_id=");
		locUrl.append(mLeagueId);
		locUrl.append("&appsrc=");
		locUrl.append(Configuration.isTabletLayout()?"at":"ap");
		locUrl.append("&vc=");
		locUrl.append("88");
		return locUrl.toString();
	}
	
	@Override
    public boolean ProcessResponse() throws EOFException {
	    InputStream is=null;
		try {
		    is = new ByteArrayInputStream(data);
		    // Inflation happens before decoding as UTF-8.
		    if (mResponseGzipped) {
		        is = new GZIPInputStream(is);
		    }
		    BufferedReader rd = new BufferedReader(new InputStreamReader(is, Charset.forName("UTF-8")));
		    String jsonText = readAll(rd);
		    JSONObject json = new JSONObject(jsonText);
		    onParseJSON (json);
		} catch (Throwable ex) {
			Diagnostics.w(TAG(), "unable to parse response "+ex);
			ex.printStackTrace();
		} finally {
            try {
                is.close();
            }catch (IOException iox) {
                // ignore close failure
            }
		}
		return true;
	}
	
	private void onParseJSON (JSONObject json) throws JSONException {
	    try {
            JSONObject body = (JSONObject) json.get("body");
            // picksBody is created before period is read, so a missing period leaves a body with
            // every field null rather than no body. Sections are read in order, and a
            // JSONException ends the walk, so earlier sections are kept and later ones stay null.
            picksBody = new OpmPicksBody();
            picksBody.period = body.getString("period");
            // Each section is wrapped in an object whose inner key holds the data: rules.rules,
            // pick_list.pick_lists, prior_picks.team_prior_picks, weights.weights,
            // spreads.game_spreads and game_list.game_list. A missing or wrongly typed level skips
            // just that section.
            Object rules = body.opt("rules");
            if (rules instanceof JSONObject) {
                Object rulesJson = ((JSONObject)rules).opt("rules");
                if (rulesJson instanceof JSONObject) {
                    picksBody.rules = OpmLeagueRules.parse((JSONObject)rulesJson);
                }
            }
            Object pickList = body.opt("pick_list");
            if (pickList instanceof JSONObject) {
                Object pickListsJson = ((JSONObject)pickList).opt("pick_lists");
                if (pickListsJson instanceof JSONArray) {
                    picksBody.picks = OpmPicksList.parsePicksList((JSONArray)pickListsJson);
                }
            }
            Object priorPicks = body.opt("prior_picks");
            if (priorPicks instanceof JSONObject) {
                Object teamPriorPicksJson = ((JSONObject)priorPicks).opt("team_prior_picks");
                if (teamPriorPicksJson instanceof JSONArray) {
                    picksBody.priorPicks = OpmPriorPicks.parsePriorPicksList((JSONArray)teamPriorPicksJson);
                }
            }
            Object weights = body.opt("weights");
            if (weights instanceof JSONObject) {
                Object weightsJson = ((JSONObject)weights).opt("weights");
                if (weightsJson instanceof JSONArray) {
                    // Weights are kept as strings in array order.
                    picksBody.weights = new ArrayList<String>();
                    for (int i=0;i<((JSONArray)weightsJson).length();i++) {
                        picksBody.weights.add(((JSONArray)weightsJson).getString(i));
                    }
                }
            }
            Object spreads = body.opt("spreads");
            if (spreads instanceof JSONObject) {
                Object gameSpreadsJson = ((JSONObject)spreads).opt("game_spreads");
                if (gameSpreadsJson instanceof JSONArray) {
                    picksBody.spreads = OpmSpread.parseSpreads((JSONArray)gameSpreadsJson);
                }
            }
            Object gameList = body.opt("game_list");
            if (gameList instanceof JSONObject) {
                Object gameListJson = ((JSONObject)gameList).opt("game_list");
                if (gameListJson instanceof JSONObject) {
                    picksBody.gameList = OpmGameList.parse((JSONObject)gameListJson);
                }
            }
        } catch (JSONException ex) {
            // Only the exception message is logged, and picksBody keeps whatever sections were set
            // before the failure.
            Diagnostics.w(TAG(), ex.getMessage());
        }
	}
}
