/*
 * Parses per-period score entries, keeping score, rank, period and made picks as strings, either
 * from one JSON object or from an array of them.
 */
package com.cydevia.fantasy;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PeriodScore {

	public String score;
	public String rank;
	public String period;
	public String madePicks;
	
	/**
	 * score, rank and period are required, and a missing one throws JSONException. made_picks is
	 * optional and stays null when absent.
	 */
	public static PeriodScore parse(JSONObject json) throws JSONException {
		PeriodScore score = new PeriodScore();
		
		score.score = json.getString("score");
		score.rank = json.getString("rank");
		score.period = json.getString("period");
		
		if (json.has("made_picks")) {
			score.madePicks = json.getString("made_picks");
		}		
		
		return score;
	}
	
	/**
	 * A null array returns null. Elements that are not objects are skipped, so an array of one
	 * object and a number yields one entry.
	 */
	public static ArrayList<PeriodScore> parsePeriodScores(JSONArray json) throws JSONException {
		ArrayList<PeriodScore> scores = null;
		if (json == null) {
			return scores;
		}
		scores =  new ArrayList<PeriodScore>();
		
		for (int i = 0; i < json.length(); i++) {
			if (json.get(i) instanceof JSONObject) {
				PeriodScore score = PeriodScore.parse((JSONObject)json.get(i));
				if (score != null) {
					scores.add(score);
				}
			}
		}
		
		return scores;
	}
}
