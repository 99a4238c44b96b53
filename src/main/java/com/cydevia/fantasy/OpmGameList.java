/*
 * Holds the list of games and the mnf_game entry parsed from one game_list object.
 */
package com.cydevia.fantasy;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpmGameList {
    public ArrayList<OpmGame> games;
    public OpmGame mnfGame;
    
    public static OpmGameList parse(JSONObject obj) throws JSONException {
        OpmGameList gameList = new OpmGameList();
        // opt returns null for an absent key, so a missing or wrongly typed games or mnf_game
        // leaves that field null instead of failing.
        Object gamesJson = obj.opt("games");
        if (gamesJson instanceof JSONArray) {
            gameList.games = OpmGame.parseGames((JSONArray)gamesJson);
        }
        Object mnfJson = obj.opt("mnf_game");
        if (mnfJson instanceof JSONObject) {
            gameList.mnfGame = OpmGame.parse((JSONObject)mnfJson);
        }
        return gameList;
    }
}
