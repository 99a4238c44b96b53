/*
 * Downloads a schedule feed from one fixed XML URL, parses it with SAX into a temporary
 * TvGuideCache and then saves the response bytes to that cache. Requests are conditional on a
 * stored ETag. processResponseHeaders keeps the server's first ETag value and the current time in
 * preferences under names built from key(). The next addCustomConnectionInfo reads them back and
 * sends If-None-Match only when Utils.isToday accepts the saved time. ProcessResponse works on the
 * fully buffered body in data.
 */
package com.handmark.server;

import com.handmark.data.TvGuideCache;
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

public class CbsTvGuideRequest extends ServerBase
{
	private static final String TAG = "CbsTvGuideRequest";
    /**
     * Temp instance that ProcessResponse parses into; getCache hands back this same object.
     */
    private TvGuideCache mTempCache;

    public CbsTvGuideRequest(HttpRequestListener listener)
    {
    	super(listener);
        mTempCache = TvGuideCache.getTempInstance();
    }

    @Override
    protected String TAG()  {
        return TAG;
    }

    public TvGuideCache getCache()
    {
    	return mTempCache;
    }

    @Override
    public void addCustomConnectionInfo(HttpURLConnection con)
    {
        // If key() returned k, the ETag is read from etag-k and its timestamp from last-etag-k,
        // the same names processResponseHeaders writes.
        String tag = "etag-" + key();
        mETag = Preferences.getSimplePref(tag, "");
        if (mETag.length() > 0) {
            final long lastrequest = Preferences.getSimplePref("last-" + tag, 0L);
            // When the saved time fails Utils.isToday, the ETag stays stored but is not sent, so
            // the request goes out unconditionally; a missing timestamp reads as 0.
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
        // unchanged.
        if (tempETag != null && tempETag.size() > 0) {
            String etag = tempETag.get(0);
            if (Diagnostics.getInstance().isEnabled(4))
                Diagnostics.e(TAG, "etag=" + etag);
            String tag = "etag-" + key();
            Preferences.setSimplePref(tag, etag);
            tag = "last-" + tag;
            // This timestamp is what addCustomConnectionInfo checks before it sends the stored
            // ETag.
            Preferences.setSimplePref(tag, System.currentTimeMillis());
            mETag = etag;
        }
    }

    @Override
    protected String constructUrl()
    {
        return "http://www.cbssportsnetwork.com/schedule_php/cbscs_schedule.xml";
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
			// The wrapper decompresses for the parser only; save below still receives the original
			// bytes in data.
			if ( mResponseGzipped ) {
				is = new GZIPInputStream( stm );
			}
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			configureReader(xr);
		    xr.setContentHandler(mTempCache.getParser());
		    // A failure in decompression or parsing jumps to the catch, so save is reached only
		    // after a complete parse.
		    xr.parse(new InputSource(is));
		    mTempCache.save(data);
		} catch (Exception e)
		{
			Diagnostics.w(TAG, "unable to parse response " + e);
			e.printStackTrace();
		}

        // Returns true even after a failure, which is only logged.
        return true;
    }

    private static void configureReader(XMLReader xr) throws SAXException
    {
        // Turns off loading of external general and parameter entities and answers every entity
        // lookup with an in-memory reader, so the parser does not open any system id a document
        // names.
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
