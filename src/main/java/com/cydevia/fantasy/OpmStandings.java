/*
 * Parses a standings object whose rankings, survivor standings and error parts are each optional
 * and stay null when absent; isNoStandings then reads the parsed error.
 */
package com.cydevia.fantasy;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OpmStandings {
	public ArrayList<OpmTeamRanking> rankings;
	public OpmSurvivorStandings survivorStandings;
	public ErrorWrapper error;

	public static OpmStandings parse(JSONObject obj) throws JSONException {
		OpmStandings s = new OpmStandings();

		if (obj.has("rankings")) {
			s.rankings = OpmTeamRanking.parseTeamRankings(obj.getJSONArray("rankings"));
		}

		if (obj.has("survivor_standings")) {
			s.survivorStandings = OpmSurvivorStandings.parse(obj.getJSONObject("survivor_standings"));
		}

		if (obj.has("error")) {
			s.error = ErrorWrapper.parse(obj.getJSONObject("error"));
		}

		return s;
	}

	/**
	 * Returns true only when the first listed exception has type no_standings; a missing error,
	 * errorMsg or exceptions, or an empty list, gives false.
	 */
	public boolean isNoStandings() {
		if (error == null || error.errorMsg == null || error.errorMsg.exceptions == null || error.errorMsg.exceptions.size() <= 0) {
			return false;
		}

		return "no_standings".equals(error.errorMsg.exceptions.get(0).type);
	}
}
