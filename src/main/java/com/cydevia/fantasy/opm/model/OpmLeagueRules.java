/*
 * Holds league rule flags as the raw strings from a JSON node; all six keys are required, so a
 * missing one makes parse throw JSONException.
 */
package com.cydevia.fantasy.opm.model;

import org.json.JSONException;
import org.json.JSONObject;

public class OpmLeagueRules {
	public String usesWeights;
	public String mustPickGames;
	public String showPickPercentages;
	private String usesSpreads;
	public String isSurvivor;
	public String usesTiebreakerMnf;
	
	public static final String MUST_PICK_GAMES_ALL = "all";
	
	public static OpmLeagueRules parse(JSONObject node) throws JSONException {
		OpmLeagueRules rules = new OpmLeagueRules();
		
		rules.usesWeights = node.getString("uses_weights");
		rules.mustPickGames = node.getString("must_pick_games");
		rules.showPickPercentages = node.getString("show_pick_percentages");
		rules.usesSpreads = node.getString("uses_spreads");
		rules.isSurvivor = node.getString("is_survivor");
		rules.usesTiebreakerMnf = node.getString("uses_tiebreaker_mnf");
		
		return rules;
	}
	
	
	/**
	 * Only the exact text "1" counts as true; "0", "true" or an unset field all give false.
	 */
	public boolean usesSpreads() {
		return "1".equals(usesSpreads);
	}
}
