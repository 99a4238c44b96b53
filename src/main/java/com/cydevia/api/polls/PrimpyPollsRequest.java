/*
 * Fetches a league's poll rankings for one poll type and loads them into a temporary polls cache.
 * The constructor binds that cache to the league and type, and constructUrl builds the request
 * address from them. Once the base request has filled the response bytes, ProcessResponse decodes
 * them, gunzipping when the response was compressed. It then stores the poll date and each
 * converted team in the cache and saves the raw bytes. getCache hands out that same cache, so its
 * contents reflect the response only after ProcessResponse returns true.
 */
package com.cydevia.api.polls;

import android.net.Uri;

import com.cydevia.api.Api;
import com.cydevia.api.polls.models.PollTeam;
import com.cydevia.api.polls.models.PollsResponseBody;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.data.PollsCache;
import com.handmark.data.sports.SportsProperty;
import com.handmark.debug.Diagnostics;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.PollsRequest;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;
import java.util.zip.GZIPInputStream;

/**
 * Subclass of {@link PollsRequest} that is specifically written for interactions with the primpy api.
 *
 */

public class PrimpyPollsRequest extends PollsRequest {

    private static final String TAG = PrimpyPollsRequest.class.getSimpleName();

    private static final String QUERY_PARAM_KEY_VERSION = "version";
    private static final String QUERY_PARAM_KEY_ACCESS_TOKEN = "access_token";
    private static final String QUERY_PARAM_KEY_TYPE = "type";

    private static final String QUERY_PARAM_VALUE_VERSION = "v2";

    private String mIdentifier;
    private String mLeague;
    private PollsCache mTempCache;

    public PrimpyPollsRequest(HttpRequestListener listener, String league, String identifier) {

        super(listener);

        mIdentifier = identifier;
        mLeague = league;
        mContentType = "";
        mDo_post = false;
        // The cache comes from PollsCache.getTempInstance rather than being created here, and it
        // is tagged with this request's identifier and league before any data is added to it.
        mTempCache = PollsCache.getTempInstance();
        mTempCache.setCurrentIdentifier(mIdentifier, mLeague);
    }

    @Override
    protected String TAG() {
        return TAG;
    }

    @Override
    public PollsCache getCache() {
        return mTempCache;
    }

    @Override
    protected String constructUrl() {
        // For league "x" and type "y", the result is the base URL followed by
        // primpy/sportsapp/polls/league/x?version=v2&access_token=...&type=y. appendEncodedPath
        // keeps the slashes of the fixed segment, while appendPath and appendQueryParameter encode
        // the league and type.
        Uri.Builder uriBuilder = Uri.parse(Api.getCbsApiBaseEndpointUrl())
                .buildUpon()
                .appendEncodedPath("primpy/sportsapp/polls/league")
                .appendPath(mLeague)
                .appendQueryParameter(QUERY_PARAM_KEY_VERSION, QUERY_PARAM_VALUE_VERSION)
                .appendQueryParameter(QUERY_PARAM_KEY_ACCESS_TOKEN, "YOUR_ACCESS_TOKEN")
                .appendQueryParameter(QUERY_PARAM_KEY_TYPE, mIdentifier);

        return uriBuilder.build().toString();
    }

    @Override
    public boolean ProcessResponse() throws EOFException {

        ByteArrayInputStream in1 = null;
        InputStream in2 = null;

        try {
            in1 = new ByteArrayInputStream(data);
            in2 = in1;
            // If the flag is set but the bytes are not gzip data, GZIPInputStream throws, and the
            // catch below returns false.
            if (mResponseGzipped) {
                in2 = new GZIPInputStream(in1);
            }
            Reader reader = new BufferedReader(new InputStreamReader(in2));

            Gson gson = new GsonBuilder().create();
            // Gson returns null for empty input, so the next line would throw and also end in the
            // catch.
            PollsResponseBody body = gson.fromJson(reader, PollsResponseBody.class);

            String lastUpdate = body.getPollDate(mIdentifier);
            if (lastUpdate != null) {
                // The poll date is stored as a "start-date-time" property only when the body has
                // one for this identifier.
                mTempCache.addProperty(new SportsProperty(0, "start-date-time", lastUpdate));
            }
            List<PollTeam> teams = body.getData();
            if ((teams != null) && !teams.isEmpty()) {
                for (PollTeam team : teams) {
                    mTempCache.addTeam(team.toTeam(mLeague, mIdentifier));
                }
            }
            // Saving happens only after every team has been added, so a failure part way through
            // leaves nothing saved.
            mTempCache.save(data);
        } catch (Exception e) {
            Diagnostics.e(TAG, e);
            e.printStackTrace();
            isError = true;
            return false;
        } finally {
            // Closing the gzip stream also closes in1 beneath it. Closing a ByteArrayInputStream
            // again has no effect, so the second close does no harm.
            if (in2 != null) {
                try {
                    in2.close();
                } catch (IOException e) {
                    Diagnostics.e(TAG, e.getMessage());
                }
            }

            if (in1 != null) {
                try {
                    in1.close();
                } catch (IOException e) {
                    Diagnostics.e(TAG, e.getMessage());
                }
            }
        }

        return true;
    }
}
