/*
 * Holds a game's point spread as parsed text; parseSpreads turns an array of objects into a list,
 * and getSpread converts the text to a number on demand.
 */
package com.cydevia.fantasy;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpmSpread {
	public String gameId;
	public String spread;

	public static OpmSpread parse(JSONObject obj) throws JSONException {
		OpmSpread o = new OpmSpread();
		o.gameId = obj.getString("game_id");
		o.spread = obj.getString("spread");
		return o;
	}

	public static ArrayList<OpmSpread> parseSpreads(JSONArray jsonArray) throws JSONException {
		ArrayList<OpmSpread> list = null;

		if (jsonArray != null) {
			list = new ArrayList<OpmSpread>();
			for (int i = 0; i < jsonArray.length(); i++) {
				Object obj = jsonArray.get(i);
				// Elements that are not objects are dropped; a null array returns null.
				if (obj != null && obj instanceof JSONObject) {
					JSONObject jsonObj = (JSONObject) jsonArray.get(i);
					OpmSpread item = parse(jsonObj);
					if (item != null) {
						list.add(item);
					}
				}
			}
		}

		return list;
	}

	public float getSpread() {
		// Text that is not a number, such as "abc", yields 0, so it cannot be told apart from a
		// spread of "0"; "-3.5" yields -3.5.
		try {
			return Float.parseFloat(spread);
		} catch (NumberFormatException e) {
			return 0f;
		}
	}
}
