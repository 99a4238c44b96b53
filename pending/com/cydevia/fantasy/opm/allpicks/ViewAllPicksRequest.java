/*
 * Fetches the all-picks data for one league and parses it into an OpmAllPicksBody for the header
 * and row builders. The constructor sets up the token-authorized request and constructUrl builds
 * the query. ProcessResponse decodes the bytes in data and calls onParseJSON, and getData then
 * returns the result. Each section of the response body is optional and nested under a wrapper
 * object; a missing or wrongly typed section leaves that field of the body null.
 */
package com.cydevia.fantasy.opm.allpicks;

import com.cydevia.api.Api;
import com.cydevia.data.Configuration;
import com.cydevia.debug.Diagnostics;
import com.cydevia.fantasy.FantasyHelper;
import com.cydevia.fantasy.OpmAllPicksBody;
import com.cydevia.fantasy.opm.model.OpmGameList;
import com.cydevia.fantasy.opm.model.OpmLeagueRules;
import com.cydevia.fantasy.opm.model.OpmPicksList;
import com.cydevia.fantasy.opm.model.OpmPriorPicks;
import com.cydevia.fantasy.opm.model.OpmSpread;
import com.cydevia.fantasy.opm.standings.model.OpmStandings;
import com.cydevia.server.HttpRequestListener;
import com.cydevia.server.ServerBase;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ViewAllPicksRequest extends ServerBase {
    private static final String TAG = "ViewAllPicksRequest";

    private OpmAllPicksBody allPicksBody;
    private String mLeagueId;

    ViewAllPicksRequest(HttpRequestListener requestListener, String leagueId) {
        super(requestListener);
        // Clears mZeroBytesAllowed and mDoBasicAuth on the base class. Authorization is instead
        // the access token sent in the header below.
        mZeroBytesAllowed = false;
        mDoBasicAuth = false;
        mLeagueId = leagueId;
        addHeader("Authorization", FantasyHelper.getAccessToken());
    }

    @Override
    protected String constructUrl() {
        // Asks for every team's picks in JSON, with standings included. The app-source value
        // depends on whether the tablet layout is active.
        return Api.getCbsApiBaseEndpointUrl() +
                "/fantasy/mobile/league/opm/picks/?version=3.0&sport=football" +
                "&response_format=json&league_id=" + mLeagueId + "&team_id=all&include_standings=1" +
                "&appsrc=" + (Configuration.isTabletLayout() ? "at" : "ap") + "&vc=120";
    }

    @Override
    public boolean ProcessResponse() throws EOFException {
        InputStream data_stream = null;
        try {
            data_stream = new ByteArrayInputStream(this.data);
            if (this.mResponseGzipped) {
                // Responses flagged as gzipped are unwrapped before the bytes are read as UTF-8
                // text.
                data_stream = new GZIPInputStream(data_stream);
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(data_stream, Charset.forName("UTF-8")));
            JSONObject responseJSON = new JSONObject(readAll(reader));
            onParseJSON(responseJSON);
        } catch (Throwable ex) {
            Diagnostics.w(TAG(), "unable to parse response " + ex);
            ex.printStackTrace();
            isError = true;
        } finally {
            // The stream is closed in finally, and any close error is ignored.
            if (data_stream != null) {
                try {
                    data_stream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return true;
    }

    private void onParseJSON(JSONObject json) throws JSONException {
        try {
            // A missing body throws before allPicksBody is created, so getData stays null. A
            // missing period throws after it is created, leaving a body whose fields are all null.
            JSONObject bodyJson = (JSONObject) json.get("body");
            allPicksBody = new OpmAllPicksBody();
            allPicksBody.period = bodyJson.getString("period");
            // Each optional section is checked with instanceof, so an absent or wrongly typed
            // value is skipped without an exception.
            Object obj = bodyJson.opt("standings");
            if (obj instanceof JSONObject) {
                JSONObject standingsJson = (JSONObject) obj;
                allPicksBody.opmStandings = OpmStandings.parse(standingsJson);
            }
            obj = bodyJson.opt("rules");
            if (obj instanceof JSONObject) {
                JSONObject rulesJson = (JSONObject) obj;
                // Rules, pick lists, prior picks, weights, spreads and the game list are each
                // wrapped one level deeper under their own inner key.
                obj = rulesJson.opt("rules");
                if (obj instanceof JSONObject) {
                    JSONObject ruleJson = (JSONObject) obj;
                    allPicksBody.rules = OpmLeagueRules.parse(ruleJson);
                }
            }
            obj = bodyJson.opt("pick_list");
            if (obj instanceof JSONObject) {
                JSONObject pickListJson = (JSONObject) obj;
                obj = pickListJson.opt("pick_lists");
                if (obj instanceof JSONArray) {
                    JSONArray pickListsArray = (JSONArray) obj;
                    allPicksBody.picks = OpmPicksList.parsePicksList(pickListsArray);
                }
            }
            obj = bodyJson.opt("prior_picks");
            if (obj instanceof JSONObject) {
                JSONObject priorPicksJson = (JSONObject) obj;
                obj = priorPicksJson.opt("team_prior_picks");
                if (obj instanceof JSONArray) {
                    JSONArray priorPicksArray = (JSONArray) obj;
                    allPicksBody.priorPicks = OpmPriorPicks.parsePriorPicksList(priorPicksArray);
                }
            }
            obj = bodyJson.opt("weights");
            if (obj instanceof JSONObject) {
                JSONObject weightsJson = (JSONObject) obj;
                obj = weightsJson.opt("weights");
                if (obj instanceof JSONArray) {
                    JSONArray weightsArray = (JSONArray) obj;
                    // Weights are stored as strings in array order.
                    allPicksBody.weights = new ArrayList<>();
                    for (int i = 0; i < weightsArray.length(); i++) {
                        allPicksBody.weights.add(weightsArray.getString(i));
                    }
                }
            }
            obj = bodyJson.opt("spreads");
            if (obj instanceof JSONObject) {
                JSONObject spreadsJson = (JSONObject) obj;
                obj = spreadsJson.opt("game_spreads");
                if (obj instanceof JSONArray) {
                    JSONArray spreadsArray = (JSONArray) obj;
                    allPicksBody.spreads = OpmSpread.parseSpreads(spreadsArray);
                }
            }
            obj = bodyJson.opt("game_list");
            if (obj instanceof JSONObject) {
                JSONObject gameListJson = (JSONObject) obj;
                obj = gameListJson.opt("game_list");
                if (obj instanceof JSONObject) {
                    JSONObject gameListObjJson = (JSONObject) obj;
                    allPicksBody.gameList = OpmGameList.parse(gameListObjJson);
                }
            }
        } catch (JSONException e) {
            Diagnostics.w(TAG(), e.getMessage());
        }
    }

    @Override
    protected String TAG() {
        return TAG;
    }

    /**
     * Null until a response containing a body has been parsed.
     */
    public OpmAllPicksBody getData() {
        return allPicksBody;
    }
}
