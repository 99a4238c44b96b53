/*
 * Fetches one team's stats and parses them with the shared SportsmlHandler. The inline listener
 * keeps the Team it receives, which getTeam returns after ProcessResponse. Parse errors are logged
 * and swallowed, so getTeam can return null while ProcessResponse still returns true.
 */
package com.handmark.server;

import com.handmark.data.Constants;
import com.handmark.data.ParsedContentListener;
import com.handmark.data.SportsmlHandler;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class PufiTeamStats extends ServerBase {
	private static final String TAG = "PufiTeamStats";
	private String mLeague;
	private String mTeamId;
	
	private Team mTeam=null;
	
	
	/**
	 * Non-Team content is ignored. If several Team objects arrive, each replaces the last, so
	 * getTeam returns the final one.
	 */
	ParsedContentListener mContentListener = new ParsedContentListener() {
        @Override
        public void onContentParsed(Object content) {
            if(content instanceof Team ){
                mTeam = (Team) content;
            }
        }
	};


	public PufiTeamStats(HttpRequestListener listener, String league,
			String teamId) {
		super(listener);
		mLeague = league;
		mTeamId = teamId;
		mContentType = "";
		mDo_post = false;
	}

	public Team getTeam() {
		return mTeam;
	}

	@Override
	protected String TAG() {
		return "PufiTeamStats";
	}

	@Override
	protected String constructUrl() {
		StringBuilder sb = new StringBuilder(getServerEndpoint());
		sb.append("/sports/");
		sb.append(mLeague);
		// League "nba" and team "7" give the endpoint plus "/sports/nba/team-stats/7".
		sb.append("/team-stats/");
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
			// The league code is turned into the numeric league the handler expects.
			xr.setContentHandler(new SportsmlHandler(Constants.leagueFromCode(mLeague), mContentListener,1));
			xr.parse(new InputSource(is));
		} catch (Exception e) {
		    Diagnostics.w(TAG,"unable to parse response "+e);
			e.printStackTrace();
		}
        
        return true;
	}

	
	
}
