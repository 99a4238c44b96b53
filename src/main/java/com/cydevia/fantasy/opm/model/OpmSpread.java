/*
 * Pairs a game id with its point spread text, both required keys of a JSON node; parseSpreads
 * collects these from the object elements of an array.
 */
package com.cydevia.fantasy.opm.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpmSpread {
	public String gameId;
	public String spread;
	
	public static OpmSpread parse(JSONObject node) throws JSONException {
		OpmSpread spread = new OpmSpread();
		
		spread.gameId = node.getString("game_id");
		spread.spread = node.getString("spread");
		
		return spread;
	}

	public static ArrayList<OpmSpread> parseSpreads(JSONArray node) throws JSONException {
		if (node == null) {
			return null;
		}
		
		ArrayList<OpmSpread> spreads = new ArrayList<OpmSpread>();
		for (int i = 0; i < node.length(); i++) {
			if (node.get(i) instanceof JSONObject) {
				OpmSpread spread = parse((JSONObject)(node.get(i)));
				if (spread != null) {
					spreads.add(spread);
				}
			}
		}
		
		return spreads;
	}
	
	/**
	 * Converts the stored text to a float, for example "-3.5" gives -3.5; text that is not a
	 * number gives 0, the same as no spread.
	 */
	public float getSpread() {
		try {
			return Float.parseFloat(spread);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
