/*
 * Fetches one player's career statistics from a partner XML feed and parses them into a temporary
 * career-stats cache. The feed path is built from the league code and the player ID. ETag handling
 * writes every returned ETag to preferences with the current time, but sends one only under the
 * conditions set out in addCustomConnectionInfo. ProcessResponse uses the parser of mTempCache,
 * which the constructor sets. The parsed result stays in that cache for getCache, and the raw
 * bytes are not saved.
 */
package com.handmark.server;

import com.cydevia.api.Api;
import com.handmark.data.Constants;
import com.handmark.data.sports.CareerStatsCache;
import com.handmark.debug.Diagnostics;
import com.handmark.utils.Preferences;
import com.handmark.utils.Utils;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class CbsCareerSeasonStats extends ServerBase {
	
    private static final String TAG = "CbsCareerSeasonStats";
    
    private String mLeague;
    private String mPlayerId;
	private CareerStatsCache mTempCache;
	
	public CbsCareerSeasonStats(HttpRequestListener listener, String league, String playerid) {
        super(listener);
        
        mTempCache = CareerStatsCache.getTempInstance();
        mLeague = league;
        mPlayerId = playerid;
    }

	@Override
	protected String TAG() {
		return TAG;
	}

    public CareerStatsCache getCache() {
		return mTempCache;
	}

	@Override
	public void addCustomConnectionInfo(HttpURLConnection connection) {
		// The ETag is stored under "etag-" + key() and its timestamp under "last-etag-" + key().
		// The ETag is sent only with useEtagCaching on (it is off here: the result is not kept, so
		// a not-modified answer would leave no stats) and when that timestamp passes Utils.isToday.
		String etagKey = "etag-" + key();
        mETag = Preferences.getSimplePref(etagKey, "");
        if (useEtagCaching && mETag.length() > 0) {
        	long lastrequest = Preferences.getSimplePref("last-" + etagKey, 0l);
        	if (Utils.isToday(lastrequest)) {
	        	if (Diagnostics.getInstance().isEnabled(4)) {
	        		Diagnostics.e(TAG, "If-None-Match=" + mETag);
	        	}
	        	connection.setRequestProperty("If-None-Match", mETag);
        	}
        }
        
        super.addCustomConnectionInfo(connection);
	}
	
	@Override
	protected void processResponseHeaders(Map<String, List<String>> headers) {
		if (headers != null && headers.containsKey("ETag")) {
			List<String> values = headers.get("ETag");
			if (values != null && values.size() > 0) {
				String etag = values.get(0);
				if (Diagnostics.getInstance().isEnabled(4)) {
					Diagnostics.e(TAG, "etag=" + etag);
				}
				// The ETag is stored even when useEtagCaching is off, so enabling it later can
				// reuse an ETag stored the same day.
				String etagKey = "etag-" + key();
				Preferences.setSimplePref(etagKey, etag);
				Preferences.setSimplePref("last-" + etagKey, System.currentTimeMillis());
				mETag = etag;
			}
		}
	}

    
	@Override
	protected String constructUrl() {
	    StringBuilder url = new StringBuilder();
	    url.append(Api.getCbsWebBaseUrl() + "/partners/feeds/cysario/");
	    
	    // Codes 0, 3, 4 and 2 map to nfl, mlb, nba and nhl. Any other value appends nothing,
	    // leaving "cysario/-careerstats-individual/". Example: nba with id 123 gives
	    // ".../cysario/nba-careerstats-individual/123".
	    int leagueint = Constants.leagueFromCode(mLeague);
	    if (leagueint == 0) {
	    	url.append("nfl");
	    } else if (leagueint == 3) {
	        url.append("mlb");
	    } else if (leagueint == 4) {
	        url.append("nba");
	    } else if (leagueint == 2) {
	        url.append("nhl");
	    }
	    
	    url.append("-careerstats-individual/");
	    // The player ID is appended as given, with no URL encoding. A null ID becomes the text
	    // "null".
	    url.append(mPlayerId);
	    
		return url.toString();
	}

	/**
	 * Returns true whether or not parsing succeeds. A failure is only logged with its stack trace.
	 */
	public boolean ProcessResponse() throws EOFException {
        try {
            InputStream is = new ByteArrayInputStream(data);
            if (mResponseGzipped) {
                is = new GZIPInputStream(is);
            }

            SAXParserFactory spf = SAXParserFactory.newInstance();
            // keep external entities out where the parser supports it
            try {
                spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (Exception ignored) {
            }
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();
            xr.setContentHandler(mTempCache.getParser());
            // Parsed values stay in mTempCache, and unlike the TV requests nothing is saved
            // afterwards.
            xr.parse(new InputSource(is));
        } catch (Exception e) {
        	Diagnostics.w(TAG, "unable to parse response " + e);
            e.printStackTrace();
        }

        return true;
	}
}
