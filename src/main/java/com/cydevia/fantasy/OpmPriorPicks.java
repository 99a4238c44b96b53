/*
 * Maps one team's prior picks from JSON: parse reads a single object, and parsePriorPicksList
 * applies parse to each object element of an array.
 */
package com.cydevia.fantasy;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpmPriorPicks {
	public String teamId;
	public ArrayList<OpmPick> picks;

	public static OpmPriorPicks parse(JSONObject obj) throws JSONException {
		OpmPriorPicks p = new OpmPriorPicks();
		p.teamId = obj.getString("team_id");
		// prior_picks is optional; when it is absent, picks stays null rather than empty.
		if (obj.has("prior_picks")) {
			p.picks = OpmPick.parsePicks(obj.getJSONArray("prior_picks"));
		}
		return p;
	}

	public static ArrayList<OpmPriorPicks> parsePriorPicksList(JSONArray jsonArray) throws JSONException {
		ArrayList<OpmPriorPicks> list = null;

		if (jsonArray != null) {
			list = new ArrayList<OpmPriorPicks>();
			for (int i = 0; i < jsonArray.length(); i++) {
				Object obj = jsonArray.get(i);
				// Non-object elements are skipped, so the list can be shorter than the array; a
				// null array yields null, not an empty list.
				if (obj != null && obj instanceof JSONObject) {
					JSONObject jsonObj = (JSONObject) jsonArray.get(i);
					OpmPriorPicks item = parse(jsonObj);
					if (item != null) {
						list.add(item);
					}
				}
			}
		}

		return list;
	}
}
