/*
 * Fetches the details of one league event, or the league's leaderboard, and parses the SportsML
 * reply into a SportsEvent. constructUrl builds the address and addCustomConnectionInfo sends the
 * stored ETag as If-None-Match. processResponseHeaders then records the Refresh interval as mTTL
 * and replaces mETag with the server's ETag. ProcessResponse unzips the body when it is gzipped
 * and runs it through SportsmlHandler. The content listener catches the SportsEvent it produces,
 * which getEvent returns afterwards.
 */
package com.handmark.server;

import com.handmark.data.Constants;
import com.handmark.data.ParsedContentListener;
import com.handmark.data.SportsmlHandler;
import com.handmark.data.sports.SportsEvent;
import com.handmark.debug.Diagnostics;
import com.handmark.utils.Utils;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class PufiGameDetailsRequest extends ServerBase {
	private static final String TAG = "PufiGameDetailsRequest";
	private String mLeague;
	private String mId;
	/**
	 * Stays null until a parse hands a SportsEvent to the listener below, so getEvent is null
	 * before ProcessResponse and whenever parsing produced none.
	 */
	private SportsEvent mEvent = null;
	/**
	 * Stays 0 unless a Refresh header with a ';' was seen.
	 */
	private int mTTL = 0; // value is in milliseconds
	
	private ParsedContentListener mContentListener = handler -> {
        if(handler instanceof SportsEvent) {
            // Each SportsEvent the handler reports replaces the previous one, so the last one
            // reported wins; other handler types are ignored.
            mEvent = (SportsEvent)handler;
        }
    };

    public PufiGameDetailsRequest(HttpRequestListener requestListener, String league, String id, String etag) {
		super(requestListener);
		mLeague = league;
		mId = id;
		mETag = etag;
		mContentType = "";
		mDo_post = false;
	}
	
	public SportsEvent getEvent() {
		return mEvent;
	}
	
	@Override
	protected String TAG() {
		return TAG;
	}
	
	public int getTTL() {return mTTL;}
	
	@Override
	protected String constructUrl() {
		StringBuilder sb = new StringBuilder(getServerEndpoint());
		sb.append("/sports/");
        // Lowercasing with a fixed English locale keeps league codes stable on devices whose
        // default locale changes letters, such as Turkish dotted and dotless i.
        sb.append(mLeague.toLowerCase(Locale.ENGLISH));
		// Example: league "NFL", id "123" gives endpoint + "/sports/nfl/event/123", while id
		// "leaderboard" gives endpoint + "/sports/nfl/leaderboard".
		if(mId.equals("leaderboard"))
			sb.append("/");
		else
			sb.append("/event/");
        sb.append(mId);

		return sb.toString();
	}
	
	@Override
	public void addCustomConnectionInfo(HttpURLConnection urlConnection) {
		
		if(mETag != null && mETag.length() > 0){
            if(Diagnostics.getInstance().isEnabled(4)) {
                Diagnostics.e(TAG, "If-None-Match=" + mETag);
            }
			urlConnection.setRequestProperty("If-None-Match", mETag);
		}
		
		super.addCustomConnectionInfo(urlConnection);
	}
	
	@Override
	protected void processResponseHeaders(Map<String, List<String>> headers) {
		// Refresh header holds the refresh interval in seconds before the ';'
		if(headers != null)
		{
			if (headers.containsKey("Refresh")) {
	            List<String> values = headers.get("Refresh");
	            if (values != null && values.size() > 0) {
	                final String value = values.get(0);
	                Diagnostics.d(TAG, "Refresh="+value);
	                int index=value.indexOf(';');
	                if(index >=0)
	                {
	                	// Example: "30; url=x" has ';' at index 2, so "30" becomes 30 seconds,
	                	// stored as 30000 ms; a value without ';' leaves mTTL unchanged.
	                	mTTL = Utils.ParseInteger(value.substring(0,index))*1000;
	                }
	                Diagnostics.d(TAG, "ttl="+mTTL);
	            }
	        }
			if (headers.containsKey("ETag")) {
	            List<String> values = headers.get("ETag");
	            if(values != null && values.size() > 0){
                    if(Diagnostics.getInstance().isEnabled(4)) {
                        Diagnostics.e(TAG, "etag=" + values.get(0));
                    }
	                // Only the first ETag value is kept.
	                mETag = values.get(0);
	            }
	        }
		}
	}
	
	@Override
	public boolean ProcessResponse() throws EOFException{
		try {
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			InputStream bin = null;
			if(mResponseGzipped) {
				bin = new GZIPInputStream(bais);
			} else {
				bin = bais;
			}
			
			SAXParserFactory spf = SAXParserFactory.newInstance();
	        SAXParser sp = spf.newSAXParser();
	        XMLReader xr = sp.getXMLReader();
	        try {
	            // External entity loading is switched off where the parser supports it; otherwise
	            // parsing goes ahead with the parser's defaults.
	            xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
	            xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        } catch (SAXException ignored) {
	            // parser does not support these features
	        }

	        // The league code is turned into the league passed to the handler, and parsed content
	        // goes to mContentListener.
	        SportsmlHandler sportsmlHandler = new SportsmlHandler(Constants.leagueFromCode(mLeague), mContentListener, 0);
	        xr.setContentHandler(sportsmlHandler);
	        
			xr.parse(new InputSource(bin));	        
	    } catch(Exception e) {
	    	Diagnostics.w(TAG, "unable to parse response "+e);
	    	e.printStackTrace();
	    }
		
		// Parse errors are only logged, and true is returned either way, so a failed parse shows
		// up as a null getEvent.
		return true;
	}

}
