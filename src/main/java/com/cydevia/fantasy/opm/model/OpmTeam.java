/*
 * Parses one team's side of a game. The identity fields and score are required, record and pick
 * percentage are optional, and game odds go through OpmGameOdds only when present as an object.
 */
package com.cydevia.fantasy.opm.model;

import org.json.JSONException;
import org.json.JSONObject;

public class OpmTeam {
	
	public String score;
	public String record;
	public String pickPercentage;
	
	public String abbrev;
	public String city;
	public String nickname;
	public String name;
	public String id;
	
	private static final String GAME_ODDS = "game_odds";
	public OpmGameOdds gameOdds;

	public static OpmTeam parse(JSONObject node) throws JSONException {
		OpmTeam team = new OpmTeam();
		 
		team.id = node.getString("id");
		team.name = node.getString("name");
		team.nickname = node.getString("nickname");
		team.city = node.getString("city");
		team.abbrev = node.getString("abbrev");
		// Kept as text; OpmPick.isPickCorrect converts it and treats a non-integer value as 0.
		team.score = node.getString("score");
		if (node.has("record")) {
			team.record = node.getString("record");
		}
		if (node.has("pick_percentage")) {
			team.pickPercentage = node.getString("pick_percentage");
		}
		
		// game odds may be missing, null or not an object
		if (!node.isNull(GAME_ODDS)) {
            Object odds = node.get(GAME_ODDS);
            if (odds instanceof JSONObject) {
                team.gameOdds = OpmGameOdds.parse((JSONObject) odds);
            }
        }

		return team;
	}

}
