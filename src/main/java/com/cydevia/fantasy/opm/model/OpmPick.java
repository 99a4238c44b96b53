/*
 * Parses a pick for one game and decides whether it was right. parse needs game_id and reads the
 * other keys only when present; the list and map helpers apply it to each object element of an
 * array. isPickCorrect returns the server's correct value when there is one and, for games in
 * progress, derives a provisional answer from live scores and the spread.
 */
package com.cydevia.fantasy.opm.model;

import android.text.TextUtils;

import com.cydevia.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpmPick {
	public String correct;
	public String weight;
	public String pick;
	public String period;
	public String gameId;
	
	
	public static final String PICK_MISSED = "MISSED";
	
	public static OpmPick parse(JSONObject node) throws JSONException {
		OpmPick pick = new OpmPick();
		
		pick.gameId = node.getString("game_id");
		if (node.has("correct")) {
			pick.correct = node.getString("correct");
		}
		if (node.has("pick")) {
			pick.pick = node.getString("pick");
		}
		if (node.has("weight")) {
			String weight = node.getString("weight");
			// An empty weight or the literal text "null" is stored as "0", so a weight that is
			// present is never empty.
			if (TextUtils.isEmpty(weight) || "null".equals(weight)) {
				weight = "0";
			}
			pick.weight = weight;
		}
		if (node.has("period")) {
			pick.period = node.getString("period");
		}
		
		return pick;
	}
	
	static ArrayList<OpmPick> parsePicks(JSONArray node) throws JSONException {
		if (node == null) {
			return null;
		}
		
		ArrayList<OpmPick> picks= new ArrayList<OpmPick>();
		for (int i = 0; i < node.length(); i++) {
			if (node.get(i) instanceof JSONObject) {
				OpmPick pick = parse((JSONObject)(node.get(i)));
				if (pick != null) {
					picks.add(pick);
				}
			}
		}
		
		return picks;
	}
	
	
	/**
	 * Returns "1" or "0" as text, or null when there is no server result and the game is not in
	 * progress, for example when it is scheduled.
	 */
	public String isPickCorrect(OpmGame game, float gameSpread) {
		if (correct != null) {
			return correct;
		}
		else if (OpmGame.STATUS_IN_PROGRESS.equals(game.status)) {
			// The away score is compared with the home score plus the spread, and non-integer
			// scores count as 0. Example: away 20, home 17, spread 3.5 gives 20 against 20.5, a
			// negative result, so a pick equal to the home abbreviation gives "1".
			int spreadMultiplier = Float.compare(Utils.defaultIfNotInteger(game.awayTeam.score, 0), 
						Utils.defaultIfNotInteger(game.homeTeam.score, 0) + gameSpread);
			if (spreadMultiplier > 0) {
				return game.awayTeam.abbrev.equals(pick) ? "1" : "0";
			}
			else if (spreadMultiplier < 0) {
				return game.homeTeam.abbrev.equals(pick) ? "1" : "0";
			}
			else {
				// a tie against the spread is not counted as correct here
				return "0";
			}
		}
		
		return null;
	}

	/**
	 * Keys are game ids; when two picks share a game id, the later one in the array replaces the
	 * earlier one.
	 */
	static Map<String, OpmPick> parsePicksMap(JSONArray node) throws JSONException {
		if (node == null) {
			return null;
		}
		
		Map<String, OpmPick> picks= new HashMap<String, OpmPick>();
		for (int i = 0; i < node.length(); i++) {
			if (node.get(i) instanceof JSONObject) {
				OpmPick pick = parse((JSONObject)(node.get(i)));
				if (pick != null) {
					picks.put(pick.gameId, pick);
				}
			}
		}
		
		return picks;
	}
}
