/*
 * Fetches one league's depth chart feed and parses it into a DepthChartCache made for that league,
 * which callers read through getCache. Requests are conditional: the ETag from the last response
 * is stored in preferences together with the time it arrived, and it is sent back only on the same
 * day. ProcessResponse unzips the body when needed, streams the XML through the cache's handler,
 * and saves the raw bytes only after the parse succeeds.
 */
package com.handmark.server;

import com.handmark.data.Constants;
import com.handmark.data.sports.DepthChartCache;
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

public class CbsDepthChart extends ServerBase {
    private static final String TAG = "CbsDepthChart";
    private DepthChartCache mTempCache;
    private String mLeague;
    
    public CbsDepthChart(HttpRequestListener listener, String league) {
        super(listener);
        mTempCache = DepthChartCache.getTempInstance(league);
        mLeague = league;
    }
    
    protected String TAG() {
    	return TAG;
    }
    
    public DepthChartCache getCache() {
        return mTempCache;
    }

    @Override
    public void addCustomConnectionInfo(HttpURLConnection connection) {
        // The preference keys depend on key(), so each distinct request keeps its own tag and
        // timestamp. An empty stored tag means no conditional header is sent.
        String etagKey = "etag-" + key();
        mETag = Preferences.getSimplePref(etagKey, "");
        if (mETag.length() > 0) {
            long lastrequest = Preferences.getSimplePref("last-" + etagKey, 0L);
            // A tag stored on an earlier day is not sent, so the first request after the day
            // changes always asks for the full body.
            if (Utils.isToday(lastrequest)) {
                if (Diagnostics.getInstance().isEnabled(4))
                    Diagnostics.e(TAG, "If-None-Match=" + mETag);
                connection.setRequestProperty("If-None-Match", mETag);
            }
        }
        super.addCustomConnectionInfo(connection);
    }

    @Override
    protected void processResponseHeaders(Map<String, List<String>> headers) {
        // Only the first ETag value is kept. Storing it with the current time is what lets the
        // next same-day request send it back. A response without an ETag leaves the stored tag and
        // time unchanged.
        if (headers != null && headers.containsKey("ETag")) {
            List<String> values = headers.get("ETag");
            if (values != null && values.size() > 0) {
                String etag = values.get(0);
                if (Diagnostics.getInstance().isEnabled(4))
                    Diagnostics.e(TAG, "etag=" + etag);
                String etagKey = "etag-" + key();
                Preferences.setSimplePref(etagKey, etag);
                Preferences.setSimplePref("last-" + etagKey, System.currentTimeMillis());
                mETag = etag;
            }
        }
    }


    
    
    @Override
    protected String constructUrl() {
        String url = null;
        
        // League codes 0, 3, 2 and 4 each map to a feed; any other code returns null.
        int leagueint = Constants.leagueFromCode(mLeague);
        if (leagueint == 0)
            url = "http://www.cydevia.com/partners/feeds/cysario/nfl_depthchart/";
        else if (leagueint == 3)
            url = "http://www.cydevia.com/partners/feeds/cysario/mlb_depthchart/";
        else if (leagueint == 2)
            url = "http://www.cydevia.com/partners/feeds/cysario/nhl_depthchart/";
        else if (leagueint == 4)
            url = "http://www.cydevia.com/partners/feeds/cysario/nba_depthchart/";
        return url;
    }

    @Override
    public boolean ProcessResponse() throws EOFException {
        try {
            InputStream is; 
            ByteArrayInputStream stm = new ByteArrayInputStream(data);
            is = stm; 
            // data holds the body as received, so a gzipped body must be wrapped before parsing.
            if (mResponseGzipped)
                is = new GZIPInputStream(stm);

            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();
            // External entity resolution is turned off so the document cannot pull in outside
            // files or URLs while it is parsed.
            try {
                xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            }
            catch (Exception e) {
                // parser does not support these features; keep its defaults
            }
            // getParser returns a new handler each time, so its cursors start empty. Teams still
            // add to mTempCache's existing map, and ids already present keep their first team.
            xr.setContentHandler(mTempCache.getParser());
            xr.parse(new InputSource(is));
            // Reached only if parsing did not throw. The saved bytes are data as received, so a
            // gzipped body is stored compressed.
            mTempCache.save(data);
        }
        catch (Exception e) {
            Diagnostics.w(TAG, "unable to parse response " + e);
            e.printStackTrace();
        }
        // Returns true even when parsing failed; the failure shows only in the log and in what the
        // cache holds.
        return true;
    }

}
