/*
 * Fetches one team's roster and parses the XML into Player objects made by SportsFactory. The
 * players are collected in mPlayers, which getPlayers exposes. The SAX handler tracks the open
 * player and a team nested inside it, and sends each element to whichever is open. sports-property
 * elements go to mActiveObject, which follows the innermost open object.
 */
package com.handmark.server;

import com.handmark.data.Constants;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsAction;
import com.handmark.data.sports.SportsFactory;
import com.handmark.data.sports.SportsObject;
import com.handmark.data.sports.SportsProperty;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;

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

public class PufiTeamRoster extends ServerBase {
	private static final String TAG = "PufiTeamRoster";
	private String mLeague;
	private String mTeamId;
	
	/**
	 * A player is appended when its element closes. Only Player objects are added, though the list
	 * is typed as Object.
	 */
	private ArrayList<Object> mPlayers = new ArrayList<Object>();
	protected int mLeagueInt;

	protected boolean mNoSportsCode=false;
	
	
	public PufiTeamRoster(HttpRequestListener listener, String league,
			String teamId) {
		super(listener);
		mLeague = league;
		// The numeric league picks which Player and Team subclasses SportsFactory builds.
		mLeagueInt = Constants.leagueFromCode(league);
		mTeamId = teamId;
		mContentType = "";
		mDo_post = false;
	}

	public ArrayList<Object> getPlayers() {
		return mPlayers;
	}

	@Override
	protected String TAG() {
		return "PufiTeamRoster";
	}

	@Override
	protected String constructUrl() {
		StringBuilder sb = new StringBuilder(getServerEndpoint());
		sb.append("/sports/");
		sb.append(mLeague);
		sb.append("/players/team/");
		// League "mlb" and team "123" give the endpoint plus "/sports/mlb/players/team/123".
		sb.append(mTeamId);

		return sb.toString();
	}

	@Override
	public boolean ProcessResponse() throws EOFException {
        try {
        	InputStream is = new ByteArrayInputStream(data);
			if(mResponseGzipped)
				is = new GZIPInputStream(is);
			
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			// A new handler for each parse starts with no open player or team.
			xr.setContentHandler(new xmlHandler());
			xr.parse(new InputSource(is));
		} catch (Exception e) {
		    Diagnostics.w(TAG,"unable to parse response "+e);
			e.printStackTrace();
			// Process ignores the result, so the caller learns of the failure through isResponseError.
			isError = true;
			return false;
		}
        
        // Returns false when parsing threw. Players parsed before the failure stay in
        // mPlayers.
        return true;
	}

    class xmlHandler extends DefaultHandler {
        /**
         * Points at the open player, or at a team nested in it. Properties outside any player are
         * dropped because it starts null.
         */
        protected SportsObject mActiveObject = null;
        protected SportsAction mCurAction = null;
        protected Team mCurTeam=null;
        protected Player mCurPlayer=null;
        
        public xmlHandler() {
        }
        
        public void startElement (String uri, String name, String qName, Attributes atts) {
            // Matched by prefix, so any element whose name begins "team-metadata" is treated
            // alike. It is ignored unless a team is open.
            if (name.startsWith("team-metadata")) {
                if (mCurTeam != null) {
                    mCurTeam.parseMetadata(atts);
                }
            }else if (name.startsWith("metadata-")) {
                if (mCurTeam != null) {
                    mCurTeam.parseMetadata(atts);
                } else if (mCurPlayer != null) {
                    mCurPlayer.parseMetadata(atts);
                }
            } else if (name.equals("sports-property")) {
                if (mActiveObject != null){
                	mActiveObject.addProperty(new SportsProperty(atts));
                }
            } else if (name.equals("team")) {
                // A team counts only inside a player. It is attached to that player and becomes
                // the target of properties until it closes.
                if(mCurPlayer!=null){
                    mCurTeam = SportsFactory.createTeam(mLeagueInt, atts);
                    mActiveObject = mCurTeam;//set team as new active object
                    mCurPlayer.addTeam(mCurTeam);
                }
            } else if (name.equals("sports-content-code")) {
                if(mCurTeam!=null)
                    mCurTeam.parseSportsContentCode(atts);
            } else if (name.equals("home-location")) {
                // Home location goes to the player whenever one is open, even inside a nested
                // team.
                if(mCurPlayer!=null)
                    mCurPlayer.parseLocation(atts, "home");
                else if(mCurTeam!=null){
                    String value = atts.getValue("city");
                    if (value != null && !value.equals("")) {
                        mCurTeam.setProperty("city", value);
                    }
                }
            } else if (name.equals("school-location")) {
                if(mCurPlayer!=null)
                    mCurPlayer.parseLocation(atts, "school");
            } else if (name.equals("debut")) {
                if(mCurPlayer!=null)
                    mCurPlayer.parseDebut(atts);
            } else if(name.equals("name")){
                // A name inside a nested team names the team, not the player.
                if(mCurTeam!=null)
                    mCurTeam.parseName(atts);
                else if(mCurPlayer!=null)
                    mCurPlayer.parseName(atts);
            } else if (name.equals("player")) {
                // A new player replaces any earlier one and becomes the target of properties.
                mCurPlayer = (Player) SportsFactory.createPlayer(mLeagueInt,atts);
                mActiveObject = mCurPlayer;//set player as new active object
            } else if (name.startsWith("player-metadata")) {
                if (mCurPlayer != null) {
                    mCurPlayer.parseMetadata(atts);
                }
            } else if (name.equals("career-phase")) {
                if(mCurPlayer!=null)
                    mCurPlayer.parseCareerPhase(atts);
            } else if (name.equals("draft-phase")) {
                if(mCurPlayer!=null)
                    mCurPlayer.parseDraftPhase(atts);
            }
        }
        
        public void endElement (String uri, String name, String qName) throws SAXException {
            if (name.equals("team")) {
                // When a nested team closes, properties after it belong to the player again.
                if (mCurPlayer != null)
                    mActiveObject = mCurPlayer;
                mCurTeam = null;
            } else if (name.equals("player")) {
                // Players are kept only when a listener was given. Otherwise mPlayers stays empty.
                if (mListener != null) {
                    mPlayers.add(mCurPlayer);
                }
                mCurPlayer = null;
            }
        }
    }
}
