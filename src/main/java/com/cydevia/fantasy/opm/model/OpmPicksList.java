/*
 * Parses one team's pick sheet. Team id and name are required, mnf is optional, and the picks
 * array becomes both an ordered list and a map keyed by game id. parsePicksList applies this to
 * each object element of an array.
 */
package com.cydevia.fantasy.opm.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpmPicksList {
	public String teamId;
	public String teamName;
	public String mnf;
	public ArrayList<OpmPick> picks;
	public Map<String, OpmPick> picksMap;
	
	public static OpmPicksList parse(JSONObject node) throws JSONException {
		OpmPicksList picksList = new OpmPicksList();
		
		picksList.teamId = node.getString("team_id");
		picksList.teamName = node.getString("team_name");
		if (node.has("mnf")) {
			String mnf = node.getString("mnf");
			// The literal text "null" is stored as null; any other value is read again and kept as
			// given.
			picksList.mnf = TextUtils.equals(mnf, "null") ? null : node.getString("mnf");
		}
		if (node.has("picks")) {
			// Both collections are built from the same array with separate parse calls, so they
			// hold distinct OpmPick objects and a change to a pick in one does not show in the
			// other.
			picksList.picks = OpmPick.parsePicks(node.getJSONArray("picks"));
			picksList.picksMap = OpmPick.parsePicksMap(node.getJSONArray("picks"));
		}
				
		return picksList;
	}

	public static ArrayList<OpmPicksList> parsePicksList(JSONArray node) throws JSONException {
		if (node == null) {
			return null;
		}
		
		ArrayList<OpmPicksList> picksList = new ArrayList<OpmPicksList>();
		for (int i = 0; i < node.length(); i++) {
			if (node.get(i) instanceof JSONObject) {
				OpmPicksList picks = parse((JSONObject)(node.get(i)));
				if (picks != null) {
					picksList.add(picks);
				}
			}
		}
		
		return picksList;
	}
}
