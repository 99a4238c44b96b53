/*
 * Holds one sporting event: XML attributes become properties, content codes and child objects, and
 * live Torq JSON updates fill the torqProperties and torqGameStatus maps, the two score objects
 * and the play list. Getters such as status, period, time remaining and start time check the Torq
 * data first and fall back to the XML properties. Sport code, status and formatted dates are
 * computed once and then cached in fields. writeToParcel and the Parcel constructor must keep the
 * same field order: base data, typed actions, highlights, typed participants, content codes, the
 * two maps, then the flagged away and home scores. Officials, clubs, awards, video sources and
 * playoff text are not written by this class's parcel methods.
 */
package com.handmark.data.sports;

import android.os.Parcel;
import android.os.Parcelable;

import com.handmark.app.SportcasterApp;
import com.handmark.data.Constants;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.adapters.TorqScoreboardUpdate;
import com.handmark.sportcaster.ui.gametracker.TorqPlaysUpdate;
import com.handmark.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xml.sax.Attributes;

public class SportsEvent extends SportsObject {
	
	private static final String TAG = "SportsEvent";
	
	/**
	 * Torq score blocks for each side, filled by mergeWithEvent or the parcel. They stay null when
	 * no Torq data arrived, and the timeout getters then return an empty string.
	 */
	public TorqSportsObject awayScore;
	public TorqSportsObject homeScore;
	
	public SportsEvent(int sportcode) {
		
		super();
		// Field initializers run after super() returns, so the default of -1 on mSportCode is
		// applied first and this assignment then replaces it.
		mSportCode = sportcode;
	}	
	
	/**
	 * Passes null to the base constructor so it parses nothing. Only the id and three named
	 * attributes are taken from atts, and a null atts leaves the event with just its sport code.
	 */
	public SportsEvent(int sportcode, Attributes atts) {
		
		super((Attributes)null);		
		if (atts != null) {
			ID = atts.getValue("id");
			setProperty("cbs-id", atts.getValue("cbs-id"));
			setProperty("preview", atts.getValue("preview"));
			setProperty("recap", atts.getValue("recap"));
		}
		
		mSportCode = sportcode;
	}
	
	public SportsEvent(Parcel in) {
		// Reads the parcel in exactly the order writeToParcel writes it; any change to one side
		// must be made to the other.
		super(in);
		
		int i;
		int count = in.readInt();
		
		// With a count of zero the list stays null, which every getter in this class treats as
		// empty.
		if (count > 0) {
			this.event_actions = new ArrayList<SportsAction>();
		}
		
		for(i=0; i<count; ++i) {
			// Each action is preceded by its type so SportsAction.Create can build the right
			// subclass. Actions it returns as null are dropped, so the list can end up shorter
			// than count.
			int ttype = in.readInt();
			SportsAction a = SportsAction.Create(ttype, in);
			if (a != null) {
				this.event_actions.add(a);
			}
		}
		
		count = in.readInt();		
		if (count > 0) {
			highlights = new ArrayList<SportsHighlight>();
		}
		
		for(i=0; i<count; ++i) {
			SportsHighlight h = new SportsHighlight(in);
			highlights.add(h);
		}		
		
		count = in.readInt();
		if (count > 0) {
			participants = new ArrayList<Participant>();
		}		

		for(i=0; i<count; ++i) {
			// Participants are written with their type in front so the factory can pick the class
			// to create. Null results are skipped.
			int type = in.readInt();
			Participant p = SportsFactory.createParticipant(in, type);
			
			if (p != null) {
				participants.add(p);
			}
		}		

		count = in.readInt();
		if (count > 0) {
			contentCodes = new ArrayList<SportsContentCode>();
		}		

		for(i=0; i<count; ++i) {
			SportsContentCode c = new SportsContentCode(in);
			contentCodes.add(c);
		}	
		
		count = in.readInt();
		if (count > 0) {
			// The map is stored as count key/value string pairs. A count of zero leaves the map
			// null, which hasTorqUpdates reads as no data.
			torqProperties = new HashMap<String, String>();
			for(i=0; i<count; ++i) {				
				torqProperties.put(in.readString(), in.readString());				
			}	
		}
		
		
		count = in.readInt();
		if (count > 0) {
			torqGameStatus = new HashMap<String, String>();
			for(i=0; i<count; ++i) {				
				torqGameStatus.put(in.readString(), in.readString());				
			}	
		}
		
		// A flag of 1 means a score object follows; writeToParcel writes 0 when the score was
		// null.
		if (in.readInt() == 1)
		{
			awayScore = new TorqSportsObject(in);
		}
		
		if (in.readInt() == 1)
		{
			homeScore = new TorqSportsObject(in);
		}
	}	
	
	/**
	 * A single process-wide slot for one event, shared through setStaticEvent and getStaticEvent.
	 * It keeps a strong reference until it is replaced.
	 */
	private static SportsEvent mStaticEvent = null;
	public static void setStaticEvent(SportsEvent event)
	{
		mStaticEvent = event;
	}
	public static SportsEvent getStaticEvent()
	{
		return mStaticEvent;
	}	
	
	
	@Override
	protected String TAG() {
		return "SportsEvent";
	}	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("ID=");
		sb.append(this.ID);
		sb.append(" startdt=");
		sb.append(this.getStartDateTime());
		
		if (this.getParticipantCount() > 0) {
			sb.append(" team=");
			sb.append(this.getParticipantByPosition(0).getID());
		}
		
		if (this.getParticipantCount() > 1) {
			sb.append(" team=");
			sb.append(this.getParticipantByPosition(1).getID());			
		}
		
		return sb.toString();
	}
	
	/**
	 * -1 means the sport is unknown. getSportCode resolves it from the "league" content code and
	 * caches the result. If there is no league code it stays -1, and the lookup repeats on every
	 * call.
	 */
	protected int mSportCode = -1;	
	public int getSportCode() {
		if (mSportCode == -1) {
			SportsContentCode scc = this.getContentCode("league");
			if (scc != null) {
				mSportCode = Constants.leagueFromCode(scc.getValue());	
			}
		}
		return mSportCode;
	}
	
	/**
	 * In this class nothing is reordered; it only marks the list as sorted so getEventAction skips
	 * the call until addEventAction clears the flag.
	 */
	protected void SortActions() {
		
		mEventsSorted = true;
	}	
	
	/**
	 * 0 means the status has not been resolved yet; the STATUS_ constants start at 1.
	 */
	private int mEventStatus = 0;
	protected boolean mEventsSorted = false;
	protected String mPlayoffText = null;
	
	/**
	 * Filled by setTorqProperty with only the "status" and "enhanced" keys, or replaced wholesale
	 * by mergeWithEvent or the parcel.
	 */
	protected HashMap<String, String> torqProperties;
	/**
	 * Read for the "quarter", "period" and "time_remaining" keys by getPeriod and
	 * getTimeRemaining.
	 */
	protected HashMap<String, String> torqGameStatus;
	
	protected ArrayList<SportsAction> event_actions;
	protected ArrayList<SportsHighlight> highlights;
	protected SportsHighlightVideoSources highlightVideoSources;
	protected ArrayList<SportsOfficial> officials;
	protected ArrayList<Participant> participants;
	
	protected ArrayList<SportsContentCode> contentCodes;
	protected ArrayList<SportsObject> clubs;
	protected ArrayList<SportsObject> awards;
	
	public void parseRaceLap(Attributes atts) {
	}

	public void parseClub(Attributes atts) {
		if (clubs == null) {
			clubs = new ArrayList<SportsObject>();
		}
		clubs.add(new SportsObject(atts));
	}
	
	public void parseAward(Attributes atts) {
		
		// Reads the field rather than getSportCode, so a sport known only through a league content
		// code counts here only if it was already resolved. For code 29 the award is kept as two
		// properties instead of an object.
		if (mSportCode == 29) {
			String v = atts.getValue("currency");
			if (v != null) {
				setProperty("award-currency", v);
			}
			
			v = atts.getValue("value");
			if (v != null) {
				setProperty("award-value", v);
			}			
		}
		else {
			if (awards == null) {
				awards = new ArrayList<SportsObject>();
			}
			awards.add(new SportsObject(atts));
		}
	}	
	
	public void parseMetadata(Attributes atts) {
		
		// Copies each attribute under its local name. Null or empty values are skipped, so they
		// never overwrite an existing property.
		int count = atts.getLength();
		for(int i=0; i<count; ++i) {
			String value = atts.getValue(i);
			if (value != null && value.length() > 0) {
				setProperty(atts.getLocalName(i), value);
			}
		}		
	}
	
	public void parseWagering(String tagname, Attributes atts) {
				
		if (tagname != null) {
			// For a moneyline, positive prices get a leading plus: "150" becomes "+150", while
			// "-120" and "PK" are kept as they are. Any other non-null tag name only stores
			// line-over. atts must not be null.
			if (tagname.equals("wagering-moneyline")) {
				String v = atts.getValue("line");
				if (v != null && v.length() > 0) {
					if (!v.startsWith("-") && !v.equals("PK")) {
						v = "+" + v;
					}
					setProperty("wagering-line", v);
				}				
				v = atts.getValue("home-current");
				
				if (v != null && v.length() > 0) {
					if (!v.startsWith("-") && !v.equals("PK")) {
						v = "+" + v;
					}					
					setProperty("wagering-home-current", v);
				}
			}
			else {
				String v = atts.getValue("line-over");
				if (v != null && v.length() > 0) {
					setProperty("wagering-line-over", v);				
				}	
			}
		}
	}	
	
	public void parseSportsContentCode(Attributes atts) {

		if (contentCodes == null) {
			contentCodes = new ArrayList<SportsContentCode>();
		}
		
		// if we don't yet know the sport, check if this content code is it...
		if (mSportCode == -1) {
			SportsContentCode scc = new SportsContentCode(atts);
			contentCodes.add(scc);
			
			if (scc.getType().equals("league")) {				
				mSportCode =  Constants.leagueFromCode(scc.getValue());
			}			
		}
		else {
			contentCodes.add(new SportsContentCode(atts));
		}
	}	
	
	public int getRegulationPeriods() {
		
		// An empty property counts as missing. In that case the league default is used and written
		// back as a string. For sport code 3 the result is 9, stored as "9". An unlisted league
		// gives -1, and "-1" is then stored and parsed on later calls.
		int item = 0;
		String str = this.getPropertyValue(SportsEvent.regulation_periods);
		if (str.length() == 0) {
			item = SportsEvent.getRegulationPeriodsByLeague(getSportCode());
			this.setProperty(SportsEvent.regulation_periods, String.valueOf(item));
		}else{
			item = Utils.ParseInteger(str);
		}
		return item;
	}
	
	private String longdate = "";
	/**
	 * Formatted on the first call only. Later changes to the start-date-time property are not
	 * reflected in the cached text.
	 */
	public String getFormatedEventDateLong() {
		
		if (longdate.length() == 0) {
			String strDt = this.getStartDateTime();
			Date dt = Utils.ParseTimestamp(strDt);
			longdate = Utils.formatDateLong(SportcasterApp.getAppContext(), dt, true);
		}
		return longdate;
	}	
	private String shortdate = "";
	/**
	 * Cached like the long form. It parses the same start-date-time property but formats it with
	 * the separator style.
	 */
	public String getFormatedEventDateShort() {

		if (shortdate.length() == 0) {
			String strDt = this.getStartDateTime();
			Date dt = Utils.ParseTimestamp(strDt);			
			shortdate = Utils.formatDateSeparator(SportcasterApp.getAppContext(), dt.getTime());
		}
		return shortdate;
	}	
	
	public String getStartDateTime() {
		return this.getPropertyValue(SportsEvent.start_date_time);
	}
	private String starttime = "";
	private long lStartDate = 0l;
	private long lEndDate = 0l;
	private String endtime = "";
	/**
	 * The TBA check runs before the cache test on every call, so it overrides any earlier cached
	 * time.
	 */
	public String getStartTime() {
		
		// A start time that is still to be announced is shown as TBA
		if (this.getPropertyValue("time-certainty").equals("to-be-announced")) {
			starttime = "TBA";
		}
		
		
		if (starttime.length() == 0) {
			// A time already parsed by getStartDate or eventHasStarted is reused. The "GMT+00:00"
			// suffix is removed from the formatted text.
			if (lStartDate != 0) {
				starttime = Utils.formatTime(SportcasterApp.getAppContext(), lStartDate, false);
				starttime = starttime.replace("GMT+00:00", "");			
			} else {
				String strDt = this.getStartDateTime();
				// Only values longer than ten characters are parsed. A ten-character value is
				// returned as it stands, and an empty one becomes "TBD".
				if (strDt.length() > 10) {
					Date dt = Utils.ParseTimestamp(strDt);
					lStartDate = dt.getTime();
					starttime = Utils.formatTime(SportcasterApp.getAppContext(), lStartDate, false);
					starttime = starttime.replace("GMT+00:00", "");
				}
				else {
					starttime = (strDt.length() == 0 ? "TBD" : strDt);
				}
			}
		}
		return starttime;
	}
	public long getStartDate() {
		
		// 0 marks "not parsed yet", so a timestamp that parses to 0 is parsed again on every call.
		if (lStartDate == 0l) {
			String strDt = this.getStartDateTime();
			Date dt = Utils.ParseTimestamp(strDt);
			lStartDate = dt.getTime();
		}	
		return lStartDate;
	}	
	
	public boolean eventHasStarted() {

		if (lStartDate == 0l) {
			String strDt = this.getStartDateTime();
			// A literal "TBD" property means the start is not known, so the event is reported as
			// not started and nothing is parsed.
			if (!strDt.equals("TBD")) {
				lStartDate = Utils.ParseTimestamp(strDt).getTime();
			} else
				return false;
		}

		// The non-zero check keeps a start that parsed to 0 from counting as already started.
		return (lStartDate != 0l && ((System.currentTimeMillis() > lStartDate) ? true : false));
	}
	
	public long getEndDate() {
		
		// Cached in the same way as getStartDate, with 0 meaning not parsed yet.
		if (lEndDate == 0l) {
			String strDt = this.getEndDateTime();
			Date dt = Utils.ParseTimestamp(strDt);
			lEndDate = dt.getTime();
		}	
		return lEndDate;
	}	
	
	
	public String getEndDateTime() {
		return this.getPropertyValue(SportsEvent.end_date_time);
	}	
	
	public String getEndTime() {
		
		// Cached after the first call. It uses the formatTime overload that takes a Date, with no
		// GMT suffix removal.
		if (endtime.length() == 0) {
			Date dt = Utils.ParseTimestamp(this.getEndDateTime());			
			endtime = Utils.formatTime(SportcasterApp.getAppContext(), dt);
		}
		return endtime;
	}
	
	public String getTVChannel() {
		// Returns the trimmed value of the first video-ref content code, or an empty string when
		// there is none.
		SportsContentCode scc = getContentCode("video-ref");
		if (scc != null) {
			return scc.getValue().trim();
		}		
		return "";
	}
	
	public String getPeriod() {
		// Torq values win: quarter first, then period. instanceof also rejects a missing key.
		// Without Torq data, sport code 3 reads inning-value and every other sport reads
		// period-value.
		if (torqGameStatus != null) {
			Object quarter = torqGameStatus.get("quarter");
			if (quarter instanceof String) {
				return (String)quarter;
			}
			else {
				Object period = torqGameStatus.get("period");
				if (period instanceof String) {
					return (String)period;
				}
			}
		}
		
		return getSportCode() == 3 ? 
				this.getPropertyValue("inning-value") :
				this.getPropertyValue(SportsEvent.period_value);
	}
	public String getTimeRemaining() {
		
		// Torq time_remaining wins. Otherwise soccer leagues report the elapsed time and all other
		// leagues the remaining time.
		if (torqGameStatus != null) {
			Object tr = torqGameStatus.get("time_remaining");
			if (tr instanceof String) {
				return (String)tr;
			}
		}
		
		return Constants.isSoccerLeague(this.getSportCode()) ? 
				this.getPropertyValue(SportsEvent.period_time_elapsed) :
					this.getPropertyValue(SportsEvent.period_time_remaining);
	}	
	
	public String getSeasonKey() {
		return this.getPropertyValue(SportsEvent.season_key);
	}
	public String getSeasonType() {
		return this.getPropertyValue(SportsEvent.season_type);
	}	
	/**
	 * The season predicates compare the raw season-type property with the public season constants.
	 */
	public boolean isPreSeason() {
		return this.getSeasonType().equals(pre_season);
	}	
	public boolean isRegularSeason() {
		return this.getSeasonType().equals(season_regular);
	}		
	public boolean isPostSeason() {
		return this.getSeasonType().equals(post_season);
	}
	public boolean isAllStarGame() {
		return this.getSeasonType().equals(all_star_game);
	}
	public boolean isExhibition() {
		return this.getSeasonType().equals(exhibition);
	}	
	
	public int getEventStatus() {
		
		// A Torq status is mapped again on every call, so it replaces any earlier value. For
		// example, "HALFTIME" gives STATUS_INTERMISSION. An unknown Torq string is logged and
		// leaves the previous value in place.
		if (torqProperties != null) {
			String strStatus = torqProperties.get("status");
			
			if (strStatus != null)
			{
				if ("INPROGRESS".equals(strStatus)) {
					mEventStatus = STATUS_MID_EVENT;
				} else if ("FINAL".equals(strStatus)) {
					mEventStatus = STATUS_POST_EVENT;
				} else if ("SCHEDULED".equals(strStatus)) {
					mEventStatus = STATUS_PRE_EVENT;
				} else if ("HALFTIME".equals(strStatus)) {
					mEventStatus = STATUS_INTERMISSION;
				} else if ("DELAYED".equals(strStatus)) {
					mEventStatus = STATUS_DELAYED;
				} else if ("POSTPONED".equals(strStatus)) {
					mEventStatus = STATUS_POSTPONED;
				} else if ("RESCHEDULED".equals(strStatus)) {
					mEventStatus = STATUS_RESCHEDULED;
				} else {
					Diagnostics.e(TAG, "Unknown event status " + strStatus);
				}
			}
		}
		
		// The XML event-status is consulted only while nothing is resolved. After it yields a
		// status, that value stays cached until a Torq status replaces it. An unrecognized XML
		// value leaves 0.
		if (mEventStatus == 0) {
			
			String _eventStatus = this.getPropertyValue(SportsEvent.event_status);
			if (_eventStatus.length() > 0) {
				if (_eventStatus.equals(pre_event)) {
					mEventStatus = STATUS_PRE_EVENT;					
				}
				else if (_eventStatus.equals(mid_event)) {
					mEventStatus = STATUS_MID_EVENT;
				}
				else if (_eventStatus.equals(post_event)) {
					mEventStatus = STATUS_POST_EVENT;
				}
				else if (_eventStatus.equals(postponed)) {
					mEventStatus = STATUS_POSTPONED;
				}
				else if (_eventStatus.equals(rescheduled)) {
					mEventStatus = STATUS_RESCHEDULED;
				}
				else if (_eventStatus.equals(cancelled) || _eventStatus.equals(canceled)) {
					mEventStatus = STATUS_CANCELLED;
				}
				else if (_eventStatus.equals(delayed)) {
					mEventStatus = STATUS_DELAYED;
				}
				else if (_eventStatus.equals(intermission)) {
					mEventStatus = STATUS_INTERMISSION;
				}
				else if (_eventStatus.equals(shootout)) {
					mEventStatus = STATUS_SHOOTOUT;
				}	
				else if (_eventStatus.equals(suspended)) {
					mEventStatus = STATUS_SUSPENDED;
				}	
				else if (_eventStatus.equals("forfeited") || _eventStatus.equals("forfeit")) {
					mEventStatus = STATUS_FORFEITED;
				}					
				else if (_eventStatus.equals("halted")) {
					mEventStatus = STATUS_HALTED;
				}					 
			}
		}
		return mEventStatus;
	}
	
	public String getSiteName() {
		return this.getPropertyValue(SportsEvent.site_name);
	}		
	
	public String getSiteLocationDesc() {
		
		StringBuilder sb = new StringBuilder();
		String str = this.getPropertyValue("site-city");
		if (str.length() > 0) {
			sb.append(str);
		}
		
		str = this.getPropertyValue("site-state");
		if (str.length() > 0) {
			if (sb.length() > 0)
				sb.append(", ");
			sb.append(str);			
		}		

		String str2 = this.getPropertyValue("site-country");
		if (str2.length() > 0 && !str2.equals("United States") && !str2.equals(sb.toString())) {
			if (sb.length() > 0)
				sb.append(", ");
			sb.append(str2);			
		}		
		
		return sb.toString();
	}	

	public String getEventName() {
		return this.getPropertyValue("event-name");
	}
	public String getSeriesIndex() {
		return this.getPropertyValue(SportsEvent.series_index);
	}	
	public void addHighlight(SportsHighlight highlight) {
		
		if (highlights == null) {
			highlights = new ArrayList<SportsHighlight>();
		}
		this.highlights.add(highlight);
	}
	public int getHighlightsCount() {
		return (highlights != null ? highlights.size() : 0);
	}
	/**
	 * A null list gives null, but an index outside a non-null list throws.
	 */
	public SportsHighlight getHighlight(int position) {
		return (highlights != null ? highlights.get(position) : null);
	}	
	public boolean hasRecap() {
		//Also check local highlights for a recap
		boolean hasRecap = getPropertyValue("recap").equals("true");
		
		if(!hasRecap)
		{
			SportsHighlight h = getRecap();		
			
			if(h != null)
				hasRecap = true;
		}
		
		return hasRecap;
	}
	
	public SportsHighlight getRecap() {
		
		if (highlights != null) {
			for(SportsHighlight h : highlights) {
				if ((h.isRecap())) {		
					return h;
				}
			}	
		}		
		return null;
	}
	
	public SportsHighlight getBlog()
	{
		if(highlights != null)
		{
			for (SportsHighlight h : highlights)
			{
				if(h.isBlog())
					return h;
			}
		}
		
		return null;
	}
	
	public boolean hasPreview() {
		
		//Also check local highlights for a preview
		boolean hasPreview = getPropertyValue("preview").equals("true");
		return hasPreview || (isPreEvent() && getPreview() != null);
	}
	
	public SportsHighlight getPreview() {
		
		if (highlights != null) {
			
			for(SportsHighlight h : highlights) {
				if ((h.isPreview())) {
					return h;
				}
			}	
		}		
		return null;
	}	
	
	/**
	 * Returns null when there is no highlight list, and otherwise a new list that may be empty.
	 */
	public ArrayList<SportsHighlight> getHighlightImages() {
		ArrayList<SportsHighlight> images = null; 
		if (highlights != null) {
			images = new ArrayList<SportsHighlight>();
			for(SportsHighlight h : highlights) {
				if (h.isImage()) {
					images.add(h);
				}
			}			
		}
		return images;
	}
	
	public void setHighlightVideoSources(SportsHighlightVideoSources videoSources) {
		this.highlightVideoSources = videoSources;
	}
	public SportsHighlightVideoSources getHighlightVideoSources() {
		return highlightVideoSources;
	}	
	
	public SportsContentCode getContentCode(String sType) {
		
		if (contentCodes != null) {
			for(SportsContentCode scc : contentCodes) {
				if (scc.getType().equals(sType)) {
					return scc;
				}
			}	
		}		
		return null;
	}

	public int getEventStyle() {
		
		String style = this.getPropertyValue(SportsEvent.event_style);
		
		if (style != null) {
			if (style.equals(SportsEvent.half_periods)) {
				return SportsEvent.EVENT_HALFPERIODS;
			}
			else if (style.equals(SportsEvent.quarter_periods)) {
				return SportsEvent.EVENT_QUARTERPERIODS;
			}
		}
		
		return SportsEvent.EVENT_UNKNOWNPERIODS;
	}

	public void addEventAction(SportsAction action) {
		
		if (action != null) {
			if (this.event_actions == null) {
				this.event_actions = new ArrayList<SportsAction>();
			}
			
			// action type 41 is kept at the front of the list
			if(action.getActionType()!= 41)
			{
				this.event_actions.add(action);
				mEventsSorted = false;
				
				String playerId = action.getPlayerId();
				String teamId = action.getTeamId();
				
				if (participants != null)
				for (Participant p : participants)
				{
					if (teamId != null && p instanceof Team){
						Team t = (Team)p;
						if(teamId.length() == 0){
							Player ply = t.getPlayerById(playerId);
							if (ply != null)
							{
								ply.addEventAction(action);
								break;
							}
						}else if(t.getID().equals(teamId))
						{
							t.addEventAction(action);
							break;
						}
						
					}
					else if (playerId != null && p instanceof Player && ((Player)p).getID().equals(playerId))
					{
						((Player)p).addEventAction(action);
						break;
					}
				}					
			}
			else
			{
				// Type 41 goes to index 0. It is not routed to any participant, and the sorted
				// flag is left unchanged.
				this.event_actions.add(0, action);
			}
		}
	}
	
	public int getEventActionsCount() {
		return (event_actions != null ? event_actions.size() : 0);
	}
	public SportsAction getEventAction(int position) {
		
		SportsAction action = null;
		if (event_actions != null) {
			// Sorting is deferred until the first read after an add. An index out of range still
			// throws.
			if (!mEventsSorted) {
				SortActions();
			}			
			action = event_actions.get(position);
		}
		return action;
	}
	
	public void addOfficial(SportsOfficial official) {
		
		if (official != null) {
			// The list is created even when the official is then rejected. Only officials with a
			// non-blank "full" property are kept.
			if (this.officials == null) {
				this.officials = new ArrayList<SportsOfficial>();		
			}
			
			if(official.getPropertyValue("full").trim().length() > 0)
				officials.add(official);
		}
	}
	public int getOfficialsCount() {
		return (officials != null ? officials.size() : 0);
	}
	public SportsOfficial getOfficialByPosition(int position) {
		return (officials != null ? officials.get(position) : null);
	}	
	
	public void addParticipant(Participant participant) {
		
		if (participant != null) {
			if (this.participants == null) {
				this.participants = new ArrayList<Participant>();		
			}
			
			this.participants.add(participant);	
		} else {
			Diagnostics.w(TAG, "addParticipant, participant==null");
		}
	}		
	public int getParticipantCount() {
		
		return (participants != null ? participants.size() : 0);
	}
	public Participant getParticipantByPosition(int position) {
		
		// Don't let this throw exceptions, instead, return null
		return (participants != null && position < participants.size() ? participants.get(position) : null);
	}
	
	public Participant getParticipantByCbsId(String id) {
		
		// Matches on a participant property rather than getID(). Torq team stats and rosters use
		// this key. A null or empty id returns null without searching.
		if (participants != null && id != null && id.length() > 0) {
			int count = participants.size();
			for(int i=0; i<count; ++i) {
				Participant p = participants.get(i);
				if (id.equals(p.getPropertyValue("cbs-id"))) {
					return p;
				}
			}
		}
		return null;
	}	

	public void clearParticipants() {
		// Empties the list but keeps the list object, so later adds reuse it.
		if (participants != null) {
			participants.clear();
		}	
	}
	
	public Participant getParticipantById(String id) {
		
		if (participants != null) {
			int count = participants.size();
			for(int i=0; i<count; ++i) {
				Participant p = participants.get(i);
				// Returns the first participant whose ID equals id; a null id matches nothing.
				if (p.getID().equals(id)) {
					return p;
				}
			}
		}
		return null;
	}	
	
	public int getClubCount() {
		return (clubs != null ? clubs.size() : 0);
	}
	public SportsObject getClub(int position) {
		return (clubs != null ? clubs.get(position) : null);
	}
	
	public int getAwardCount() {		
		return (awards != null ? awards.size() : 0);
	}
	public SportsObject getAward(int position) {
		return (awards != null ? awards.get(position) : null);
	}	
	
	public String getScheduleOfTeamId() {
		return this.getPropertyValue(SportsEvent.schedule_of_team);
	}

	public Team getTeamInPossession() {
		// The cast assumes the possessing participant is a Team. A missing id property yields
		// null.
		return (Team)this.getParticipantById(this.getPropertyValue(SportsEvent.team_in_possession_idref));
	}
	
	public boolean startsToday() {
		return Utils.isToday(getStartDate());
	}

	/**
	 * Same live statuses as the static form. In addition, a pre-event game counts as live once its
	 * start time has passed.
	 */
	public boolean isLive() {
		
		boolean bIsLive = false;
		switch(this.getEventStatus()) {
			case SportsEvent.STATUS_MID_EVENT:
			case SportsEvent.STATUS_DELAYED:
			case SportsEvent.STATUS_INTERMISSION: 
			case SportsEvent.STATUS_SHOOTOUT: 
			case SportsEvent.STATUS_SUSPENDED:
			case SportsEvent.STATUS_HALTED:
					bIsLive = true;
					break;
			case SportsEvent.STATUS_PRE_EVENT:
					// a pre-event game counts as live once its start time has passed
					bIsLive = eventHasStarted();
					break;
		}
		
		return bIsLive;
	}
	
	/**
	 * Status-only check with no start-time test, for callers that hold just a status code.
	 */
	public static boolean isLive(int statusCode) {
		
		boolean bIsLive = false;
		switch(statusCode) {
			case SportsEvent.STATUS_MID_EVENT:
			case SportsEvent.STATUS_DELAYED:
			case SportsEvent.STATUS_INTERMISSION: 
			case SportsEvent.STATUS_SHOOTOUT: 
			case SportsEvent.STATUS_SUSPENDED: 
			case SportsEvent.STATUS_HALTED: 
					bIsLive = true;
					break;
		}
		
		return bIsLive;
	}	
	
	/**
	 * Postponed and rescheduled games count as not yet played.
	 */
	public boolean isPreEvent() 
	{
		
		boolean b = false;
		switch(this.getEventStatus()) {
			case SportsEvent.STATUS_PRE_EVENT:
			case SportsEvent.STATUS_POSTPONED:
			case SportsEvent.STATUS_RESCHEDULED:
					b = true;
					break;
		}		
		return b;
	}
	
	public static boolean isPreEvent(int statusCode) {
		
		boolean b = false;
		switch(statusCode) {
			case SportsEvent.STATUS_PRE_EVENT:
			case SportsEvent.STATUS_POSTPONED:
			case SportsEvent.STATUS_RESCHEDULED:
				b = true;
				break;
		}		
		return b;
	}

	
	/**
	 * Cancelled and forfeited games count as finished.
	 */
	public boolean isPostEvent() {
		boolean b = false;
		switch(getEventStatus()) {
			case SportsEvent.STATUS_POST_EVENT:
			case SportsEvent.STATUS_CANCELLED:
			case SportsEvent.STATUS_FORFEITED:
					b = true;
					break;
		}
		return b;
	}
	
	public static boolean isPostEvent(int statusCode) {
		boolean b = false;
		switch(statusCode) {
			case SportsEvent.STATUS_POST_EVENT:
			case SportsEvent.STATUS_CANCELLED:
			case SportsEvent.STATUS_FORFEITED:
				b = true;
				break;
		}
		return b;
	}		
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {

		super.writeToParcel(dest, flags);
		
		// Each action's type is written before the action so the reader can call
		// SportsAction.Create.
		if (this.event_actions != null) {
			dest.writeInt(this.event_actions.size());	
			for(SportsAction a : this.event_actions) {
				dest.writeInt(a.getActionType());
				a.writeToParcel(dest, flags);
			}			
		} else {
			dest.writeInt(0);
		}
		
		if (this.highlights != null) {
			dest.writeInt(this.highlights.size());			
			for(SportsHighlight h : this.highlights) {
				h.writeToParcel(dest, flags);
			}			
		} else {
			dest.writeInt(0);
		}		
		
		if (this.participants != null) {
			dest.writeInt(this.participants.size());		
			for(Participant p : this.participants) {
				// Each participant's type is written before it so SportsFactory.createParticipant
				// can rebuild the right class.
				dest.writeInt(p.getParticipantType());
				p.writeToParcel(dest, flags);
			}			
		} else {
			dest.writeInt(0);
		}		
		
		if (this.contentCodes != null) {
			dest.writeInt(this.contentCodes.size());		
			for(SportsContentCode p : this.contentCodes) {
				p.writeToParcel(dest, flags);
			}			
		} else {
			dest.writeInt(0);
		}
		
		if (this.torqProperties != null)
		{
			Set<String> set = torqProperties.keySet();
			Iterator<String> itr = set.iterator();
			// The map is written in key-set order. The reader puts the pairs back into a new map,
			// so their order does not matter.
			dest.writeInt(set.size());
			while(itr.hasNext())
			{
				String key = itr.next();
				dest.writeString(key);
				dest.writeString(torqProperties.get(key));
			}
		}
		else
		{
			dest.writeInt(0);
		}
		
		if (this.torqGameStatus != null)
		{
			Set<String> set = torqGameStatus.keySet();
			Iterator<String> itr = set.iterator();
			dest.writeInt(set.size());
			while(itr.hasNext())
			{
				String key = itr.next();
				dest.writeString(key);
				dest.writeString(torqGameStatus.get(key));
			}
		}
		else
		{
			dest.writeInt(0);
		}
		// Writes 1 and then the object, or 0 alone, matching the flag read in the Parcel
		// constructor.
		if (this.awayScore != null)		{
			dest.writeInt(1);
			awayScore.writeToParcel(dest,  flags);
		}else{
			dest.writeInt(0);
		}
		if (this.homeScore != null)
		{
			dest.writeInt(1);
			homeScore.writeToParcel(dest,  flags);
		}else{
			dest.writeInt(0);
		}
	}
	
	/**
	 * Rebuilds events through the Parcel constructor; newArray only allocates the array.
	 */
	public static final Parcelable.Creator<SportsEvent> CREATOR = new Parcelable.Creator<SportsEvent>() {
		 
		@Override
		public SportsEvent createFromParcel(Parcel in) {
			return new SportsEvent(in);
		}
 
		@Override
		public SportsEvent[] newArray(int size) {
			return new SportsEvent[size];
		}
	};	

	public boolean hasTorqUpdates() {
		// True when either Torq map has at least one entry.
		return (torqProperties != null && torqProperties.size() > 0)
				|| (torqGameStatus != null && torqGameStatus.size() > 0);
	}
	
	public boolean hasActiveTorqUpdates() {
		return TorqHelper.isTorqActive(getSportCode()) && hasTorqUpdates();
	}
	
	public TorqScoreboardUpdate applyTorqScoreBoardUpdate(JSONObject update) {
		Diagnostics.e(TAG, "applyTorqScoreBoardUpdate NOT IMPL!");
		return null;
	}
	
	protected void setTorqProperty(String key, String value) {
		// only the status and enhanced flags are kept
		if ("status".equals(key) || "enhanced".equals(key)) {
			if (torqProperties == null) {
				torqProperties = new HashMap<String, String>();
			}
			torqProperties.put(key, value);
		}
	}
	
	public SportsEvent mergeWithEvent(SportsEvent event) {
		
		if (event != null) {
			torqProperties = event.torqProperties;
			torqGameStatus = event.torqGameStatus;
			awayScore = event.awayScore;
			homeScore = event.homeScore;
			
			if (event.event_actions != null && event.event_actions.size() > 0 && event.event_actions.get(0).isTorq()) {
				event_actions = event.event_actions;
			}
			
			// Scores are pushed to teams only when both sides are present. Every participant is
			// cast to Team, and participants must be non-null here.
			if (awayScore != null && homeScore != null) {
				for(int i=0; i<participants.size(); ++i) {
					Team team = (Team)participants.get(i);
					if (team.isHomeTeam()) {
						team.applyTorqScores(homeScore);
					}
					else if (team.isAwayTeam()) {
						team.applyTorqScores(awayScore);
					}
				}
			}
		}
		return this;
	}
	
	public TorqPlaysUpdate applyTorqPlays(boolean delta, JSONArray playsArray) {
		
		TorqPlaysUpdate update = null;
		try {
			// A full update clears the existing plays, while a delta update keeps them and patches
			// or appends.
			if (event_actions == null) {
				event_actions = new ArrayList<SportsAction>();
			}
			else if (!delta) {
				event_actions.clear();
			}
			// Plays stay in arrival order; setting the flag stops getEventAction from calling
			// SortActions.
			mEventsSorted = true;
			
			int beginLen = event_actions.size();
			int count = playsArray.length();
			for(int i=0; i<count; ++i) {
				JSONObject playObject = (JSONObject)playsArray.get(i);
				boolean foundPlay = false;
				
				// a delta update patches the known play with the same id
				if (delta && playObject.has("id")) {
					String updatedId = playObject.getString("id");
					int id = Utils.ParseInteger(updatedId);
					// The scan runs from the newest play backwards and stops at the first play
					// with a smaller id, which assumes ids ascend. With ids 10, 11, 12 and a delta
					// id of 11, the scan passes 12, matches 11 and stops at 10. A delta id of 13
					// stops at once at 12 and is appended.
					for(int j=event_actions.size()-1; j>=0; --j) {
						SportsAction play = event_actions.get(j);
						int lastPlayId = Utils.ParseInteger(play.getID());
						if (id == lastPlayId) {
							foundPlay = true;
							Iterator<?> objItr = playObject.keys();
							while(objItr.hasNext()) {
								String key = (String)objItr.next();
								Object value = playObject.get(key);
								// String fields overwrite the play's properties. Subplays are
								// rebuilt as type 14 sub-actions. Component fields are merged in,
								// but the play's own type is restored afterwards.
								if (value instanceof String) {
									play.setProperty(key, (String)value);
								}
								else if ("subplays".equals(key)) {
									JSONObject subPlays = playObject.getJSONObject("subplays");
									JSONArray subPlayArray = subPlays.getJSONArray("subplay");
									if (play.subactions != null) {
										play.subactions.clear();
									}
									for(int k=0; k<subPlayArray.length(); ++k) {
										JSONObject jo = subPlayArray.getJSONObject(k);
										play.addSubAction(SportsAction.Create(14, jo));
									}
								}
								else if ("component".equals(key)) {
									JSONObject componentObject = (JSONObject)value;
									Iterator<String> componentItr = componentObject.keys();
									// component values must not replace the play's own type
									String originalType = play.getPropertyValue("type");
									while(componentItr.hasNext()) {
										String componentKey = componentItr.next();
										play.setProperty(componentKey, componentObject.getString(componentKey));
									}
									play.setProperty("type", originalType);
								}
							}
						}
						else if (id > lastPlayId) {
							break;
						}
					}
				}
				
				if (!foundPlay) {
					// New plays get an action type from the sport code: 0 or 1 give 14, 4 or 5
					// give 32, and 3 gives 42. Plays for any other sport code are not added.
					if (getSportCode() == 0 || getSportCode() == 1) {
						event_actions.add(SportsAction.Create(14, playObject));
					}
					else if (getSportCode() == 4 || getSportCode() == 5) {
						event_actions.add(SportsAction.Create(32, playObject));
					}
					else if (getSportCode() == 3) {
						event_actions.add(SportsAction.Create(42, playObject));
					}
				}
				
				// One update object is shared by all plays. An empty array returns null.
				if (update == null) update = new TorqPlaysUpdate();
				// Bit 1 marks a delta that added at least one new play.
				if (!foundPlay && delta) {
					update.type |= 1;
				}
			}
			
			Diagnostics.v(TAG, "applyTorqPlays from " + beginLen + " to " + event_actions.size());
		}
		catch (Exception e) {
			Diagnostics.e(TAG, e);
		}
		return update;
	}
	
	public String getActionsProvider() {
		String provider = getPropertyValue("event-actions-provider");
		// A Torq first action overrides the event-actions-provider property with a fixed provider
		// string.
		if (event_actions != null && event_actions.size() > 0 && event_actions.get(0).isTorq()) {
			provider = "cbs-sports";
		}
		return provider;
	}
	
	public ArrayList<SportsAction> getPlays() {
		// Returns a new list holding the same action objects, so callers can reorder it without
		// changing the event's list.
		return (event_actions != null ? new ArrayList<SportsAction>(event_actions) : null);
	}
	
	public void applyTorqTeamStats(boolean delta, JSONArray teamStats) {
		
		try {
			// A full update clears every team's stats before applying the new ones. A delta update
			// only overwrites the teams it names.
			if (!delta) {
				for(int i=0; i<getParticipantCount(); ++i) {
					Participant p = getParticipantByPosition(i);
					if (p instanceof Team) {
						((Team)p).clearTeamStats();
					}
				}
			}
			
			if (teamStats != null) {
				for(int i=0; i<teamStats.length(); ++i) {
					JSONObject teamObject = teamStats.getJSONObject(i);
					String id = teamObject.optString("id");
					Participant p = getParticipantByCbsId(id);
					// Ids that match no participant, or that match a non-Team participant, are
					// logged and skipped.
					if (p instanceof Team) {
						((Team)p).onTeamStatsUpdated(teamObject);
					}
					else {
						Diagnostics.e(TAG, "applyTorqTeamStats: Unable to find team " + id);
					}
				}
			}
		}
		catch (Exception e) {
			Diagnostics.e(TAG, e);
		}
	}
	
	public void applyTorqRosters(boolean delta, JSONArray rosters) {
		
		if (rosters != null) {
			try {
				for(int i=0; i<rosters.length(); ++i) {
					JSONObject teamRoster = rosters.getJSONObject(i);
					// A missing "id" throws JSONException. It is caught below, and the rest of the
					// rosters are then skipped.
					String teamId = teamRoster.getString("id");
					Team t = (Team)getParticipantByCbsId(teamId);
					if (t != null) {
						t.onRosterUpdated(teamRoster);
					}
					else {
						Diagnostics.e(TAG, "applyTorqRosters: Unable to find team " + teamId);
					}
				}
			}
			catch (Exception e) {
				Diagnostics.e(TAG, e);
			}
		}
	}
	
	public void applyTorqPlayerStats(boolean delta, JSONArray teamStats) {
		
		if (teamStats != null) {
			try {
				for(int i=0; i<teamStats.length(); ++i) {
					JSONObject team = teamStats.getJSONObject(i);
					// Each entry must carry "id" and a "player" array. A JSON error stops the
					// loop, and teams already updated keep their changes.
					Team t = (Team)getParticipantByCbsId(team.getString("id"));
					if (t != null) {
						t.onPlayerStatsUpdated(team.getJSONArray("player"));
					}
					else {
						Diagnostics.e(TAG, "applyTorqPlayerStats: Unable to find team " + team.getString("id"));
					}
				}
			}
			catch (Exception e) {
				Diagnostics.e(TAG, e);
			}
		}
	}
	
	public String getTeamInPossessionId() {
		return this.getPropertyValue(SportsEvent.team_in_possession_idref);
	}
	
	public String getFieldLine() {
		return this.getPropertyValue("field-line");
	}
	
	public String getFieldSide() {
		return this.getPropertyValue("field-side");
	}
	
	public String getDistance() {
		return this.getPropertyValue("distance-for-1st-down");
	}
	
	public int getDown() {
		return Utils.ParseInteger(this.getPropertyValue("down"));
	}
	
	public String getAwayTimeouts() {
		return (awayScore != null ? awayScore.getProperty("timeouts_remaining") : "");
	}
	
	public String getHomeTimeouts() {
		return (homeScore != null ? homeScore.getProperty("timeouts_remaining") : "");
	}
	
	public void setPlayoffText(String playoffText) {
		mPlayoffText = playoffText;
	}
	
	public String getPlayoffText() {
		return mPlayoffText;
	}
	
	public boolean hasPlayoffText() {
		return mPlayoffText != null && mPlayoffText.length() > 0;
	}
	
	public boolean isEnhancedTorq() {
		if (torqProperties != null) {
			String enhanced = torqProperties.get("enhanced");
			// Enhanced is the default. Only an explicit "No", in any letter case, turns it off.
			if (enhanced != null && "No".equalsIgnoreCase(enhanced)) {
				return false;
			}
		}
		return true;
	}
	
	public boolean shouldConnectToTorq() {
		// Connect when the game is not final and its start time has passed, when not using
		// production, or when the game is live and already has Torq data.
		return (getEventStatus() != STATUS_POST_EVENT && System.currentTimeMillis() >= getStartDate())
				|| !TorqHelper.useProd()
				|| (isLive() && hasTorqUpdates());
	}
	
	public boolean shouldPullPersistentStateFile() {
		return isPostEvent();
	}
	
	/**
	 * Raw XML event-status values matched by getEventStatus. They are private because callers use
	 * the STATUS_ codes.
	 */
	private static final String pre_event 		= "pre-event";
	private static final String mid_event 		= "mid-event";
	private static final String post_event 		= "post-event";
	
	public static final String pre_season 		= "pre-season";	
	public static final String season_regular 	= "season-regular";
	public static final String post_season 		= "post-season";
	public static final String all_star_game 	= "all-star-game";
	public static final String exhibition 		= "exhibition";	
	
	private static final String canceled		= "canceled";
	private static final String cancelled 		= "cancelled";
	private static final String delayed 		= "delayed";
	private static final String intermission 	= "intermission";
	private static final String shootout 		= "penalty-shootout";
	private static final String suspended 		= "suspended";		
	private static final String postponed 		= "postponed";
	private static final String rescheduled 	= "rescheduled";
	
	public static final String event_style 					= "event-style";
	public static final String half_periods 				= "half-periods";
	public static final String quarter_periods 				= "quarter-periods";
	public static final String three_periods 				= "three-periods";		
	public static final String start_date_time 				= "start-date-time";
	public static final String end_date_time				= "end-date-time";
	public static final String video_ref 					= "video-ref"; 
	
	public static final String event_status 				= "event-status";
	public static final String period_value 				= "period-value";
	public static final String period_time_remaining 		= "period-time-remaining";
	public static final String period_time_elapsed 			= "period-time-elapsed";
	public static final String team_in_possession_idref 	= "team-in-possession-idref"; 
	
	public static final String series_index 				= "series-index"; 
	public static final String site_name 					= "site-name";
	public static final String season_key 					= "season-key";
	public static final String season_type 					= "season-type"; 
	public static final String schedule_of_team 			= "schedule-of-team"; 
	public static final String regulation_periods 			= "regulation-periods"; 
	
	/**
	 * String and int forms of the same four event types, with matching values.
	 */
	public static final String EVENT_TYPE_POSTGAME			= "0";
	public static final String EVENT_TYPE_CURRENTGAME		= "1";
	public static final String EVENT_TYPE_PREGAME			= "2";
	public static final String EVENT_TYPE_UNKNOWN			= "3";		
	public static final int EVENT_TYPE_POSTGAME_INT			= 0;
	public static final int EVENT_TYPE_CURRENTGAME_INT		= 1;
	public static final int EVENT_TYPE_PREGAME_INT			= 2;
	public static final int EVENT_TYPE_UNKNOWN_INT			= 3;

	/**
	 * Status codes start at 1 because mEventStatus uses 0 for "not resolved".
	 */
	public static final int STATUS_PRE_EVENT 		= 1;
	public static final int STATUS_MID_EVENT 		= 2;
	public static final int STATUS_POST_EVENT 		= 3;
	public static final int STATUS_POSTPONED 		= 4;
	public static final int STATUS_RESCHEDULED 		= 5;
	public static final int STATUS_CANCELLED		= 6;
	public static final int STATUS_DELAYED			= 7;
	public static final int STATUS_INTERMISSION		= 8;
	public static final int STATUS_SHOOTOUT			= 9;
	public static final int STATUS_SUSPENDED        = 10;
	public static final int STATUS_HALTED           = 11;
	public static final int STATUS_FORFEITED        = 12;
	
	private static final String TBD					= "TBD";
	
	public static final int EVENT_UNKNOWNPERIODS	= 0;
	public static final int EVENT_HALFPERIODS		= 1;
	public static final int EVENT_QUARTERPERIODS	= 2;
	public static final int EVENT_THREEPERIODS		= 3;	
		
	/**
	 * Default regulation periods per league code, with -1 for any unlisted code. For example,
	 * league 2 gives 3 and league 3 gives 9.
	 */
	public static int getRegulationPeriodsByLeague(int nLeague)
	{
		int item = -1;
		switch(nLeague)
		{
			case 0:
			case 1:
			case 4:
				item = 4;
				break;
			case 2:
				item = 3;
				break;
			case 3:
				item = 9;
				break;
			case 5:
			case 6:
				item = 2;
				break;
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 32:
				item = 2;			
				break;
		}
		return item;
	}
}
