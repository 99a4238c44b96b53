/*
 * Requests a league's bracket standings and parses the XML reply into a temporary
 * FantasyStandingsCache created for that league and sport. The constructor creates the cache.
 * constructUrl fills the league and sport into a query template. ProcessResponse inflates the body
 * if needed and streams it through the cache's SAX handler. Callers read the filled cache through
 * getCache once the request completes.
 */
package com.cydevia.fantasy;

import com.handmark.data.Configuration;
import com.handmark.debug.Diagnostics;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class FantasyStandingsRequest extends ServerBase {

    private static final String TAG = "FantasyStandingsRequest";
    /**
     * Each request gets its own temporary cache, and parsing fills it, but nothing in this class
     * saves it or makes it shared.
     */
    FantasyStandingsCache mTempCache;
    String mLeagueId;
    String mSport;

    public FantasyStandingsRequest(HttpRequestListener listener, String leagueId, String sport) 
    {
        super(listener);
        // Sends a GET without basic auth; the caller is identified only by the access_token query
        // parameter.
        mDo_post = false;
        mDoBasicAuth = false;
        mTempCache = FantasyStandingsCache.getTempInstance(leagueId, sport);
        mLeagueId = leagueId;
        mSport = sport;
    }

    @Override
    protected String TAG() {
        return TAG;
    }

    public FantasyStandingsCache getCache() {
        return mTempCache;
    }

    @Override
    protected String constructUrl() 
    {
        StringBuilder sb = new StringBuilder(Configuration.getCbsApiEndpoint());
        sb.append("/fantasy/league/brackets/standings?version=3.0&league_id=LEAGUEID&SPORT=SPORTID&round=all&response_format=xml&access_token=");
        sb.append(FantasyHelper.getAccessToken());
        sb.append("&appsrc=").append((Configuration.isTabletLayout() ? "at" : "ap"));
        sb.append("&vc=").append("88");
        // For league 123 and sport mayhem, league_id=LEAGUEID becomes league_id=123 and
        // SPORT=SPORTID becomes SPORT=mayhem; a null mLeagueId or mSport makes replace throw a
        // NullPointerException.
        return sb.toString().replace("LEAGUEID", mLeagueId).replace("SPORTID", mSport);
    }

    @Override
    public boolean ProcessResponse() throws EOFException 
    {
        try 
        {
            InputStream is = new ByteArrayInputStream(data);
            // When mResponseGzipped is set, the raw bytes are inflated on the fly before the
            // parser reads them.
            if (mResponseGzipped)
                is = new GZIPInputStream(is);
            
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();
            DefaultHandler dh = mTempCache.getParser();
            xr.setContentHandler(dh);
            // The cache's handler stores content as SAX events arrive, so a failure partway leaves
            // whatever was parsed before it.
            xr.parse(new InputSource(is));
        }
        catch(Exception e)
        {
            Diagnostics.w(TAG, "unable to parse response " + e);
            e.printStackTrace();
        }
        // Also returned after a parse failure, which is only logged, so the listener sees a normal
        // completion either way.
        return true; // should always return true
    }

}
