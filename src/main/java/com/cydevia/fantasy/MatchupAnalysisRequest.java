/*
 * Fetches a matchup analysis between two teams in a league and builds a SportsEvent from the XML
 * reply, which callers read through getEvent after ProcessResponse. constructUrl fills a URL
 * template with the constructor's league, sport and team values. The SAX handler keeps the current
 * team, player, rank and round as context: start tags open them, end tags close them, and each
 * leaf's text becomes a property on the innermost open context. Teams join the event as soon as
 * they open, so a parse that fails part way leaves a partial event.
 */
package com.cydevia.fantasy;

import com.handmark.data.Configuration;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.SportsObject;
import com.handmark.data.sports.SportsRank;
import com.handmark.data.sports.SportsTeam;
import com.handmark.debug.Diagnostics;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;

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

public class MatchupAnalysisRequest extends ServerBase
{
	private static final String TAG = "MatchupAnalysisRequest";
	
	/**
	 * Filled in place by the handler and returned as is by getEvent, so it holds no participants
	 * from this request if the body was never parsed.
	 */
	SportsEvent mEvent;
	
	/**
	 * All four must be non-null, since String.replace in constructUrl throws on a null
	 * replacement.
	 */
	String mLeagueId, mSport, mHome, mAway;
	
	public MatchupAnalysisRequest(HttpRequestListener context, String leagueId, String sport, String home, String away)
	{
		super(context);
		mDo_post = false;
		mDoBasicAuth = false;
		mEvent = new SportsEvent(5);
		
		mLeagueId = leagueId;
		mSport = sport;
		mHome = home;
		mAway = away;
	}

	@Override
	protected String TAG() {
		return TAG;
	}
	
	public SportsEvent getEvent()
	{
		return mEvent;
	}
	
	@Override
	protected String constructUrl() 
	{
		StringBuilder sb = new StringBuilder(Configuration.getCbsApiEndpoint());
		sb.append("/fantasy/league/brackets/matchup-analysis?");
    	sb.append("version=3.0");
    	sb.append("&");
		sb.append("home_team_abbr=HOME_ABBR");
		sb.append("&");
		sb.append("away_team_abbr=AWAY_ABBR");
		sb.append("&");
		sb.append("league_id=LEAGUEID");
		sb.append("&");
		sb.append("SPORT=SPORTID");
		sb.append("&");
		sb.append("response_format=xml");
    	sb.append("&");
		sb.append("access_token=");
		sb.append(FantasyHelper.getAccessToken());
		sb.append("&");
		sb.append("appsrc=");
		sb.append(Configuration.isTabletLayout() ? "at" : "ap");

        sb.append("&");
		sb.append("vc=").append("88");
		
        String url = sb.toString();
		// Placeholders are swapped after the whole string is built; e.g. league id 123 turns
		// league_id=LEAGUEID into league_id=123.
		url = url.replace("LEAGUEID", mLeagueId);
		url = url.replace("SPORTID", mSport);
		url = url.replace("HOME_ABBR", mHome);
		url = url.replace("AWAY_ABBR", mAway);
		return url;
	}

	@Override
	public boolean ProcessResponse() throws EOFException
	{
		// Parses only when no post parameters were set and always returns true, so failures show
		// only in the log.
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
		 	}
		 	catch (Exception e)
		 	{
		 		Diagnostics.w(TAG, "unable to parse response " + e);
		 		e.printStackTrace();
			}
		}
		return true;

	}
	
    class xmlHandler extends DefaultHandler	
    {
        StringBuilder sbToken;
        
        SportsTeam curTeam;
        Player curPlayer;
        SportsRank curRank;
        SportsObject curRound;
        
        public void startElement(String uri, String name, String qName, Attributes atts)
        {
        	// Inside a team, an open player makes every element a leaf of that player; otherwise
        	// the element name picks a new child object or a team leaf.
        	if (curTeam != null)
        	{
        		if (curPlayer != null)
        		{
        			sbToken = new StringBuilder();
        		}
        		else if (name.equals("player"))
        		{
        			curPlayer = new Player(atts);
        			curPlayer.setProperty("cbs-id", curPlayer.getID());
        			curTeam.addPlayer(curPlayer, false);
        		}
        		else if (name.equals("strength_of_schedule") || name.equals("rpi"))
        		{
        			// strength_of_schedule and rpi share one rank type, told apart by a
        			// competition-scope property holding the element name.
        			curRank = new SportsRank(atts);
        			curRank.setProperty("competition-scope", name);
        			curTeam.addRank(curRank);
        		}
        		else if (name.equals("round"))
        		{
        			curRound = new SportsObject(atts);
        			curTeam.addRound(curRound);
        		}
        		else
        		{
        			sbToken = new StringBuilder();
        		}
        	}
        	else if (name.equals("home_team"))
        	{
        		// Elements outside a team are ignored unless they open the home or away team,
        		// which is tagged with its alignment and added to the event at once.
        		curTeam = new SportsTeam(5);
        		curTeam.setProperty("alignment", "home");
        		mEvent.addParticipant(curTeam);
        	}
        	else if (name.equals("away_team"))
        	{
        		curTeam = new SportsTeam(5);
        		curTeam.setProperty("alignment", "away");
        		mEvent.addParticipant(curTeam);
        	}
        }
	       
        public void endElement(String uri, String name, String qName) throws SAXException
        {
        	if (name.equals("home_team") || name.equals("away_team"))
        	{
        		curTeam = null;
        	}
        	else if (name.equals("leader"))
        	{
        		// curPlayer is cleared only when a leader ends, not a player, so a player is
        		// expected inside a leader; until then every nested element, even another player,
        		// is read as a player field.
        		curPlayer = null;
        	}
        	else if (name.equals("strength_of_schedule") || name.equals("rpi"))
        	{
        		curRank = null;
        	}
        	else if (name.equals("round"))
        	{
        		curRound = null;
        	}
        	
        	// Empty text is skipped; e.g. a leaf with text 7 inside rpi sets that element's name
        	// to 7 on the open SportsRank.
        	if (sbToken != null && sbToken.length() > 0)
	        {
        		// The round check is a separate if, so a field inside a round is also written to
        		// the rank, player or team chosen below; a field in a team's round lands on both
        		// the round and the team.
        		if (curRound != null)
        		{
        			curRound.setProperty(name, sbToken.toString());
        		}
        		if (curRank != null)
        		{
        			curRank.setProperty(name, sbToken.toString());
        		}
        		else if (curPlayer != null)
        		{
        			curPlayer.setProperty(name, sbToken.toString());
        		}
        		else if (curTeam != null)
        		{
        			curTeam.setProperty(name, sbToken.toString());
        		}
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
