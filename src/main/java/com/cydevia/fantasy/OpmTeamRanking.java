/*
 * Parses league ranking rows, each with totals and optional per-period scores; parseTeamRankings
 * builds the list that OpmStandings.parse stores as rankings.
 */
package com.cydevia.fantasy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpmTeamRanking {
	public String rank;
	public String teamId;
	public String teamName;
	public String meetMinimumWeeks;
	public String numPicksCorrectTotal;
	public String numWeeksPicksMade;
	public String pickPercentage;
	public String picksDenominatorTotal;
	public String scoreTotal;
	/**
	 * Starts as an empty list so a row without period_scores still has a usable list.
	 */
	public List<PeriodScore> periodScores = new ArrayList<PeriodScore>();

	public static OpmTeamRanking parse(JSONObject obj) throws JSONException {
		OpmTeamRanking r = new OpmTeamRanking();
		// Nine keys are required; any missing one throws JSONException, and because
		// parseTeamRankings does not catch it, one bad row fails the whole rankings list and
		// OpmStandings.parse with it.
		r.teamId = obj.getString("team_id");
		r.teamName = obj.getString("team_name");
		r.rank = obj.getString("rank");
		r.scoreTotal = obj.getString("score_total");
		r.meetMinimumWeeks = obj.getString("meet_minimum_weeks");
		r.numPicksCorrectTotal = obj.getString("num_picks_correct_total");
		r.numWeeksPicksMade = obj.getString("num_weeks_picks_made");
		r.pickPercentage = obj.getString("pick_percentage");
		r.picksDenominatorTotal = obj.getString("picks_denominator_total");
		if (obj.has("period_scores")) {
			r.periodScores = PeriodScore.parsePeriodScores(obj.getJSONArray("period_scores"));
		}
		return r;
	}

	public static ArrayList<OpmTeamRanking> parseTeamRankings(JSONArray jsonArray) throws JSONException {
		ArrayList<OpmTeamRanking> list = null;

		if (jsonArray != null) {
			list = new ArrayList<OpmTeamRanking>();
			for (int i = 0; i < jsonArray.length(); i++) {
				Object obj = jsonArray.get(i);
				// Non-object elements are skipped; a null array returns null.
				if (obj != null && obj instanceof JSONObject) {
					JSONObject jsonObj = (JSONObject) jsonArray.get(i);
					OpmTeamRanking item = parse(jsonObj);
					if (item != null) {
						list.add(item);
					}
				}
			}
		}

		return list;
	}
}
