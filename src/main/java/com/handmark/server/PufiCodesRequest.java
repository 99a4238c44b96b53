/*
 * Downloads the codes list as XML, parses it with SAX into a fresh temporary CodesCache and, only
 * when parsing completes, stores the raw body and makes that cache the current one.
 */
package com.handmark.server;

import com.handmark.data.CodesCache;
import com.handmark.debug.Diagnostics;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Fetches the app's codes (leagues, lists, placements) and, once they parse, makes them the
 * current CodesCache and saves them. The stored ETag makes an unchanged list cost no download;
 * useLastModified also sends If-Modified-Since.
 */
public class PufiCodesRequest extends ServerBase {
    private static final String TAG = "PufiCodesRequest";

    public PufiCodesRequest(HttpRequestListener listener, boolean useLastModified) {
        super(listener);
        this.mContentType = "";
        this.mDo_post = false;
        this.useEtagCaching = true;
        this.useLastModifiedCaching = useLastModified;
    }

    @Override
    protected String TAG() {
        return TAG;
    }

    @Override
    protected String constructUrl() {
        return getServerEndpoint() + "/sports/all/codes";
    }

    @Override
    public boolean ProcessResponse() throws EOFException {
        try {
            InputStream is = new ByteArrayInputStream(this.data);
            if (this.mResponseGzipped) {
                is = new GZIPInputStream(is);
            }
            // A separate cache is filled so that a failed parse leaves the current instance
            // untouched.
            CodesCache cache = CodesCache.getTempInstance();
            XMLReader xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
            xr.setContentHandler(cache.getParser());
            xr.parse(new InputSource(is));
            // Saving and replacing follow the parse, so an exception there skips both; the bytes
            // saved are the body as received, gzipped or not.
            cache.save(this.data);
            CodesCache.replaceInstance(cache);
        } catch (Exception e) {
            Diagnostics.w(TAG, "unable to parse response " + e);
        }
        // Returns true even after a failure, which is only logged.
        return true;
    }
}
