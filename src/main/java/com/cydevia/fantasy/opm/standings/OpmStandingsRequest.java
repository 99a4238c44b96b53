/*
 * Requests a league's standings from the fantasy API and parses the JSON reply into an
 * OpmStandingsBody. constructUrl supplies the request address. ProcessResponse turns the received
 * bytes in data, gunzipped when flagged, into the stored body through onParseJSON. getStandings
 * returns that body and stays null until a response has been parsed.
 */
package com.cydevia.fantasy.opm.standings;

import com.cydevia.api.Api;
import com.cydevia.data.Configuration;
import com.cydevia.debug.Diagnostics;
import com.cydevia.fantasy.FantasyHelper;
import com.cydevia.fantasy.opm.model.OpmLeagueRules;
import com.cydevia.fantasy.opm.standings.model.OpmStandings;
import com.cydevia.fantasy.opm.standings.model.OpmStandingsBody;
import com.cydevia.server.HttpRequestListener;
import com.cydevia.server.ServerBase;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

class OpmStandingsRequest extends ServerBase {
    private OpmStandingsBody standingsBody;
    private static final String TAG = "OpmStandingsRequest";
    private String mLeagueId;
	
	OpmStandingsRequest(HttpRequestListener listener, String league_id) {
        super(listener);

        mZeroBytesAllowed = false;
        mDoBasicAuth = false;
        this.mLeagueId = league_id;
        // The access token is read once here, so the header carries the token current at
        // construction time.
        addHeader("Authorization", FantasyHelper.getAccessToken());
    }
	
	@Override
    protected String constructUrl() {
        // Tablet layouts report app source "at" and all others "ap".
        final String appSource =  Configuration.isTabletLayout() ? "at" : "ap";
        return Api.getCbsApiBaseEndpointUrl() + "/fantasy/mobile/league/opm/standings" + "?version=3.0" + "&sport=football" + "&response_format=json" + "&league_id=" + mLeagueId + "&appsrc=" + appSource + "&vc=" + "120";
    }

	@Override
    protected String TAG() {
        return TAG;
    }

    @Override
    public boolean ProcessResponse() throws EOFException {
        InputStream stream = null;

        // Any failure, from a bad gzip stream to malformed JSON, is logged and swallowed, and the
        // method still returns true, so callers must check getStandings for null or missing
        // fields.
        try {
            stream = new ByteArrayInputStream(data);
            if (mResponseGzipped) {
                stream = new GZIPInputStream(stream);
            }

            BufferedReader reader = new BufferedReader(new InputStreamReader(stream, Charset.forName("UTF-8")));
            String line = readAll(reader);
            JSONObject obj = new JSONObject(line);

            onParseJSON(obj);
        } catch (Throwable t){
            Diagnostics.w(TAG(), "unable to parse response " + t);
            t.printStackTrace();
        }
        finally {
            try {
                if (stream != null) {
                    stream.close();
                    stream = null;
                }
            } catch (IOException ioe) {
            }
        }

        return true;
    }

    private void onParseJSON(JSONObject root) throws JSONException {
        try {
            // A missing body raises a JSONException that is caught below; a body that is not an
            // object raises a ClassCastException, which reaches the Throwable handler in
            // ProcessResponse.
            JSONObject body = (JSONObject)root.get("body");
            // The body is assigned before period is read, so a missing period still leaves a body
            // with null fields.
            this.standingsBody = new OpmStandingsBody();
            this.standingsBody.period = body.getString("period");
            Object nextObj = body.opt("standings");
            if (nextObj instanceof JSONObject) {
                this.standingsBody.standings = OpmStandings.parse((JSONObject) nextObj);
            }

            // Rules arrive nested as rules.rules; if either level is absent or not an object,
            // rules stays null.
            nextObj = body.opt("rules");
            if (nextObj instanceof JSONObject) {
                nextObj = ((JSONObject) nextObj).opt("rules");
                if (nextObj instanceof JSONObject) {
                    this.standingsBody.rules = OpmLeagueRules.parse((JSONObject) nextObj);
                }
            }
        }
        catch (JSONException e) {
            Diagnostics.w(TAG(), e.getMessage());
        }
    }

    public OpmStandingsBody getStandings() {
        return standingsBody;
    }
}
