/*
 * Parses a team's picks from earlier periods. team_id is required, and prior_picks, when present,
 * becomes a list through OpmPick.parsePicks; otherwise picks stays null. parsePriorPicksList runs
 * parse on each object element, returns null for a null array, and a JSONException from any
 * element ends the whole call.
 */
package com.cydevia.fantasy.opm.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpmPriorPicks {
	public String teamId;
	public ArrayList<OpmPick> picks;
	
	
	public static OpmPriorPicks parse(JSONObject node) throws JSONException {
		OpmPriorPicks priorPicks = new OpmPriorPicks();
		
		priorPicks.teamId = node.getString("team_id");
		if (node.has("prior_picks")) {
			priorPicks.picks = OpmPick.parsePicks(node.getJSONArray("prior_picks"));
		}
				
		return priorPicks;
	}

	public static ArrayList<OpmPriorPicks> parsePriorPicksList(JSONArray node) throws JSONException {
		if (node == null) {
			return null;
		}
		
		ArrayList<OpmPriorPicks> priorPicksList = new ArrayList<OpmPriorPicks>();
		for (int i = 0; i < node.length(); i++) {
			if (node.get(i) instanceof JSONObject) {
				OpmPriorPicks priorPicks = parse((JSONObject)(node.get(i)));
				if (priorPicks != null) {
					priorPicksList.add(priorPicks);
				}
			}
		}
		
		return priorPicksList;
	}
}
