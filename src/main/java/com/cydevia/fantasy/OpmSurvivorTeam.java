/*
 * Parses survivor pool teams: parse reads one object, and parseSurvivorTeams collects parse
 * results for each object element of an array.
 */
package com.cydevia.fantasy;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpmSurvivorTeam {
	public String id;
	public String name;
	public String eliminatedPeriod;

	public static OpmSurvivorTeam parse(JSONObject obj) throws JSONException {
		OpmSurvivorTeam t = new OpmSurvivorTeam();
		t.id = obj.getString("id");
		t.name = obj.getString("name");
		// eliminated_period stays null when the key is absent, while id and name are required and
		// throw JSONException if missing.
		if (obj.has("eliminated_period")) {
			t.eliminatedPeriod = obj.getString("eliminated_period");
		}
		return t;
	}

	public static ArrayList<OpmSurvivorTeam> parseSurvivorTeams(JSONArray jsonArray) throws JSONException {
		ArrayList<OpmSurvivorTeam> list = null;

		if (jsonArray != null) {
			list = new ArrayList<OpmSurvivorTeam>();
			for (int i = 0; i < jsonArray.length(); i++) {
				Object obj = jsonArray.get(i);
				// Non-object elements are skipped; only a null array gives a null result.
				if (obj != null && obj instanceof JSONObject) {
					JSONObject jsonObj = (JSONObject) jsonArray.get(i);
					OpmSurvivorTeam item = parse(jsonObj);
					if (item != null) {
						list.add(item);
					}
				}
			}
		}

		return list;
	}
}
