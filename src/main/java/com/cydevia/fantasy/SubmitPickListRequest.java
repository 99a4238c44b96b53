/*
 * POSTs an already-encoded pick-list payload for one league, sending the fantasy access token as
 * the Authorization header. The response, gzipped or not, is decoded as UTF-8 JSON. The result is
 * stored in public fields (success, error, pickLists) for the caller to read once the request has
 * finished.
 */
package com.cydevia.fantasy;

import com.cydevia.api.Api;
import com.cydevia.debug.Diagnostics;
import com.cydevia.fantasy.opm.model.OpmPicksList;
import com.cydevia.server.HttpRequestListener;
import com.cydevia.server.ServerBase;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubmitPickListRequest extends ServerBase {

    public boolean success;
    public String error;
    public String warning;
    public List<OpmPicksList> pickLists;

    private static final String PICK_LISTS = "pick_lists";
    private String mLeagueId;

    /**
     * The payload is inserted as given into the form field "payload", so the caller must encode
     * it. Basic auth is off and an empty response is rejected.
     */
    public SubmitPickListRequest(HttpRequestListener _listener, String leagueId, String encodedPayload) {
        super(_listener);
        mDo_post = true;
        mDoBasicAuth = false;
        mZeroBytesAllowed = false;
        mPostParams = "payload=" + encodedPayload;
        mLeagueId = leagueId;
        addHeader("Authorization", FantasyHelper.getAccessToken());
    }

    @Override
    protected String constructUrl() {
        // The league id is appended as the last query parameter, without encoding.
        return Api.getCbsApiBaseEndpointUrl() + "/fantasy/league/opm/pick-list/?version=3.0&sport=football&response_format=json&league_id=" + mLeagueId;
    }

    @Override
    protected String constructPost() {
        return mPostParams;
    }

    @Override
    public boolean ProcessResponse() throws EOFException {
        boolean successful = true;
        InputStream inStream = null;

        try {
            inStream = new ByteArrayInputStream(data);
            // Gzip decoding is layered on only when the response was flagged as gzipped.
            if (mResponseGzipped) inStream = new GZIPInputStream(inStream);
            BufferedReader streamReader = new BufferedReader(new InputStreamReader(inStream, Charset.forName("UTF-8")));
            String responseString = readAll(streamReader);

            JSONObject jsonResponse = new JSONObject(responseString);
            onParseJSON(jsonResponse);
        } catch (Throwable ex) {
            Diagnostics.w(TAG(), "unable to parse response " + ex);
            ex.printStackTrace();
            success = false;
            error = ex.getMessage();
        } finally {
            try {
                inStream.close();
            } catch (IOException ex) {}
        }

        return successful;
    }

    /**
     * Reads the "body" object. If it holds an "exceptions" array, only the first entry's msg
     * becomes error. If the array is empty, get(0) throws JSONException, which the catch below
     * turns into a failure.
     */
    private void onParseJSON(JSONObject response) throws JSONException {
        try {
            // Picks API v3 response
            JSONObject body = (JSONObject) response.get("body");
            Object exceptions = body.opt("exceptions");
            if (exceptions instanceof JSONArray) {
                success = false;
                JSONArray exceptionsArray = (JSONArray) exceptions;
                ErrorException exception = ErrorException.parse((JSONObject) exceptionsArray.get(0));
                if (exception != null) {
                    error = exception.msg;
                } else {
                    error = "Failed to save picks";
                }
                return;
            }

            // Pick lists are parsed only when "pick_lists" is an array; success is set to true
            // even when they are absent.
            Object pickLists = body.opt(PICK_LISTS);
            if (pickLists instanceof JSONArray) {
                this.pickLists = OpmPicksList.parsePicksList((JSONArray) pickLists);
            }

            success = true;
        } catch (JSONException e) {
            success = false;
            error = e.getMessage();
            Diagnostics.w(TAG(), e.getMessage());
        }
    }

    @Override
    protected String TAG() {
        return "SubmitPickListRequest";
    }

}
