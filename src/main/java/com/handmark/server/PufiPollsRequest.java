/*
 * Requests poll data for a league and identifier and parses it into a temporary PollsCache. The
 * constructor binds the cache to the identifier and league before any data arrives.
 * ProcessResponse decompresses the body when it is flagged as gzipped, lets a SportsmlHandler fill
 * the cache, and then saves the raw response bytes.
 */
package com.handmark.server;

import com.handmark.data.Constants;
import com.handmark.data.PollsCache;
import com.handmark.data.SportsmlHandler;
import com.handmark.debug.Diagnostics;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class PufiPollsRequest extends PollsRequest {
    private static final String TAG = "PufiPollsRequest";
    private String mIdentifier;
    private String mLeague;
    private PollsCache mTempCache;

    public PufiPollsRequest(HttpRequestListener listener, String league, String id) {
        super(listener);
        this.mIdentifier = id;
        this.mLeague = league;
        this.mContentType = "";
        this.mDo_post = false;
        this.mTempCache = PollsCache.getTempInstance();
        // The cache is told which identifier and league it holds before the handler starts writing
        // into it.
        this.mTempCache.setCurrentIdentifier(this.mIdentifier, this.mLeague);
    }

    protected String TAG() {
        return TAG;
    }

    public PollsCache getCache() {
        return this.mTempCache;
    }

    /**
     * For league "abc" and id "x1" this gives the endpoint plus /sports/abc/polls/x1.
     */
    protected String constructUrl() {
        StringBuilder sb = new StringBuilder(getServerEndpoint());
        sb.append("/sports/");
        sb.append(this.mLeague);
        sb.append("/polls/");
        sb.append(this.mIdentifier);
        return sb.toString();
    }

    public boolean ProcessResponse() throws EOFException {
        try {
            ByteArrayInputStream stm = new ByteArrayInputStream(this.data);
            InputStream is = stm;
            if (this.mResponseGzipped) {
                is = new GZIPInputStream(is);
            }
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();
            xr.setContentHandler(new SportsmlHandler(Constants.leagueFromCode(this.mLeague), this.mTempCache, 3));
            xr.parse(new InputSource(is));
            // Reached only when the parse did not throw. On failure nothing is saved, the error is
            // logged, and true is still returned.
            this.mTempCache.save(this.data);
        } catch (Exception e) {
            Diagnostics.w(TAG, "unable to parse response " + e);
            e.printStackTrace();
        }
        return true;
    }
}
