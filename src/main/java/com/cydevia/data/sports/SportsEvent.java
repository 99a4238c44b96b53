/*
 * Holds one sports event's data, built up by SAX-style parse callbacks that copy XML attributes
 * into properties, content codes, clubs, awards, officials, participants and actions, and later
 * updated from JSON arrays passed to the applyTorq methods. Status, period, clock and score
 * getters first consult the torq maps and score objects, filled through setTorqProperty, parcels
 * or mergeWithEvent, and fall back to the parsed properties. The resolved status and the start
 * time text are kept in fields between calls, and the sport code is derived lazily from the
 * "league" content code when the constructor was not given one. Actions added with addEventAction
 * are also routed to a matching team or player participant, and the Parcelable support writes and
 * reads the lists, torq maps and score objects in one fixed order.
 */
package com.cydevia.data.sports;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cydevia.data.Constants;
import com.cydevia.debug.Diagnostics;
import com.cydevia.eventdetails.v1.torq.TorqPlayerStatsUpdate;
import com.cydevia.eventdetails.v1.torq.TorqPlaysUpdate;
import com.cydevia.eventdetails.v1.torq.TorqScoreboardUpdate;
import com.cydevia.eventdetails.v1.torq.TorqUpdateBase;
import com.cydevia.sportcaster.SportCaster;
import com.cydevia.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xml.sax.Attributes;

public class SportsEvent extends SportsObject
{
	private static final String TAG = "SportsEvent";
	
    /**
     * String forms of the event type codes; each matches the int constant of the same name below,
     * e.g. EVENT_TYPE_PREGAME "2" and EVENT_TYPE_PREGAME_INT 2.
     */
    public static final String EVENT_TYPE_POSTGAME = "0";
    public static final String EVENT_TYPE_CURRENTGAME = "1";
    public static final String EVENT_TYPE_PREGAME = "2";
    public static final String EVENT_TYPE_UNKNOWN = "3";
    
    public static final int EVENT_TYPE_POSTGAME_INT = 0;
    public static final int EVENT_TYPE_CURRENTGAME_INT = 1;
    public static final int EVENT_TYPE_PREGAME_INT = 2;
    public static final int EVENT_TYPE_UNKNOWN_INT = 3;
    
    public static final String event_status = "event-status";
    private static final String site_name = "site-name";
    private static final String schedule_of_team = "schedule-of-team";
    
    /**
     * Values of the event-status property matched in getEventStatus; both spellings of cancelled
     * map to the same status.
     */
    private static final String pre_event = "pre-event";
    private static final String post_event = "post-event";
    private static final String mid_event = "mid-event";
    private static final String canceled = "canceled";
    private static final String cancelled = "cancelled";
    private static final String postponed = "postponed";
    private static final String delayed = "delayed";
    private static final String suspended = "suspended";
    private static final String rescheduled = "rescheduled";
    private static final String shootout = "penalty-shootout";
    private static final String intermission = "intermission";
    private static final String season_type = "season-type";
    private static final String video_ref = "video-ref";
    public static final String post_season = "post-season";

    /**
     * Keys for clock, period and possession, read by getTimeRemaining, getPeriod and
     * getTeamInPossessionId.
     */
    protected static final String period_time_remaining = "period-time-remaining";
    protected static final String period_time_elapsed = "period-time-elapsed";
    protected static final String period_value = "period-value";
    protected static final String team_in_possession_idref = "team-in-possession-idref";
    
    private static final String start_date_time = "start-date-time";
    private static final String end_date_time = "end-date-time";
    
    private static final String TBD = "TBD";
    
    /**
     * Status codes returned by getEventStatus; 0 is not among them and means no status has been
     * resolved yet.
     */
    public static final int STATUS_PRE_EVENT = 1;
    public static final int STATUS_MID_EVENT = 2;
    public static final int STATUS_POST_EVENT = 3;
    public static final int STATUS_POSTPONED = 4;
    public static final int STATUS_RESCHEDULED = 5;
    public static final int STATUS_CANCELLED = 6;
    public static final int STATUS_DELAYED = 7;
    public static final int STATUS_INTERMISSION = 8;
    public static final int STATUS_SHOOTOUT = 9;
    public static final int STATUS_SUSPENDED = 10;
    public static final int STATUS_HALTED = 11;
    public static final int STATUS_FORFEITED = 12;

    /**
     * -1 means not known yet; getSportCode and parseSportsContentCode fill it from the league
     * content code.
     */
    protected int mSportCode = -1;
    /**
     * Cached result of getEventStatus; stays 0 until a torq or parsed status is recognised, and no
     * code here sets it back to 0.
     */
    private int mEventStatus = 0;
    
    /**
     * Set to true by SortActions and applyTorqPlays, cleared each time addEventAction appends to
     * the end of the list.
     */
    private boolean mEventsSorted = false;

    /**
     * Each list is created on first add and stays null until then, so the count and get methods
     * check for null first.
     */
    private ArrayList<SportsAction> event_actions;
    protected ArrayList<Participant> participants;
    private ArrayList<SportsOfficial> officials;
    private ArrayList<SportsObject> clubs;
    private ArrayList<SportsObject> awards;
    private ArrayList<SportsContentCode> contentCodes;
    
    private String mPlayoffText = null;

    // torq sports object fields
    protected HashMap<String, String> torqGameStatus;
    /**
     * Only the "status" and "enhanced" keys are stored here, through setTorqProperty;
     * getEventStatus and isEnhancedTorq read them.
     */
    private HashMap<String, String> torqProperties;

    // torq scores
    public TorqSportsObject awayScore;
    /**
     * Either score may be null; mergeWithEvent pushes them into the home and away teams only when
     * both are set, and the timeout getters return an empty string for a missing one.
     */
    public TorqSportsObject homeScore;
    
    public static final String ACTIONS_PROVIDER_CBS_SPORTS = "cbs-sports";
    
    /**
     * Leaves every list null and the status unresolved; the caller fills the event through the
     * parse and add methods.
     */
    public SportsEvent(int sportCode)
    {
    	mSportCode = sportCode;
    }
    
    /**
     * Copies the id and four more attributes into the event; a null attr leaves ID and those
     * properties untouched.
     */
    public SportsEvent(int sportCode, Attributes attr)
    {
    	super((Attributes)null);
    	
    	if(null != attr)
    	{
    		ID = attr.getValue("id");
    		setProperty("cbs-id", attr.getValue("cbs-id"));
    		setProperty("preview", attr.getValue("preview"));
    		setProperty("recap", attr.getValue("recap"));
    		setProperty("stats", attr.getValue("stats"));
    	}
    	
    	mSportCode = sportCode;
    }
    
    @Override
    protected String TAG() {
        return TAG;
    }
    
    /**
     * Short debug text with the id, the start date-time and the ids of at most the first two
     * participants.
     */
    @Override
    public String toString()
    {
	    StringBuilder buf = new StringBuilder();
	    buf.append("ID=").append(this.ID);
	    buf.append(" startdt=").append(getStartDateTime());
	    if (getParticipantCount() > 0)
	    {
	    	buf.append(" team=").append(getParticipantByPosition(0).getID());
	    }
	    if (getParticipantCount() > 1)
	    {
	    	buf.append(" team=").append(getParticipantByPosition(1).getID());
	    }
	    return buf.toString();
    }
    
    /**
     * Example: an event rebuilt from a parcel starts at -1, so the first call looks up the
     * "league" content code and converts it with Constants.leagueFromCode; without that code the
     * result stays -1 and the lookup is retried on the next call.
     */
    public int getSportCode()
    {
    	if (mSportCode == -1)
    	{
    		SportsContentCode c = getContentCode("league");
    		if (c != null)
    		{
    			mSportCode = Constants.leagueFromCode(c.getValue());
    		}
    	}
    	return mSportCode;
    }
    
    private void SortActions()
    {
    	// Actions are no longer sorted on demand; only mark them as sorted.
    	mEventsSorted = true;
	}

    public void parseClub(Attributes attributes)
    {
    	if (clubs == null) clubs = new ArrayList<SportsObject>();
    	clubs.add(new SportsObject(attributes));
    }
    
    /**
     * For sport code 29 the award is kept only as the award-currency and award-value properties,
     * each set only when present; other sports append the whole attribute set to the awards list.
     */
    public void parseAward(Attributes attributes)
    {
    	if (mSportCode == 29)
    	{
    		String currency = attributes.getValue("currency");
    		if (currency != null)
    		{
    			setProperty("award-currency",currency);
    		}
    		
    		String value = attributes.getValue("value");
    		if (value != null)
    		{
    			setProperty("award-value",value);
    		}
    	}
    	else
    	{
	    	if (awards == null) awards = new ArrayList<SportsObject>();
	    	awards.add(new SportsObject(attributes));
    	}
    }

    /**
     * Copies every attribute into a property under its local name, skipping null and empty values.
     */
    public void parseMetadata(Attributes attributes)
    {
    	int num = attributes.getLength();
    	for (int i = 0; i < num; i++)
    	{
    		String value = attributes.getValue(i);
    		if (value != null && !value.isEmpty())
    		{
    			setProperty(attributes.getLocalName(i), value);
    		}
    	}
    }
    
	/**
	 * A null tag does nothing. The moneyline tag stores line and home-current; any other tag only
	 * stores its line-over value.
	 */
	public void parseWagering(String currentTag, Attributes attributes)
	{
		if (currentTag == null)
			return;
		
		if (currentTag.equals("wagering-moneyline"))
		{
			String val = attributes.getValue("line");
			if (val != null && !val.isEmpty())
			{
				// Unsigned numbers get a plus sign so both values read alike: "150" becomes
				// "+150", while "-110", "+120" and "PK" are stored unchanged.
				if (!val.startsWith("-") && !val.equals("PK") && !val.startsWith("+"))
				{
					val = "+" + val;
				}
				
				setProperty("wagering-line", val);
			}
			
			val = attributes.getValue("home-current");
			if (val != null && !val.isEmpty())
			{
				if (!val.startsWith("-") && !val.equals("PK") && !val.startsWith("+"))
				{
					val = "+" + val;
				}
				
				setProperty("wagering-home-current", val);
			}
			
		}
		else
		{
			
			String val = attributes.getValue("line-over");
			if (val != null && !val.isEmpty())
			{
				setProperty("wagering-line-over", val);
			}
		}
	}
	
    /**
     * The league code is only checked while the sport code is still -1, so a code given to the
     * constructor or an earlier league entry wins over later ones.
     */
    public void parseSportsContentCode(Attributes args)
    {	
    	if (contentCodes == null) contentCodes = new ArrayList<SportsContentCode>();
    	if (mSportCode == -1)
    	{
    		SportsContentCode c = new SportsContentCode(args);
    		contentCodes.add(c);
    		if (c.getType().equals("league"))
    		{
    			mSportCode = Constants.leagueFromCode(c.getValue());
    		}
    	}
    	else
    	{
        	contentCodes.add(new SportsContentCode(args));
    	}
    }
    
    /**
     * Example: an event-style of quarter-periods gives 4 whatever the sport; otherwise sport code
     * 2 gives 3, and a code missing from the league table gives -1.
     */
    public int getRegulationPeriods()
    {
        if ("quarter-periods".equals(getPropertyValue("event-style")))
        {
        	return 4;    
        }
        else
        {
        	return getRegulationPeriodsByLeague(getSportCode());
        }
    }
    
    private String getStartDateTime()
    {
    	return getPropertyValue(SportsEvent.start_date_time);
    }
    
    /**
     * Cached display text for getStartTime; once non-empty it is returned without recomputing.
     */
    private String starttime = "";
    
    /**
     * A to-be-announced time certainty overwrites the cache with "TBA" on every call. Otherwise a
     * start date-time longer than ten characters, one that carries a time, is formatted for
     * display; a shorter value, such as a bare date, is shown as it is, and an empty one as "TBD".
     */
    public String getStartTime()
    {
    	String timeCertainty = getPropertyValue("time-certainty");
    	
    	if (timeCertainty.equals("to-be-announced"))
    	{
    		starttime = "TBA";
    	}
    	
		if (starttime.isEmpty())
		{
	    	String datetm = getStartDateTime();
	    	if (datetm.length() > 10)
	    	{
	    		starttime = Utils.formatTime(SportCaster.getInstance(), getStartDate(), false);
	    	    // Removes the zero-offset suffix the formatter can add, so the displayed time ends
	    	    // at the clock value.
	    	    starttime = starttime.replace("GMT+00:00","");
	        }
	    	else
	    	{
	    		starttime = !datetm.isEmpty() ? datetm : TBD;
	    	}
		}
    	
    	return starttime;
    }

    /**
     * Parses the start-date-time property with an offset pattern, e.g. a value ending in "+0000";
     * a value that fails to parse is logged and gives 0, which eventHasStarted treats as unknown.
     */
    public long getStartDate()
    {
    	long startDate = 0;
    	try
    	{
    		SimpleDateFormat SD = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
    	    String strdate = getStartDateTime();
    	    startDate = SD.parse(strdate).getTime();
    	}
    	catch (ParseException ex)
    	{
    		Diagnostics.w(TAG, ex);
    	}
    	return startDate;
    }

	/**
	 * Returns false when the start date is 0, so a pre-event with an unparsable start never counts
	 * as live through this check.
	 */
	private boolean eventHasStarted()
	{
		long d = this.getStartDate();
		if (d != 0)
		{
			return System.currentTimeMillis() > d;
		}
		return false;
	}
    
    /**
     * Same pattern and 0-on-failure rule as getStartDate, applied to the end-date-time property.
     */
    public long getEndDate()
    {
    	long endDate = 0;
    	try
    	{
    		SimpleDateFormat SD = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
    	    String strdate = getEndDateTime();
    	    endDate = SD.parse(strdate).getTime();
    	}
    	catch (ParseException ex)
    	{
    		Diagnostics.w(TAG, ex);
    	}
    	return endDate;
    }
    
    public String getEndDateTime()
    {
    	return getPropertyValue(SportsEvent.end_date_time);
    }
    
    /**
     * Uses the first video-ref content code, trimmed; an empty string when there is none.
     */
    public String getTVChannel()
    {
        String chan = "";
    	SportsContentCode c = getContentCode(video_ref);
    	if(c != null)
    	{
    		chan = c.getValue().trim();
    	}
    	return chan;
    }
        
    /**
     * Torq game status wins: its quarter, then its period, is returned when present. Otherwise
     * sport code 3 reads the inning-value property and every other code reads period-value.
     */
    public String getPeriod()
    {
    	String period;
    	if (torqGameStatus != null)
    	{
	    	period = torqGameStatus.get("quarter");
    		if (period != null)
    			return period;
	    	
	    	period = torqGameStatus.get("period");
	    	if (period != null)
	    		return period;
    	}
    		
		int sportCode = getSportCode();
    		
		if (sportCode == 3)
		{
			period = getPropertyValue("inning-value");
		}
		else
		{
			period = getPropertyValue(period_value);
		}
		
		return period;
    }
    
    /**
     * The torq time_remaining value wins when present. Soccer leagues read the elapsed-time
     * property instead, so for them the result counts up rather than down.
     */
    public String getTimeRemaining()
    {
    	String seconds;
    	if (torqGameStatus != null && null != (seconds = torqGameStatus.get("time_remaining"))) return seconds;
    	
    	int sportCode = getSportCode();
    	
        if (Constants.isSoccerLeague(sportCode))
        {
        	seconds = getPropertyValue(period_time_elapsed);        
        }
        else
        {
        	seconds = getPropertyValue(period_time_remaining);
        }
        
        return seconds;
    }

	public String getSeasonType()
    {
		return getPropertyValue(season_type);
    }
    
    /**
     * True only when season-type is exactly post-season.
     */
    public boolean isPostSeason()
    {
    	return (getSeasonType().equals(post_season));
    }

    /**
     * Torq status is checked first and overwrites the cached value on each call, e.g. HALFTIME
     * gives STATUS_INTERMISSION, which isLive treats as live. An unknown torq status is logged and
     * the cached value is kept.
     */
    public int getEventStatus()
    {
    	if (torqProperties != null)
    	{
	    	String status = torqProperties.get("status");
	    	if (status != null)
	    	{
		    	if ("INPROGRESS".equals(status))
		        {
		    		mEventStatus = STATUS_MID_EVENT;
		        }
		        else if ("FINAL".equals(status))
		        {
		        	mEventStatus = STATUS_POST_EVENT;
		        }
		        else if ("SCHEDULED".equals(status))
		        {
		        	mEventStatus = STATUS_PRE_EVENT;
		        }
		        else if ("HALFTIME".equals(status))
		        {
		        	mEventStatus = STATUS_INTERMISSION;
		        }
		        else if ("DELAYED".equals(status))
		        {
		        	mEventStatus = STATUS_DELAYED;
		        }
		        else if ("POSTPONED".equals(status))
		        {
		        	mEventStatus = STATUS_POSTPONED;
		        }
		        else if ("RESCHEDULED".equals(status))
		        {
		        	mEventStatus = STATUS_RESCHEDULED;
		        }
		        else 
		        {
		        	Diagnostics.e(TAG, "Unknown event status " + status);
		        }
	    	}
    	}
        // The parsed event-status property is consulted only while nothing has been resolved, so
        // once a status is set it changes only through a later torq status. Unlisted strings leave
        // the status at 0.
        if (mEventStatus == 0)
        {
	     	String status = getPropertyValue(SportsEvent.event_status);
        	if (!status.isEmpty())
        	{
	        	switch (status)
	        	{
	        	case pre_event:
	        		mEventStatus = STATUS_PRE_EVENT;
	        		break;
	        	case mid_event:
	        		mEventStatus = STATUS_MID_EVENT;
	        		break;
	        	case post_event:
	        		mEventStatus = STATUS_POST_EVENT;
	        		break;
	        	case canceled:
	        	case cancelled:
	        		mEventStatus = STATUS_CANCELLED;
	        		break;
	        	case postponed:
	        		mEventStatus = STATUS_POSTPONED;
	        		break;
	        	case rescheduled:
	        		mEventStatus = STATUS_RESCHEDULED;
	        		break;
	        	case delayed:
	        		mEventStatus = STATUS_DELAYED;
	        		break;
	        	case intermission:
	        		mEventStatus = STATUS_INTERMISSION;
	        		break;
	        	case shootout:
	        		mEventStatus = STATUS_SHOOTOUT;
	        		break;
	        	case suspended:
	        		mEventStatus = STATUS_SUSPENDED;
	        		break;
	        	case "halted":
	        		mEventStatus = STATUS_HALTED;
	        		break;
	        	case "forfeit":
	        	case "forfeited":
	        		mEventStatus = STATUS_FORFEITED;
	        		break;
	        	}
        	}
        }
        return mEventStatus;
    }
    
    /**
     * Postponed and rescheduled events count as not yet played.
     */
    public static boolean isPreEvent(int status)
    {
    	switch (status)
    	{
    	case STATUS_PRE_EVENT:
    	case STATUS_POSTPONED:
    	case STATUS_RESCHEDULED:
    		return true;
    	}
    	return false;
    }

    /**
     * Cancelled and forfeited events count as finished along with final ones.
     */
    public static boolean isPostEvent(int status)
    {
    	switch (status)
    	{
    	case STATUS_POST_EVENT:
    	case STATUS_CANCELLED:
		case STATUS_FORFEITED:
    		return true;
    	}
    	return false;
    }
    
    /**
     * Status-only check; unlike the instance isLive it never treats a pre-event whose start time
     * has passed as live.
     */
    public static boolean isLive(int status)
    {
    	switch (status)
    	{
    	case STATUS_MID_EVENT:
    	case STATUS_DELAYED:
    	case STATUS_INTERMISSION:
    	case STATUS_SHOOTOUT:
    	case STATUS_SUSPENDED:
    	case STATUS_HALTED:
    		return true;
    	}
    	return false;
    }
    
    public boolean isLive()
    {
        switch (getEventStatus())
        {
        case STATUS_PRE_EVENT:
            // A pre-event status counts as live once the start time has passed
            return eventHasStarted(); 
        case STATUS_MID_EVENT:
        case STATUS_DELAYED:
        case STATUS_INTERMISSION:
        case STATUS_SHOOTOUT:
        case STATUS_SUSPENDED:
        case STATUS_HALTED:
            return true;
        }
        return false;
    }
    
    public boolean isPreEvent()
    {
    	return isPreEvent(getEventStatus());
    }
    
    public boolean isPostEvent()
    {
    	return isPostEvent(getEventStatus());
    }

    public boolean isPostponed()
    {
    	return STATUS_POSTPONED == getEventStatus();
    }
    
    public String getSiteName()
    {
    	return getPropertyValue(site_name);
    }
    
    /**
     * Joins city, state and country with ", ", skipping empty parts. The country is left out when
     * it is United States or equals everything built so far: Toronto, ON, Canada stays whole,
     * while a city and country both named Singapore give just Singapore.
     */
    public String getSiteLocationDesc()
    {
    	StringBuilder sb = new StringBuilder();
		String city = getPropertyValue("site-city");
		if (!city.isEmpty())
		{
			sb.append(city);
		}
		
		String state = getPropertyValue("site-state");
		if (!TextUtils.isEmpty(state))
		{
			if (sb.length() > 0) sb.append(", ");
			sb.append(state);
		}
		
		String country = getPropertyValue("site-country");
		if (!TextUtils.isEmpty(country) && !country.equals("United States") && !country.equals(sb.toString()))
		{
			if (sb.length() > 0) sb.append(", ");
			sb.append(country);
		}
		
		return sb.toString();
    }
        
    public String getEventName()
    {
    	return this.getPropertyValue("event-name"); 	
    }
    
    /**
     * Returns the first content code whose type matches, or null; later codes of the same type are
     * never returned.
     */
    public SportsContentCode getContentCode(String type) 
    {
    	SportsContentCode ret = null;
    	
    	if (contentCodes != null)
    	{
	    	for (SportsContentCode sc : contentCodes)
	    	{
	    		if (sc.getType().equals(type))
	    		{
	    			ret = sc;
	    			break;
	    		}
	    	}
    	}
    	return ret;
    }
    
    public void addEventAction(SportsAction act)
    {
    	if (act == null)
    		return;
    	
    	if (event_actions == null) event_actions = new ArrayList<SportsAction>();
    	
    	// Actions of type 41 go to the front and are not passed on to participants
    	if (act.getActionType() == SportsAction.ACTION_BASEBALL_OTHER)
    	{
    		// mEventsSorted is left as it was for these front insertions.
    		event_actions.add(0, act);
    		return;
    	}
    	else
    	{
    		event_actions.add(act);
    		// Any append marks the list unsorted, so getEventAction runs SortActions before its
    		// next read.
    		mEventsSorted = false;
    	}
    	
    	final String playerId = act.getPlayerId();
    	final String teamId = act.getTeamId();
    
    	// Each appended action is also handed to the first matching participant, and the loop
    	// stops there. A non-null empty team id means searching every team's roster for the
    	// player. A non-empty id routes the action to the team with that ID. Without a team id,
    	// the action goes to a participant Player with a matching ID. Without participants
    	// the action is only kept in the event's list.
    	if (participants != null)
    	for (final Participant p : participants)
		{
    		if (teamId != null && p instanceof ScTeam)
    		{
	    		if (teamId.length() == 0)
	    		{
	    			Player player = ((ScTeam)p).getPlayerById(playerId);
		    		if (player == null) continue;	
		    		player.addEventAction(act);
	    		}
	    		else if(!((ScTeam)p).getID().equals(teamId))
	    		{
	    			continue;
	    		}
	    		else
	    		{
	    			((ScTeam)p).addEventAction(act);
	    		}
				// Reached for a matched team or for a player found in a team roster; a team id
				// that matches no team, or a roster without the player, moves on to the next
				// participant.
				break;
    		}
    		else if (playerId != null && (p instanceof Player))
    		{
    			if (!((Player)p).getID().equals(playerId)) continue;
	    		Player player = (Player) p;
				
	    		player.addEventAction(act);
				break;
    		}
		}
    }
    
    public int getEventActionsCount()
    {
    	return event_actions != null ? event_actions.size() : 0;
    }
    
    /**
     * Returns null for an index at or past the end; a negative index throws from the list.
     */
    public SportsAction getEventAction(int index)
    {
    	if (event_actions == null || event_actions.size() <= index) return null;
    	
    	if (!mEventsSorted)
    	{
    		SortActions();
    	}

    	return event_actions.get(index);
    }
    
    /**
     * The list is created even when the official is then skipped, so after any non-null call
     * getOfficials returns a list rather than null.
     */
    public void addOfficial(SportsOfficial official)
    {
    	if (official == null)
    		return;
    	
    	if (officials == null)
    		officials = new ArrayList<SportsOfficial>();
    	
    	// Skip officials with a blank name
    	String full = official.getPropertyValue("full");
    	if (!full.trim().isEmpty())
    	{
    		officials.add(official);
    	}    		
    }
    
    /**
     * Returns the event's own list, not a copy, and null before any official was offered.
     */
    public ArrayList<SportsOfficial> getOfficials()
    {
    	return officials;
    }

    public void addParticipant(Participant participant)
    {
    	if (participant != null)
    	{
	    	if (participants == null)
	    		participants = new ArrayList<Participant>();
	    	participants.add(participant);
    	}
    	else
    	{
    		Diagnostics.w(TAG, "addParticipant, participant==null");
    	}
    }
    
    public int getParticipantCount()
    {
    	return participants != null ? participants.size() : 0; 
    }

    /**
     * Null for a position at or past the end; a negative position throws from the list.
     */
    public Participant getParticipantByPosition(int pos)
    {
    	return participants != null && pos < participants.size() ? participants.get(pos) : null;
    }
    
    /**
     * Linear search for the first participant whose id property, under the key the attribute
     * constructor also stores, equals id; null for an empty id or no match.
     */
    protected Participant getParticipantByCbsId(String id)
    {
    	Participant found = null;
    	
    	if (participants != null && !TextUtils.isEmpty(id))
    	{
	    	int count = participants.size();
	    	for (int i = 0; i < count; ++i)
	    	{
	    		Participant p = participants.get(i);
	    		
	    		if (id.equals(p.getPropertyValue("cbs-id")))
	    		{
	    			found = p;
	    			break;
	    		}
	    	}
    	}
    	
    	return found;
    }
    
    /**
     * Empties the list but keeps it allocated; getParticipantCount then returns 0.
     */
    public void clearParticipants()
    {
    	if (participants != null)
    	{
    		participants.clear();
    	}
    }
    
    public int getClubCount()
    {
    	return clubs != null ? clubs.size() : 0;
    }

    /**
     * When the list exists, pos must be below getClubCount; an out-of-range index throws from the
     * list, and getAward follows the same rule.
     */
    public SportsObject getClub(int pos)
    {
    	return clubs != null ? clubs.get(pos) : null;
    }
    
    public int getAwardCount()
    {
    	return awards != null ? awards.size() : 0;
    }

    public SportsObject getAward(int pos)
    {
    	return awards != null ? awards.get(pos) : null;
    }
    
    
    public String getScheduleOfTeamId() 
    {
    	return this.getPropertyValue(schedule_of_team);
    }
   
    /**
     * Write order must match the Parcel constructor exactly: the base object, actions,
     * participants, content codes, the torq properties map, the torq game status map, then a 1 or
     * 0 flag before each score object. Each action and participant is preceded by its type code so
     * the reader can pick the subclass to create. Officials, clubs, awards, playoff text, sport
     * code and cached status are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
    	super.writeToParcel(dest, flags);

    	if (event_actions != null)
    	{
	    	dest.writeInt(event_actions.size());
	    	for (final SportsAction action : event_actions)
	    	{
	    		dest.writeInt(action.getActionType());
	    		action.writeToParcel(dest, flags);
	    	}
    	}
    	else
    	{
    		dest.writeInt(0);
    	}
    	
    	if (participants != null)
    	{
	    	dest.writeInt(participants.size());
	    	for (final Participant p : participants)
	    	{
	    		dest.writeInt(p.getParticipantType());
	    		p.writeToParcel(dest, flags); 
	    		
	    	}
    	}
    	else
    	{
    		dest.writeInt(0);
    	}
    	
    	if (contentCodes != null)
    	{
	    	dest.writeInt(contentCodes.size());
	    	for (final SportsContentCode code : contentCodes)
	    	{
	    		code.writeToParcel(dest, flags); 
	    	}
    	}
    	else
    	{
    		dest.writeInt(0);
    	}
    	
    	// Each map is written as a count followed by key and value pairs, so HashMap iteration
    	// order does not matter to the reader.
    	if (torqProperties != null)
    	{
	    	Set<String> keys = torqProperties.keySet();
			final Iterator<String> iterator = keys.iterator();
			dest.writeInt(keys.size());
		    while (iterator.hasNext())
		    {
		    	String key = iterator.next();
		    	dest.writeString(key);
		    	dest.writeString(torqProperties.get(key));
		    }
    	}
    	else
    	{
    		dest.writeInt(0);
    	}
    	
    	if (torqGameStatus != null)
    	{
	    	Set<String> keys = torqGameStatus.keySet();
			Iterator<String> iterator = keys.iterator();
			dest.writeInt(keys.size());
		    while (iterator.hasNext())
		    {
		    	String key = iterator.next();
		    	dest.writeString(key);
		    	dest.writeString(torqGameStatus.get(key));
		    }
    	}
    	else
    	{
    		dest.writeInt(0);
    	}
    	
    	if (awayScore != null)
    	{
    		dest.writeInt(1);
    		awayScore.writeToParcel(dest, flags);
    	}
    	else
    	{
    		dest.writeInt(0);
    	}
    	
    	if (homeScore != null)
    	{
    		dest.writeInt(1);
    		homeScore.writeToParcel(dest, flags);
    	}
    	else
    	{
    		dest.writeInt(0);
    	}
    }

    /**
     * Lists and maps are left null when their count is 0, so an empty list written out comes back
     * as null. A participant the factory returns null for is dropped, leaving the list shorter
     * than the written count. The sport code starts at -1 again and is rebuilt from the league
     * content code.
     */
    public SportsEvent(Parcel in)
    {
    	super(in);
    	
    	int count = in.readInt();
    	if (count > 0)
    		event_actions = new ArrayList<SportsAction>();

    	for (int i = 0; i < count; i++)
    	{
    		int type = in.readInt();
    		final SportsAction action = SportsAction.Create(type, in);
    		event_actions.add(action);
    	}
    	
    	count = in.readInt();
    	if (count > 0)
    		participants = new ArrayList<Participant>();
    	
    	for (int i = 0; i < count; i++)
    	{
    		int type = in.readInt();
    		final Participant p = SportsFactory.createParticipant(in, type);
    		if (p != null)
    			participants.add(p);
    	}
    	
    	count = in.readInt();
    	if (count > 0)
    		contentCodes = new ArrayList<SportsContentCode>();
    	
    	for (int i = 0; i < count; i++)
    	{
    		contentCodes.add(new SportsContentCode(in));
    	}

    	count = in.readInt();
    	if (count > 0)
    	{
    		torqProperties = new HashMap<String, String>();
	    	for (int i = 0; i < count; i++)
	    	{
	    		String key = in.readString();
	    		String val = in.readString();
	    		torqProperties.put(key, val);
	    	}
    	}

    	count = in.readInt();
    	if (count > 0)
    	{
    		torqGameStatus = new HashMap<String, String>();
	    	for (int i = 0; i < count; i++)
	    	{
	    		String key = in.readString();
	    		String val = in.readString();
	    		torqGameStatus.put(key, val);
	    	}
    	}
    	
    	if (in.readInt() == 1)
    	{
    		awayScore = new TorqSportsObject(in);
    	}
    	
    	if (in.readInt() == 1)
    	{
    		homeScore = new TorqSportsObject(in);
    	}
    }
    
    public static final Parcelable.Creator<SportsEvent> CREATOR = new Parcelable.Creator<SportsEvent>()
    {
        public SportsEvent createFromParcel(Parcel in)
        {
            return new SportsEvent(in);
        }

        public SportsEvent[] newArray(int size)
        {
            return new SportsEvent[size];
        }
    };
    
    /**
     * Takes the torq state from event wholesale, so its null maps or scores replace this event's
     * values too. Its actions replace this event's list only when its first action is torq-based.
     * When both scores are set, each participant marked home or away gets the matching score.
     * Returns this for chaining, unchanged when event is null.
     */
    public SportsEvent mergeWithEvent(SportsEvent event)
	{
		if (event == null) return this;
		
		torqProperties = event.torqProperties;

		this.torqGameStatus = event.torqGameStatus;
		this.awayScore = event.awayScore;
		this.homeScore = event.homeScore;
		
        if (event.event_actions != null && event.event_actions.size() > 0 && event.event_actions.get(0).isTorq())
        {
        	this.event_actions = event.event_actions;
        }
        
		if (awayScore != null && homeScore != null)
		{
			for (int i = 0; i < participants.size(); i++)
			{
				ScTeam participant = (ScTeam) participants.get(i);
				if (participant.isHomeTeam())
				{
					participant.applyTorqScores(homeScore);
				}
				else if (participant.isAwayTeam())
				{
					participant.applyTorqScores(awayScore);
				}
			}
		}
		
		return this;
	}
    
    /**
     * True when either torq map holds at least one entry; an allocated but empty map does not
     * count.
     */
    private boolean hasTorqUpdates()
    {
    	return (torqProperties != null && torqProperties.size() > 0) || (torqGameStatus != null && torqGameStatus.size() > 0);
    }
    
    public boolean hasActiveTorqUpdates()
    {
    	return TorqHelper.isTorqConnectionAllowed() && hasTorqUpdates();
    }
 
    public TorqUpdateBase applyTorqBoxScores(JSONObject eventscores)
    {
    	return null;
    }
    
    public TorqScoreboardUpdate applyTorqScoreBoardUpdate(JSONObject eventScore)
    {
    	Diagnostics.e(TAG, "applyTorqScoreBoardUpdate NOT IMPL!");
    	return null;
    }
    
    public void applyTorqScores(boolean merge, JSONArray results)
    {
    	
    }
    
    /**
     * Keeps only the status and enhanced keys, the ones getEventStatus and isEnhancedTorq read;
     * other keys are dropped, and the map is created on first use.
     */
    protected void setTorqProperty(String key, String value)
    {
  		if ("status".equals(key) || "enhanced".equals(key))
    	{
			if (torqProperties == null)
			{
				torqProperties = new HashMap<String, String>();
			}
			torqProperties.put(key, value);
    	}
    }
    
    public TorqUpdateBase applyTorqZones(JSONArray zones)
    {
    	return null;
    }
    
    /**
     * Without merge the action list is replaced by the plays in results; with merge each play
     * whose id matches an existing action updates that action in place and the rest are appended.
     * A null results gives an empty update object, while an array holding no JSON objects gives
     * null. Any exception is logged and the update built so far is returned, with the list
     * possibly only partly updated.
     */
    public TorqPlaysUpdate applyTorqPlays(boolean merge, JSONArray results)
    {
    	TorqPlaysUpdate u = null;
    	int pre;

    	try
    	{
	    	if (event_actions == null)
	    	{
	    		event_actions = new ArrayList<SportsAction>(); 
	    	}
	    	else
	    	{
	    		if (!merge)
	    		{
	    			event_actions.clear();
	    		}
	    	}
	    	
		    mEventsSorted = true;
	    	
	    	if (results == null)
	    		return new TorqPlaysUpdate();

	    	pre = event_actions.size();
	    	for (int i = 0, len = results.length(); i < len; i++)
	    	{
	    		// Items that are not JSON objects are logged and skipped before the update object
	    		// is created.
	    		Object o = results.get(i);
		    	if (!(o instanceof JSONObject))
		    	{
		    	    Diagnostics.w(TAG, "Unexpected play object item :" + results.get(i));
		    	    continue;
		    	}
	    		JSONObject playJSON = (JSONObject) results.get(i);
	    		boolean merged = false;
	    		
	    		if (merge && playJSON.has("id"))
	    		{
		    		int playId = Utils.ParseInteger(playJSON.getString("id"));
		    		
		    		// Scans from the last action backwards and stops at the first smaller id,
		    		// which relies on ids rising along the list. Example: with ids 10, 11, 12 and
		    		// an incoming 11, 12 is passed, 11 is merged and 10 ends the scan.
		    		for (int k = event_actions.size()-1; k >= 0; k--)
		    		{
		    			SportsAction action = event_actions.get(k);
		    			int id = Utils.ParseInteger(action.getID());
		    			if (playId == id)
		    			{
		    				Iterator<String> refIterator = playJSON.keys();
		    				while (refIterator.hasNext())
	    			    	{
		    					String prop = refIterator.next();
		    					Object playObject = playJSON.get(prop);
	    					    								    					
		    					// Plain string fields overwrite the action property of the same
		    					// name.
		    					if (playObject instanceof String)
		    					{
		    						action.setProperty(prop, (String) playObject);
		    					}
		    					else if ("subplays".equals(prop))
		    					{
			    					// Subplays replace the action's sub-actions rather than adding
			    					// to them.
			    					JSONArray subplays = playJSON.getJSONObject("subplays").getJSONArray("subplay");
			    					if (action.subactions != null)
			    					{
			    						action.subactions.clear();
			    					}
		    						
			    					for (int subPlayId = 0; subPlayId < subplays.length(); subPlayId++)
			    					{
		    							action.addSubAction(SportsAction.Create(SportsAction.ACTION_FOOTBALL_PLAY, subplays.getJSONObject(subPlayId)));
			    					}
		    					}
		    					else if ("component".equals(prop))
		    					{
		    						JSONObject component = (JSONObject) playObject;
		    						Iterator<String> componentKeys = component.keys();
		    						
		    						// The action's own type is saved and restored, so a type key
		    						// inside the component cannot replace it.
		    						String type = action.getPropertyValue("type");
		    	    				while (componentKeys.hasNext())
		    	    				{
		    	    					String componentKey = componentKeys.next();
		    	    					action.setProperty(componentKey, component.getString(componentKey));
		    	    				}
	    	    					action.setProperty("type", type);
		    					}
		    					else if ("components".equals(prop) && playObject instanceof JSONArray && this.getSportCode() == 3)
		    					{
		    						JSONArray components = (JSONArray) playObject;
			    					
		    						if (action.subactions != null)
			    					{
			    						action.subactions.clear();
			    					}
		    						
			    					for (int componentIndex = 0; componentIndex < components.length(); componentIndex++)
			    					{
		    							action.addSubAction(SportsAction.Create(SportsAction.ACTION_BASEBALL_PITCH, components.getJSONObject(componentIndex)));
			    					}
		    					}
		    					else
		    					{
		    					    Diagnostics.w(TAG, "unable to merge play object for " + prop);
		    					}
	    			    	}
		    				
		    				// The scan continues after a match, so neighbouring actions with the
		    				// same id are all updated.
		    				merged = true;
		    			}
		    			else if	(playId > id)
		    			{
		    				break; // event actions are ordered by id
		    			}
		    		}
	    		}
	    			    		
	    		if (!merged)
	    		{
	    			// Unmatched plays are appended at the end; sport codes outside 0, 1, 3, 4 and
	    			// 5 are not stored at all.
	    			switch (getSportCode())
	    			{
		    			case 0:
		    			case 1:
		    				event_actions.add(SportsAction.Create(SportsAction.ACTION_FOOTBALL_PLAY, playJSON));
			    			break;
			    			
		    			case 4:
		    			case 5:
		    				event_actions.add(SportsAction.Create(SportsAction.ACTION_BASKETBALL_PLAY, playJSON));
			    			break;
			    			
		    			case 3:
							event_actions.add(SportsAction.Create(SportsAction.ACTION_BASEBALL_PLAY, playJSON));
		    				break;
	    			}
		    			
	    		}

	    		if (u == null) u = new TorqPlaysUpdate();
		    	// Bit 1 flags that a merge brought in a play that matched no existing action.
		    	if (!merged && merge) u.type |= 1;
	    	}
		    
	    	Diagnostics.v(TAG, "applyTorqPlays from " + pre + " to " + event_actions.size());
    	}
    	catch (Exception e)
    	{
    	    Diagnostics.e(TAG, e);
    	}
    	
    	return u;
    }
    
    public TorqPlayerStatsUpdate applyTorqPlayerYtdStats(JSONArray teams)
    {
    	return null;
    }
    
    /**
     * The event-actions-provider property is used unless the first action is torq-based, in which
     * case ACTIONS_PROVIDER_CBS_SPORTS is returned. Reading action 0 goes through getEventAction,
     * so it also marks the list sorted.
     */
    public String getActionsProvider()
    {
        String ret = this.getPropertyValue("event-actions-provider");
        SportsAction action = this.getEventAction(0);
        if (action != null && action.isTorq())
        {
        	ret = ACTIONS_PROVIDER_CBS_SPORTS;
        }
        return ret;
    }
    
    /**
     * Returns a new list holding the same action objects, so callers can reorder it without
     * affecting the event; null when no actions exist.
     */
    public ArrayList<SportsAction> getPlays()
    {
    	return event_actions != null ? new ArrayList<SportsAction>(event_actions) : null;
    }

	/**
	 * When torq is false, stats on every team participant are cleared before the new ones are
	 * applied. Each team JSON is matched by its id against the participants' stored id property,
	 * and unmatched ids are logged. An exception is logged and skips the remaining teams.
	 */
	public void applyTorqTeamStats(boolean torq, JSONArray teams)
	{
	    try
	    {
	    	if (!torq)
			{
				for (int i = 0; i < getParticipantCount(); i++)
				{
				    Participant participant = getParticipantByPosition(i);
					if (participant instanceof ScTeam)
				    {
						((ScTeam) participant).clearTeamStats();
				    }
			    }
			}
	    	
		    if (teams != null)
		    {
			    for (int i = 0; i < teams.length(); i++)
			    {
			    	JSONObject teamJSON = teams.getJSONObject(i);
			    	
			    	String teamId = teamJSON.optString("id");
			    	Participant participant = getParticipantByCbsId(teamId);
					
			    	if (participant instanceof ScTeam)
			    	{
			    		ScTeam team = (ScTeam) participant;
			    		team.onTeamStatsUpdated(teamJSON);
			    	}
					else
					{
					    Diagnostics.e(TAG, "applyTorqTeamStats: Unable to find team " + teamId);
					}
			    }
		    }
	    }
	    catch (Exception ex)
	    {
	        Diagnostics.e(TAG, ex);
	    }
	}
	
	/**
	 * Each entry needs an id key; a missing id, or any other exception, is logged and ends the
	 * loop, leaving earlier teams updated.
	 */
	public void applyTorqRosters(JSONArray teams)
	{
	    if (teams == null) return;
	    
	    try
	    {
	    	for (int i = 0; i < teams.length(); i++)
	    	{
	    		JSONObject result = teams.getJSONObject(i);
	    		String id = result.getString("id");

				ScTeam team = (ScTeam) getParticipantByCbsId(id);
				if (team != null)
				{
		    		team.onRosterUpdated(result);
				}
				else
				{
				    Diagnostics.e(TAG, "applyTorqRosters: Unable to find team " + id);
				}
	    	}
	    }
	    catch(Exception ex)
	    {
	        Diagnostics.e(TAG, ex);
	    }
	}

	public void applyTorqLeadersStats(boolean torq, JSONArray teams)
	{
		
	}
	
	/**
	 * Entries need id and player keys; teams without a matching participant are logged and
	 * skipped, and any exception ends the loop.
	 */
	public void applyTorqPlayerStats(JSONArray teams)
	{
	    if (teams == null) return;
	    
	    try 
	    {
	    	for (int i = 0; i < teams.length(); i++)
	    	{
				JSONObject result = teams.getJSONObject(i);
	
				ScTeam team = (ScTeam) getParticipantByCbsId(result.getString("id"));
				if (team != null)
				{
			    	team.onPlayerStatsUpdated(result.getJSONArray("player"));
				}
				else
				{
				    Diagnostics.e(TAG, "applyTorqPlayerStats: Unable to find team " + result.getString("id"));
				}
	    	}
	    }
	    catch(Exception ex)
	    {
	        Diagnostics.e(TAG, ex);
	    }
	}

	protected boolean hasTorqPlayerStats = false;
	
	public boolean hasTorqPlayerStats() {
		
		return hasTorqPlayerStats;
	}
	
	/**
	 * Returns the first team whose id property matches, or null; expects the participant list to
	 * exist.
	 */
	public ScTeam getTeam(String id)
	{
		for (Participant p : participants)
		{
			if (p.getCBSId().equals(id) && (p instanceof ScTeam))
			{
				return (ScTeam) p;
			}
		}
		
		return null;
	}

	public String getTeamInPossessionId()
	{
		return getPropertyValue(team_in_possession_idref);
	}

	public String getFieldLine()
	{
		return getPropertyValue("field-line");
	}
	
	public String getFieldSide()
	{
		return getPropertyValue("field-side");
	}
	
	public String getDistance()
	{
		return getPropertyValue("distance-for-1st-down");
	}
	
	public int getDown()
	{
		return Utils.ParseInteger(getPropertyValue("down"));
	}
	
	/**
	 * An empty string when the score object for that side is missing; getHomeTimeouts follows the
	 * same rule.
	 */
	public String getAwayTimeouts()
	{
		return awayScore != null ? awayScore.getProperty("timeouts_remaining") : "";
	}
	
	public String getHomeTimeouts()
	{
		return homeScore != null ? homeScore.getProperty("timeouts_remaining") : "";
	}

    /**
     * Defaults to true; only an enhanced value of "No", in any letter case, turns it off.
     */
    public boolean isEnhancedTorq()
    {
    	boolean enhancedTorq = true;
    	if (torqProperties != null)
    	{
	    	String enhanced = torqProperties.get("enhanced");
	    	if (enhanced != null && "No".equalsIgnoreCase(enhanced)) enhancedTorq = false;
    	}
    	return enhancedTorq;
    }
    
    /**
     * True in three cases: the event is not final, postponed or cancelled and its start time has
     * come; TorqHelper.useProd() is false; or the event is live and already holds torq data.
     * Because getStartDate returns 0 for an unparsable start, such an event passes the time test
     * whenever the status part holds.
     */
    public boolean shouldConnectToTorq()
    {
    	return (getEventStatus() != STATUS_POST_EVENT && getEventStatus() != STATUS_POSTPONED && getEventStatus() != STATUS_CANCELLED
    			&& System.currentTimeMillis() >= getStartDate()) || !TorqHelper.useProd() || (isLive() && hasTorqUpdates());
    }
    
    public void setPlayoffText(String text)
    {
    	mPlayoffText = text;
    }
    
    public String getPlayoffText()
    {
    	return mPlayoffText;
    }
    
    public boolean hasPlayoffText()
    {
    	return !TextUtils.isEmpty(mPlayoffText);
    }

    /**
     * Regulation period counts per sport code; e.g. 3 gives 9, 2 gives 3, 20 gives 2, and any code
     * not listed gives -1.
     */
    private static int getRegulationPeriodsByLeague(int sportCode)
    {
		switch (sportCode)
		{
			case 3:
				return 9;
	
			case 0:
			case 1:
				return 4;
		
			case 2:
				return 3;
				
			case 4:
				return 4;
				
			case 5:
			case 6:
			case 15:
			case 16:
			case 17:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 32:
				return 2;
		
			default:
				return -1;
		}
    }
}
