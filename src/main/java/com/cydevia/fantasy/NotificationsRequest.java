/*
 * Fetches push-notification alerts for the user, optionally limited to one league, or posts a
 * subscription change, through the ServerBase request cycle. The constructor chosen decides the
 * mode. Without post data, constructUrl builds the push-notification query and ProcessResponse
 * parses the XML reply into alerts through the inner xmlHandler. With post data, constructUrl
 * targets the user-subscription endpoint, constructPost returns that data, and the reply is not
 * parsed. The handler writes into this request's alerts list and reads leagueId, so getAlerts only
 * holds results after ProcessResponse has run.
 */
package com.cydevia.fantasy;

import com.handmark.data.Configuration;
import com.handmark.data.sports.SportsObject;
import com.handmark.debug.Diagnostics;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.urbanairship.UAirship;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class NotificationsRequest extends ServerBase {
	
	private static final String TAG = "NotificationsRequest";
	/**
	 * Filled only by xmlHandler during ProcessResponse; it stays empty in post mode or when
	 * parsing fails before any alert completes.
	 */
	private ArrayList<SportsObject> alerts = new ArrayList<SportsObject>();
	/**
	 * When null, the URL carries no league_id and every parsed alert is kept; otherwise only
	 * alerts whose global property is "0" are kept.
	 */
	private String leagueId;
	
	public NotificationsRequest (HttpRequestListener httpLstnr, String l_id) {
		super (httpLstnr);
		leagueId = l_id;
        mDoBasicAuth = false;
        mDo_post = false;
	}
	
	public NotificationsRequest (HttpRequestListener httpLstnr, String l_id, String postdata) {
		super (httpLstnr);
		leagueId = l_id;
        mDoBasicAuth = false;
        mDo_post = true;
        mPostParams = postdata;
	}

	@Override
	protected String TAG() {
		return TAG;
	}
	
	public ArrayList<SportsObject> getAlerts() {
		return alerts;
	}
	
	@Override
	protected String constructUrl() {
		StringBuilder locUrl = new StringBuilder(Configuration.getCbsApiEndpoint());
		// A null mPostParams selects the GET query here, while ProcessResponse also treats an
		// empty string as having no post data.
		if (null==mPostParams) {
			locUrl.append("/fantasy/mobile/league/push-notification?");
			locUrl.append("version=3.0");
			locUrl.append("&type=android");
	        locUrl.append("&response_format=xml");
	        locUrl.append("&SPORT=mayhem");
	        locUrl.append("&access_token=");
	        locUrl.append(FantasyHelper.getAccessToken());
			if (null!=leagueId) {
				locUrl.append("&league_id=");
				locUrl.append(leagueId);
			}
			// Any exception while reading the channel id is logged, and the URL is still returned
			// without device_id.
			try {
				// send the Urban Airship channel id if this app is registered for push
				String apid = UAirship.shared().getPushManager().getChannelId();
				if (null!=apid) {
					locUrl.append("&device_id=");
					locUrl.append(apid);
				}
			} catch (Exception e) {
				Diagnostics.e(TAG,e);
			}
		}
		else {
			locUrl.append("/fantasy/league/push-notification/user-subscription?");
	        locUrl.append("version=3.0");
	        locUrl.append("&SPORT=mayhem");
	        locUrl.append("&access_token=");
	        locUrl.append(FantasyHelper.getAccessToken());
			if (null!=leagueId) {
				locUrl.append("&league_id=");
				locUrl.append(leagueId);
			}
		}
		// Both modes end with these parameters; appsrc depends only on
		// Configuration.isTabletLayout.
		locUrl.append("&appsrc=");
		locUrl.append(Configuration.isTabletLayout()?"at":"ap");
		locUrl.append("&vc=");
		locUrl.append("88");
		return locUrl.toString();
	}
	
	@Override
	protected String constructPost() {
		return mPostParams;
	}
	
	@Override
    public boolean ProcessResponse() throws EOFException {
		// Replies to a posted subscription are not parsed, so alerts stays empty in that mode.
		if ((mPostParams == null)||(mPostParams.length()==0)) {
		    // Load XML into our parser
		    InputStream dis = null;
		    try {
		        dis = new ByteArrayInputStream(data);
		        // The raw bytes are inflated first when the response was flagged as gzipped.
		        if (mResponseGzipped) {
		            dis = new GZIPInputStream(dis);
		        }
	            SAXParserFactory factory = SAXParserFactory.newInstance();
	            SAXParser parser = factory.newSAXParser();
	            XMLReader reader = parser.getXMLReader();
	            // External entity resolution is turned off where the parser supports it; a parser
	            // that rejects either feature still parses with its defaults.
	            try {
	                reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
	                reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	            } catch (SAXException fx) {
	                // parser does not support these features
	            }
	            reader.setContentHandler(new xmlHandler()); 
	            reader.parse(new InputSource(dis));
		    } catch (Exception ex) {
		        Diagnostics.w(TAG, "unable to parse response "+ex);
		        ex.printStackTrace();
		    } 
		}
		return true;
	}

    /**
     * Builds one SportsObject per alert element. Inside an alert, each child start opens a fresh
     * text buffer, and its end stores that text as a property named after the element, then clears
     * the buffer. Because a nested start discards the parent's buffer, only the innermost elements
     * yield properties. For example, with user_subscription holding a time element, time is stored
     * but user_subscription itself is not.
     */
    class xmlHandler extends DefaultHandler    
    {       
    	SportsObject alert;
    	StringBuilder sbToken;
    	/**
    	 * True between the start and end of user_subscription, so time values there are recognised
    	 * as subscription times.
    	 */
    	boolean in_subscription = false;
    	
    	public void startElement (String uri, String name, String qName, Attributes atts) {   		   		
    		// Outside an alert, elements other than alert are ignored; inside one, a nested alert
    		// start is handled as an ordinary child.
    		if (null!=alert) {
    			if (name.equals("user_subscription")) {
    				in_subscription = true;
    			}
    			else {
    				sbToken = new StringBuilder();
    			}
    		}
    		else if (name.equals("alert")) {
    			alert = new SportsObject(atts);
    		}
    	}     
    	
    	@Override
    	public void endElement (String uri, String name, String qName) throws SAXException    		    		
    	{    		
    		if ((null!=alert) && (null!=sbToken)) {
     			if ((name.equals("time")) && !in_subscription) {
    				// only keep time values found inside <user_subscription>
    			}
    			else {
        			alert.setProperty(name, sbToken.toString());
        		}
    		}
    		// The alert is kept when no league was given or when its global property equals "0".
    		// It is then cleared, so later elements are ignored until the next alert starts.
    		if (name.equals("alert")) {
    			if ((null==leagueId)
    					|| (alert.getPropertyValue("global").equals("0"))) {
    				alerts.add(alert);
    			}
    			alert=null;
    		}
    		else if (name.equals("user_subscription")) {
    			in_subscription = false;
    		}
    		// Clearing after every end means text that follows a closed child is not collected for
    		// its parent.
    		sbToken=null;
    	}    

    	
        public void characters(char ch[], int start, int length)    		
    	{    		
    		// Text with no open buffer, such as whitespace between alert children, is dropped.
    		if (null!=sbToken) {
	    		sbToken.append(ch,start,length);
    		}
    	}    

    }
}
