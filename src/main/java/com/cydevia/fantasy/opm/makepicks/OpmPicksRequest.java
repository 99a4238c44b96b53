/*
 * Fetches one league's pick data as a ServerBase request and turns the JSON reply into an
 * OpmPicksBody. The constructor adds the Authorization header from FantasyHelper, and constructUrl
 * builds the endpoint with the league id. ProcessResponse gunzips the received bytes when needed,
 * parses them and passes the object to onParseJSON. The result is held in picksBody, which the
 * controller reads through getPicks in its listener.
 */
package com.cydevia.fantasy.opm.makepicks;

import com.cydevia.api.Api;
import com.cydevia.debug.Diagnostics;
import com.cydevia.fantasy.ErrorWrapper;
import com.cydevia.fantasy.FantasyHelper;
import com.cydevia.fantasy.opm.model.OpmGameList;
import com.cydevia.fantasy.opm.model.OpmLeagueRules;
import com.cydevia.fantasy.opm.model.OpmPicksBody;
import com.cydevia.fantasy.opm.model.OpmPicksList;
import com.cydevia.fantasy.opm.model.OpmPriorPicks;
import com.cydevia.fantasy.opm.model.OpmSpread;
import com.cydevia.server.HttpRequestListener;
import com.cydevia.server.ServerBase;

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

class OpmPicksRequest extends ServerBase {
	private static final String TAG = OpmPicksRequest.class.getSimpleName();
	private String mLeagueId;
	private OpmPicksBody picksBody;

	OpmPicksRequest(HttpRequestListener listener, String league_id) {
		super(listener);
		// Both base-class switches are turned off here. The request's credentials come from the
		// Authorization header added below.
		mZeroBytesAllowed = false;
		mDoBasicAuth = false;
		mLeagueId = league_id;
		addHeader("Authorization", FantasyHelper.getAccessToken());
	}

	@Override
	protected String constructUrl() {
		// The league id is appended without URL encoding, so it must already be URL-safe.
		return Api.getCbsApiBaseEndpointUrl() + "/fantasy/mobile/league/opm/picks/?version=3.0&sport=football&response_format=json&league_id=" + mLeagueId + "&appsrc=" + FantasyHelper.getClientSource() + "&vc=120";
	}

	@Override
	public boolean ProcessResponse() throws EOFException {
		InputStream inputStream = null;

		try {
			inputStream = new ByteArrayInputStream(data);
			// The flag is inherited from the base class. The gzip stream wraps the raw bytes, so
			// the reader sees plain JSON text.
			if (mResponseGzipped) {
				inputStream = new GZIPInputStream(inputStream);
			}

			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, Charset.forName("UTF-8")));
			JSONObject json = new JSONObject(readAll(reader));
			onParseJSON(json);
		} catch (Throwable e) {
			Diagnostics.w(TAG(), "unable to parse response " + e);
			e.printStackTrace();
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
			}
		}
		return true;
	}

	/**
	 * Only body and its period are required. A missing body leaves picksBody null, and a missing
	 * period leaves an empty OpmPicksBody behind. Every later section is optional and is parsed
	 * only when both its wrapper and its inner value have the expected JSON type, so a wrong shape
	 * is skipped rather than failing.
	 */
	private void onParseJSON(JSONObject json) throws JSONException {
		/*** start with the body ***/
		try {
			JSONObject body = (JSONObject) json.get("body");
			picksBody = new OpmPicksBody();

			String period = body.getString("period");
			picksBody.period = period;

			// parse rules
			Object rulesObj = body.opt("rules");
			if (rulesObj instanceof JSONObject) {
				Object rulesJsonObj = ((JSONObject) rulesObj).opt("rules");
				if (rulesJsonObj instanceof JSONObject) {
					picksBody.rules = OpmLeagueRules.parse((JSONObject) rulesJsonObj);
				}
			}

			// parse picks
			Object picksObj = body.opt("pick_list");
			if (picksObj instanceof JSONObject) {
				// A pick_list can carry both an error and lists, and both are kept. The controller
				// shows the error message only when the list is empty.
				if (((JSONObject) picksObj).has("error")) {
					picksBody.picksError = ErrorWrapper.parse(((JSONObject) picksObj).getJSONObject("error"));
				}
				Object picksListObj = ((JSONObject) picksObj).opt("pick_lists");
				if (picksListObj instanceof JSONArray) {
					picksBody.picks = OpmPicksList.parsePicksList((JSONArray) picksListObj);
				}
			}

			// parse prior picks
			Object priorPicksObj = body.opt("prior_picks");
			if (priorPicksObj instanceof JSONObject) {
				Object priorPicksListObj = ((JSONObject) priorPicksObj).opt("team_prior_picks");
				if (priorPicksListObj instanceof JSONArray) {
					picksBody.priorPicks = OpmPriorPicks.parsePriorPicksList((JSONArray) priorPicksListObj);
				}
			}

			// parse weights
			Object weightObj = body.opt("weights");
			if (weightObj instanceof JSONObject) {
				Object weightListObj = ((JSONObject) weightObj).opt("weights");
				if (weightListObj instanceof JSONArray) {
					picksBody.weights = new ArrayList<>();
					// Weights are kept in order as strings; getString turns numeric entries into
					// their text form.
					for (int i = 0; i < ((JSONArray) weightListObj).length(); i++) {
						picksBody.weights.add(((JSONArray) weightListObj).getString(i));
					}
				}
			}

			// parse spreads
			Object spreadsObj = body.opt("spreads");
			if (spreadsObj instanceof JSONObject) {
				Object spreadsListObj = ((JSONObject) spreadsObj).opt("game_spreads");
				if (spreadsListObj instanceof JSONArray) {
					picksBody.spreads = OpmSpread.parseSpreads((JSONArray) spreadsListObj);
				}
			}

			// parse game list
			Object gameListObj = body.opt("game_list");
			if (gameListObj instanceof JSONObject) {
				Object gameListJsonObj = ((JSONObject) gameListObj).opt("game_list");
				if (gameListJsonObj instanceof JSONObject) {
					picksBody.gameList = OpmGameList.parse((JSONObject) gameListJsonObj);
				}
			}
		} catch (JSONException e) {
			Diagnostics.w(TAG(), e.getMessage());
		}
	}

	@Override
	protected String TAG() {
		return TAG;
	}

	/**
	 * Null until a response containing a body has been parsed.
	 */
	public OpmPicksBody getPicks() {
		return picksBody;
	}

}
