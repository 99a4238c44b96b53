/*
 * Downloads power rankings from one fixed feed path under the web base URL and parses them with
 * SAX into a temporary PowerRankingsCache. Requests are conditional: processResponseHeaders keeps
 * the server's first ETag and the current time in preferences under names built from key().
 * addCustomConnectionInfo sends If-None-Match only when Utils.isToday accepts that stored time.
 * ProcessResponse parses the buffered body in data and saves it to the cache only when parsing
 * succeeds.
 */
package com.handmark.server;

import com.cydevia.api.Api;
import com.handmark.data.PowerRankingsCache;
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

public class CbsPowerRankings extends ServerBase
{
	private static final String TAG = "CbsPowerRankings";
    /**
     * Parse target for ProcessResponse; getCache returns this same instance.
     */
    private PowerRankingsCache mTempCache;

    public CbsPowerRankings(HttpRequestListener listener)
    {
    	super(listener);
        mTempCache = PowerRankingsCache.getTempInstance();
    }

    @Override
    protected String TAG()  {
        return TAG;
    }

    public PowerRankingsCache getCache()
    {
    	return mTempCache;
    }

    @Override
    public void addCustomConnectionInfo(HttpURLConnection con)
    {
        // If key() returned k, the ETag is read from etag-k and its time from last-etag-k, the
        // names processResponseHeaders writes.
        String tag = "etag-" + key();
        mETag = Preferences.getSimplePref(tag, "");
        if (mETag.length() > 0) {
            final long lastrequest = Preferences.getSimplePref("last-" + tag, 0L);
            // When the stored time fails Utils.isToday, the ETag stays stored but is not sent, so
            // the request is unconditional; a missing timestamp reads as 0.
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
        // Only the first ETag value is used; an empty list leaves both the preferences and mETag
        // as they were.
        if (tempETag != null && tempETag.size() > 0) {
            String etag = tempETag.get(0);
            if (Diagnostics.getInstance().isEnabled(4))
                Diagnostics.e(TAG, "etag=" + etag);
            String tag = "etag-" + key();
            Preferences.setSimplePref(tag, etag);
            tag = "last-" + tag;
            // This is the time addCustomConnectionInfo later checks before it sends the ETag.
            Preferences.setSimplePref(tag, System.currentTimeMillis());
            mETag = etag;
        }
    }

    @Override
    protected String constructUrl()
    {
        return Api.getCbsWebBaseUrl() + "/partners/feeds/cysario/powerrankings";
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
			// The gzip wrapper is for the parser only; save below still receives the raw bytes
			// from data.
			if ( mResponseGzipped ) {
				is = new GZIPInputStream( stm );
			}
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			configureReader(xr);
		    xr.setContentHandler(mTempCache.getParser());
		    // A decompression or parse failure skips to the catch, so save is reached only after a
		    // full parse.
		    xr.parse(new InputSource(is));
		    mTempCache.save(data);
		} catch (Exception e)
		{
			Diagnostics.w(TAG, "unable to parse response " + e);
			e.printStackTrace();
		}

        // True is returned even after a failure, which is only logged.
        return true;
    }

    private static void configureReader(XMLReader xr) throws SAXException
    {
        // Turns off external general and parameter entities and gives every entity lookup an
        // in-memory reader, so the parser opens no system id the document names.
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
