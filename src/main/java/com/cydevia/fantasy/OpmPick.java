/*
 * Represents one team's pick for one game and parses picks from JSON into either a list or a map
 * keyed by game id. isPickCorrect combines a pick with its OpmGame and a spread to give a stored
 * or provisional result of "1" or "0".
 */
package com.cydevia.fantasy;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.handmark.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpmPick {
    public static final String PICK_MISSED = "MISSED";
    public String correct;
    public String period;
    public String pick;
    public String gameId;
    public String weight;
    
    public static OpmPick parse(JSONObject obj) throws JSONException {
        OpmPick pick = new OpmPick();
        // game_id is the only required key; every other field stays null when its key is absent.
        pick.gameId = obj.getString("game_id");
        if (obj.has("correct")) {
            pick.correct = obj.getString("correct");
        }
        if (obj.has("pick")) {
            pick.pick = obj.getString("pick");
        }
        if (obj.has("weight")) {
            String pickWeight = obj.getString("weight");
            // An empty weight or the literal text "null" is stored as "0", so weight is either
            // null (key absent) or a non-empty string.
            if (TextUtils.isEmpty(pickWeight) || "null".equals(pickWeight)) {
                pickWeight = "0";
            }
            pick.weight = pickWeight;
        }
        if (obj.has("period")) {
            pick.period = obj.getString("period");
        }
        return pick;
    }
    
    public static ArrayList<OpmPick> parsePicks(JSONArray array) throws JSONException {
        ArrayList<OpmPick> picks = null;
        // Null input gives null, and non-object elements are skipped.
        if (null!=array) {
            picks = new ArrayList<OpmPick>();
            for (int i=0;i<array.length();i++) {
                Object o = array.get(i);
                if (o instanceof JSONObject) {
                    JSONObject pickJson = (JSONObject)array.get(i);
                    OpmPick pick = OpmPick.parse(pickJson);
                    if (null!=pick) {
                        picks.add(pick);
                    }
                }
            }
        }
        return picks;
    }
    
    /**
     * Returns the stored result if there is one; for a game in progress,
     * whether the pick is currently ahead with the home spread applied;
     * otherwise null.
     */
    public String isPickCorrect(@NonNull OpmGame game, float homeSpread) {
        String result = null;
        // A stored correct value wins even while the game is still in progress.
        if (null!=correct) {
            result = correct;
        } else if (OpmGame.STATUS_IN_PROGRESS.equals(game.status)) {
            // Scores go through Utils.defaultIfNotInteger with 0 as the fallback, and the spread
            // is added to the home side only. Example: away 21, home 17 and homeSpread 3.5 give
            // home 20.5, so away is ahead, and a pick equal to the away abbreviation returns "1".
            float awayTeamScore = Utils.defaultIfNotInteger(game.awayTeam.score,0);
            float homeTeamScore = Utils.defaultIfNotInteger(game.homeTeam.score,0);
            homeTeamScore = homeTeamScore+homeSpread;
            int scoreComparison = Float.compare(awayTeamScore, homeTeamScore);
            if (scoreComparison>0) {
                // away team is winning
                if (game.awayTeam.abbrev.equals(pick)) {
                    result = "1";
                } else {
                    result = "0";
                }
            } else if (scoreComparison<0) {
                // home team is winning
                if (game.homeTeam.abbrev.equals(pick)) {
                    result = "1";
                } else {
                    result = "0";
                }
            } else {
                // A tie after the spread counts as "0" whichever side was picked.
                result = "0";
            }
        }
        return result;
    }
    
    public static Map<String,OpmPick> parsePicksMap(JSONArray array) throws JSONException {
        Map<String,OpmPick> picksMap = null;
        if (null!=array) {
            picksMap = new HashMap<String,OpmPick>();
            for (int i=0;i<array.length();i++) {
                Object o = array.get(i);
                if (o instanceof JSONObject) {
                    JSONObject pickJson = (JSONObject)array.get(i);
                    OpmPick pick = OpmPick.parse(pickJson);
                    if (null!=pick) {
                        // Picks that share a game id overwrite each other, so the last one in the
                        // array is kept.
                        picksMap.put(pick.gameId, pick);
                    }
                }
            }
        }
        return picksMap;
    }
}
