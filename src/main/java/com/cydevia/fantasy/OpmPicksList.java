/*
 * Holds one team's picks for a period, parsed from a JSON object by parse; parsePicksList applies
 * parse to each object in an array. The same picks array is read twice, once into an ordered list
 * and once into a map keyed by game id.
 */
package com.cydevia.fantasy;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpmPicksList {
    public String teamId;
    public String teamName;
    public String madePicks;
    public String mnf;
    public ArrayList<OpmPick> picks;
    public Map<String,OpmPick> picksMap;
    
    public static OpmPicksList parse(JSONObject obj) throws JSONException {
        OpmPicksList pickList = new OpmPicksList();
        // team_id and team_name are required; getString throws JSONException when either is
        // absent.
        pickList.teamId = obj.getString("team_id");
        pickList.teamName = obj.getString("team_name");
        if (obj.has("made_picks")) {
            pickList.madePicks = obj.getString("made_picks");
        }
        // treat "null" value as actual null
        if (obj.has("mnf")) {
            pickList.mnf = TextUtils.equals(obj.getString("mnf"),"null")?null:obj.getString("mnf");
        }
        // also keep the picks in a map keyed by game id
        if (obj.has("picks")) {
            pickList.picks = OpmPick.parsePicks(obj.getJSONArray("picks"));
            // The list and the map come from separate parse calls, so they hold distinct OpmPick
            // objects, and a change made through one is not seen through the other.
            pickList.picksMap = OpmPick.parsePicksMap(obj.getJSONArray("picks"));
        }
        return pickList;
    }
    
    public static ArrayList<OpmPicksList> parsePicksList(JSONArray array) throws JSONException {
        ArrayList<OpmPicksList> picksLists = null;
        // Null input gives null, and non-object elements are skipped.
        if (null!=array) {
            picksLists = new ArrayList<OpmPicksList>();
            for (int i=0;i<array.length();i++) {
                Object o = array.get(i);
                if (o instanceof JSONObject) {
                    JSONObject listJson = (JSONObject)array.get(i);
                    OpmPicksList pickList = OpmPicksList.parse(listJson);
                    if (null!=pickList) {
                        picksLists.add(pickList);
                    }
                }
            }
        }
        return picksLists;
    }
}
