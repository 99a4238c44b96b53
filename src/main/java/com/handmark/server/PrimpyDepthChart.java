/*
 * Builds a GET address for one team, and after the download unzips the body if needed, maps its
 * JSON onto a DataContainer with Gson, hands that to the team's temporary cache and stores the
 * bytes there; callers read the outcome through getCache.
 */
package com.handmark.server;

import android.net.Uri;

import com.handmark.data.Configuration;
import com.handmark.data.depthchart.DataContainer;
import com.handmark.data.sports.DepthChartTeamCache;
import com.handmark.debug.Diagnostics;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

import com.google.gson.GsonBuilder;

/**
 * Fetches one team's depth chart from the CBS API (primpy/sportsapp/depthCharts/team/&lt;id&gt;,
 * the path the newer team page uses) into a DepthChartTeamCache, which saves it.
 */
public class PrimpyDepthChart extends ServerBase {
    private static final String TAG = "PrimpyDepthChart";

    private final String mTeamId;
    private final DepthChartTeamCache mTempCache;

    public PrimpyDepthChart(HttpRequestListener listener, String teamId) {
        super(listener);
        mTeamId = teamId;
        mContentType = "";
        mDo_post = false;
        // Taken once, so getCache returns the same cache object the response is later parsed into.
        mTempCache = DepthChartTeamCache.getTempInstance(teamId);
    }

    public DepthChartTeamCache getCache() {
        return mTempCache;
    }

    @Override
    protected String TAG() {
        return TAG;
    }

    @Override
    protected String constructUrl() {
        // appendPath encodes the team id, so a '/' or space in it stays inside one path segment,
        // while appendEncodedPath adds the fixed segments as written.
        return Uri.parse(Configuration.getCbsApiEndpoint()).buildUpon()
                .appendEncodedPath("primpy/sportsapp/depthCharts/team")
                .appendPath(mTeamId)
                .appendQueryParameter("access_token", "YOUR_ACCESS_TOKEN")
                .appendQueryParameter("fields", "supportContacts,data")
                .build().toString();
    }

    @Override
    public boolean ProcessResponse() throws EOFException {
        try {
            InputStream is = new ByteArrayInputStream(data);
            if (mResponseGzipped) {
                is = new GZIPInputStream(is);
            }
            DataContainer result = new GsonBuilder().create().fromJson(new InputStreamReader(is, "UTF-8"), DataContainer.class);
            mTempCache.onGsonContentParsed(result);
            // Saves data, the body as downloaded (still gzipped if it came that way), not the
            // unzipped stream Gson read.
            mTempCache.save(data);
        } catch (Exception e) {
            Diagnostics.w(TAG, "unable to parse response " + e);
        }
        // Returns true even when parsing failed; the failure is only logged.
        return true;
    }
}
