/*
 * Builds sports model objects from a SportsML XML stream through SAX callbacks. startElement
 * creates events, teams, players, officials and play-by-play actions through SportsFactory and
 * SportsAction.Create, then feeds each nested element's attributes to whichever of them is open.
 * endElement closes those objects and hands finished top-level ones to the ParsedContentListener,
 * while characters collects playoff text. The mCur fields act as a shallow stack of open objects,
 * and mActiveObject marks the one that receives sports-property elements. Group, injury and
 * stats-year fields carry context to later elements, so one instance serves one parse at a time.
 */
package com.cydevia.data;

import com.cydevia.data.sports.ActionParticipant;
import com.cydevia.data.sports.Player;
import com.cydevia.data.sports.ScTeam;
import com.cydevia.data.sports.SportsAction;
import com.cydevia.data.sports.SportsEvent;
import com.cydevia.data.sports.SportsFactory;
import com.cydevia.data.sports.SportsObject;
import com.cydevia.data.sports.SportsOfficial;
import com.cydevia.data.sports.SportsProperty;
import com.cydevia.data.sports.baseball.BaseballPlayer;
import com.cydevia.data.sports.baseball.BaseballScTeam;
import com.cydevia.data.sports.basketball.BasketballPlayer;
import com.cydevia.data.sports.basketball.BasketballScTeam;
import com.cydevia.data.sports.hockey.HockeyPlayer;
import com.cydevia.data.sports.hockey.HockeyScTeam;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SportsmlHandler extends DefaultHandler
{
	/**
	 * Receives finished events, teams and players parsed outside an event, and round properties;
	 * every call site checks for null, so a null listener simply discards the results.
	 */
	private ParsedContentListener mListener 		  = null;
	/**
	 * Sport code given to the factories; -1 means unknown, in which case it is learned from each
	 * event's sports-content-code and reset when that event ends.
	 */
	private int mSportCode 							  = 0;
	/**
	 * Holds one of the constants below: GAME_DETAILS selects the baseball stats types, and
	 * PLAYER_STATS turns on stats-year handling.
	 */
	private int mCalledfrom							  = 0;
	/**
	 * Target of sports-property elements: the most recently opened event, team, player, official
	 * or top-level action, moved back to the enclosing team or event when that element closes.
	 */
	private SportsObject mActiveObject				  = null;
	/**
	 * Top-level action that receives participants and sub-actions; it is cleared only when the
	 * element named by mActionName ends.
	 */
	private SportsAction mCurAction					  = null;
	/**
	 * Most recent football play, which is where sub-plays attach; a standalone football score sets
	 * mCurAction but not this field.
	 */
	private SportsAction mCurPlay					  = null;
	private SportsEvent mCurEvent  					  = null;
	private SportsOfficial mCurOfficial				  = null;
	private ScTeam mCurScTeam						  = null;
	private Player mCurPlayer						  = null;
	/**
	 * Local name of the element that opened mCurAction; sub-actions never set it, so only the
	 * top-level action's end tag clears the action state.
	 */
	private String mActionName						  = null;
	private StringBuilder sbToken					  = null;
	/**
	 * True between the start and end of injured-players, and passed to addPlayer so that players
	 * listed there are flagged.
	 */
	private boolean bInjuredPlayer  				  = false;
	/**
	 * Remembers that the constructor received -1, so the code learned from one event can be
	 * discarded when that event ends.
	 */
	private boolean mNoSportsCode   				  = false;
	/**
	 * inGroup is true only inside group-metadata, where a name element supplies groupName;
	 * groupName is then stamped on each team until the group element ends.
	 */
	private boolean inGroup							  = false;
	private String groupName						  = null;
	/**
	 * Set from a division named "year" in PLAYER_STATS mode and never cleared, so it applies to
	 * every later player until another year division replaces it.
	 */
	private String statsYear 						  = null;
	/**
	 * Non-null only while a playoff-text element is open inside an event; characters appends to
	 * it.
	 */
	private StringBuilder sbPlayoffText				  = null;

	
	/**
	 * Values for the constructor's from argument; this class compares only GAME_DETAILS and
	 * PLAYER_STATS.
	 */
	public static final int GAME_DETAILS = 0;
	public static final int TEAM_STATS   = 1;
	public static final int PLAYER_STATS = 2;
	public static final int POLLS        = 3;
	public static final int SCHEUDLES    = 4;
	public static final int STANDINGS    = 5;
	public static final int SCORES       = 6;
	
	
	public SportsmlHandler(int sportCode, ParsedContentListener listener, int from)
	{
		// Passing -1 defers the sport code to the document itself, as traced in the
		// sports-content-code branch.
		if (sportCode == -1)
			mNoSportsCode = true;
		mSportCode = sportCode;
		mListener = listener;
		mCalledfrom = from;
	}
	
	// SAX Override Methods
	/////////////////////////////////////////////////////////////////////
	@Override
	public void startElement(String uri, String name, String localName, Attributes attributes) 
	{
		// SAX passes uri, localName and qName in that order, so the parameter called name holds
		// the local name; every test in this chain matches it.
		if (name.equals("sports-event"))
		{
			// The sport code may still be -1 at this point, because the event's
			// sports-content-code element arrives later.
			mActiveObject = mCurEvent = SportsFactory.createEvent(mSportCode, attributes);
		}
		else if (name.startsWith("event-metadata"))
		{
			// Attributes from event-metadata and from event-stats both go through parseMetadata.
			if (mCurEvent != null)
				mCurEvent.parseMetadata(attributes);
		}
		else if (name.startsWith("event-stats"))
		{
			if (mCurEvent != null)
				mCurEvent.parseMetadata(attributes);
		}
		else if (name.startsWith("event-actions"))
		{
			if (mCurEvent != null)
			{
				// Only the provider attribute of event-actions is kept, stored as an event
				// property.
				String provider = attributes.getValue("provider");
				if (provider != null)
					mCurEvent.setProperty("event-actions-provider", provider);
			}
		}
		else if(name.startsWith("team-metadata"))
		{
			if (mCurScTeam != null)
			{	
				mCurScTeam.parseMetadata(attributes);	
			}
		}
		else if(name.equals("official-metadata"))
		{
			if (mCurOfficial != null)
				mCurOfficial.parseMetadata(attributes);
		}
		else if(name.equals("group-metadata"))
		{
			inGroup = true;
		}
		else if (name.startsWith("team-stats"))
		{
			if (mCurScTeam != null)
			{
				mCurScTeam.parseMetadata(attributes);	
			}	
		}
		else if(name.startsWith("player-stats"))
		{
			if (mCurPlayer != null)
			{
				mCurPlayer.parseMetadata(attributes);
			}
		}
		else if(name.startsWith("injury-phase"))
		{
			if (mCurPlayer != null)
			{
				mCurPlayer.parseMetadata(attributes);
			}
		}
		else if(name.startsWith("stats-american-football"))
		{
			// Stats go to the open player first and to the open team otherwise; the metadata-,
			// rank, rating and other per-sport stats branches keep the same player-then-team
			// order.
			if (mCurPlayer != null)
				mCurPlayer.parseStats(name, attributes);
			else if (mCurScTeam != null)
				mCurScTeam.parseStats(name, attributes);
		}
		else if(name.startsWith("stats-ice-hockey"))
		{
			if (mCurPlayer != null)
				mCurPlayer.parseStats(name, attributes);
			else if (mCurScTeam != null)
				mCurScTeam.parseStats(name, attributes);
		}
		else if(name.startsWith("stats-basketball"))
		{
			if (mCurPlayer != null)
				mCurPlayer.parseStats(name, attributes);
			else if (mCurScTeam != null)
				mCurScTeam.parseStats(name, attributes);
		}
		else if(name.startsWith("stats-soccer"))
		{
			if (mCurPlayer != null)
				mCurPlayer.parseStats(name, attributes);
			else if (mCurScTeam != null)
				mCurScTeam.parseStats(name, attributes);
		}
		else if(name.equals("stats-baseball-offensive"))
		{
			// The stats type depends on the caller: for example, with from set to TEAM_STATS (1)
			// this yields 1, and with GAME_DETAILS it yields 0.
			int statsType = (mCalledfrom == GAME_DETAILS) ? 0 : 1;
			// The casts require baseball objects from the factory; any other Player or ScTeam
			// subclass throws ClassCastException here.
			if (mCurPlayer != null)
				((BaseballPlayer)mCurPlayer).parseStats(name, attributes, statsType);
			else if (mCurScTeam != null)
				((BaseballScTeam)mCurScTeam).parseStats(name, attributes, statsType);
		}
		else if(name.equals("stats-baseball-defensive"))
		{
			int statsType = (mCalledfrom == GAME_DETAILS) ? 0 : 3;
			if (mCurPlayer != null)
				((BaseballPlayer)mCurPlayer).parseStats(name, attributes, statsType);
			else if (mCurScTeam != null)
				((BaseballScTeam)mCurScTeam).parseStats(name, attributes, statsType);
		}
		else if(name.equals("stats-baseball-pitching"))
		{
			// players and teams use different stats types for game details
			if (mCurPlayer != null)
				((BaseballPlayer)mCurPlayer).parseStats(name, attributes, (mCalledfrom == GAME_DETAILS) ? 0 : 2);
			else if (mCurScTeam != null)
				((BaseballScTeam)mCurScTeam).parseStats(name, attributes, (mCalledfrom == GAME_DETAILS) ? 4 : 2);
		}
		else if(name.equals("stats-golf-round"))
		{
			// These exact golf round and hole tests sit before the stats-golf prefix branch below,
			// which would otherwise take these elements.
			if (mCurPlayer != null)
			{
				mCurPlayer.parseRound(attributes);
			}
		}
		else if(name.equals("stats-golf-hole"))
		{
			if (mCurPlayer != null)
			{
				mCurPlayer.parseHole(attributes);
			}
		}
		else if(name.startsWith("stats-motor-racing"))
		{
			if (mCurPlayer != null)
			{
				mCurPlayer.parseStats(name, attributes);
			}
			else if (mCurScTeam != null)
				mCurScTeam.parseStats(name, attributes);
		}
		else if(name.startsWith("stats-golf"))
		{
			if (mCurPlayer != null)
			{
				mCurPlayer.parseStats(name, attributes);
			}
		}
		else if(name.startsWith("metadata-"))
		{
			// Any element whose name begins with metadata- goes to parseMetadata on the open
			// player or team.
			if (mCurPlayer != null)
				mCurPlayer.parseMetadata(attributes);
			else if (mCurScTeam != null)
				mCurScTeam.parseMetadata(attributes);
		}
		else if (name.equals("sports-property"))
		{
			// Each sports-property becomes a SportsProperty on whatever object is active, which
			// may be an action, an official or an event.
			if (mActiveObject != null)
				mActiveObject.addProperty(new SportsProperty(attributes));
		}
		else if(name.equals("team"))
		{
			// The team becomes both the current team and the active object; inside an event it is
			// also registered as a participant.
			mActiveObject = mCurScTeam = SportsFactory.createTeam(mSportCode, attributes);
			if (groupName != null)
			{
				mCurScTeam.setProperty("group", groupName);
			}
			if (mCurEvent != null)							
				mCurEvent.addParticipant(mCurScTeam);
		}
		else if(name.equals("sports-content-code"))
		{
			if (mCurScTeam != null)
			{
				mCurScTeam.parseSportsContentCode(attributes);
			}
			else if (mCurEvent != null)
			{
				mCurEvent.parseSportsContentCode(attributes);
				// Only the first code in an event sets mSportCode: with -1 given to the
				// constructor, an event coded 5 sets it to 5, so the second test fails for any
				// later code until the event ends and resets it to -1.
				if (mNoSportsCode && mSportCode == -1)
					mSportCode = mCurEvent.getSportCode();
			}
		}
		else if (name.equals("home-location"))
		{
			if (mCurPlayer != null)
			{
				mCurPlayer.parseLocation(attributes, "home");
			}
			else if (mCurScTeam != null)
			{
				// For a team, only a non-empty city attribute is kept; players store the whole
				// location under the "home" kind.
				String city = attributes.getValue("city");
				if (city != null && city.length() > 0)
				{	
					mCurScTeam.setProperty("city", city);
				}
			}
		}
		else if (name.equals("birth-location"))
		{
			if (mCurPlayer != null)
			{
				mCurPlayer.parseLocation(attributes, "birth");
			}
		}
		else if (name.equals("school-location"))
		{
			if (mCurPlayer != null)
			{
				mCurPlayer.parseLocation(attributes, "school");
			}
		}
		else if (name.equals("name"))
		{
			// A name element goes to the first open object in the order player, team, official,
			// and only then to the group, where its full attribute becomes the group name.
			if (mCurPlayer != null)
			{
				mCurPlayer.parseName(attributes);
			}
			else if(mCurScTeam != null)
			{
				mCurScTeam.parseName(attributes);
			}
			else if(mCurOfficial != null)
			{
				mCurOfficial.parseName(attributes);
			}
			else if (inGroup)
			{
				groupName = attributes.getValue("full");
				// A group whose full name is "league" is not stamped on teams.
				if ("league".equals(groupName))
				{
					groupName = null;
				}
			}
		}
		else if(name.equals("sub-score"))
		{
			if(mCurScTeam != null)
				mCurScTeam.parseSubScore(attributes);
		}
		else if(name.equals("sub-score-attempts"))
		{
			if(mCurScTeam != null)
				mCurScTeam.parseSubScoreAttempt(attributes);
		}
        else if (name.equals("injured-players"))
        {
			bInjuredPlayer = true;
		}
		else if (name.equals("player"))
		{
			// A player joins the open team, with the injured flag, or otherwise joins the event as
			// a participant; outside both it is only reported when it ends.
			mActiveObject = mCurPlayer = (Player)SportsFactory.createPlayer(mSportCode, attributes);
			if(mCurScTeam != null)	
				mCurScTeam.addPlayer(mCurPlayer, bInjuredPlayer);
			else if (mCurEvent != null)
				mCurEvent.addParticipant(mCurPlayer);
		}
        else if (name.equals("official"))
        {
			// The official is built empty and filled by later name and metadata elements; it is
			// attached to the event only when its end tag arrives.
			mActiveObject = mCurOfficial = new SportsOfficial();
		}
		else if (name.equals("player-metadata"))
		{
			if (mCurPlayer != null)
				mCurPlayer.parseMetadata(attributes);
		}
		else if (name.equals("official-metadata"))
		{
			if (mCurOfficial != null)
				mCurOfficial.parseMetadata(attributes);
		}
		else if (name.equals("career-phase"))
		{
			if (mCurPlayer != null)
				mCurPlayer.parseCareerPhase(attributes);
		}
		else if (name.equals("outcome-totals"))
		{
			if (mCurScTeam != null)
				mCurScTeam.parseOutcomeTotals(attributes);
		}
		else if (name.equals("penalty-stats"))
		{
			// Penalty stats are dispatched on the runtime type of the active object; any type
			// other than hockey or basketball team or player ignores them.
			if (mActiveObject instanceof HockeyScTeam)
				((HockeyScTeam)mActiveObject).parsePenaltyStats(attributes);
			else if (mActiveObject instanceof HockeyPlayer)
				((HockeyPlayer)mActiveObject).parsePenaltyStats(attributes);
			else if (mActiveObject instanceof BasketballScTeam)
				((BasketballScTeam)mActiveObject).parsePenaltyStats(attributes);
			else if (mActiveObject instanceof BasketballPlayer)
				((BasketballPlayer)mActiveObject).parsePenaltyStats(attributes);
		}
		else if (name.equals("rank"))
		{
			if (mCurPlayer != null)
			{
				mCurPlayer.parseRank(attributes);
			}
			else if (mCurScTeam != null)
			{
				mCurScTeam.parseRank(attributes);
			}
		}
		else if (name.equals("rating"))
		{
			if (mCurPlayer != null)
				mCurPlayer.parseRating(attributes);
			else if (mCurScTeam != null)
				mCurScTeam.parseRating(attributes);
		}
		else if (name.equals("action-ice-hockey-score"))
		{
			// Each top-level action follows the same steps: create it, make it active, record its
			// element name so its end tag resets the state, and add it to the event if there is
			// one.
			mCurAction = SportsAction.Create(SportsAction.ACTION_HOCKEY_SCORE, attributes);
			mActiveObject = mCurAction;
			mActionName = name;
			if (mCurEvent != null)
				mCurEvent.addEventAction(mCurAction);
		}
		else if (name.equals("action-ice-hockey-play"))
		{
			mCurAction = SportsAction.Create(SportsAction.ACTION_HOCKEY_PLAY, attributes);
			mActiveObject = mCurAction;
			mActionName = name;
			if (mCurEvent != null)
				mCurEvent.addEventAction(mCurAction);
		}
		else if (name.equals("action-ice-hockey-penalty"))
		{
			mCurAction = SportsAction.Create(SportsAction.ACTION_HOCKEY_PENALTY, attributes);
			mActiveObject = mCurAction;
			mActionName = name;
			if (mCurEvent != null)
				mCurEvent.addEventAction(mCurAction);	
		}
		else if (name.equals("action-ice-hockey-play-participant"))
		{
			if (mCurAction != null)
			{
				// Participants attach to the current top-level action and are dropped when there
				// is none.
				mCurAction.addParticipant(new ActionParticipant(attributes));
			}
		}
		else if (name.equals("action-american-football-drive"))
		{
			mCurAction = SportsAction.Create(SportsAction.ACTION_FOOTBALL_DRIVE, attributes);
			// Drives carry the sport code as a string property named leagueint.
			mCurAction.setProperty("leagueint", String.valueOf(mSportCode));
			mActiveObject = mCurAction;
			mActionName = name;
			if (mCurEvent != null)
				mCurEvent.addEventAction(mCurAction);
		}
		else if (name.equals("action-american-football-score"))
		{
			// Inside a drive, a score becomes a sub-action and the latest play; on its own it
			// becomes the top-level action.
			if (mCurAction != null)
			{
				mCurPlay = SportsAction.Create(SportsAction.ACTION_FOOTBALL_SCORE, attributes);
				mCurAction.addSubAction(mCurPlay);
			}
			else
			{
				mCurAction = SportsAction.Create(SportsAction.ACTION_FOOTBALL_SCORE, attributes);
				mActiveObject = mCurAction;
				mActionName = name;
				if (mCurEvent != null)
					mCurEvent.addEventAction(mCurAction);
			}
		}
		else if (name.equals("action-american-football-play"))
		{
			if (mCurAction != null)
			{
				mCurPlay = SportsAction.Create(SportsAction.ACTION_FOOTBALL_PLAY, attributes);
				mCurAction.addSubAction(mCurPlay);
			}
			else
			{
				// A standalone play is both the top-level action and the current play, so that its
				// sub-plays can attach to it.
				mCurPlay = mCurAction = SportsAction.Create(SportsAction.ACTION_FOOTBALL_PLAY, attributes);
				mActiveObject = mCurAction;
				mActionName = name;
				if (mCurEvent != null)
					mCurEvent.addEventAction(mCurAction);
			}
		}
		else if (name.equals("action-american-football-sub-play"))
		{
			// A sub-play attaches to the current play and is dropped when there is none.
			if (mCurPlay != null)
			{
				SportsAction subPlay = SportsAction.Create(SportsAction.ACTION_FOOTBALL_PLAY, attributes);
				mCurPlay.addSubAction(subPlay);
			}
		}
		else if (name.equals("action-basketball-play"))
		{
			mCurAction = SportsAction.Create(SportsAction.ACTION_BASKETBALL_PLAY, attributes);
			mActiveObject = mCurAction;
			mActionName = name;
			if (mCurEvent != null)
				mCurEvent.addEventAction(mCurAction);
		}
		else if (name.equals("action-basketball-score"))
		{
			mCurAction = SportsAction.Create(SportsAction.ACTION_BASKETBALL_SCORE, attributes);
			mActiveObject = mCurAction;
			mActionName = name;
			if (mCurEvent != null)
				mCurEvent.addEventAction(mCurAction);
		}
		else if (name.equals("action-basketball-penalty"))
		{
			mCurAction = SportsAction.Create(SportsAction.ACTION_BASKETBALL_PENALTY, attributes);
			mActiveObject = mCurAction;
			mActionName = name;
			if (mCurEvent != null)
				mCurEvent.addEventAction(mCurAction);
		}
		else if (name.equals("action-basketball-timeout"))
		{
			mCurAction = SportsAction.Create(SportsAction.ACTION_BASKETBALL_TIMEOUT, attributes);
			mActiveObject = mCurAction;
			mActionName = name;
			if (mCurEvent != null)
				mCurEvent.addEventAction(mCurAction);
		}
		else if (name.equals("action-basketball-turnover"))
		{
			mCurAction = SportsAction.Create(SportsAction.ACTION_BASKETBALL_TURNOVER, attributes);
			mActiveObject = mCurAction;
			mActionName = name;
			if (mCurEvent != null)
				mCurEvent.addEventAction(mCurAction);
		}
		else if (name.equals("action-basketball-substitution"))
		{
			mCurAction = SportsAction.Create(SportsAction.ACTION_BASKETBALL_SUBSTITUTION, attributes);
			mActiveObject = mCurAction;
			mActionName = name;
			if (mCurEvent != null)
				mCurEvent.addEventAction(mCurAction);
		}
		else if (name.equals("action-basketball-jump-ball"))
		{
			mCurAction = SportsAction.Create(SportsAction.ACTION_BASKETBALL_JUMPBALL, attributes);
			mActiveObject = mCurAction;
			mActionName = name;
			if (mCurEvent != null)
				mCurEvent.addEventAction(mCurAction);
		}
		else if (name.equals("action-basketball-play-participant"))
		{
			if (mCurAction != null)
				mCurAction.addParticipant(new ActionParticipant(attributes));
		}
		else if (name.equals("action-basketball-play-assisting-player"))
		{
			if (mCurAction != null)
				mCurAction.addParticipant(new ActionParticipant(attributes));
		}
		else if (name.equals("action-baseball-play"))
		{
			mCurAction = SportsAction.Create(SportsAction.ACTION_BASEBALL_PLAY, attributes);
			mActiveObject = mCurAction;
			mActionName = name;
			if (mCurEvent != null)
				mCurEvent.addEventAction(mCurAction);
		}
		else if (name.equals("action-baseball-pitch"))
		{
			if (mCurAction != null)
			{
				// Pitches attach as sub-actions of the open baseball play and are dropped when no
				// action is open.
				SportsAction action = SportsAction.Create(SportsAction.ACTION_BASEBALL_PITCH, attributes);
				mCurAction.addSubAction(action);
			}
		}
		else if (name.equals("action-baseball-score"))
		{
			mCurAction = SportsAction.Create(SportsAction.ACTION_BASEBALL_SCORE, attributes);
			mActiveObject = mCurAction;
			mActionName = name;
			if (mCurEvent != null)
				mCurEvent.addEventAction(mCurAction);

		}
		else if (name.equals("action-baseball-other"))
		{
			mCurAction = SportsAction.Create(SportsAction.ACTION_BASEBALL_OTHER, attributes);
			mActiveObject = mCurAction;
			mActionName = name;
			if (mCurEvent != null)
				mCurEvent.addEventAction(mCurAction);
		}
		else if (name.equals("action-soccer-score"))
		{
			mCurAction = SportsAction.Create(SportsAction.ACTION_SOCCER_SCORE, attributes);
			mActiveObject = mCurAction;
			mActionName = name;
			if (mCurEvent != null)
				mCurEvent.addEventAction(mCurAction);
		}
		else if (name.equals("action-soccer-score-attempt"))
		{
			String attempt = attributes.getValue("score-attempt-result");
			// An attempt whose result is Goal, or that has no result attribute, creates no action
			// and leaves mCurAction unchanged.
			if (attempt != null && attempt.equals("Goal") == false)
			{
				mCurAction = SportsAction.Create(SportsAction.ACTION_SOCCER_SCORE_ATTEMPT, attributes);
				mActiveObject = mCurAction;
				mActionName = name;
				if (mCurEvent != null)
					mCurEvent.addEventAction(mCurAction);
			}
		}
		else if (name.equals("action-soccer-assisting-player"))
		{
			if (mCurAction != null)
				mCurAction.addParticipant(new ActionParticipant(attributes));
		}
		else if (name.equals("action-soccer-substitution"))
		{
			mCurAction = SportsAction.Create(SportsAction.ACTION_SOCCER_SUBSTITUTION, attributes);
			mActiveObject = mCurAction;
			mActionName = name;
			if (mCurEvent != null)
				mCurEvent.addEventAction(mCurAction);
		}
		else if (name.equals("action-soccer-penalty"))
		{
			mCurAction = SportsAction.Create(SportsAction.ACTION_SOCCER_PENALTY, attributes);
			mActiveObject = mCurAction;
			mActionName = name;
			if (mCurEvent != null)
				mCurEvent.addEventAction(mCurAction);
		}
		else if (name.equals("wagering-moneyline") || name.equals("wagering-total-score"))
		{
			// Moneyline and total-score elements both go to parseWagering, which receives the
			// element name.
			if (mCurEvent != null)
				mCurEvent.parseWagering(name, attributes);
		}
		else if (name.equals("tournament-round-metadata"))
		{
			// report the round's start date, or its round key if there is no start date
			String startdate = attributes.getValue("start-date-time");
			if (startdate != null)
			{
				// The round data is reported to the listener straight away as a standalone
				// SportsProperty, not attached to any object.
				if (mListener != null)
					mListener.onContentParsed(new SportsProperty(0, "start-date-time", startdate));
			}
			else
			{
				String roundKey = attributes.getValue("round-key");
				if (roundKey != null)
				{
					if (mListener != null)
						mListener.onContentParsed(new SportsProperty(0, "round-key", roundKey));
				}
			}
		}
		else if (name.equals("club"))
		{
			if (mCurEvent != null)
				mCurEvent.parseClub(attributes);
		}
		else if (name.equals("award"))
		{
			if (mCurEvent != null)
				mCurEvent.parseAward(attributes);
		}
		else if (mCalledfrom == PLAYER_STATS && name.equals("tournament-division-metadata"))
		{
			// a division named "year" carries the stats year in its division key
			if ("year".equals(attributes.getValue("division-name")))
			{
				statsYear = attributes.getValue("division-key");
			}
		}
		else if (name.equals("playoff-text"))
		{
			// Text collection starts only inside an event; outside one this element is ignored.
			if (mCurEvent != null)
				sbPlayoffText = new StringBuilder();
		}
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException
	{	
		// A top-level action's end tag hands the active role back to the event and clears the
		// action, play and name fields; the end tags of sub-actions do not match here.
		if (mActionName != null && localName.equals(mActionName))
		{
			if (mCurEvent != null)
				mActiveObject = mCurEvent;
			mActionName = null;
			mCurAction = null;
			mCurPlay = null;
		}
		// check for an event
		else if(localName.equals("sports-event"))
		{
			// The event goes to the listener with all the teams, players, officials and actions
			// gathered under it, and the learned sport code is then dropped.
			if(mListener != null)
				mListener.onContentParsed(mCurEvent);
			if (mNoSportsCode)
				mSportCode = -1; //reset
			mCurEvent = null;
		}
		else if (localName.equals("team"))
		{
			if(mListener != null)
			{
				// A team inside an event is not reported on its own, since the event carries it;
				// outside an event, mActiveObject keeps pointing at the finished team.
				if (mCurEvent == null)
				{
					mListener.onContentParsed(mCurScTeam);
				}
			}
			if (mCurEvent != null)
				mActiveObject = mCurEvent;
			
			mCurScTeam = null;
		}
		else if (localName.equals("player"))
		{
			// In PLAYER_STATS mode, the most recently seen year division is stamped on each player
			// as it closes.
			if (mCalledfrom == PLAYER_STATS && statsYear != null) // add stats year
				mCurPlayer.setProperty("stats-year", statsYear);
			if(mListener != null)
			{
				if (mCurEvent == null)
					mListener.onContentParsed(mCurPlayer);
			}
			// The active role passes to the enclosing team if there is one, otherwise to the
			// event.
			if (mCurScTeam != null)
				mActiveObject = mCurScTeam;
			else if (mCurEvent != null)
				mActiveObject = mCurEvent;
			mCurPlayer = null;
		}
        else if (localName.equals("injured-players"))
        {
			bInjuredPlayer = false;
		}
		else if (localName.equals("official"))
		{
			if (mCurEvent != null)
			{
				// An official outside any event is discarded when its element closes.
				mCurEvent.addOfficial(mCurOfficial);
				mActiveObject = mCurEvent;
			}
			mCurOfficial = null;
		}
		else if (localName.equals("group-metadata"))
		{
			inGroup = false;
		}
		else if (localName.equals("group"))
		{
			// Ending a group clears the name, so teams after it carry no group property.
			groupName = null;
		}
		else if (localName.equals("playoff-text"))
		{
			if (mCurEvent != null)
			{
				if (sbPlayoffText != null)
					mCurEvent.setPlayoffText(sbPlayoffText.toString());
			}
		}
		// Every end tag clears both buffers, so playoff text is kept only if no child element
		// closes inside playoff-text before it ends.
		sbToken = null;
		sbPlayoffText = null;
	}
	
	
	@Override
	public void characters(char[] ch, int start, int length) 
	{
		// sbToken takes precedence when both buffers are set; text outside playoff-text is
		// otherwise ignored.
		if (sbToken != null)
			sbToken.append(ch, start, length);
		else if (sbPlayoffText != null)
			sbPlayoffText.append(ch, start, length);
	}


}
