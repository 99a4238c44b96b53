/*
 * Requests a league's news feed and parses the XML reply into a temporary NewsCache, whose current
 * selection is set to that league and which callers read through getCache. The raw reply is saved
 * to the cache only when parsing succeeds.
 */
package com.handmark.server;

import com.handmark.data.NewsCache;
import com.handmark.data.NewsmlHandler;
import com.handmark.debug.Diagnostics;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class PufiNewsRequest extends ServerBase {
	private static final String TAG = "PufiNewsRequest";
	private String mLeague;
	private NewsCache mTempCache;
	
	public PufiNewsRequest(HttpRequestListener listener, String league) {
		super(listener);
		// With mDo_post false and an empty content type, the request is set up without a posted
		// body.
		mContentType = "";
		mDo_post = false;
		mLeague = league;
		mTempCache = NewsCache.getTempInstance();
		mTempCache.setCurrentSelection(mLeague);
	}
	
	protected String TAG() {
		return TAG;
	}

    public NewsCache getCache() {
		return mTempCache;
	}
    
    protected String constructUrl() {
		StringBuilder sb = new StringBuilder(getServerEndpoint());
		// Example: endpoint E and league x give E/sports/x/news.
		sb.append("/sports/").append(mLeague).append("/news");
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
            // NewsmlHandler writes the parsed items into mTempCache, and save then runs only if
            // parse returned normally.
            xr.setContentHandler(new NewsmlHandler(mTempCache));
            xr.parse(new InputSource(is));
			mTempCache.save(data);
        }
        catch (Exception e) {
            Diagnostics.w(TAG, "unable to parse response " + e);
            e.printStackTrace();
        }
		// True is returned whatever happened above; parse errors are only logged.
		return true;
    }
}
