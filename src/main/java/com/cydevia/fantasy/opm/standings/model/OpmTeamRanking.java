/*
 * Parses one team's standings row: team id, name, rank and total score as strings, an optional
 * sort-period score and a list of per-period scores, with PeriodScore doing the nested parsing.
 * parseTeamRankings applies this to every object in a rankings array and skips entries of any
 * other kind.
 */
package com.cydevia.fantasy.opm.standings.model;

import com.cydevia.fantasy.PeriodScore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpmTeamRanking {
    public String teamId;
    public String teamName;
    public String rank;
    public String scoreTotal;
    public PeriodScore sortPeriod;
    public List<PeriodScore> periodScores;

    /**
     * periodScores starts empty so it is non-null when the JSON has no "period_scores" key;
     * sortPeriod stays null in that case.
     */
    public OpmTeamRanking() {
        periodScores = new ArrayList<>();
    }

    public static OpmTeamRanking parse(JSONObject json) throws JSONException {
        OpmTeamRanking o = new OpmTeamRanking();
        // These four keys are required; a missing one throws JSONException up through
        // parseTeamRankings and OpmStandings.parse.
        o.teamId = json.getString("team_id");
        o.teamName = json.getString("team_name");
        o.rank = json.getString("rank");
        o.scoreTotal = json.getString("score_total");
        if (json.has("sort_period")) {
            o.sortPeriod = PeriodScore.parse(json.getJSONObject("sort_period"));
        }
        if (json.has("period_scores")) {
            o.periodScores = PeriodScore.parsePeriodScores(json.getJSONArray("period_scores"));
        }
        return o;
    }

    static ArrayList<OpmTeamRanking> parseTeamRankings(JSONArray json) throws JSONException {
        if(json == null) {
            return null;
        }
        ArrayList<OpmTeamRanking> out = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            if (json.get(i) instanceof JSONObject) {
                OpmTeamRanking o = parse((JSONObject) json.get(i));
                if (o != null) {
                    out.add(o);
                }
            }
        }
        return out;
    }

}
