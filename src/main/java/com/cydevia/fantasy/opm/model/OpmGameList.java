/*
 * Reads the games array and a separate mnf_game object with opt, so either key may be missing or
 * of another type; the matching field then stays null instead of an exception being thrown.
 */
package com.cydevia.fantasy.opm.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpmGameList {
	public ArrayList<OpmGame> games;
	public OpmGame mnfGame;
	
	
	public static OpmGameList parse(JSONObject node) throws JSONException {
		OpmGameList gameList = new OpmGameList();
		
		Object games = node.opt("games");
		if (games instanceof JSONArray) {
			gameList.games = OpmGame.parseGames((JSONArray)games);
		}
		
		Object mnf_game = node.opt("mnf_game");
		if (mnf_game instanceof JSONObject) {
			gameList.mnfGame = OpmGame.parse((JSONObject)mnf_game);
		}
		
		return gameList;
	}
}
