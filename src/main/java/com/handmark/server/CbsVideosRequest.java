/*
 * Loads a video list from a URL the caller supplies and parses the XML with SAX into a temporary
 * NewsCache. The two constructors set up that cache in different ways. A full-path request marks
 * it as a video cache and turns off saving. A league request sets the current video selection for
 * the league and id, and saves after a successful parse. ProcessResponse decompresses the buffered
 * body when mResponseGzipped is set.
 */
package com.handmark.server;

import com.handmark.data.NewsCache;
import com.handmark.debug.Diagnostics;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class CbsVideosRequest extends ServerBase {
	private static final String TAG = "CbsVideosRequest";
    private NewsCache mTempCache;
    /**
     * Defaults to true, and only the full-path constructor clears it, so ProcessResponse saves
     * data only for requests built with a league and id.
     */
    private boolean saveCache = true;

    public CbsVideosRequest(HttpRequestListener listener, String urlFullPath) {
        // Uses the caller's URL as is, so constructUrl is not overridden; the listener is stored
        // directly because this base constructor is given null.
        super(urlFullPath, null);
        mListener = listener;
        mZeroBytesAllowed = false;
        mDoBasicAuth = false;
        mTempCache = NewsCache.getTempInstance();
        mTempCache.setVideoCache(true);
        saveCache = false;
    }
    
    public CbsVideosRequest(HttpRequestListener listener, String urlProvided, String league, String id) {
    	super(urlProvided, null);
    	mListener = listener;
    	mZeroBytesAllowed = false;
    	mDoBasicAuth = false;
    	mTempCache = NewsCache.getTempInstance();
    	// Selection is set before any parsing, so the parsed items belong to this league and id in
    	// the temp cache.
    	mTempCache.setVideoCurrentSelection(league, id);
    }

    @Override
    protected String TAG()  {
        return TAG;
    }

    public NewsCache getCache()
    {
    	return mTempCache;
    }
    
    @Override
    public boolean ProcessResponse() throws EOFException
    {
		try {
			ByteArrayInputStream stm = new ByteArrayInputStream( data );
			InputStream is = stm;
			if ( mResponseGzipped ) {
				is = new GZIPInputStream( stm );
			}
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			configureReader(xr);
		    xr.setContentHandler(mTempCache.getParser());
		    xr.parse(new InputSource(is));
		    // Reached only when parsing completes; on the league path it saves the original bytes
		    // in data, not the decompressed stream.
		    if (saveCache)
		    	mTempCache.save(data);
		} catch (Exception e)
		{
			Diagnostics.w(TAG, "unable to parse response " + e);
			e.printStackTrace();
		}

        // True is returned even when parsing fails; the error is only logged.
        return true;
    }

    private static void configureReader(XMLReader xr) throws SAXException
    {
        // Switches off external general and parameter entities and returns an in-memory reader for
        // every entity lookup, so the parser does not open any system id found in the feed.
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
