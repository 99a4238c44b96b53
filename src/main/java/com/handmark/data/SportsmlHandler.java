/*
 * Turns a SportsML XML stream into sports objects as a SAX handler: startElement creates events,
 * teams, players, officials and play-by-play actions and keeps each as the current one in a field,
 * so nested elements send their attributes to the innermost open object. endElement unwinds that
 * state, moves mActiveObject back to the enclosing object and hands finished events, or teams and
 * players parsed outside any event, to the ParsedContentListener. characters collects highlight
 * captions and playoff text. All routing relies on elements arriving in document nesting order,
 * and state carries over between events of one parse.
 */
package com.handmark.data;

import com.handmark.data.sports.ActionParticipant;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsAction;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.SportsFactory;
import com.handmark.data.sports.SportsHighlight;
import com.handmark.data.sports.SportsHighlightVideoSources;
import com.handmark.data.sports.SportsObject;
import com.handmark.data.sports.SportsOfficial;
import com.handmark.data.sports.SportsProperty;
import com.handmark.data.sports.Team;
import com.handmark.data.sports.baseball.BaseballPlayer;
import com.handmark.data.sports.baseball.BaseballTeam;
import com.handmark.data.sports.basketball.BasketballPlayer;
import com.handmark.data.sports.basketball.BasketballTeam;
import com.handmark.data.sports.hockey.HockeyPlayer;
import com.handmark.data.sports.hockey.HockeyTeam;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SportsmlHandler extends DefaultHandler {
	
	/**
	 * Caller contexts passed in as calledfrom; only GAME_DETAILS and PLAYER_STATS change parsing
	 * here, by choosing baseball stat use cases and by enabling the stats-year tag.
	 */
	public static final int GAME_DETAILS = 0;
	public static final int TEAM_STATS = 1;
	public static final int PLAYER_STATS = 2;
	public static final int POLLS = 3;
	public static final int SCHEUDLES = 4;
	public static final int STANDINGS = 5;
	public static final int SCORES = 6;
	
	private int mCalledfrom = 0;
	
	private ParsedContentListener mListener = null;
	/**
	 * Sport code handed to the factories; -1 means unknown, in which case it is filled from the
	 * event's sports-content-code and set back to -1 when the event ends.
	 */
	private int mSportCode = 0;
	
	private SportsHighlight mCurHighlight = null;
	/**
	 * Innermost open event, team, player, official or action; it receives sports-property children
	 * and decides which penalty-stats parser runs.
	 */
	private SportsObject mActiveObject = null;
	private SportsAction mCurAction = null;
	/**
	 * Football play or score that sub-plays attach to; cleared with the other action state when
	 * the top-level action closes.
	 */
	private SportsAction mCurPlay = null;
	private SportsEvent mCurEvent = null;
	private SportsOfficial mCurOfficial = null;
	private Team mCurTeam = null;
	private Player mCurPlayer = null;
	/**
	 * Caption buffer, non-null only from a highlight start tag until the next end tag of any
	 * element.
	 */
	private StringBuilder sbToken = null;
	/**
	 * Element name of the open top-level action; its matching end tag resets mCurAction and
	 * mCurPlay.
	 */
	private String mActionName;
	/**
	 * True between injured-players tags, so players created there are added to their team as
	 * injured.
	 */
	private boolean bInjuredPlayer = false;
	
	/**
	 * Remembers that the constructor got -1, so a code learned from one event can be reset for the
	 * next.
	 */
	private boolean mNoSportsCode = false;
	
	private boolean inGroup = false;	// the <group> is inside <group-metadata>
	private String groupName = null;	// the name of the <group>
	private String statsYear; // year from tournament-division-metadata element
	
	/**
	 * Video source list being filled by source children until its end tag hands it to the event.
	 */
	private SportsHighlightVideoSources mCurVideoSources;
	
	public SportsmlHandler(int code, ParsedContentListener listener, int calledfrom)
	{
		if (code == -1) mNoSportsCode = true;
		mSportCode = code;
		mListener = listener;
		mCalledfrom = calledfrom;
	}
	
	/**
	 * Playoff text buffer, created only when a playoff-text element opens inside an event.
	 */
	private StringBuilder sbPlayoffText = null;
	
	/**
	 * Dispatches on the local name in one if-else chain, so order matters: exact names such as
	 * stats-motor-racing-lap or stats-golf-round must be tested before the stats-motor-racing and
	 * stats-golf prefix branches that would otherwise catch them. Elements with no match are
	 * ignored.
	 */
	public void startElement(String uri, String name, String qName, Attributes atts) {

		if (name.equals("sports-event")) {
			mCurEvent = SportsFactory.createEvent(mSportCode, atts);
			mActiveObject = mCurEvent;
			
		} else if (name.startsWith("event-metadata")) {
			if (mCurEvent != null)
				mCurEvent.parseMetadata(atts);
		} else if (name.startsWith("event-stats")) {
			if (mCurEvent != null)
				mCurEvent.parseMetadata(atts);
		} else if (name.startsWith("event-actions")) {
			if(mCurEvent != null)
			{
				String value = atts.getValue("provider");
				if (value != null)
					mCurEvent.setProperty("event-actions-provider", value);
			}
		} else if (name.startsWith("team-metadata")) {
			if (mCurTeam != null)
				mCurTeam.parseMetadata(atts);
		} else if (name.equals("official-metadata")) {
			if (mCurOfficial != null)
				mCurOfficial.parseMetadata(atts);
		} else if (name.equals("group-metadata")) {
			inGroup = true;
			
		} else if (name.startsWith("team-stats")) {
			if (mCurTeam != null)
				mCurTeam.parseMetadata(atts);
		} else if (name.startsWith("player-stats")) {
			if (mCurPlayer != null)
				mCurPlayer.parseMetadata(atts);
		} else if (name.startsWith("injury-phase")) {
			if (mCurPlayer != null)
				mCurPlayer.parseMetadata(atts);
		} else if (name.startsWith("stats-american-football")) {
			// Stats elements go to the open player first and to the team only when no player is
			// open, so the same element is read as team stats only outside a player.
			if (mCurPlayer != null) {
				mCurPlayer.parseStats(name, atts);
			} else if (mCurTeam != null) {
				mCurTeam.parseStats(name, atts);
			}
		} else if (name.startsWith("stats-ice-hockey")) {
			if (mCurPlayer != null) {
				mCurPlayer.parseStats(name, atts);
			} else if (mCurTeam != null) {
				mCurTeam.parseStats(name, atts);
			}
		} else if (name.startsWith("stats-basketball")) {
			if (mCurPlayer != null) {
				mCurPlayer.parseStats(name, atts);
			} else if (mCurTeam != null) {
				mCurTeam.parseStats(name, atts);
			}
		} else if (name.startsWith("stats-soccer")) {
			if (mCurPlayer != null) {
				mCurPlayer.parseStats(name, atts);
			} else if (mCurTeam != null) {
				mCurTeam.parseStats(name, atts);
			}
		} else if (name.equals("stats-baseball-offensive")) {
			// Use case is 0 when called from GAME_DETAILS and 1 otherwise; the casts require the
			// factories to have built baseball objects for this sport code.
			int usecase = (mCalledfrom == GAME_DETAILS) ? 0 : 1;
			if (mCurPlayer != null) {
				((BaseballPlayer)mCurPlayer).parseStats(name, atts, usecase);
			} else if (mCurTeam != null) {
				((BaseballTeam)mCurTeam).parseStats(name, atts, usecase);
			}
		} else if (name.equals("stats-baseball-defensive")) {
			// Defensive stats use 3 outside game details instead of 1.
			int usecase = (mCalledfrom == GAME_DETAILS) ? 0 : 3;
			if (mCurPlayer != null) {
				((BaseballPlayer)mCurPlayer).parseStats(name, atts, usecase);
			} else if (mCurTeam != null) {
				((BaseballTeam)mCurTeam).parseStats(name, atts, usecase);
			}
		} else if (name.equals("stats-baseball-pitching")) {
			// Player and team pitching differ only in game details: a BaseballPlayer gets 0 and a
			// BaseballTeam 4; other callers pass 2 for both.
			if (mCurPlayer != null) {
				((BaseballPlayer)mCurPlayer).parseStats(name, atts, (mCalledfrom == GAME_DETAILS) ? 0 : 2);
			} else if (mCurTeam != null) {
				((BaseballTeam)mCurTeam).parseStats(name, atts, (mCalledfrom == GAME_DETAILS) ? 4 : 2);
			}
		}else if (name.equals("stats-motor-racing-lap")) {
			// Laps go to the open player, or to the event when no player is open; with neither
			// they are dropped.
			if (mCurPlayer != null) {
				mCurPlayer.parseRaceLap(atts);
			} else if (mCurEvent != null) {
				mCurEvent.parseRaceLap(atts);
			}			
		} else if (name.equals("stats-golf-round")) {
			if (mCurPlayer != null) {
				mCurPlayer.parseRound(atts);
			}			
		} else if (name.equals("stats-golf-hole")) {
			if (mCurPlayer != null) {
				mCurPlayer.parseHole(atts);
			}			
		} else if (name.startsWith("stats-motor-racing")) {
			if (mCurPlayer != null) {
				mCurPlayer.parseStats(name, atts);
			} else if (mCurTeam != null) {
				mCurTeam.parseStats(name, atts);
			}
		} else if (name.startsWith("stats-golf")) {
			if (mCurPlayer != null) {
				mCurPlayer.parseStats(name, atts);
			}
		} else if (name.equals("wins")) {
			// Wins are parsed only for sport codes 13 and 14 and only inside a player.
			if (mSportCode == 13 || mSportCode == 14) {
				if (mCurPlayer != null) {
					mCurPlayer.parseWin(atts);
				}
			}		
		} else if (name.startsWith("metadata-")) {
			// Any element named metadata-* goes to the player if one is open, else to the team.
			if (mCurPlayer != null) {
				mCurPlayer.parseMetadata(atts);
			} else if (mCurTeam != null) {
				mCurTeam.parseMetadata(atts);
			}
		} else if (name.equals("highlight")) {
			// Starts a fresh caption buffer; characters fills it until the next end tag.
			mCurHighlight = new SportsHighlight(atts);
			sbToken = new StringBuilder();
		} else if (name.equals("highlight-video-sources")) {
			mCurVideoSources = new SportsHighlightVideoSources(atts);
		} else if (name.equals("source")) {
			// Sources outside highlight-video-sources are ignored.
			if (mCurVideoSources != null)
				mCurVideoSources.addVideoSource(new SportsObject(atts));
		} else if (name.equals("sports-property")) {
			if (mActiveObject != null)
				mActiveObject.addProperty(new SportsProperty(atts));
		} else if (name.equals("team")) {
			// A new team becomes the active object, is tagged with the current group name if one
			// was read, and joins the current event.
			mCurTeam = SportsFactory.createTeam(mSportCode, atts);
			mActiveObject = mCurTeam;
			if (groupName != null) mCurTeam.setProperty("group", groupName);
			if (mCurEvent != null)
				mCurEvent.addParticipant(mCurTeam);			
		} else if (name.equals("sports-content-code")) {
			if (mCurTeam != null) {
				mCurTeam.parseSportsContentCode(atts);
			} else if (mCurEvent != null) {
				mCurEvent.parseSportsContentCode(atts);
				// When constructed with -1, the sport code learned here is used for every team and
				// player created later in this event, so this tag must come before them.
				if (mNoSportsCode && mSportCode == -1) mSportCode = mCurEvent.getSportCode();
			}
		} else if (name.equals("home-location")) {
			if (mCurPlayer != null) {
				mCurPlayer.parseLocation(atts, "home");
			} else if (mCurTeam != null) {
				String str = atts.getValue("city");
				if(str != null && str.length() > 0)
					mCurTeam.setProperty("city", str);
				// A state property is kept only for sport code 33; other sports store just the
				// city.
				if (mSportCode == 33) {
					str = atts.getValue("state");
					if (str != null && str.length() > 0)
						mCurTeam.setProperty("state", str);
				}
			}		
		} else if (name.equals("birth-location")) {
			if (mCurPlayer != null) {
				mCurPlayer.parseLocation(atts, "birth");
			}		
		} else if (name.equals("school-location")) {
			if (mCurPlayer != null) {
				mCurPlayer.parseLocation(atts, "school");
			}		
		} else if (name.equals("name")) {
			// Name attributes go to the innermost of player, team or official; with none open
			// inside group-metadata they set the group name, except that a full name of "league"
			// clears it so teams get no group property.
			if (mCurPlayer != null) {
				mCurPlayer.parseName(atts);
			} else if (mCurTeam != null) {
				mCurTeam.parseName(atts);
			} else if (mCurOfficial != null) {
				mCurOfficial.parseName(atts);
			} else if(inGroup) {
				groupName = atts.getValue("full");
				if("league".equals(groupName)) groupName = null;
			}
		} else if (name.equals("sub-score")) {
			if (mCurTeam != null) {
				mCurTeam.parseSubScore(atts);
			}
		} else if (name.equals("sub-score-attempts")) {
			if (mCurTeam != null) {
				mCurTeam.parseSubScoreAttempt(atts);
			}
		} else if (name.equals("injured-players")) {
			bInjuredPlayer = true;
		} else if (name.equals("player")) {
			// Players join their team, flagged injured inside injured-players, or else the event
			// directly.
			mCurPlayer = (Player)SportsFactory.createPlayer(mSportCode, atts);
			mActiveObject = mCurPlayer;
			if (mCurTeam != null) {
				mCurTeam.addPlayer(mCurPlayer, bInjuredPlayer);
			} else if (mCurEvent != null) {
				mCurEvent.addParticipant(mCurPlayer);
			}
		} else if (name.equals("official")) {
			// Officials take no attributes from the start tag; their data comes from
			// official-metadata and name children.
			mCurOfficial = new SportsOfficial();
			mActiveObject = mCurOfficial;
		} else if (name.equals("player-metadata")) {
			if (mCurPlayer != null) {
				mCurPlayer.parseMetadata(atts);				
			}
		} else if (name.equals("official-metadata")) {
			if (mCurOfficial != null) {
				mCurOfficial.parseMetadata(atts);
			}
		} else if (name.equals("career-phase")) {
			if (mCurPlayer != null) {
				mCurPlayer.parseCareerPhase(atts);
			}
		} else if (name.equals("outcome-totals")) {
			if (mCurTeam != null) {
				mCurTeam.parseOutcomeTotals(atts);
			}
		} else if (name.equals("penalty-stats")) {
			// Penalty stats can appear under a 'team' element or a 'player' element;
			// the currently active object decides which parser handles them.
			if (mActiveObject instanceof HockeyTeam) {
				((HockeyTeam) mActiveObject).parsePenaltyStats(atts);
			} else if (mActiveObject instanceof HockeyPlayer) {
				((HockeyPlayer) mActiveObject).parsePenaltyStats(atts);
			} else if (mActiveObject instanceof BasketballTeam) {
				((BasketballTeam) mActiveObject).parsePenaltyStats(atts);
			} else if (mActiveObject instanceof BasketballPlayer) {
				((BasketballPlayer) mActiveObject).parsePenaltyStats(atts);
			}
		} else if (name.equals("rank")) {
			// Rank and rating go to the player first, then to the team.
			if (mCurPlayer != null)
				mCurPlayer.parseRank(atts);
			else if (mCurTeam != null)
				mCurTeam.parseRank(atts);
		} else if (name.equals("rating")) {
			if (mCurPlayer != null)
				mCurPlayer.parseRating(atts);
			else if (mCurTeam != null)
				mCurTeam.parseRating(atts);
		} else if (name.equals("action-ice-hockey-score")) {
			// Each top-level action follows one pattern: create it with a fixed type number, make
			// it active, remember its element name so endElement can reset the action state, and
			// add it to the event if one is open.
			mCurAction = SportsAction.Create(20, atts);
			mActiveObject = mCurAction;
			mActionName = name;
			if(mCurEvent != null)
				mCurEvent.addEventAction(mCurAction);
		} else if (name.equals("action-ice-hockey-play")) {
			mCurAction = SportsAction.Create(22, atts);
			mActiveObject = mCurAction;
			mActionName = name;
			if(mCurEvent != null)
				mCurEvent.addEventAction(mCurAction);			
		} else if (name.equals("action-ice-hockey-penalty")) {
			mCurAction = SportsAction.Create(21, atts);
			mActiveObject = mCurAction;
			mActionName = name;
			if(mCurEvent != null)
				mCurEvent.addEventAction(mCurAction);
		} else if (name.equals("action-ice-hockey-play-participant")) {
			// Participants attach to the open action and are dropped otherwise.
			if (mCurAction != null) {
				mCurAction.addParticipant(new ActionParticipant(atts));
			}		
		} else if (name.equals("action-american-football-drive")) {
			mCurAction = SportsAction.Create(10, atts);
			// Drives carry the sport code as a leagueint property.
			mCurAction.setProperty("leagueint", String.valueOf(mSportCode));
			mActiveObject = mCurAction;
			mActionName = name;
			if(mCurEvent != null)
				mCurEvent.addEventAction(mCurAction);	
		} else if (name.equals("action-american-football-score")) {
			// Inside an open drive a score becomes a sub-action and the current play; otherwise it
			// is a top-level action but not a play, so sub-plays under it are dropped.
			if(mCurAction != null) {
				mCurPlay = SportsAction.Create(13, atts);
				mCurAction.addSubAction(mCurPlay);
			}
			else {
				mCurAction = SportsAction.Create(13, atts);
				mActiveObject = mCurAction;
				mActionName = name;
				if(mCurEvent != null)
					mCurEvent.addEventAction(mCurAction);
			}
		} else if (name.equals("action-american-football-play")) {
			if(mCurAction != null) {
				mCurPlay = SportsAction.Create(14, atts);
				mCurAction.addSubAction(mCurPlay);
			}
			else {
				// A play with no enclosing drive is both the top-level action and the current
				// play, so its sub-plays still attach.
				mCurPlay = mCurAction = SportsAction.Create(14, atts);
				mActiveObject = mCurAction;
				mActionName = name;
				if(mCurEvent != null)
					mCurEvent.addEventAction(mCurAction);
			}
		} else if (name.equals("action-american-football-sub-play")) {
			// Attaches to the current play; dropped when there is none.
			if(mCurPlay != null) {
				// Sub-plays are created with the same type number as plays.
				SportsAction subplay = SportsAction.Create(14, atts);
				mCurPlay.addSubAction(subplay);
			}
		} else if (name.equals("action-basketball-play")) {
			mCurAction = SportsAction.Create(32, atts);
			mActiveObject = mCurAction;
			mActionName = name;
			if(mCurEvent != null)
				mCurEvent.addEventAction(mCurAction);
		} else if (name.equals("action-basketball-score")) {
			mCurAction = SportsAction.Create(30, atts);
			mActiveObject = mCurAction;
			mActionName = name;
			if(mCurEvent != null)
				mCurEvent.addEventAction(mCurAction);
		} else if (name.equals("action-basketball-penalty")) {
			mCurAction = SportsAction.Create(34, atts);
			mActiveObject = mCurAction;
			mActionName = name;
			if(mCurEvent != null)
				mCurEvent.addEventAction(mCurAction);
		} else if (name.equals("action-basketball-timeout")) {
			mCurAction = SportsAction.Create(35, atts);
			mActiveObject = mCurAction;
			mActionName = name;
			if(mCurEvent != null)
				mCurEvent.addEventAction(mCurAction);
		} else if (name.equals("action-basketball-turnover")) {
			mCurAction = SportsAction.Create(33, atts);
			mActiveObject = mCurAction;
			mActionName = name;
			if(mCurEvent != null)
				mCurEvent.addEventAction(mCurAction);
		} else if (name.equals("action-basketball-substitution")) {
			mCurAction = SportsAction.Create(37, atts);
			mActiveObject = mCurAction;
			mActionName = name;
			if(mCurEvent != null)
				mCurEvent.addEventAction(mCurAction);
		} else if (name.equals("action-basketball-jump-ball")) {
			mCurAction = SportsAction.Create(36, atts);
			mActiveObject = mCurAction;
			mActionName = name;
			if(mCurEvent != null)
				mCurEvent.addEventAction(mCurAction);	
		} else if (name.equals("action-basketball-play-participant")) {
			if (mCurAction != null) {
				mCurAction.addParticipant(new ActionParticipant(atts));
			}		
		} else if (name.equals("action-basketball-play-assisting-player")) {
			if (mCurAction != null) {
				mCurAction.addParticipant(new ActionParticipant(atts));
			}		
		} else if (name.equals("action-baseball-play")) {
			mCurAction = SportsAction.Create(42, atts);
			mActiveObject = mCurAction;
			mActionName = name;
			if(mCurEvent != null)
				mCurEvent.addEventAction(mCurAction);
		} else if (name.equals("action-baseball-pitch")) {
			// Pitches are stored as sub-actions of the open baseball action and dropped when none
			// is open.
			if(mCurAction != null) {
				SportsAction score = SportsAction.Create(43, atts);
				mCurAction.addSubAction(score);
			}
		} else if (name.equals("action-baseball-score")) {
			mCurAction = SportsAction.Create(40, atts);
			mActiveObject = mCurAction;
			mActionName = name;
			if(mCurEvent != null)
				mCurEvent.addEventAction(mCurAction);
		} else if (name.equals("action-baseball-other")) {
			mCurAction = SportsAction.Create(41, atts);
			mActiveObject = mCurAction;
			mActionName = name;
			if(mCurEvent != null)
				mCurEvent.addEventAction(mCurAction);
		} else if (name.equals("action-soccer-score")) {
			mCurAction = SportsAction.Create(1, atts);
			mActiveObject = mCurAction;
			mActionName = name;
			if(mCurEvent != null)
				mCurEvent.addEventAction(mCurAction);
		} else if (name.equals("action-soccer-score-attempt")) {
			// An attempt is recorded only when it has a score-attempt-result other than "Goal";
			// for example "Goal" or a missing attribute creates nothing and leaves mCurAction as
			// it was.
			String result = atts.getValue("score-attempt-result");
			if ((result != null) && (! result.equals("Goal"))) {
				mCurAction = SportsAction.Create(2, atts);
				mActiveObject = mCurAction;
				mActionName = name;
				if(mCurEvent != null)
					mCurEvent.addEventAction(mCurAction);
			}
		} else if (name.equals("action-soccer-assisting-player")) {
			if (mCurAction != null) {
				mCurAction.addParticipant(new ActionParticipant(atts));
			}		
		} else if (name.equals("action-soccer-substitution")) {
			mCurAction = SportsAction.Create(3, atts);
			mActiveObject = mCurAction;
			mActionName = name;
			if(mCurEvent != null)
				mCurEvent.addEventAction(mCurAction);
		} else if (name.equals("action-soccer-penalty")) {
			mCurAction = SportsAction.Create(6, atts);
			mActiveObject = mCurAction;
			mActionName = name;
			if(mCurEvent != null)
				mCurEvent.addEventAction(mCurAction);
		} else if (name.equals("wagering-moneyline") || name.equals("wagering-total-score")) {
			if (mCurEvent != null)
				mCurEvent.parseWagering(name, atts);
		} else if (name.equals("tournament-round-metadata")) {
			// Round metadata goes straight to the listener as a SportsProperty: start-date-time
			// when present, otherwise round-key; if neither is present nothing is sent.
			String startdate = atts.getValue("start-date-time");
			if (startdate != null) {				
				if (mListener != null)
					mListener.onContentParsed(new SportsProperty(0, "start-date-time", startdate));
			} else {
				String round_key = atts.getValue("round-key");
				if (round_key != null) {				
					if (mListener != null)
						mListener.onContentParsed(new SportsProperty(0, "round-key", round_key));
				}
			}
		} else if (name.equals("club")) {
			if (mCurEvent != null)
				mCurEvent.parseClub(atts);
		} else if (name.equals("award")) {
			if(mCurEvent != null)
				mCurEvent.parseAward(atts);
		} else if (mCalledfrom == PLAYER_STATS && name.equals("tournament-division-metadata")) {
			String divName = atts.getValue("division-name");
			if("year".equals(divName)) {
				statsYear = atts.getValue("division-key");
			}
		} else if (name.equals("playoff-text")) {
			// Playoff text is buffered only inside an event.
			if(mCurEvent!=null)
				sbPlayoffText = new StringBuilder();
		}		
	}

	/**
	 * Closes whatever startElement opened: the open action's end tag is checked first, then
	 * specific element names; after every end tag both text buffers are dropped.
	 */
	public void endElement(String uri, String name, String qName) throws SAXException {
		if (mActionName != null && name.equals(mActionName)) {
			// Outside an event mActiveObject keeps pointing at the finished action.
			if(mCurEvent != null)
				mActiveObject = mCurEvent;
			mActionName = null;
			mCurAction = null;
			mCurPlay = null;
		} else if (name.equals("sports-event")) {
			// The whole event, with its teams, players, actions and officials, reaches the
			// listener only here.
			if (mListener != null)
				mListener.onContentParsed(mCurEvent);
			// Restores the unknown code so the next event can supply its own.
			if (mNoSportsCode) mSportCode = -1;
			mCurEvent = null;
		} else if (name.equals("highlight")) {
			// The caption is set only if no child element closed inside the highlight, because
			// each end tag clears sbToken.
			if (mCurHighlight != null) {
				if (sbToken != null)
					mCurHighlight.setCaption(sbToken.toString());
				mCurEvent.addHighlight(mCurHighlight);
			}
			mCurHighlight = null;
		} else if (name.equals("highlight-video-sources")) {
			if (mCurVideoSources != null)
				mCurEvent.setHighlightVideoSources(mCurVideoSources);
			mCurVideoSources = null;
		} else if (name.equals("team")) {
			// Teams are reported on their own only when parsed outside an event; inside one they
			// already belong to it.
			if (mListener != null && mCurEvent == null) {
				mListener.onContentParsed(mCurTeam);
			}
			if (mCurEvent != null)
				mActiveObject = mCurEvent;
			mCurTeam = null;
		} else if (name.equals("player")) {
			// Tags the player with the year from tournament-division-metadata, when one was seen.
			if (mCalledfrom == PLAYER_STATS && statsYear!=null) {
				mCurPlayer.setProperty("stats-year", statsYear);
			}
			
			// Players outside an event are reported individually even when they were also added to
			// a team.
			if (mListener != null && mCurEvent == null) {
				mListener.onContentParsed(mCurPlayer);
			}
			if (mCurTeam!=null) {
				mActiveObject = mCurTeam;
			} else if (mCurEvent != null) {
				mActiveObject = mCurEvent;
			}
			mCurPlayer = null;
		} else if (name.equals("injured-players")) {
			bInjuredPlayer = false;
		} else if (name.equals("official")) {
			// Officials outside an event are discarded.
			if (mCurEvent != null) {
				mCurEvent.addOfficial(mCurOfficial);
				mActiveObject = mCurEvent;
			}
			mCurOfficial = null;
		} else if (name.equals("group-metadata")) {
			inGroup = false;
		} else if (name.equals("group")) {
			// Ends the group so later teams are not tagged with it.
			groupName = null;
		} else if (name.equals("playoff-text")) {
			if (mCurEvent != null && sbPlayoffText!=null)
				mCurEvent.setPlayoffText(sbPlayoffText.toString());
		}
			
		// Clearing here, after playoff-text has been handled above, limits each buffer to text
		// that arrives before the next end tag.
		sbToken = null;
		sbPlayoffText = null;
	}

	/**
	 * SAX may deliver text in several chunks, so they are appended; the highlight buffer wins if
	 * both exist.
	 */
	public void characters(char[] ch, int start, int length) {
		if (sbToken != null)
			sbToken.append(ch, start, length);
		else if (sbPlayoffText != null)
			sbPlayoffText.append(ch, start, length);
	}

}
