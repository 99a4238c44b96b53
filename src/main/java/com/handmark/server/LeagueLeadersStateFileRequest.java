package com.handmark.server;

import android.content.Context;

import com.handmark.app.SportcasterApp;
import com.handmark.data.sports.TorqHelper;
import com.handmark.debug.Diagnostics;
import com.cysario.sclib.R;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the league leaders of one league from the Torq state file (topic
 * "/&lt;league&gt;/leaders"). The body of the topic, with its "categories" and "date", is in
 * getResponseBody. The ETag of the last answer is sent again, so an unchanged file answers 304;
 * clearEtag asks for the file whatever it holds.
 */
public class LeagueLeadersStateFileRequest extends ServerBase {
    private static final String TAG = "LeagueLeadersStateFileRequest";

    private final String mLeague;
    private JSONObject mBody;

    public LeagueLeadersStateFileRequest(HttpRequestListener listener, String league, boolean clearEtag) {
        super(listener);
        mLeague = league;
        mContentType = "";
        mDo_post = false;
        useEtagCaching = true;
        if (clearEtag) {
            clearETag();
        }
    }

    @Override
    protected String TAG() {
        return TAG;
    }

    @Override
    protected String constructUrl() {
        Context context = SportcasterApp.getAppContext();
        StringBuilder sb = new StringBuilder();
        sb.append(context.getString(TorqHelper.useProd() ? R.string.torq_http_uri_prod : R.string.torq_http_uri_qa));
        sb.append("/util/getTorqStateFile?topics=/");
        sb.append(mLeague.toLowerCase(Locale.ENGLISH));
        sb.append("/leaders");
        sb.append("&access_token=").append(context.getString(R.string.torq_napi_token));
        return sb.toString();
    }

    @Override
    public boolean ProcessResponse() throws EOFException {
        try {
            InputStream is = new ByteArrayInputStream(data);
            if (mResponseGzipped) {
                is = new GZIPInputStream(is);
            }
            JSONObject file = new JSONObject(readAll(new BufferedReader(new InputStreamReader(is))));
            JSONArray topics = file.optJSONArray("topics");
            if (topics != null && topics.length() > 0 && topics.optJSONObject(0) != null) {
                mBody = topics.getJSONObject(0).optJSONObject("body");
            }
        } catch (Exception e) {
            Diagnostics.w(TAG, "unable to parse response " + e);
        }
        return true;
    }

    public JSONObject getResponseBody() {
        return mBody;
    }

    /**
     * The answer held leaders: a body with at least one category.
     */
    public boolean hasValidData() {
        JSONArray categories = mBody == null ? null : mBody.optJSONArray("categories");
        return categories != null && categories.length() > 0;
    }
}
