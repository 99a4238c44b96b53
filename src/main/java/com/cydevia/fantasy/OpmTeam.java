/*
 * Parses one team object; id, name, nickname, city, abbrev and score are required and throw
 * JSONException if absent, while record and pick_percentage stay null when missing.
 */
package com.cydevia.fantasy;

import org.json.JSONException;
import org.json.JSONObject;

public class OpmTeam {
	public String id;
	public String name;
	public String nickname;
	public String city;
	public String abbrev;
	public String score;
	public String record;
	public String pickPercentage;

	public static OpmTeam parse(JSONObject obj) throws JSONException {
		OpmTeam t = new OpmTeam();
		t.id = obj.getString("id");
		t.name = obj.getString("name");
		t.nickname = obj.getString("nickname");
		t.city = obj.getString("city");
		t.abbrev = obj.getString("abbrev");
		// Score is kept as text; callers must convert it.
		t.score = obj.getString("score");
		if (obj.has("record")) {
			t.record = obj.getString("record");
		}
		if (obj.has("pick_percentage")) {
			t.pickPercentage = obj.getString("pick_percentage");
		}
		return t;
	}
}
