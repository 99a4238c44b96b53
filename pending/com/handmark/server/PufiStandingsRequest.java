/*
 * Requests standings for a league, optionally narrowed to a conference, and parses the reply into
 * a temporary StandingsCache whose conference and league are set at construction. constructUrl
 * chooses between a query parameter and a path segment for the conference. ProcessResponse unzips
 * the body if needed, parses it and saves the raw bytes once the parse succeeds.
 */
package com.handmark.server;

import com.handmark.data.Constants;
import com.handmark.data.SportsmlHandler;
import com.handmark.data.StandingsCache;
import com.handmark.debug.Diagnostics;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class PufiStandingsRequest extends ServerBase {
	private static final String TAG = "PufiStandingsRequest";
	private String mLeague;
	private String mConference;
	private StandingsCache mTempCache;
	
	public PufiStandingsRequest(HttpRequestListener listener, String league, String conf) {
		super(listener);
		mLeague = league;
		mConference = conf;
		mContentType = "";
		mDo_post = false;
		mTempCache = StandingsCache.getTempInstance();
        mTempCache.setCurrentConference(conf, league);
    }
	
	/**
	 * League-wide form: the cache is told the conference is null, while mConference is the empty
	 * string, so constructUrl adds no conference path segment.
	 */
	public PufiStandingsRequest(HttpRequestListener listener, String league) {
		super(listener);
		mLeague = league;
		mConference = "";
		mContentType = "";
		mDo_post = false;
		mTempCache = StandingsCache.getTempInstance();
        mTempCache.setCurrentConference(null, league);
    }
	
	protected String TAG() {
		return TAG;
	}

    public StandingsCache getCache() {
		return mTempCache;
	}
    
    protected String constructUrl() {
		StringBuilder sb = new StringBuilder(getServerEndpoint());
		sb.append("/sports/").append(mLeague).append("/standings");
		
		// League code 33 sends the conference value as a team-id query parameter, even when it is
		// empty: for league x and value 12 the tail is /sports/x/standings?team-id=12. Other
		// leagues append a non-empty conference as a path segment, such as
		// /sports/x/standings/east, and append nothing when it is empty.
		if (Constants.leagueFromCode(mLeague) == 33) {
			sb.append("?team-id=").append(mConference);
		}
		else if (mConference != null && mConference.length() > 0) {
			sb.append('/').append(mConference);
		}
		return sb.toString();
	}

	public boolean ProcessResponse() throws EOFException {
        try {
            InputStream is; 
            ByteArrayInputStream stm = new ByteArrayInputStream(data);
            is = stm;
            if (mResponseGzipped)
                is = new GZIPInputStream(stm);

            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();
            // External entities are disabled so the parser does not fetch or expand outside
            // content.
            try {
                xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            }
            catch (Exception e) {
                // parser does not support these features; keep its defaults
            }
            // The handler is given the numeric league code rather than the league string, along
            // with the cache it fills.
            xr.setContentHandler(new SportsmlHandler(Constants.leagueFromCode(mLeague), mTempCache, 5));
            xr.parse(new InputSource(is));
			// Saved only after a parse that did not throw. The method returns true either way,
			// with failures only logged.
			mTempCache.save(data);
        }
        catch (Exception e) {
            Diagnostics.w(TAG, "unable to parse response " + e);
            e.printStackTrace();
        }
		return true;
    }

}
