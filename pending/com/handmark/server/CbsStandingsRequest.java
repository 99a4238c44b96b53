/*
 * Fetches standings for one league, optionally narrowed to a conference, with a GET request and
 * parses the reply into a temporary StandingsCache. The constructor binds that cache to the league
 * and conference, constructUrl picks one of two URL schemes, and ProcessResponse fills the cache,
 * which callers then read through getCache.
 */
package com.handmark.server;

import android.text.TextUtils;

import com.handmark.data.Constants;
import com.handmark.data.StandingsCache;
import com.handmark.data.standings.StandingsParser;
import com.handmark.data.standings.utils.PrimpyLeagueStandingsUrl;
import com.handmark.data.standings.utils.PrimpyUtil;
import com.handmark.debug.Diagnostics;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public class CbsStandingsRequest extends ServerBase {
	private static final String TAG = "CbsStandingsRequest";
	private String mLeague;
	private String mConference;
	private StandingsCache mTempCache;
	
	public CbsStandingsRequest(HttpRequestListener l, String league, String conf) {
		super(l);
		mLeague = league;
		mConference = conf;
		mContentType = "";
		mDo_post = false;							// Use GET method to perform request

		// The cache comes from getTempInstance rather than the main cache, and
		// setCurrentConference runs here so that it already knows its league and conference when
		// ProcessResponse writes into it.
		mTempCache = StandingsCache.getTempInstance();
		mTempCache.setCurrentConference(conf, league);		
	}

	@Override
	protected String TAG()
	{
		return TAG;
	}

	public StandingsCache getCache() {
		return mTempCache;
	}

	@Override
	protected String constructUrl() {
		String url;
		// For leagues that PrimpyUtil reports as ready, the builder makes the URL and the
		// conference is added as a grouping only when it is non-empty; other leagues use the path
		// form built below.
		if (PrimpyUtil.isLeaguePrimpyReady(mLeague)) {
			PrimpyLeagueStandingsUrl.Builder urlBuilder = new PrimpyLeagueStandingsUrl.Builder(mLeague);
			if (!TextUtils.isEmpty(mConference))
				urlBuilder.groupBy(mConference);
			url = urlBuilder.build();
		} else {
			url = constructOtherSportUrl(mLeague,mConference);
		}

		return url;
	}
	
	@Override
	public boolean ProcessResponse() throws EOFException {
		try {
			// The raw bytes are wrapped once, and wrapped again in a GZIPInputStream only when the
			// response was marked gzipped; the parser also receives the raw bytes alongside the
			// stream.
			ByteArrayInputStream stm = new ByteArrayInputStream(data);
			InputStream is = stm;
			if ( mResponseGzipped )
				is = new GZIPInputStream(stm);
			StandingsParser ldp = new StandingsParser(mLeague);
			ldp.buildStandingsCache(is, mTempCache, data);
		}
		catch (IOException e)
		{
			Diagnostics.w(TAG, "Problem reading GZIP data from the underlying stream " + e);
			e.printStackTrace();
		}

		return true;
	}

	/**
	 * Example: with endpoint E, league "xyz" and conference "east", the result is
	 * "E/sports/xyz/standings/east"; an empty or null conference gives "E/sports/xyz/standings".
	 */
	private String constructOtherSportUrl(String mLeague, String mConference) {
		StringBuilder sb = new StringBuilder(getServerEndpoint());
		sb.append("/sports/");
		sb.append(mLeague);
		sb.append("/standings");
        // For league code 33 the conference value is sent as a team-id query parameter instead of
        // a path segment.
        if ( Constants.leagueFromCode(mLeague) == 33 )
            sb.append("?team-id=").append(mConference);
        else if ( mConference != null && mConference.length() > 0 ) {
            sb.append('/');
            sb.append(mConference);
        }
		return sb.toString();
	}
}
