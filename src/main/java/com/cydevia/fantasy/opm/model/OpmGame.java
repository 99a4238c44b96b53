/*
 * Builds a game object from one JSON game node. Required text fields are read with getString,
 * which throws JSONException when a key is absent; locked is read only if present. The two team
 * nodes go through OpmTeam.parse only when they are JSON objects, so otherwise either team stays
 * null. parseGames applies parse to each object element of an array.
 */
package com.cydevia.fantasy.opm.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpmGame {
	/**
	 * Status codes matched against the status field; OpmPick.isPickCorrect checks
	 * STATUS_IN_PROGRESS to decide whether to score a pick from live scores.
	 */
	public static final String STATUS_FINAL = "F";
	public static final String STATUS_IN_PROGRESS = "P";
	public static final String STATUS_SCHEDULED = "S";
	
	public String locked;
	public String quarter;
	public String timeRemaining;
	public String leagueAbbr;
	public String abbrev;
	public String status;
	public String date;
	public String startTime;
	public String isLive;
	public String id;
	public String type;
	
	public OpmTeam homeTeam;
	public OpmTeam awayTeam;
	
	public static OpmGame parse(JSONObject node) throws JSONException {
		OpmGame game = new OpmGame();
		
		if (node.has("locked")) {
			game.locked = node.getString("locked");
		}
		game.abbrev = node.getString("abbrev");
		game.status = node.getString("status");
		game.date = node.getString("date");
		game.quarter = node.getString("quarter");
		game.timeRemaining = node.getString("time_remaining");
		game.startTime = node.getString("starttime");
		game.isLive = node.getString("is_live");
		game.id = node.getString("id");
		game.type = node.getString("type");
		game.leagueAbbr = node.getString("league_abbr");
		
		// get throws JSONException when home_team is absent, so the key must exist, while a
		// non-object value such as JSON null just leaves homeTeam null.
		Object homeTeam = node.get("home_team");
		if (homeTeam instanceof JSONObject) {
			game.homeTeam = OpmTeam.parse((JSONObject)homeTeam);
		}
		
		Object awayTeam = node.get("away_team");
		if (awayTeam instanceof JSONObject) {
			game.awayTeam = OpmTeam.parse((JSONObject)awayTeam);
		}
		
		return game;
	}

	/**
	 * Returns null for a null array, otherwise a new list in array order with non-object elements
	 * dropped; one element missing a required key ends the whole call with JSONException.
	 */
	static ArrayList<OpmGame> parseGames(JSONArray node) throws JSONException {
		if (node == null) {
			return null;
		}
		
		ArrayList<OpmGame> games = new ArrayList<OpmGame>();
		for (int i = 0; i < node.length(); i++) {
			if (node.get(i) instanceof JSONObject) {
				OpmGame game = parse((JSONObject)(node.get(i)));
				if (game != null) {
					games.add(game);
				}
			}
		}
		
		return games;
	}
}
