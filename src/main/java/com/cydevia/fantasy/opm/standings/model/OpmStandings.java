/*
 * Turns a standings JSON reply into team rankings, survivor standings and an error wrapper,
 * handing each present key to its own parser. Absent keys leave the matching field null.
 * isNoStandings reads the parsed error to tell a reply that simply has no standings apart from
 * other errors.
 */
package com.cydevia.fantasy.opm.standings.model;

import com.cydevia.fantasy.ErrorWrapper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OpmStandings {
    public ArrayList<OpmTeamRanking> rankings;
    public OpmSurvivorStandings survivorStandings;
    public ErrorWrapper error;

    public OpmStandings() {

    }

    /**
     * True only when the first listed exception has type "no_standings"; a null error, null
     * message or empty exception list gives false.
     */
    public boolean isNoStandings() {
        if (error != null && error.errorMsg != null &&
                error.errorMsg.exceptions != null &&  error.errorMsg.exceptions.size() > 0 ) {
            String type = error.errorMsg.exceptions.get(0).type;
            if ( type != null && type.equals("no_standings") ) {
                return true;
            }
        }
        return false;
    }

    public static OpmStandings parse(JSONObject json) throws JSONException {
        OpmStandings o = new OpmStandings();
        if (json.has("rankings")) {
            o.rankings = OpmTeamRanking.parseTeamRankings(json.getJSONArray("rankings"));
        }
        if (json.has("survivor_standings")) {
            o.survivorStandings = OpmSurvivorStandings.parse(json.getJSONObject("survivor_standings"));
        }
        if (json.has("error")) {
            o.error = ErrorWrapper.parse(json.getJSONObject("error"));
        }
        return o;
    }
}
