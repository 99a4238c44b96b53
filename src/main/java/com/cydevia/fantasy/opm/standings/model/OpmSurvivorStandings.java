/*
 * Parses survivor-pool standings into lists of remaining and eliminated teams. Each list is read
 * from a "teams" array nested under its own object, using OpmSurvivorTeam's list parser.
 */
package com.cydevia.fantasy.opm.standings.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpmSurvivorStandings {
    public ArrayList<OpmSurvivorTeam> remainingTeams;
    public ArrayList<OpmSurvivorTeam> eliminatedTeams;

    /**
     * Both lists start empty, so callers get an empty list rather than null when the JSON lacks a
     * section.
     */
    public OpmSurvivorStandings() {
        remainingTeams = new ArrayList<>();
        eliminatedTeams = new ArrayList<>();
    }

    public static OpmSurvivorStandings parse(JSONObject json) throws JSONException {
        OpmSurvivorStandings o = new OpmSurvivorStandings();
        // Each section is read only when it is an object holding a "teams" array; any other shape,
        // such as a string or JSON null, is skipped and the empty list stays.
        if (json.has("remaining")) {
            Object obj = json.opt("remaining");
            if(obj instanceof JSONObject) {
                JSONObject remaining = (JSONObject) obj;
                Object remainingObj = remaining.opt("teams");
                if(remainingObj instanceof JSONArray) {
                    o.remainingTeams = OpmSurvivorTeam.parseSurvivorTeams(remaining.getJSONArray("teams"));
                }
            }
        }
        if (json.has("eliminated")) {
            Object obj = json.opt("eliminated");
            if(obj instanceof JSONObject) {
                JSONObject eliminated = (JSONObject) obj;
                Object eliminatedObj = eliminated.opt("teams");
                if(eliminatedObj instanceof JSONArray) {
                    o.eliminatedTeams = OpmSurvivorTeam.parseSurvivorTeams(eliminated.getJSONArray("teams"));
                }
            }
        }
        return o;
    }
}
