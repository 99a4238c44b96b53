/*
 * Fetches a league's standings as JSON and turns the reply into an OpmStandingsBody. constructUrl
 * builds the query from the league id given to the constructor. ProcessResponse unzips the
 * received bytes when they are flagged as gzipped, decodes them as UTF-8 and hands the parsed
 * object to onParseJSON, which fills standingsBody. Callers read the result through getStandings,
 * which stays null until a reply has been parsed.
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
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class OpmStandingsRequest extends ServerBase {
	private static final String TAG = "OpmStandingsRequest";
	private String mLeagueId;
	private OpmStandingsBody standingsBody;

	public OpmStandingsRequest(HttpRequestListener listener, String league_id) {
		super(listener);
		mZeroBytesAllowed = false;
		mDoBasicAuth = false;

		mLeagueId = league_id;
	}

	@Override
	protected String TAG() {
		return TAG;
	}

	@Override
	protected String constructUrl() {
		StringBuilder strBuilder = new StringBuilder(Configuration.getCbsApiEndpoint());
		strBuilder.append("/fantasy/mobile/league/opm/standings?version=3.0&sport=football&response_format=json&access_token=");
		strBuilder.append(FantasyHelper.getAccessToken());
		strBuilder.append("&league_id=");
		strBuilder.append(mLeagueId);
		strBuilder.append("&appsrc=");
		// "at" is sent for tablet layout, "ap" otherwise.
		strBuilder.append(Configuration.isTabletLayout() ? "at" : "ap");
		strBuilder.append("&vc=");
		strBuilder.append("88");
		return strBuilder.toString();
	}

	@Override
	public boolean ProcessResponse() throws EOFException {
		InputStream is = null;

		try {
			ByteArrayInputStream bis = new ByteArrayInputStream(data);
			if (mResponseGzipped) {
				is = new GZIPInputStream(bis);
			} else {
				is = bis;
			}

			BufferedReader rd = new BufferedReader(new InputStreamReader(is, Charset.forName("UTF-8")));
			String jsonText = readAll(rd);
			JSONObject json = new JSONObject(jsonText);
			onParseJSON(json);
		} catch (Throwable t) {
			Diagnostics.w(TAG(), "unable to parse response " + t);
			t.printStackTrace();
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				// Ignore failure
			}
		}
		return true;
	}

	private void onParseJSON(JSONObject json) throws JSONException {
		try {
			// A body that is not an object throws ClassCastException, which escapes the
			// JSONException handler below and is logged by ProcessResponse instead.
			JSONObject body = (JSONObject) json.get("body");

			// standingsBody is created before period is read, so a missing period leaves a body
			// with null period, standings and rules.
			standingsBody = new OpmStandingsBody();

			standingsBody.period = body.getString("period");

			Object oStandings = body.opt("standings");
			if (oStandings instanceof JSONObject) {
				standingsBody.standings = OpmStandings.parse((JSONObject) oStandings);
			}

			Object oRules = body.opt("rules");
			if (oRules instanceof JSONObject) {
				// Rules sit one level deeper, under body.rules.rules; either level being absent or
				// not an object leaves rules null.
				Object oRulesBody = ((JSONObject) oRules).opt("rules");
				if (oRulesBody instanceof JSONObject) {
					standingsBody.rules = OpmLeagueRules.parse((JSONObject) oRulesBody);
				}
			}

		} catch (JSONException ex) {
			Diagnostics.w(TAG(), ex.getMessage());
		}
	}

	public OpmStandingsBody getStandings() {
		return standingsBody;
	}
}
