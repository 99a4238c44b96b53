/*
 * Player holds one sports participant's data, mostly as string properties set through setProperty
 * and read back with getPropertyValue. The parse methods take SAX Attributes and fill those
 * properties, plus lists of ranks, ratings, teams and event actions. The name getters derive first
 * and last name from the full name and write the split parts back as properties, so later calls
 * read them directly. Stats are kept both in a map keyed by integer id and in a list in first-set
 * order, and StatGroup objects bind a group of stats to their enclosing player.
 */
package com.handmark.data.sports;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.handmark.data.Constants;
import com.handmark.data.ImageLoader;
import com.handmark.debug.Diagnostics;
import com.handmark.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONObject;
import org.xml.sax.Attributes;

/**
 * mStatsMap uses Integer keys in a HashMap, which lint would otherwise flag in favour of
 * SparseArray.
 */
@SuppressLint("UseSparseArrays")
public class Player extends Participant
{
	private static final String TAG = "Player";
	
	/**
	 * setStat reads this scope. The default of 0 and SCOPE_LEAGUE store the value, while
	 * SCOPE_OPPOSING, SCOPE_CONFERENCE and SCOPE_CONF_OPPOSING leave the stat's value unchanged.
	 */
	protected int mCompetitionScope = 0;
	
	protected final static int SCOPE_LEAGUE = 1;
	protected final static int SCOPE_OPPOSING = 2;
	protected final static int SCOPE_CONFERENCE = 3;
	protected final static int SCOPE_CONF_OPPOSING = 4;
	protected final static int SCOPE_EVENT = 5;
	protected final static int SCOPE_EVENTS_ALL = 6;

	/**
	 * Property keys read and written through getPropertyValue and setProperty.
	 */
	public final static String initial = "initial";
	public final static String first = "first";
	public final static String last = "last";
	public final static String full_name = "full";
	public final static String uniform_number = "uniform-number";
	public final static String position_regular = "position-regular";
	public final static String player_icon_url = "player-icon-url";
	public final static String height = "height";
	public final static String weight = "weight";
	public final static String dob = "date-of-birth";
	/**
	 * The status property's expected values, which getPlayerStatus maps to the STATUS_ codes
	 * below.
	 */
	public final static String status = "status";
		public final static String starter = "starter";
		public final static String bench = "bench";
		public final static String injured = "injured";
		public final static String reserve = "reserve";
		public final static String suspended = "suspended";
		public final static String unsigned = "unsigned";
		public final static String exempt = "exempt";
				
	public final static int STATUS_STARTER = 1;
	public final static int STATUS_BENCH = 2;
	public final static int STATUS_INJURED = 3;
	public final static int STATUS_RESERVE = 4;
	public final static int STATUS_SUSPENDED = 5;
	public final static int STATUS_UNSIGNED = 6;
	public final static int STATUS_EXEMPT = 7;
	/**
	 * Cached result of getPlayerStatus, where 0 means not yet resolved. A status string that
	 * matches none of the values keeps it at 0, so it is checked again on every call.
	 */
	protected int mPlayerStatus = 0;
	
	/**
	 * addEventAction clears mEventsSorted, and getEventAction calls SortActions before reading
	 * whenever the flag is false.
	 */
	protected ArrayList<SportsAction> event_actions = null;
	protected boolean mEventsSorted = false;
	protected ArrayList<SportsPosition> positions = null;
	protected ArrayList<SportsRank> rankings = null;
	protected ArrayList<SportsRating> ratings = null;
	
	/**
	 * setStat creates mStatsMap and mStatsList together and puts the same SportsStat object in
	 * both. The map gives lookup by id, and the list keeps the order in which ids were first set.
	 */
	protected HashMap<Integer, SportsStat> mStatsMap = null;
	protected ArrayList<SportsStat> mStatsList = null;
	protected ArrayList<StatGroup> mStatGroups = null;
	
	protected static HashMap<String, Integer> mStatsLUT = null;

	// torq stats stuff
	public boolean hasTorqStats = false;
	
	/**
	 * Stays null until addTeam adds the first team.
	 */
	public ArrayList<Team> teams = null;


	public int getPlayerPosition()
	{
		return 0; 
	}
	
	@Override
	public int getParticipantType()
	{
		return 0;
	}

	/**
	 * As an inner class, each StatGroup is tied to the Player that created it, and its name
	 * accessors read from that player. Its stats list starts empty and statsmap starts null.
	 */
	public class StatGroup
	{
		public String tab;
		public int key = 0;
		public int layout_id = 0;
		public boolean verticallayout = false;
		public ArrayList<SportsStat> stats = new ArrayList<SportsStat>();
		public HashMap<Integer, SportsStat> statsmap = null;
		public int usecase;
		
		public String getFirstInitial()
		{
			return getFirstNameAbbr();
		}

		public String getPlayerName()
		{
			// A missing part leaves a space in the result, so first empty and last "Doe" gives "
			// Doe", which is returned untrimmed. Only when both parts are empty does it fall back
			// to getFullName, which is split into first and last only when it has exactly two
			// words.
			String name = this.getFirstName() + " " + this.getLastName();
			if (name.trim().length() == 0)
			{
				name = getFullName();
				if (name.length() > 0)
				{
					String[] parts = name.split(" ");
					if (parts.length == 2)
					{
						setProperty(first, parts[0]);
						setProperty(last, parts[1]);
					}
				}
			}
			return name;
		}
		
		public Player getPlayer()
		{
			return Player.this;
		}
		
		public String getPlayerId()
		{
			return Player.this.getID();
		}
		
		public String getFirstName()
		{
			return Player.this.getFirstName();
		}
		
		public String getLastName()
		{
			return Player.this.getLastName();
		}
	}
	
	public static final int STATS_GROUP_USE_CASE_GAME_TRACKER = 0;
	public static final int STATS_GROUP_USE_CASE_TEAM_PLAYER_STATS = 1;
	public StatGroup getPositionGroup(int position, int usecase) { return null; }

	/**
	 * Builds a throwaway Player that holds only a full name and returns a group bound to it. For
	 * example, createTempStatGroup("Jane Doe").getFirstName() splits the name and returns "Jane".
	 */
	public static StatGroup createTempStatGroup(String name)	
	{
		Player p = new Player();
		p.setProperty("full", name);
		
		return p.new StatGroup();
	}
	
	protected String TAG()
	{
		return TAG;
	}
	
	public Player clone()
	{
		return null;
	}
	
	public StatGroup createEmptyStatGroup()
	{
		return new StatGroup();
	}
	
	public Player(Parcel source)
	{
		super(source);
	}

	public Player()
	{
	}
	
	/**
	 * super gets null rather than atts, so the only values taken from atts are ID and cbs-id
	 * below. A null atts leaves ID unset.
	 */
	public Player(Attributes atts)
	{
		super((Attributes)null);
		if (atts != null)
		{
			ID = atts.getValue("id");
			String id = atts.getValue("cbs-id");
			if (id != null)
			{
				setProperty("cbs-id", id);
			}
		}
	}
	
	/**
	 * -1 means no target group has been set.
	 */
	int statGroupTarget = -1;
	public void setStatGroupTarget(int key) { statGroupTarget = key; }
	public int getStatGroupTarget() { return statGroupTarget; }
	public void onPlayerStatsUpdated(JSONObject aPlayer)
	{
		Diagnostics.w(TAG, "onPlayerStatsUpdated not IMPL!" );
	}
	/**
	 * Here the flag is only set, without reordering, so getEventAction does not call this again
	 * until another action is added.
	 */
	protected void SortActions() { mEventsSorted = true; }

	public StatGroup createStatGroupFromCbsCareerStats(SportsObject stats, String phase) { return null; }
	public String getIconUrl()
	{
		return getPropertyValue(player_icon_url);
	}
	
	public String getScreenName()
	{
		return getPropertyValue("sc:tun");
	}
	
	/**
	 * The sources are tried in order: the full property, then first plus last, then sc:fnm. A
	 * first name with no last name gives "Jane " with a trailing space.
	 */
	public String getFullName()
	{
		String fullname = getPropertyValue(full_name);
		// fall back to first + last
		if (fullname.length() == 0)
		{
			fullname = getFirstName();
			if (fullname.length() > 0)
			{
				fullname += " "+getLastName();
			}
		}

		// couldn't get a full name through any other means, so..
		if (fullname.length() == 0)
		{
			fullname = getPropertyValue("sc:fnm");
			// last, first (nm) gets converted into first last (nm)
			String[] name = fullname.split(",");
			if (name.length == 2)
			{
				fullname = name[1].trim() + " " + name[0];
			}
		}
		
		return fullname;
	}

	/**
	 * A stored initial is always returned with a period added. Otherwise the first letter of the
	 * first name gets a period, so "Jane" gives "J.". A one-letter first name is returned as it is
	 * ("J"), and an empty one gives "".
	 */
	public String getFirstNameAbbr()
	{
		String initial = getPropertyValue("initial");
		boolean appendPeriod = true;
		
		if (initial.length() == 0)
		{
			initial = getFirstName();
			if (initial.length() > 1)
			{
				initial = initial.substring(0, 1);
			}
			else
			{
				appendPeriod = false;
			}
		}

		if (appendPeriod)
		{
			initial += ".";
		}
		
		return initial;
	}
	
	/**
	 * With no first property, the full name is split on single spaces. Exactly two parts are
	 * written back as first and last, so "Jane Doe" gives "Jane". Any other count stores the whole
	 * full name as last and returns "", so "Jose Luis Garcia" gives "".
	 */
	public String getFirstName()
	{
		String value = getPropertyValue(first);

		if (value.length() == 0)
		{
			String full = getPropertyValue(full_name);
			if (full.length() > 0)
			{
				String[] parts = full.split(" ");
				if (parts.length == 2)
				{
					setProperty(first, parts[0]);
					setProperty(last, parts[1]);
					value = parts[0];
				}
				else
				{
					setProperty(last, full);
				}
			}
		}

		return value;		
	}
	
	/**
	 * Works like getFirstName, except that a full name without exactly two words is returned whole
	 * as the last name as well as being stored.
	 */
	public String getLastName()
	{
		String value = getPropertyValue(last);
		
		if (value.length() == 0)
		{
			String full = getPropertyValue(full_name);
			if (full.length() > 0)
			{
				String[] parts = full.split(" ");
				if (parts.length == 2)
				{
					setProperty(first, parts[0]);
					setProperty(last, parts[1]);
					value = parts[1];
				}
				else
				{
					setProperty(last, full);
					value = full;
				}
			}
		}
		
		return value;		
	}
	
	/**
	 * The date is expected as three dash-separated fields with the year third, for example
	 * "03-15-1990". The result is the current calendar year minus that year, with month and day
	 * ignored. A missing date or one that is not three fields gives 0.
	 */
	public int getAge()
	{
		String value = getPropertyValue(dob);
		if (value.length() > 0)
		{
			String[] values = value.split("-");
			if (values.length == 3)
			{
				Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(System.currentTimeMillis());				
				int year = Utils.ParseInteger(values[2]);
				int thisyear = cal.get(Calendar.YEAR);
				return thisyear - year;
			}
		}
	
		return 0;
	}

	public String getPositionDesc(Context context, int position)
	{
		return "";
	}

	public String getPositionAbbr(Context context, int position)
	{
		return "";
	}

	/**
	 * Only for league value 3 does an empty cbs-id fall back to ID. Other leagues pass the empty
	 * cbs-id on to the image loader.
	 */
	public String getProfileIconUrl(int leagueint)
	{
		String cbsid = getPropertyValue("cbs-id");
		if (cbsid.length() == 0 && leagueint == 3)
		{
			cbsid = ID;
		}
		return ImageLoader.getPlayerProfileUrl(leagueint, cbsid);
	}	
	
	/**
	 * For example, a status of "injured" gives 3 (STATUS_INJURED). Once a code is cached, later
	 * changes to the status property are not seen.
	 */
	public int getPlayerStatus()
	{
		if (mPlayerStatus == 0)
		{
			String str = getPropertyValue(status);
			if (str.length() > 0)
			{
				if (str.equals(starter))
				{
					mPlayerStatus = STATUS_STARTER;
				}
				else if (str.equals(bench))
				{
					mPlayerStatus = STATUS_BENCH;
				}
				else if (str.equals(injured))
				{
					mPlayerStatus = STATUS_INJURED;
				}
				else if (str.equals(reserve))
				{
					mPlayerStatus = STATUS_RESERVE;
				}
				else if (str.equals(suspended))
				{
					mPlayerStatus = STATUS_SUSPENDED;
				}
				else if (str.equals(unsigned))
				{
					mPlayerStatus = STATUS_UNSIGNED;
				}
				else if (str.equals(exempt))
				{
					mPlayerStatus = STATUS_EXEMPT;
				}
			}
		}
		return mPlayerStatus;
	}

	public void parseRound(Attributes atts)
	{
	}
	public void parseHole(Attributes atts)
	{
	}
	public void parseRaceLap(Attributes atts)
	{
	}
	public void parseWin(Attributes atts)
	{
	}

	/**
	 * Only the "league" code type is handled. The code name is lowercased before it is looked up
	 * into mSportCode.
	 */
	public void parseSportsContentCode(Attributes atts)
	{
		String code_type = atts.getValue("code-type");
		if (code_type != null)
		{
			if (code_type.equals("league"))
			{
				String code_name = atts.getValue("code-name");
				if (code_name != null)
				{
					mSportCode = Constants.leagueFromCode(code_name.toLowerCase());
				}
			}
			
		}
	}
	
	public void parseLocation(Attributes atts, String prefix)
	{
		// A null prefix becomes "", and a non-empty prefix gets a trailing dash, so "birth"
		// becomes "birth-" and the keys read "birth-city".
		if (prefix == null)
			prefix = "";
		else if (prefix.length() > 0 && 
				 !prefix.endsWith("-"))
			prefix += "-";

		// A location-type attribute replaces the prefix entirely, so "home" gives "home-city"
		// whatever prefix was passed in.
		String value = atts.getValue("location-type");
		if (value != null)
		{
			prefix = value + "-";
		}

		value = atts.getValue("nickname");
		if (value != null) { setProperty(prefix+"nickname", value); }
		value = atts.getValue("school");
		if (value != null) { setProperty(prefix+"school", value); }
		value = atts.getValue("eligibility");
		if (value != null) { setProperty(prefix+"eligibility", value); }
		value = atts.getValue("year-in-school");
		if (value != null) { setProperty(prefix+"year-in-school", value); }


		value = atts.getValue("country");
		if (value != null) { setProperty(prefix+"country", value); }
		value = atts.getValue("city");
		if (value != null) { setProperty(prefix+"city", value); }
		value = atts.getValue("state");
		if (value != null) { setProperty(prefix+"state", value); }
	}

	public void parseDebut(Attributes atts)
	{
		String value = atts.getValue("year");
		if (value != null) setProperty("debut-year", value);
		value = atts.getValue("month");
		if (value != null) setProperty("debut-month", value);
		// "date" and "day" both write debut-day. When both are present, "day" is read last and
		// wins.
		value = atts.getValue("date");
		if (value != null) setProperty("debut-day", value);
		value = atts.getValue("day");
		if (value != null) setProperty("debut-day", value);
	}

	public void parseCareerPhase(Attributes atts)
	{
		String value = atts.getValue("duration");
		if (value != null) { 
			// An empty duration is stored as "0", while a missing one is not stored at all.
			if (value.length() == 0) { value = "0"; }
			setProperty("career-duration", value); 
		}
		value = atts.getValue("start-date");
		if (value != null) 	{ setProperty("career-start-date", value); }
		value = atts.getValue("rookie-year");
		if (value != null) 	{ setProperty("career-rookie-year", value); }
		value = atts.getValue("phase-type");
		if (value != null) 	{ setProperty("career-phase-type", value); }

	}
	
	public void parseDraftPhase(Attributes atts)
	{
		String value = atts.getValue("year");
		if (value != null) { setProperty("draft-year", value); }
		value = atts.getValue("month");
		if (value != null) { setProperty("draft-month", value); }
		value = atts.getValue("type");
		if (value != null) { setProperty("draft-type", value); }
		value = atts.getValue("round");
		if (value != null) { setProperty("draft-round", value); }
		value = atts.getValue("pick");
		if (value != null) { setProperty("draft-pick", value); }
		value = atts.getValue("overall");
		if (value != null) { setProperty("draft-overall", value); }
		value = atts.getValue("team-name");
		if (value != null) { setProperty("draft-team-name", value); }
	}
	
	/**
	 * Copies every non-empty attribute under its local name. Empty values are skipped, so they
	 * never clear an existing property.
	 */
	public void parseMetadata(Attributes atts)
	{
		int count = 0;
		if (atts != null && (count = atts.getLength()) > 0)
		{
			for (int i=0; i<count; i++)
			{
				String value = atts.getValue(i);
				if (value != null && value.length() > 0)
				{
					setProperty(atts.getLocalName(i), value);
				}
			}
		}
	}
	
	/**
	 * All three are written whether or not the attribute is present, so a missing attribute passes
	 * null to setProperty.
	 */
	public void parseName(Attributes atts)
	{
		setProperty(full_name, atts.getValue("full")); 
		setProperty(first, atts.getValue("first")); 
		setProperty(last, atts.getValue("last"));		
	}

	/**
	 * Ranks are kept in document order, and getRank returns the first one when called without a
	 * scope.
	 */
	public void parseRank(Attributes atts)
	{
		if (rankings == null)
			rankings = new ArrayList<SportsRank>();
		rankings.add(new SportsRank(atts));
	}
	
	public void parseRating(Attributes atts)
	{
		if (atts != null)
		{
			if (ratings == null)
				ratings = new ArrayList<SportsRating>();
			ratings.add(new SportsRating(atts));
		}
	}
	
	public int getRatingCount()
	{
		return ratings == null ? 0 : ratings.size();
	}

	public boolean hasRating(String rating_value)
	{
		if (ratings != null)
		{
			for (int i=0, count=ratings.size(); i<count; i++)
			{
				SportsRating rating = ratings.get(i);
				if (rating.getValue().equals(rating_value))
					return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns the first rating whose type matches. setStat uses this lookup with the type
	 * "leader".
	 */
	public SportsRating getRatingByType(String type)
	{
		if (ratings != null)
		{
			for (int i=0, count=ratings.size(); i<count; i++)
			{
				SportsRating rating = ratings.get(i);
				
				if (rating.getType().equals(type))
					return rating;
			}
		}
		return null;
	}
	
	public void parseStats(String element_name, Attributes atts)
	{
		setStats(element_name, atts);
	}
	
	protected void setStats(String element_name, Attributes atts)
	{
		/* nothing yet */
	}

	/**
	 * A rank matches on its competition scope, or on its issuer lowercased with spaces removed, so
	 * issuer "AP Poll" matches scope "appoll". A null or empty scope returns the first rank, and
	 * no rankings gives null.
	 */
	public SportsRank getRank(String scope)
	{
		if (rankings != null)
		{
			if (scope != null && scope.length() > 0)
			{
				for (SportsRank rank : rankings)
				{
					if (rank.getCompetitionScope().equals(scope) ||
						rank.getIssuer().toLowerCase().replace(" ", "").equals(scope))
					{
						return rank;
					}
				}
			}
			else if (rankings.size() > 0)
			{
				return rankings.get(0);
			}
		}
		return null;
	}

	public void addTeam(Team team)
	{
		if (teams == null)
			teams = new ArrayList<Team>();
		teams.add(team);
	}
	
	public void addEventAction(SportsAction action)
	{
		if (event_actions == null)
			event_actions = new ArrayList<SportsAction>();
		event_actions.add(action);
		mEventsSorted = false;
	}
	
	public int getEventActionsCount()
	{
		return (event_actions != null) ? event_actions.size() : 0;
	}
	
	public SportsAction getEventAction(int position)
	{
		if (event_actions != null)
		{
			if (!mEventsSorted)
				SortActions();
			return event_actions.get(position);
		}
		return null;
	}
	
	/**
	 * Uses the game-tracker use case. getStat(int, int) does not read the use case here.
	 */
	public String getStat(int stat)
	{
		return getStat(stat, STATS_GROUP_USE_CASE_GAME_TRACKER);
	}

	public String getStatDesc(int statid, int usecase) 
	{
		return "";
	}
	
	/**
	 * Returns "" when no stat has been set for this id.
	 */
	public String getStat(int stat, int usecase)
	{
		SportsStat playerstat = null;

		if (mStatsMap != null && mStatsMap.containsKey(stat))
		{
			playerstat = mStatsMap.get(stat);
		}
			
		return  (playerstat != null) ? playerstat.value : "";
	}
	
	/**
	 * A missing id gives a new SportsStat with only its key set. It is not added to the map, so
	 * changes to it are not kept.
	 */
	public SportsStat getSportStat(int s)
	{
		SportsStat stat;
		if (mStatsMap == null || !mStatsMap.containsKey(s))
		{
			stat = new SportsStat();
			stat.key = s;
		}
		else
		{
			stat = mStatsMap.get(s);
		}
		
		return stat;
	}
	
	public void setStat(int s, String value)
	{
		if (mStatsMap == null)
		{
			mStatsMap = new HashMap<Integer, SportsStat>();
			mStatsList = new ArrayList<SportsStat>();
		}

		SportsStat stat;
		// A new id is added to both the map and the list exactly once, so the list holds no
		// duplicates and keeps first-set order.
		if (!mStatsMap.containsKey(s))
		{
			stat = new SportsStat();
			stat.key = s;
			mStatsMap.put(s, stat);
			mStatsList.add(stat);
		}
		else
		{
			stat = mStatsMap.get(s);
		}

		// The string "NaN" is stored as "0".
		if (value.equals("NaN"))
		{
			value = "0";
		}
		
		switch (mCompetitionScope)
		{
		case SCOPE_LEAGUE:
			stat.value = value;
			break;
		case SCOPE_OPPOSING:
			// nothing yet?
			break;
		case SCOPE_CONFERENCE:
			// nothing yet?
			break;
		case SCOPE_CONF_OPPOSING:
			// nothing yet?
			break;
		default:
			stat.value = value;
			break;
		}

		// Once a "leader" rating exists, every stat set after that is marked as a leader, with the
		// rating's value as its classification. Stats set before the rating was parsed are not
		// changed.
		final SportsRating rating = getRatingByType("leader");
		if (rating != null)
		{
			stat.isLeader = true;
			stat.statClassification = rating.getValue();
		}
	}
	
	/**
	 * Builds a stat that is not entered in the map or the list.
	 */
	protected SportsStat createStat(int s, String value)
	{
		SportsStat stat = new SportsStat(s);
		stat.value = value;
		return stat;
	}
	
	/**
	 * The use case is not read here. All groups are counted.
	 */
	public int getStatGroupCount(int usecase)
	{
		return (mStatGroups != null) ? mStatGroups.size() : 0;
	}
	
	/**
	 * An index out of range, or no groups at all, gives null.
	 */
	public StatGroup getStatGroup(int index)
	{
		return (mStatGroups != null && index >= 0 && index < mStatGroups.size()) ? mStatGroups.get(index) : null;
	}
	
	/**
	 * A linear search by key. As a side effect it creates an empty group list, but it never adds a
	 * group. It returns null when no group has the key.
	 */
	protected StatGroup getStatGroupInternal(int group)
	{
		StatGroup pos;
		if (mStatGroups == null)
		{
			mStatGroups = new ArrayList<StatGroup>();
		}

		for (int i=0; i<mStatGroups.size(); i++)
		{
			pos = mStatGroups.get(i);
			if (pos.key == group)
				return pos;
		}
		
		return null;
	}

	protected SportsStat getStatInternal(int stat, int usecase)
	{
		SportsStat playerstat = null;

		if (mStatsMap != null && mStatsMap.containsKey(stat))
		{
			playerstat = mStatsMap.get(stat);
		}
		
		return playerstat;
	}
	
	/**
	 * mStatsMap must already exist. For example, value "5", separator "-" and alt value "8" give
	 * "5-8", and a missing alt stat gives "5-". The combined stat takes the original key and is
	 * not stored.
	 */
	protected SportsStat createCombinedStat(SportsStat stat, int altStatId, String sep)
	{
		SportsStat altstat = new SportsStat();
		altstat.key = stat.key;
		altstat.value = stat.value + sep;
		
		if (mStatsMap.containsKey(altStatId))
		{
			SportsStat substat = mStatsMap.get(altStatId);
			altstat.value += substat.value;
		}

		return altstat;
	}
	
	/**
	 * Rebuilds a Player from a Parcel through the Parcel constructor.
	 */
	public static final Parcelable.Creator<Player> CREATOR = new Parcelable.Creator<Player>()
	{
		public Player createFromParcel(Parcel in) {
			return new Player(in);
		}

		public Player[] newArray(int size) {
			return new Player[size];
		}
	};
	
}
