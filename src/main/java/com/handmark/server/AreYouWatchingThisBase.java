/*
 * Requests the provider's XML API and parses the reply into the cache that a subclass assigns. The
 * URL is a base URL, an optional provider ID and a one-week date window. Subclasses must set
 * baseUrl and dataCache in their constructors, because constructUrl and ProcessResponse read both
 * without null checks. A stored ETag is sent as If-None-Match only when its timestamp passes
 * Utils.isToday, and each new ETag from the headers is saved with the current time under keys
 * derived from key(). ProcessResponse parses the bytes, unzipping them first when flagged, and
 * then saves them to the cache.
 */
package com.handmark.server;

import com.handmark.data.DataCache;
import com.handmark.debug.Diagnostics;
import com.handmark.utils.Preferences;
import com.handmark.utils.Utils;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class AreYouWatchingThisBase extends ServerBase {
	
	protected DataCache dataCache;
	protected String baseUrl;
	protected String providerId;

	public AreYouWatchingThisBase(HttpRequestListener listener, String providerId) {
		super(listener);
		this.providerId = providerId;
	}

	public DataCache getCache() {
		return dataCache;
	}

	/**
	 * Returns true even when parsing fails, because a failure is only logged. save comes after
	 * parse inside the try, so the cache is saved only after a complete parse.
	 */
	public boolean ProcessResponse() throws EOFException {
		InputStream is = null;
		try {
			is = new ByteArrayInputStream(data);
			if (mResponseGzipped)
				is = new GZIPInputStream(is);

			SAXParserFactory spf = SAXParserFactory.newInstance();
			// keep external entities out where the parser supports it
			try {
				spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception ignored) {
			}
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			// SAX events go to the cache's own parser, so the parsed content lands in dataCache.
			xr.setContentHandler(dataCache.getParser());
			xr.parse(new InputSource(is));

			// Saves the raw buffer as received, which is still gzipped when mResponseGzipped is
			// set, not the decompressed text.
			dataCache.save(data);
		} catch (Exception e) {
			Diagnostics.w(TAG(), "unable to parse response " + e);
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception ignored) {
				}
			}
		}

		return true;
	}

	@Override
	protected String TAG() {
		return getClass().getSimpleName();
	}

	@Override
	protected String constructUrl() {
		StringBuilder sb = new StringBuilder();
		sb.append(baseUrl);
		// The subclasses' base URLs end with "?", so providerID follows it directly. Without a
		// provider ID the query starts with the "&" that addAdditionalParams always writes first.
		if (providerId != null && providerId.length() > 0)
			sb.append("providerID=").append(providerId);
		addAdditionalParams(sb);
		return sb.toString();		
	}

	@Override
	public void addCustomConnectionInfo(HttpURLConnection connection) {
		String etagKey = "etag-" + key();
        mETag = Preferences.getSimplePref(etagKey, "");
        if (mETag.length() > 0) {
        	long lastrequest = Preferences.getSimplePref("last-" + etagKey, 0l);
        	if (Utils.isToday(lastrequest)) {
            	if (Diagnostics.getInstance().isEnabled(4)) {
            		Diagnostics.e(TAG(), "If-None-Match=" + mETag);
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
					Diagnostics.e(TAG(), "etag=" + etag);
				}
				String etagKey = "etag-" + key();
				Preferences.setSimplePref(etagKey, etag);
				Preferences.setSimplePref("last-" + etagKey, System.currentTimeMillis());
				mETag = etag;
			}
		}
	}

	/**
	 * The start is the current local time moved back one hour, sent as epoch milliseconds. Between
	 * midnight and 1 a.m. the hour stays unchanged. The end is the start plus 604,800,000 ms (7
	 * days). Example: at 14:30 the start is today at 13:30 and the end is the same time a week
	 * later.
	 */
	protected void addAdditionalParams(StringBuilder sb) {
		Calendar c = Calendar.getInstance();
		int hour = c.get(Calendar.HOUR_OF_DAY);
		if (hour > 0) {
			c.set(Calendar.HOUR_OF_DAY, hour-1);
		}
		
		// The GMT calendar holds the same instant, so the millisecond value sent is unchanged by
		// the time zone switch.
		Calendar gmtCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		gmtCal.setTimeInMillis(c.getTimeInMillis());

		long week = 7l * 24l * 3600l * 1000l;
		long today = gmtCal.getTimeInMillis();

		sb.append("&startDate=").append(Long.toString(today));
		sb.append("&endDate=").append(Long.toString(today + week));
	}

}
