/*
 * Holds one game from the OPM picks data and builds it from its JSON object. parse reads the
 * scalar fields and both teams, and parseGames applies parse to each object in an array;
 * OpmGameList uses both.
 */
package com.cydevia.fantasy;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpmGame {
    /**
     * Compared with status by OpmPick.isPickCorrect to score games still being played.
     */
    public static final String STATUS_IN_PROGRESS = "P";
    public String locked;
    public String isLive;
    public String id;
    public String type;
    public String status;
    public String date;
    public String quarter;
    public String startTime;
    public String venue;
    public String statusLabel;
    public String leagueAbbr;
    public String timeRemaining;
    public OpmTeam homeTeam;
    public OpmTeam awayTeam;
    public String abbrev;
    
    public static OpmGame parse(JSONObject obj) throws JSONException {
        OpmGame game = new OpmGame();
        // Only locked is optional; each other getString throws JSONException when its key is
        // absent, which aborts the whole game.
        if (obj.has("locked")) {
            game.locked = obj.getString("locked");
        }
        game.abbrev = obj.getString("abbrev");
        game.statusLabel = obj.getString("status_label");
        game.status = obj.getString("status");
        game.date = obj.getString("date");
        game.quarter = obj.getString("quarter");
        game.timeRemaining = obj.getString("time_remaining");
        game.startTime = obj.getString("starttime");
        game.isLive = obj.getString("is_live");
        game.venue = obj.getString("venue");
        game.id = obj.getString("id");
        game.type = obj.getString("type");
        game.leagueAbbr = obj.getString("league_abbr");
        // get throws if home_team is missing, but a present non-object value just leaves homeTeam
        // null; away_team is handled the same way.
        Object home = obj.get("home_team");
        if (home instanceof JSONObject) {
            JSONObject homeJson = (JSONObject)home;
            game.homeTeam = OpmTeam.parse(homeJson);
        }
        Object away = obj.get("away_team");
        if (away instanceof JSONObject) {
            JSONObject awayJson = (JSONObject)away;
            game.awayTeam = OpmTeam.parse(awayJson);
        }
        return game;
    }
    
    public static ArrayList<OpmGame> parseGames(JSONArray array) throws JSONException {
        ArrayList<OpmGame> games = null;
        // A null array yields null rather than an empty list. Elements that are not objects are
        // skipped, so positions in the result can differ from those in the array.
        if (null!=array) {
            games = new ArrayList<OpmGame>();
            for (int i=0;i<array.length();i++) {
                Object o = array.get(i);
                if (o instanceof JSONObject) {
                    JSONObject gameJson = (JSONObject)array.get(i);
                    OpmGame game = OpmGame.parse(gameJson);
                    if (null!=game) {
                        games.add(game);
                    }
                }
            }
        }
        return games;
    }
}
