/*
 * Parses survivor standings into remaining, eliminated and winner team lists plus a round_over
 * string. Each list starts empty and is replaced only when its key holds an object with a teams
 * array, so the lists are never null after parse.
 */
package com.cydevia.fantasy;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpmSurvivorStandings {
	public String roundOver;
	public ArrayList<OpmSurvivorTeam> remainingTeams = new ArrayList<OpmSurvivorTeam>();
	public ArrayList<OpmSurvivorTeam> eliminatedTeams = new ArrayList<OpmSurvivorTeam>();
	public ArrayList<OpmSurvivorTeam> winnersTeams = new ArrayList<OpmSurvivorTeam>();

	public static OpmSurvivorStandings parse(JSONObject obj) throws JSONException {
		OpmSurvivorStandings s = new OpmSurvivorStandings();

		// round_over stays null when absent.
		if (obj.has("round_over")) {
			s.roundOver = obj.getString("round_over");
		}
		// The same pattern repeats for eliminated and winners: a wrong type at either level is
		// ignored, not an error, while an invalid team entry inside the array still throws.
		if (obj.has("remaining")) {
			Object oRemaining = obj.opt("remaining");
			if (oRemaining instanceof JSONObject) {
				Object oTeams = (((JSONObject) oRemaining).opt("teams"));
				if (oTeams instanceof JSONArray) {
					s.remainingTeams = OpmSurvivorTeam.parseSurvivorTeams(((JSONObject) oRemaining).getJSONArray("teams"));
				}
			}
		}
		if (obj.has("eliminated")) {
			Object oEliminated = obj.opt("eliminated");
			if (oEliminated instanceof JSONObject) {
				Object oTeams = (((JSONObject) oEliminated).opt("teams"));
				if (oTeams instanceof JSONArray) {
					s.eliminatedTeams = OpmSurvivorTeam.parseSurvivorTeams(((JSONObject) oEliminated).getJSONArray("teams"));
				}
			}
		}
		if (obj.has("winners")) {
			Object oWinners = obj.opt("winners");
			if (oWinners instanceof JSONObject) {
				Object oTeams = (((JSONObject) oWinners).opt("teams"));
				if (oTeams instanceof JSONArray) {
					s.winnersTeams = OpmSurvivorTeam.parseSurvivorTeams(((JSONObject) oWinners).getJSONArray("teams"));
				}
			}
		}

		return s;
	}
}
