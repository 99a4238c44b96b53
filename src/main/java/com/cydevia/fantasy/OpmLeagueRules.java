/*
 * Holds a league's OPM rule flags as the strings the server sends, read from one JSON object by
 * parse; every key is required, so one absent key makes parse throw.
 */
package com.cydevia.fantasy;

import org.json.JSONException;
import org.json.JSONObject;

public class OpmLeagueRules {
    public String usesSpreads;
    public String usesTiebreakerMnf;
    public String mustPickGames;
    public String usesOverallStandingsPickPercentage;
    public String isSurvivor;
    public String usesWeights;
    public String showPickPercentages;
    
    public static final String MUST_PICK_GAMES_ALL = "all";
    
    public static OpmLeagueRules parse(JSONObject obj) throws JSONException {
        OpmLeagueRules rules = new OpmLeagueRules();
        rules.usesWeights = obj.getString("uses_weights");
        rules.mustPickGames = obj.getString("must_pick_games");
        rules.usesOverallStandingsPickPercentage = obj.getString("uses_overall_standings_pick_percentage");
        rules.showPickPercentages = obj.getString("show_pick_percentages");
        rules.usesSpreads = obj.getString("uses_spreads");
        rules.isSurvivor = obj.getString("is_survivor");
        rules.usesTiebreakerMnf = obj.getString("uses_tiebreaker_mnf");
        return rules;
    }

    /**
     * Only the exact string "1" counts as true; null, "0" or any other text gives false.
     */
    public boolean usesSpreads() {
        return "1".equals(usesSpreads);
    }
}
