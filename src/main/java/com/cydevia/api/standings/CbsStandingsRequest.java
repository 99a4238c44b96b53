/*
 * Issues a standings request for a league, optionally narrowed to a conference, and parses the
 * reply into a temporary StandingsCache. The constructor creates a fresh memory-only cache and
 * sets its league and conference, so each request fills its own cache, which callers read through
 * getCache once the response is processed. constructUrl uses the builder URL for leagues that
 * PrimpyUtil reports ready, and a path on the server endpoint for the rest. ProcessResponse passes
 * the response bytes to StandingsParser for the same league, gunzipping them first when the
 * response is flagged as compressed.
 */
package com.cydevia.api.standings;

import android.text.TextUtils;

import com.cydevia.utils.standings.PrimpyLeagueStandingsUrl;
import com.cydevia.utils.standings.PrimpyUtil;
import com.handmark.data.Constants;
import com.handmark.debug.Diagnostics;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public class CbsStandingsRequest extends ServerBase {
    private static final String	TAG					= "CbsStandingsRequest";

    private String				mConference			= null;
    private String				mLeague				= null;

    private StandingsCache		mTempCache			= null;

    /**
     * @param listener
     *            Instance to receive callback on request completion
     * @param league
     *            league code to request standings for
     * @param conf
     *            conference to request standings for, may be null
     */
    public CbsStandingsRequest(HttpRequestListener listener, String league, String conf) {

        super(listener);

        mLeague = league;
        mConference = conf;
        // Marks the request as not a POST and sends no content type.
        mContentType = "";
        mDo_post = false;

        mTempCache = StandingsCache.getTempInstance();
        // Sets the cache's league and the file name it saves under, which is derived from the
        // league and the conference.
        mTempCache.setCurrentConference(conf, league);

    }

    @Override
    protected String TAG() {
        return TAG;
    }

    public StandingsCache getCache() {
        return mTempCache;
    }

    @Override
    public String constructUrl() {
        String url;

        if (!PrimpyUtil.isLeaguePrimpyReady(mLeague)) {
            url = constructOtherSportUrl(mLeague, mConference);
        } else {
            PrimpyLeagueStandingsUrl.Builder urlBuilder = new PrimpyLeagueStandingsUrl.Builder(mLeague);

            if (!TextUtils.isEmpty(mConference)) {
                // The conference is added only when it is non-empty, so null and "" both leave
                // grouping unset.
                urlBuilder.groupBy(mConference);
            }

            urlBuilder.sportsLineStandings(true);

            url = urlBuilder.build();
        }

        return url;
    }

    @Override
    public boolean ProcessResponse() throws EOFException {
        InputStream stm;
        try {

            // Reads from the in-memory response buffer, and the same array is also passed to the
            // parser so the cache can save the raw bytes.
            stm = new ByteArrayInputStream(data);
            if (mResponseGzipped) {
                stm = new GZIPInputStream(stm);
            }
            StandingsParser standingsParser = new StandingsParser(mLeague);
            standingsParser.buildStandingsCache(stm, mTempCache, data);
        } catch (IOException e) {
            Diagnostics.w(TAG, "Problem reading GZIP data from the underlying stream " + e);
            e.printStackTrace();
            isError = true;
            return false;
        }

        // Read errors are logged and reported as a failed response.
        return true;
    } // ProcessResponse

    private String constructOtherSportUrl(String league, String conference) {
        StringBuilder sb = new StringBuilder(getServerEndpoint());
        sb.append("/sports/");
        sb.append(league);
        sb.append("/standings");
        // League code 33 takes a team-id query parameter. For example, league "x" with conference
        // "east" gives endpoint/sports/x/standings?team-id=east, while any other league gives
        // endpoint/sports/x/standings/east.
        if (Constants.leagueFromCode(league) == 33) {
            if (!TextUtils.isEmpty(conference)) {
                sb.append("?team-id=").append(conference);
            }
        } else {
            if (null != conference && conference.length() > 0) {
                sb.append('/');
                sb.append(conference);
            } // if
        }

        return sb.toString();
    } // constructOtherSportUrl

} // class CbsStandingsRequest
