/*
 * Fetches league leader statistics as XML for a single league and parses them with SAX into a
 * per-league temporary LeagueLeadersCache. The league code is turned once into an integer, and
 * constructUrl uses that integer to choose a feed path. Requests are conditional:
 * processResponseHeaders stores the server's first ETag and the current time under preference
 * names built from key(). addCustomConnectionInfo reads them back and sends If-None-Match only
 * when Utils.isToday accepts that time. ProcessResponse parses the buffered body in data,
 * decompressing it first when mResponseGzipped is set, and then saves the bytes.
 */
package com.handmark.server;

import com.cydevia.api.Api;
import com.handmark.data.Constants;
import com.handmark.data.LeagueLeadersCache;
import com.handmark.debug.Diagnostics;
import com.handmark.utils.Preferences;
import com.handmark.utils.Utils;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class CbsLeagueLeaders extends ServerBase
{
	private static final String TAG = "CbsLeagueLeaders";
    private LeagueLeadersCache mTempCache;
	private String mLeague;
	/**
	 * Integer form of mLeague from Constants.leagueFromCode, computed once in the constructor and
	 * read only by constructUrl.
	 */
	private int mLeagueInt;

    public CbsLeagueLeaders(HttpRequestListener listener, String league)
    {
    	super(listener);
    	mLeague = league;
    	mLeagueInt = Constants.leagueFromCode(league);
        // Each league gets its own temp cache, so parsing one league's response does not touch
        // another's.
        mTempCache = LeagueLeadersCache.getTempInstance(league);
    }

    @Override
    protected String TAG()  {
        return TAG;
    }

    public String getLeague() {
    	return mLeague;
    }

    public LeagueLeadersCache getCache()
    {
    	return mTempCache;
    }

    @Override
    public void addCustomConnectionInfo(HttpURLConnection con)
    {
        // If key() returned k, the ETag is read from etag-k and its timestamp from last-etag-k,
        // matching the names processResponseHeaders writes.
        String tag = "etag-" + key();
        mETag = Preferences.getSimplePref(tag, "");
        if (mETag.length() > 0) {
            final long lastrequest = Preferences.getSimplePref("last-" + tag, 0L);
            // When the saved time fails Utils.isToday, the ETag is kept but not sent and the
            // request is unconditional; a missing timestamp reads as 0.
            if (Utils.isToday(lastrequest)) {
	            if (Diagnostics.getInstance().isEnabled(4))
	                Diagnostics.e(TAG, "If-None-Match=" + mETag);
	            con.setRequestProperty("If-None-Match", mETag);
            }
        }
        super.addCustomConnectionInfo(con);
    }


    @Override
    protected void processResponseHeaders(Map<String, List<String>> headerFields)
    {
        if (headerFields == null || !headerFields.containsKey("ETag"))
            return;

        // Get etag from response headers
        List<String> tempETag = headerFields.get("ETag");
        // Only the first ETag value counts; an empty list changes neither the preferences nor
        // mETag.
        if (tempETag != null && tempETag.size() > 0) {
            String etag = tempETag.get(0);
            if (Diagnostics.getInstance().isEnabled(4))
                Diagnostics.e(TAG, "etag=" + etag);
            String tag = "etag-" + key();
            Preferences.setSimplePref(tag, etag);
            tag = "last-" + tag;
            // This timestamp is what the next addCustomConnectionInfo checks before it sends the
            // ETag.
            Preferences.setSimplePref(tag, System.currentTimeMillis());
            mETag = etag;
        }
    }

    @Override
    protected String constructUrl()
    {
    	String url = null;
    	// The checks are by league integer, not by code string. For example, 3 selects mlb_stats
    	// and 2 selects nhl_stats, and 29 is the only value that picks a leaders feed instead of a
    	// stats feed.
    	if ( mLeagueInt == 0 ) {
            url = Api.getCbsWebBaseUrl() + "/partners/feeds/cysario/nfl_stats";
        }
        else if ( mLeagueInt == 1 ) {
            url = Api.getCbsWebBaseUrl() + "/partners/feeds/cysario/ncaaf_stats";
        }
        else if ( mLeagueInt == 3 ) {
            url = Api.getCbsWebBaseUrl() + "/partners/feeds/cysario/mlb_stats";
        }
        else if ( mLeagueInt == 2 ) {
            url = Api.getCbsWebBaseUrl() + "/partners/feeds/cysario/nhl_stats";
        }
        else if ( mLeagueInt == 4 ) {
            url = Api.getCbsWebBaseUrl() + "/partners/feeds/cysario/nba_stats";
        }
        else if ( mLeagueInt == 5 ) {
            url = Api.getCbsWebBaseUrl() + "/partners/feeds/cysario/ncaab_stats";
        }
        else if ( mLeagueInt == 29 ) {
            url = Api.getCbsWebBaseUrl() + "/partners/feeds/cysario/pga_leaders";
        }

        // Any league integer outside the seven listed leaves url null.
        return url;
    }

    /**
     * return true to allow entire response to be read in, return false to have processing
     * continue on while data is still being streamed
     */
    @Override
    public boolean ProcessResponse() throws EOFException
    {
		try {
			ByteArrayInputStream stm = new ByteArrayInputStream( data );
			InputStream is = stm;
			// Decompression wraps the stream only for the parser; save still gets the original
			// bytes from data.
			if ( mResponseGzipped ) {
				is = new GZIPInputStream( stm );
			}
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			configureReader(xr);
		    xr.setContentHandler(mTempCache.getParser());
		    // A failure during decompression or parsing goes to the catch, so save runs only after
		    // a complete parse.
		    xr.parse(new InputSource(is));
		    mTempCache.save(data);
		} catch (Exception e)
		{
			Diagnostics.w(TAG, "unable to parse response " + e);
			e.printStackTrace();
		}

        // True is returned whether or not parsing worked; errors are only logged.
        return true;
    }

    private static void configureReader(XMLReader xr) throws SAXException
    {
        // External general and parameter entities are switched off, and every entity lookup gets
        // an in-memory reader, so no system id named in the XML is opened.
        xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
        xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        xr.setEntityResolver(new EntityResolver() {
            @Override
            public InputSource resolveEntity(String publicId, String systemId) {
                return new InputSource(new StringReader(""));
            }
        });
    }
}
