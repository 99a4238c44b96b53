/*
 * Parses one survivor-pool team (id, name and optional elimination period), and in bulk parses a
 * JSON array of such teams.
 */
package com.cydevia.fantasy.opm.standings.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpmSurvivorTeam {

    public String id;
    public String name;
    public String eliminatedPeriod;

    public OpmSurvivorTeam() {

    }

    public static OpmSurvivorTeam parse(JSONObject json) throws JSONException {
        OpmSurvivorTeam o = new OpmSurvivorTeam();
        // id and name are required: getString throws JSONException when either is missing, which
        // aborts the whole list parse.
        o.id = json.getString("id");
        o.name = json.getString("name");
        if (json.has("eliminated_period")) {
            o.eliminatedPeriod = json.getString("eliminated_period");
        }
        return o;
    }

    /**
     * Non-object entries are skipped, so an array like [{...}, 5, {...}] gives two teams; a null
     * array returns null.
     */
    static ArrayList<OpmSurvivorTeam> parseSurvivorTeams(JSONArray json) throws JSONException {
        if(json == null) {
            return null;
        }
        ArrayList<OpmSurvivorTeam> out = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            if (json.get(i) instanceof JSONObject) {
                OpmSurvivorTeam o = parse((JSONObject) json.get(i));
                if (o != null) {
                    out.add(o);
                }
            }
        }
        return out;
    }

}
