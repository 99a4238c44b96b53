/*
 * Asks the fantasy brackets API for lock state and stores every result in simple preferences
 * instead of returning it. constructUrl builds a query with the access token and, when diagnostics
 * is on, at most one test league id. ProcessResponse unzips the body if needed and runs the SAX
 * handler, whose startElement and endElement share the flag, buffer and three pending strings
 * below. Lock times go to "-lock-dt" keys, locked and available flags go to boolean keys, and a
 * broadcast follows once parsing finishes without an exception.
 */
package com.cydevia.fantasy;

import android.content.Intent;

import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.handmark.debug.Diagnostics;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.utils.Preferences;
import com.handmark.utils.Utils;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class LockStateRequest extends ServerBase
{
	private static final String TAG = "LockStateRequest";
	
	public LockStateRequest(HttpRequestListener context)
	{
		super(context);
		mDo_post = false;
		mDoBasicAuth = false;
	}

	@Override
	protected String TAG() {
		return TAG;
	}

	@Override
	protected String constructUrl() 
	{
		StringBuilder sb = new StringBuilder(Configuration.getCbsApiEndpoint());
		sb.append("/fantasy/league/brackets/lock-state?");
    	sb.append("version=3.0");
    	sb.append("&");
		sb.append("SPORT=mayhem");
		sb.append("&");
		sb.append("response_format=XML");
    	sb.append("&");
		sb.append("access_token=");
		sb.append(FantasyHelper.getAccessToken());
		
		// Diagnostics mode can force a specific test league
		if (Diagnostics.getInstance().isEnabled())
		{
			FantasyTeamsCache cache = FantasyTeamsCache.getInstance();
			if (cache != null)
			{
				FantasyTeam teamBPCR = cache.getChallengeTeam();
				FantasyTeam teamRR = cache.getRoundByRoundTeam();
				// Only the first matching branch adds a league_id, so round-by-round wins over
				// challenge and both win over the opm loop; with no test preference set, no
				// league_id is added.
				if (teamRR != null && Preferences.getSimplePref("testBPCR", false))
				{
					sb.append("&");
					sb.append("league_id=freeroundbyround.1");
				}
				else if (teamBPCR != null && Preferences.getSimplePref("testBPC", false))
				{
					sb.append("&");
					sb.append("league_id=freebracketchallenge.1");
				}
				else
				{
					int size = cache.getBracketCount("opm");
					// Walks cache indexes from 0 up to the opm bracket count and stops at the
					// first team whose testOPM_<league id> preference is true; e.g. with teams at
					// indexes 0 and 1 and only the second flagged, that team's league id is
					// appended once.
					for (int i = 0; i < size; i++)
					{
						FantasyTeam team = cache.getTeam(i);
						if (team != null)
						{
							if (Preferences.getSimplePref("testOPM_" + team.getLeagueId(), false))
							{
								sb.append("&");
								sb.append("league_id=");
								sb.append(team.getLeagueId());
								break;
							}
						}
					}
				}
			}
		}

		sb.append("&");
		sb.append("appsrc=");
		sb.append(Configuration.isTabletLayout() ? "at" : "ap");

        sb.append("&");
		sb.append("vc=").append("88");
		
		return sb.toString();
	}

	@Override
	protected String constructPost() {
		return mPostParams;
	}
	
	@Override
	public boolean ProcessResponse() throws EOFException
	{
		// The body is parsed only when no post parameters were set, and the method returns true in
		// every case, so a parse failure shows only in the log below.
		if (null == mPostParams || 0 == mPostParams.length())
		{
			try
			{
				ByteArrayInputStream stm= new ByteArrayInputStream( data );
				InputStream is = stm;
				
				if (mResponseGzipped) 
					is = new GZIPInputStream(stm);
					
		        // Get a SAXParser from the SAXParserFactory.
		        SAXParserFactory spf = SAXParserFactory.newInstance();
		        SAXParser sp = spf.newSAXParser();

		        // Get the XMLReader of the SAXParser we created.
		        XMLReader xr = sp.getXMLReader();
		        try
		        {
		        	// Turning off external general and parameter entities keeps the parser from
		        	// resolving outside references named in the response; a parser that rejects
		        	// the setting still parses, because the exception is swallowed.
		        	xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
		        	xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		        }
		        catch (SAXException ignored)
		        {
		        	// parser does not support toggling these features
		        }
		        // Create a new ContentHandler and apply it to the XML-Reader
		        xmlHandler myXMLHandler = new xmlHandler();
		        xr.setContentHandler(myXMLHandler);
		        
		        // Parse the response data.
		        xr.parse(new InputSource(is));
		      
		        // Reached only when parse returns normally; any exception skips the broadcast and
		        // goes to the log.
		        SportcasterApp.getAppContext().sendBroadcast(new Intent("com.handmark.sportcaster.CYDEVIA_TEAMS_UPDATED"));
		   }
		   catch (Exception e)
		   {
			   Diagnostics.w(TAG, "unable to parse response " + e);
			   e.printStackTrace();
		   }
		}
		return true;

	}
	
    /**
     * Reads a lock_times section, where every element is a timestamp leaf, plus bpm, bpc and round
     * containers whose locked, available and number children are gathered and written out when the
     * container closes.
     */
    class xmlHandler extends DefaultHandler	
    {
        /**
         * Non-null only while a leaf's text is being gathered; endElement always resets it, which
         * is how a container's end is told apart from a leaf's.
         */
        StringBuilder sbToken;
        /**
         * True from the start to the end of lock_times; inside it every element, whatever its
         * name, opens a text buffer.
         */
        boolean inLockTimes = false;
        
        /**
         * Pending values for the current bpm, bpc, bpcr or round element, cleared when one of
         * those starts so one container's values never carry into the next.
         */
        String available, locked, number;
        
        public void startElement(String uri, String name, String qName, Attributes atts)
        {
        	if (inLockTimes)
    			sbToken = new StringBuilder();
        	else
        	{
	        	if (name.equals("lock_times"))
	        	{
	        		inLockTimes = true;
	        	}
	        	else if (name.equals("bpm"))
	        	{
	        		available = number = locked = null;
	        	}
	        	else if (name.equals("bpc"))
	        	{
	        		available = number = locked = null;
	        	}
	        	else if (name.equals("bpcr"))
	        	{
	        		available = number = locked = null;
	        	}
	        	else if (name.equals("round"))
	        	{
	        		available = number = locked = null;
	        	}
	        	else
				{
					// Any other element outside lock_times is treated as a leaf and gets a fresh
					// buffer.
					sbToken = new StringBuilder();
				}
        		
        	}
        }
	       
        public void endElement(String uri, String name, String qName) throws SAXException
        {
        	if (sbToken != null)
        	{
	        	if (inLockTimes)
	        	{
	        		// Every leaf in lock_times is parsed as a long, but only the names below are
	        		// stored; e.g. a round3 leaf lands under bpcr-round3-lock-dt, and an unlisted
	        		// name is dropped.
	        		long dt = Utils.ParseLong(sbToken.toString());
	        		
	        		if (name.equals("bpm"))
	        		{
	        			Preferences.setSimplePref("bpm-lock-dt", dt);
	        		}
	        		else if (name.equals("bpc"))
	        		{
	        			Preferences.setSimplePref("bpc-lock-dt", dt);
	        		}
		        	else if (name.equals("round1"))
		        	{
	        			Preferences.setSimplePref("bpcr-round1-lock-dt", dt);
		        	}
		        	else if (name.equals("round2"))
		        	{
	        			Preferences.setSimplePref("bpcr-round2-lock-dt", dt);
		        	}
		        	else if (name.equals("round3"))
		        	{
	        			Preferences.setSimplePref("bpcr-round3-lock-dt", dt);
		        	}
		        	else if (name.equals("round4"))
		        	{
	        			Preferences.setSimplePref("bpcr-round4-lock-dt", dt);
		        	}
		        	else if (name.equals("round5"))
		        	{
	        			Preferences.setSimplePref("bpcr-round5-lock-dt", dt);
		        	}
		        	else if (name.equals("round6"))
		        	{
	        			Preferences.setSimplePref("bpcr-round6-lock-dt", dt);
		        	}
	        		
	        	}
	        	else if (name.equals("locked"))
	        	{
	        		locked = sbToken.toString();
	        	}
	        	else if (name.equals("available"))
	        	{
		        	available = sbToken.toString();
	        	}
	        	else if (name.equals("number"))
	        	{
		        	number = sbToken.toString();
	        	}
	        	else if (name.equals("current_round"))
	        	{
	        		Preferences.setSimplePref("mybrackets-current-round", sbToken.toString());
	        	}
	        	else if (name.equals("process_round"))
	        	{
	        		Preferences.setSimplePref("mybrackets-process-round", sbToken.toString());
	        	}
        	}
        	else if (name.equals("round"))
        	{
        		// A round needs its number to build the key: number 3 with locked "1" and
        		// available "0" sets bpcr-3-locked true and bpcr-3-available false; without a
        		// number both are dropped.
        		if (number != null)
        		{
            		if (locked != null)
            		{
	        			Preferences.setSimplePref("bpcr-NUMBER-locked".replace("NUMBER", number), locked.equals("1"));
            		}
            		if (available != null)
            		{
	        			Preferences.setSimplePref("bpcr-NUMBER-available".replace("NUMBER", number), available.equals("1"));
            		}
        		}
        	}
        	else if (name.equals("bpm"))
        	{
        		// Only the text "1" counts as true; any other text writes false, and a missing
        		// child leaves the stored preference untouched.
        		if (locked != null)
        		{
        			Preferences.setSimplePref("bpm-locked", locked.equals("1"));
        		}
        		if (available != null)
        		{
        			Preferences.setSimplePref("bpm-available", available.equals("1"));
        		}
        	}
        	else if (name.equals("bpc"))
        	{
        		if (locked != null)
        		{
        			Preferences.setSimplePref("bpc-locked", locked.equals("1"));
        		}
        		if (available != null)
        		{
        			Preferences.setSimplePref("bpc-available", available.equals("1"));
        		}
        	}
        	else if (name.equals("lock_times"))
        	{
        		// Ending lock_times restores normal handling, so a later bpm or bpc is again a
        		// container rather than a timestamp.
        		inLockTimes = false;
        	}
        	
	        sbToken = null;
        }
         
	    public void characters(char ch[], int start, int length)
        {
            // Could be called multiple times, so need to maintain a string for this
            if (sbToken != null)
            	sbToken.append(ch, start, length);
        }
    }
     
}
