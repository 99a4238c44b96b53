/*
 * Requests a league's OPM finance figures as JSON and turns the reply into a list of
 * OpmTeamFinance. ServerBase calls constructUrl, then ProcessResponse decodes the bytes and hands
 * the JSON to onParseJSON, which alone sets teamFinances. getFinances returns null until that
 * succeeds, and also when the reply lacks body.finances.team_finances.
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

public class OpmFinancesRequest extends ServerBase {
    
	private static final String TAG = "OpmFinancesRequest";
	private String mLeagueId;
	/**
	 * Replaced, not appended to, on each successful parse; it stays null otherwise.
	 */
	private ArrayList<OpmTeamFinance> teamFinances;
	
	public OpmFinancesRequest (HttpRequestListener httpLstnr, String league_id) {
		super (httpLstnr);
        mZeroBytesAllowed = false;
        mDoBasicAuth = false;
        mLeagueId = league_id;
	}
	
	public ArrayList<OpmTeamFinance> getFinances() {
		return teamFinances;
	}
	
	@Override
	protected String TAG() {
		return TAG;
	}
	
	@Override
	protected String constructUrl() {
		StringBuilder locUrl = new StringBuilder(Configuration.getCbsApiEndpoint());
        locUrl.append("/fantasy/league/opm/finances?");
        locUrl.append("version=3.0");
        locUrl.append("&sport=football");
        locUrl.append("&response_format=json");
        locUrl.append("&access_token=");
        locUrl.append(FantasyHelper.getAccessToken());
		locUrl.append("&league_id=");
		// Unlike the notifications request, league_id is appended unconditionally.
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
		    // Inflation happens before the UTF-8 reader is built, so the text is decoded from the
		    // inflated bytes.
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
            // A missing body throws JSONException, which is logged below; a missing or wrongly
            // typed finances or team_finances leaves teamFinances unchanged.
            Object finances = ((JSONObject) json.get("body")).opt("finances");
            if (finances instanceof JSONObject) {
                Object teamFinancesJson = ((JSONObject)finances).opt("team_finances");
                if (teamFinancesJson instanceof JSONArray) {
                    teamFinances = OpmTeamFinance.parseTeamFinances((JSONArray)teamFinancesJson);
                }
            }
        } catch (JSONException ex) {
            Diagnostics.w(TAG(), ex.getMessage());
        }
	}
}
