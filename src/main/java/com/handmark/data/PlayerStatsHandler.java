/*
 * Builds Player objects from a player-statistics XML feed as SAX events arrive, and passes each
 * finished player to the listener when its player element closes. Shared fields track the nesting:
 * mCurPlayer is the player being built, mCurTeam a team under it, mStatsPlayer the per-team player
 * that stat elements fill, and mActiveObject the object that sports-property elements attach to. A
 * player-stats element labelled total-stats starts a separate TOTALS team, which is held back and
 * attached to the player last. Every object is created through SportsFactory with the sport code
 * given at construction.
 */
package com.handmark.data;

import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsAction;
import com.handmark.data.sports.SportsFactory;
import com.handmark.data.sports.SportsObject;
import com.handmark.data.sports.SportsProperty;
import com.handmark.data.sports.Team;
import com.handmark.data.sports.baseball.BaseballPlayer;
import com.handmark.data.sports.basketball.BasketballPlayer;
import com.handmark.data.sports.hockey.HockeyPlayer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class PlayerStatsHandler extends DefaultHandler 
{	
	ParsedContentListener mListener = null;
	/**
	 * Passed to SportsFactory for every team and player created, so it picks the subclass of each
	 * object.
	 */
	protected int mSportCode = 0;
	protected boolean mNoSportsCode = false;
	
	/**
	 * Where sports-property elements go: the player, the team while inside a team, or the totals
	 * stats player after a total-stats row.
	 */
	protected SportsObject mActiveObject = null;
	protected SportsAction mCurAction = null;
	
	protected Team mCurTeam = null;
	/**
	 * Totals team waiting for its player to close; it is not attached when it is created.
	 */
	protected Team mTotalsTeam = null;
	protected Player mCurPlayer = null;
	/**
	 * Receives the stat elements of the current team or totals row; stat elements are dropped
	 * while it is null.
	 */
	protected Player mStatsPlayer = null;
	
	
	public PlayerStatsHandler(int sportsCode, ParsedContentListener listener) 
	{
		if (sportsCode == -1)
			mNoSportsCode = true;
		
		mSportCode = sportsCode;
		mListener = listener;
	}

	
	@Override
	public void startElement(String uri, String name, String qName, Attributes atts) 
	{
		if (name.startsWith("team-metadata"))
		{
			if (mCurTeam != null)
			{
				mCurTeam.parseMetadata(atts);
			}
		} 

		else if (name.startsWith("metadata-"))
		{
			// Inside a team the metadata goes to the team, otherwise to the player.
			if (mCurTeam != null)
			{
				mCurTeam.parseMetadata(atts);
			}
			
			else if (mCurPlayer != null)
			{
				mCurPlayer.parseMetadata(atts);
			}
		} 

		else if (name.equals("sports-property"))
		{
			if (mActiveObject != null)
			{
				mActiveObject.addProperty(new SportsProperty(atts));
			}
		}
		
		else if (name.equals("team"))
		{
			// A team outside a player is ignored. Inside one it becomes the active object and is
			// added to the player. A new stats player built from the same attributes is placed on
			// the team to take that team's stat elements.
			if (mCurPlayer != null)
			{
				mCurTeam = SportsFactory.createTeam(mSportCode, atts);
				mActiveObject=mCurTeam;
				mCurPlayer.addTeam(mCurTeam);		
				mStatsPlayer = (Player) SportsFactory.createPlayer(mSportCode, atts);
				mCurTeam.addPlayer(mStatsPlayer, false);
			}
		}
		
		else if (name.equals("sports-content-code"))
		{
			if (mCurTeam != null)
			{
				mCurTeam.parseSportsContentCode(atts);
			}
		}
		else if (name.equals("home-location"))	
		{
			if (mCurTeam != null)
			{
				// Only a non-empty city is copied onto a team; a player gets the whole home
				// location instead.
				String str = atts.getValue("city") ;
                if (str != null && !str.equals(""))
                    mCurTeam.setProperty("city",str);

	    	}
			else if (mCurPlayer != null)
			{
				mCurPlayer.parseLocation(atts, "home");
			}
		}
		else if (name.equals("school-location"))	
		{
			if (mCurPlayer != null)
			{
				mCurPlayer.parseLocation(atts, "school");
			}
		}
		
		else if (name.equals("debut"))
		{
			if (mCurPlayer != null)
			{
				mCurPlayer.parseDebut(atts);
			}
			
		} 
		
		
		else if (name.equals("name"))
		{
			if (mCurTeam != null)
			{
				mCurTeam.parseName(atts);
			}
			
			else if (mCurPlayer != null)
			{
				mCurPlayer.parseName(atts);
			}
		}
		
		
		else if (name.equals("player"))
		{
			// Replaces the player being built and makes it the target of later sports-property
			// elements.
			mCurPlayer = (Player) SportsFactory.createPlayer(mSportCode, atts);
			mActiveObject = mCurPlayer;
		}
		
		
		else if (name.startsWith("player-metadata"))
		{
			if (mCurPlayer != null)
			{
				mCurPlayer.parseMetadata(atts);
			}		
		}
				
							
		else if (name.startsWith("player-stats"))
		{					
			String scopingLabel = atts.getValue("scoping-label");
			// Only total-stats rows get their own TOTALS team and stats player; any player-stats
			// element adds its attributes to whichever stats player is current.
			if ( (scopingLabel != null) && (scopingLabel.equals("total-stats")))
			{
				mCurTeam= SportsFactory.createTeam(mSportCode, atts);		
				mStatsPlayer = (Player) SportsFactory.createPlayer(mSportCode, atts);
				mCurTeam.addPlayer(mStatsPlayer, false);
				mActiveObject = mStatsPlayer;
				mTotalsTeam = mCurTeam;
				mCurTeam.setProperty("sc:fnm", "TOTALS");
				mCurTeam.setProperty("full", "TOTALS");
			}
			
			if (mStatsPlayer != null)
			{
				mStatsPlayer.parseMetadata(atts);
			}
			
		}
								
		else if (name.equals("penalty-stats"))
		{
			// Only hockey and basketball players take penalty stats; for other sports the element
			// is ignored.
			if (mStatsPlayer instanceof HockeyPlayer)
			{
				((HockeyPlayer)mStatsPlayer).parsePenaltyStats(atts);
			}
			else if (mStatsPlayer instanceof BasketballPlayer)
			{
				((BasketballPlayer)mStatsPlayer).parsePenaltyStats(atts);
			}
		}
		
		else if (name.equals("career-phase"))
		{
			if (mCurPlayer != null)
			{
				mCurPlayer .parseCareerPhase(atts);
			}
		}
		
		else if (name.equals("draft-phase"))
		{
			if (mCurPlayer != null)
			{
				mCurPlayer .parseDraftPhase(atts);
			}
		}
				
		else if (name.startsWith("stats-american-football"))
		{
			// Each stats- family passes the element name itself to parseStats, so one branch
			// covers every element that shares the prefix.
			if (mStatsPlayer != null)
			{
				mStatsPlayer.parseStats(name, atts);
			}
		}	
		else if (name.startsWith("stats-ice-hockey"))
		{
			if (mStatsPlayer != null)
			{
				mStatsPlayer.parseStats(name, atts);
			}
		}	
		else if (name.startsWith("stats-basketball"))
		{
			if (mStatsPlayer != null)
			{
				mStatsPlayer.parseStats(name, atts);
			}
		}		 		
		else if (name.startsWith("stats-soccer"))
		{
			if (mStatsPlayer != null)
			{
				mStatsPlayer.parseStats(name, atts);
			}
		}
		else if (name.equals("stats-baseball-offensive"))
		{
			// Baseball elements are matched by exact name and cast to BaseballPlayer, with a
			// different third argument for offensive, pitching and defensive stats.
			if (mStatsPlayer != null)
			{
				((BaseballPlayer)mStatsPlayer).parseStats(name, atts, 1);
			}
		}	
		else if (name.equals("stats-baseball-defensive"))
		{
			if (mStatsPlayer != null)
			{
				((BaseballPlayer)mStatsPlayer).parseStats(name, atts, 3);
			}
		}	
		else if (name.equals("stats-baseball-pitching"))
		{
			if (mStatsPlayer != null)
			{
				((BaseballPlayer)mStatsPlayer).parseStats(name, atts, 2);
			}
		}	
	}
	
	public void endElement(String uri, String name, String qName) throws SAXException 
	{	
		if (name.equals("team")) 
		{
			if (mCurPlayer != null)
			{
				// Closing a team gives sports-property back to the player and clears the team
				// state, so stat elements that follow are dropped until a new team or totals row
				// starts.
				mActiveObject = mCurPlayer;
			}
			mStatsPlayer = null;
			mCurTeam = null;
		}		
		
		else if (name.equals("player")) 
		{
			// The totals team is added only now, so it comes after all of the player's regular
			// teams.
			if (mTotalsTeam != null)
			{
				mCurPlayer.addTeam(mTotalsTeam);
				mTotalsTeam = null;
			}
			
			if (mListener != null)
			{
				// The listener receives the finished player; the player and team fields are then
				// cleared so the next player starts empty.
				mListener.onContentParsed(mCurPlayer);
			}
			
			mCurPlayer = null;
			mCurTeam = null;
		}
	}
}
