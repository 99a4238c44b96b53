/*
 * Looks up TV providers for a postal code and parses the XML reply into a temporary provider
 * cache. The code is URL-encoded into the request. A stored ETag is sent as If-None-Match when its
 * timestamp passes Utils.isToday, and every ETag returned is saved with the current time under
 * keys derived from key(). After a complete parse the raw response bytes are saved to the cache.
 */
package com.handmark.server;

import com.cydevia.api.Api;
import com.handmark.data.TvProviderCache;
import com.handmark.debug.Diagnostics;
import com.handmark.utils.Preferences;
import com.handmark.utils.Utils;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class AreYouWatchingThisProviders extends ServerBase {
    private static final String TAG = "AreYouWatchingThisProviders";
    
	/**
	 * Evaluated once when the class loads, so it keeps whatever Api.getHost returned at that
	 * moment.
	 */
	private static final String AYWT_URL = Api.getHost() + "/api/providers.xml?";

	private String postalcode;
	private TvProviderCache mTempCache;
	
	
	public AreYouWatchingThisProviders(HttpRequestListener listener, String postalcode) {
        super(listener);
        
        this.postalcode = postalcode;
        mTempCache = TvProviderCache.getTempInstance();
    }

	@Override
	protected String TAG() {
		return TAG;
	}
	
    public TvProviderCache getCache() {
		return mTempCache;
	}
	
	@Override
	protected String constructUrl() {
	    StringBuilder sb = new StringBuilder();
		sb.append(AYWT_URL);
		// With a null or empty postal code the URL ends at "?" with no parameters.
		if (postalcode != null && postalcode.length() > 0) {
			try {
				sb.append("postalCode=").append(URLEncoder.encode(postalcode, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				sb.append("postalCode=").append(postalcode);
			}
		}
		return sb.toString();
	}

	@Override
	public void addCustomConnectionInfo(HttpURLConnection connection) {
		String etagKey = "etag-" + key();
        mETag = Preferences.getSimplePref(etagKey, "");
        if (mETag.length() > 0) {
        	// This timestamp is written by processResponseHeaders together with the ETag. It
        	// defaults to 0 when absent.
        	long lastrequest = Preferences.getSimplePref("last-" + etagKey, 0l);
        	if (Utils.isToday(lastrequest)) {
            	if (Diagnostics.getInstance().isEnabled(4)) {
            		Diagnostics.e(TAG, "If-None-Match=" + mETag);
            	}
            	connection.setRequestProperty("If-None-Match", mETag);
        	}
        }
        
        super.addCustomConnectionInfo(connection);
	}
	
	@Override
	protected void processResponseHeaders(Map<String, List<String>> headers) {
		if (headers != null && headers.containsKey("ETag")) {
			List<String> values = headers.get("ETag");
			if (values != null && values.size() > 0) {
				String etag = values.get(0);
				if (Diagnostics.getInstance().isEnabled(4)) {
					Diagnostics.e(TAG, "etag=" + etag);
				}
				String etagKey = "etag-" + key();
				Preferences.setSimplePref(etagKey, etag);
				Preferences.setSimplePref("last-" + etagKey, System.currentTimeMillis());
				mETag = etag;
			}
		}
	}

	/**
	 * Returns true whether or not parsing succeeds, because errors are only logged. The cache is
	 * saved only when parse completes without throwing.
	 */
	public boolean ProcessResponse() throws EOFException {
        InputStream is = null;
        try {
            is = new ByteArrayInputStream(data);
            if (mResponseGzipped) {
                is = new GZIPInputStream(is);
            }

            SAXParserFactory spf = SAXParserFactory.newInstance();
            // keep external entities out where the parser supports it
            try {
                spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (Exception ignored) {
            }
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();
            // The provider cache's parser receives the SAX events, so the results end up in
            // mTempCache.
            xr.setContentHandler(mTempCache.getParser());
            xr.parse(new InputSource(is));
            
        	mTempCache.save(data);
        } catch (Exception e) {
        	Diagnostics.w(TAG, "unable to parse response " + e);
            e.printStackTrace();
        } finally {
            // is stays null only when creating the first stream threw, for example when data is
            // null.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ignored) {
                }
            }
        }

        return true;
	}
}
