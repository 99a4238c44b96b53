/*
 * Holds one athlete's data, filled from parsed XML attributes and read back by display code as
 * names, age, image URLs, ratings, ranks and numeric stats. The SAX-style parse methods write
 * plain values into the inherited property store under fixed or prefixed keys, while ranks,
 * ratings, event actions and teams go into lists that are created on first use. The name getters
 * fall back across several properties and cache the parts they derive, so later calls read the
 * cached value. Stats are kept twice, in a map by key and in a list in insertion order, and
 * setStat decides from mCompetitionScope whether a value is stored. The inner StatGroup is bound
 * to its outer player and reads names through it.
 */
package com.cydevia.data.sports;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.cydevia.data.Constants;
import com.cydevia.debug.Diagnostics;
import com.cydevia.eventdetails.v1.ui.adapters.GameInfoAdapter;
import com.cydevia.utils.Utils;
import com.cydevia.utils.url.PlayerImageUrl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONObject;
import org.xml.sax.Attributes;

public class Player extends Participant implements GameInfoAdapter.GameInfoModelItem
{
    private static final String TAG = "Player";

    // Player status
    public final static int STATUS_STARTER      = 1;
    /**
     * Status codes run 1 to 7; mPlayerStatus starts at 0, which is none of them.
     */
    public final static int STATUS_BENCH        = 2;
    public final static int STATUS_INJURED      = 3;
    public final static int STATUS_RESERVE      = 4;
    public final static int STATUS_SUSPENDED    = 5;
    public final static int STATUS_UNSIGNED     = 6;
    public final static int STATUS_EXEMPT       = 7;

    /**
     * Use-case values passed as the useCase or usecase argument of the stat-group methods.
     */
    public final static int STATS_GROUP_USE_CASE_GAME_TRACKER = 0;
    public final static int STATS_GROUP_USE_CASE_TEAM_PLAYER_STATS = 1;

    // meta-data property values
    public static final String type = "type";
    public static final String status = "status";
    public static final String starter = "starter";
    public static final String reserve = "reserve";
    public static final String bench = "bench";
    public static final String unsigned = "unsigned";
    public static final String injured = "injured";
    public static final String exempt = "exempt";
    public static final String suspended = "suspended";

    public static final String full_name = "full";
    public static final String first_name = "first_name";
    public static final String last_name = "last_name";
    public static final String first = "first";
    public static final String last = "last";
    public static final String initial = "initial";
    public static final String dob = "date-of-birth";
    public static final String position_regular = "position-regular";
    public static final String height = "height";
    public static final String weight = "weight";
    public static final String uniform_number = "uniform-number";
    public static final String player_icon_url = "player-icon-url";

    protected static HashMap<String, Integer> mStatsLUT;
    /**
     * Stays -1 until setStatGroupTarget is called, and is part of equals, so two objects for the
     * same player differ if their targets differ.
     */
    private int statGroupTarget = -1;
    protected int mCompetitionScope = 0;  // used by descendants to indicate scope of stats that were set in setStat()

    /**
     * Values for mCompetitionScope; setStat stores a value for league, event and all-events scope
     * and drops it for opposing and conference scopes.
     */
    protected static final int SCOPE_LEAGUE = 1;
    protected static final int SCOPE_OPPOSING = 2;
    protected static final int SCOPE_CONFERENCE = 3;
    protected static final int SCOPE_CONF_OPPOSING = 4;
    protected static final int SCOPE_EVENT = 5;
    protected static final int SCOPE_EVENTS_ALL = 6;

    /**
     * False whenever an action has been added since the last sort, so getEventAction knows to call
     * SortActions first.
     */
    protected boolean mEventsSorted = false;
    protected int mPlayerStatus = 0;
    protected ArrayList<SportsAction> event_actions = null;
    protected ArrayList<SportsPosition> positions = null;
    protected ArrayList<SportsRank> rankings = null;
    protected ArrayList<SportsRating> ratings = null;
    /**
     * mStatsMap and mStatsList are created together in setStat and every new stat goes into both,
     * so the list gives insertion order and the map gives lookup by key.
     */
    protected HashMap<Integer, SportsStat> mStatsMap = null;
    protected ArrayList<SportsStat> mStatsList = null;
    protected ArrayList<StatGroup> mStatGroups = null;
    public boolean hasTorqStats = false;
    public ArrayList<ScTeam> scTeams = null;

    public Player()
    {
    }

    /**
     * Only marks the actions as sorted here; getEventAction calls it the first time it is reached
     * after addEventAction.
     */
    protected void SortActions()
    {
        mEventsSorted = true;
    }


    /**
     * Reads nothing beyond what Participant reads, so the lists, stats and stat groups of a player
     * rebuilt from a parcel start out null.
     */
    public Player(Parcel parcel) {
        super(parcel);
    }


    /**
     * Parcelable factory that rebuilds players through the Parcel constructor.
     */
    public static final Parcelable.Creator<Player> CREATOR
            = new Parcelable.Creator<Player>() {
        @Override
        public Player createFromParcel(Parcel in) {
            return new Player(in);
        }

        @Override
        public Player[] newArray(int size) {
            return new Player[size];
        }
    };


    public String getType()
    {
        return getPropertyValue(type);
    }

    /**
     * Factory method to create a StatGroup object when provider code needs to create a temporary
     * player object to get a StatGroup with only the player's full name property set
     *
     * @param playerName full name of the temporary player
     * @return a StatGroup bound to the temporary player
     */
    public static StatGroup createTempStatGroup(String playerName)
    {
        // A new player with only the full name set, so the group's name methods work off that one
        // property; getFirstName will split it and cache the first word.
        Player player = new Player();
        player.setProperty(full_name, playerName);

        return player.new StatGroup();
    }

    public StatGroup createEmptyStatGroup() { return new StatGroup(); };

    /**
     * Returns null here, so callers must handle a missing group.
     */
    public StatGroup createStatGroupFromCbsCareerStats(SportsObject childSportsObject, String groupKey) { return null; }

    public void setStatGroupTarget(int target)
    {
        statGroupTarget = target;
    }

    public int getStatGroupTarget()
    {
        return statGroupTarget;
    }

    public void onPlayerStatsUpdated(JSONObject json)
    {
        Diagnostics.w(TAG, "onPlayerStatsUpdated not IMPL!");
    }

    public Player(Attributes attributes)
    {
        // Passes null so the parent constructor reads no attributes; only id and cbs-id are taken
        // from the element below.
        super((Attributes) null);

        if (attributes != null)
        {
            ID = attributes.getValue("id");
            String cbsId = attributes.getValue("cbs-id");
            if (cbsId != null) {
                setProperty("cbs-id", cbsId);
            }
        }
    }

    public String getFullName()
    {
        String fullName = getPropertyValue(full_name);
        // Order of fallbacks: the full property, then first and last names joined by a space (only
        // when a first name exists), then the sc:fnm property.
        if (fullName.length() == 0) // first_name + last_name takes priority
        {
            fullName = getFirstName();

            if (fullName.length() > 0) {
                fullName += " " + getLastName();
            }
        }
        if (fullName.length() == 0) // tries the CS name if needed
        {
            fullName = getPropertyValue("sc:fnm");
            String[] parts = fullName.split(",");
            // For "Smith, John" the split gives "Smith" and " John", and the result is "John
            // Smith"; a value with no comma or more than one is returned as is.
            if(parts.length == 2) // result is "Last, First" & this tries to reformat as "First Last"
            {
                fullName = parts[1].trim() + " " +parts[0];
            }
        }

        return fullName;
    }

    public String getFirstNameAbbr()
    {
        // Returns the initial property plus a period; otherwise the first letter of the first name
        // plus a period, e.g. "Tom" gives "T."; a first name of zero or one character is returned
        // without a period.
        boolean hasAbbr = true;
        String abbr = getPropertyValue(initial);
        if(abbr.length() == 0)
        {
            abbr = getFirstName();
            if(abbr.length() > 1)
            {
                abbr = abbr.substring(0, 1);
            }
            else
            {
                hasAbbr = false;
            }
        }

        if(hasAbbr)
        {
            abbr += ".";
        }

        return abbr;
    }

    public String getFirstName()
    {
        // Looks in first, then first_name, then splits the full name on single spaces; for "Mary
        // Ann Lee" the result is "Mary", cached under first so later calls skip the split.
        String result = getPropertyValue(first);
        if (result.isEmpty())
        {
            result = getPropertyValue(first_name);
            if (result.isEmpty())
            {
                //try parsing the full name
                String full = getPropertyValue(full_name);
                if (!full.isEmpty()) {
                    String[] parts = full.split(" ");
                    if (parts.length >= 2) {
                        result = parts[0];
                        setProperty(first, result);
                    } else {
                        // A one-word full name is returned as the first name and not cached, and
                        // getLastName returns the same word.
                        result = full;
                    }
                }
            }
        }

        return result;
    }

    public String getLastName()
    {
        // Mirrors getFirstName with last and last_name, then the full name.
        String result = getPropertyValue(last);
        if (result.isEmpty())
        {
            result = getPropertyValue(last_name);
            if (result.isEmpty())
            {
                //try parsing the full name
                String full = getPropertyValue(full_name);
                if (!full.isEmpty()) {
                    String[] parts = full.split(" ");
                    if (parts.length >= 2) {
                        String firstName = parts[0];
                        // Takes everything after the first word and its space, so "Mary Ann Lee"
                        // gives "Ann Lee", cached under last.
                        result = full.substring(firstName.length() + 1);
                        setProperty(last, result);
                    } else {
                        result = full;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Position and stat descriptions are empty and the position group is null here, so callers get
     * blank text and no group.
     */
    public String getPositionAbbr(Context context, int sportCode)
    {
        return "";
    }

    public String getPositionDesc(Context context, int sportCode)
    {
        return "";
    }

    public String getStatDesc(int key, int statGroup) {
        return "";
    }

    public StatGroup getPositionGroup(int sportCode, int useCase) {
        return null;
    }

    public int getAge()
    {
        // Reads the date of birth as three dash-separated parts and treats the third as the year;
        // "15-06-1990" gives the current year minus 1990, and the month and day are not used.
        String sDob = getPropertyValue(dob);
        if (sDob.length() > 0)
        {
            String[] parts = sDob.split("-");
            if (parts.length == 3)
            {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                int nowYear = calendar.get(Calendar.YEAR);
                int dobYear = Utils.ParseInteger(parts[2]);
                return nowYear - dobYear;

            }
        }

        // An empty date or one that does not split into three parts gives 0.
        return 0;
    }

    public String getProfileIconUrl(int size)
    {
        // Prefers the cbs-id property; the plain ID is used instead only when cbs-id is empty and
        // the size is 3.
        String id = getPropertyValue("cbs-id");
        if (id.length() == 0 && size == 3)
        {
            id = ID;
        }
        return PlayerImageUrl.getPlayerImageUrl(size, id);
    }

    public int getPlayerPosition()
    {
        return 0;
    }

    public void parseSportsContentCode(Attributes attributes)
    {
        // Sets the sport code only for elements whose code-type is "league", mapping the
        // lowercased code-name through Constants.leagueFromCode.
        String value = attributes.getValue("code-type");
        if (value != null && value.equals("league"))
        {
            value = attributes.getValue("code-name");
            if (value != null)
            {
                mSportCode = Constants.leagueFromCode(value.toLowerCase());
            }
        }
    }

    public void parseLocation(Attributes attributes, String pre)
    {
        // Builds the key prefix: null gives "", "home" gives "home-", "home-" stays as is.
        String key = pre;
        if (key == null)
        {
            key = "";
        }
        else if (key.length() > 0 && !pre.endsWith("-"))
        {
            key += "-";
        }

        // A location-type attribute replaces the prefix entirely, so location-type "birth" stores
        // the city under "birth-city" whatever pre was.
        String value = attributes.getValue("location-type");
        if (value != null)
        {
            key = value + "-";
        }

        // maintains the nickname for the current team
        value = attributes.getValue("nickname");
        if (value != null)
        {
            setProperty(key + "nickname", value);
        }

        value = attributes.getValue("school");
        if (value != null)
        {
            setProperty(key + "school", value);
        }

        value = attributes.getValue("eligibility");
        if (value != null)
        {
            setProperty(key + "eligibility", value);
        }

        value = attributes.getValue("year-in-school");
        if (value != null)
        {
            setProperty(key + "year-in-school", value);
        }

        value = attributes.getValue("country");
        if (value != null)
        {
            setProperty(key + "country", value);
        }

        value = attributes.getValue("city");
        if (value != null)
        {
            setProperty(key + "city", value);
        }

        value = attributes.getValue("state");
        if (value != null)
        {
            setProperty(key + "state", value);
        }
    }

    public void parseDebut(Attributes attributes)
    {
        // Each attribute that is present is copied to a debut- property; absent ones leave earlier
        // values in place.
        String value = attributes.getValue("year");

        if (value != null)
        {
            setProperty("debut-year", value);
        }

        value = attributes.getValue("month");
        if (value != null)
        {
            setProperty("debut-month", value);
        }

        value = attributes.getValue("date");
        if (value != null)
        {
            setProperty("debut-day", value);
        }

        // Both date and day map to debut-day, and day is read second, so it wins when both are
        // given.
        value = attributes.getValue("day");
        if (value != null)
        {
            setProperty("debut-day", value);
        }
    }

    public void parseCareerPhase(Attributes attributes)
    {
        String key = "career-";

        String value = attributes.getValue("duration");
        if (value != null)
        {
            // An empty duration is stored as "0" so the property is never blank.
            setProperty(key + "duration", value.length() == 0 ? "0" : value);
        }

        value = attributes.getValue("start-date");
        if (value != null)
        {
            setProperty(key + "start-date", value);
        }

        value = attributes.getValue("rookie-year");
        if (value != null)
        {
            setProperty(key + "rookie-year", value);
        }

        value = attributes.getValue("phase-type");
        if (value != null)
        {
            setProperty(key + "phase-type", value);
        }
    }

    /**
     * Hole and round elements are ignored here.
     */
    public void parseHole(Attributes attributes) {

    }

    public void parseRound(Attributes attributes) {

    }

    public void parseDraftPhase(Attributes attributes)
    {
        String key = "draft-";

        // Copies each draft attribute that is present into a draft- property, e.g. round becomes
        // draft-round.
        String value = attributes.getValue("year");
        if (value != null)
        {
            setProperty(key + "year", value);
        }

        value = attributes.getValue("month");
        if (value != null)
        {
            setProperty(key + "month", value);
        }

        value = attributes.getValue(type);
        if (value != null)
        {
            setProperty(key + type, value);
        }

        value = attributes.getValue("round");
        if (value != null)
        {
            setProperty(key + "round", value);
        }

        value = attributes.getValue("pick");
        if (value != null)
        {
            setProperty(key + "pick", value);
        }

        value = attributes.getValue("overall");
        if (value != null)
        {
            setProperty(key + "overall", value);
        }

        value = attributes.getValue("team-name");
        if (value != null)
        {
            setProperty(key + "team-name", value);
        }
    }

    /**
     * Copies every attribute with a non-empty value under its local name; empty or absent values
     * are skipped, so they don't overwrite what is already stored.
     */
    public void parseMetadata(Attributes attributes)
    {
        if (attributes != null)
        {
            final int count = attributes.getLength();
            for (int i = 0; i < count; i++)
            {
                String value = attributes.getValue(i);
                if (value != null && value.length() > 0)
                {
                    setProperty(attributes.getLocalName(i), value);
                }
            }
        }
    }


    /**
     * Copies the full, first and last attributes into properties of the same names as read,
     * without the empty-value check parseMetadata makes.
     */
    public void parseName(Attributes attributes)
    {
        String value = attributes.getValue(full_name);
        setProperty(full_name, value);

        value = attributes.getValue(first);
        setProperty(first, value);

        value = attributes.getValue(last);
        setProperty(last, value);
    }


    /**
     * Ranks are kept in arrival order, which decides which one getRank returns when several match.
     */
    public void parseRank(Attributes attributes)
    {
        if (rankings == null)
        {
            rankings = new ArrayList<SportsRank>();
        }
        rankings.add(new SportsRank(attributes));
    }


    /**
     * A null attribute set adds nothing and leaves the list uncreated.
     */
    public void parseRating(Attributes attributes)
    {
        if (attributes != null)
        {
            if (ratings == null)
            {
                ratings = new ArrayList<SportsRating>();
            }

            ratings.add(new SportsRating(attributes));
        }
    }


    public int getRatingCount()
    {
        return ratings == null ? 0 : ratings.size();
    }

    /**
     * Matches against each rating's value, while getRatingByType below matches against its type;
     * both stop at the first match.
     */
    public boolean hasRating(String rating)
    {
        if (ratings != null)
        {
            for (int i = 0, size = ratings.size(); i < size; i++)
            {
                SportsRating aRating = ratings.get(i);
                if (aRating.getValue().equals(rating))
                {
                    return true;
                }
            }
        }

        return false;
    }


    public SportsRating getRatingByType(String type)
    {
        if (ratings != null)
        {
            for (int i = 0, size = ratings.size(); i < size; i++)
            {
                SportsRating rating = ratings.get(i);
                if (rating.getType().equals(type))
                {
                    return rating;
                }
            }
        }

        return null;
    }


    /**
     * Hands off to setStats, which does nothing here.
     */
    public void parseStats(String statGroup, Attributes attributes)
    {
        setStats(statGroup, attributes);
    }

    protected void setStats(String statGroup, Attributes attributes)
    {
        // overridden by sport-specific players
    }


    // returns the closest rank found for the given scope
    @Override
    public SportsRank getRank(String scope)
    {
        SportsRank result = null;
        if (rankings != null)
        {
            // Each rank is tested in list order, first on its competition scope and then on its
            // issuer lowercased with spaces removed, e.g. issuer "Big Ten" matches scope "bigten";
            // the first rank that matches either way is returned, or null if none do.
            if (scope != null && scope.length() > 0) // finds the rank the closest to the specific scope
            {
                for (SportsRank r: rankings)
                {
                    // tries the scope code, which is the CBS case
                    if(r.getCompetitionScope().equals(scope))
                    {
                        result = r;
                        break;
                    }
                    else // tries the scope content mapping (remove spaces & compare in lowercase)
                    {
                        String cs = r.getIssuer().toLowerCase().replace(" ", "");
                        if(cs.equals(scope))
                        {
                            result = r;
                            break;
                        }
                    }
                }

            }
            else if (rankings.size() > 0) // returns the first occurrence
            {
                result = rankings.get(0);
            }
        }

        return result;
    }


    /**
     * Teams are appended in arrival order, and the list is created on the first add.
     */
    public void addTeam(ScTeam team)
    {
        if (scTeams == null)
        {
            scTeams = new ArrayList<ScTeam>();
        }

        scTeams.add(team);
    }


    public void addEventAction(SportsAction action)
    {
        if (event_actions == null)
        {
            event_actions = new ArrayList<SportsAction>();
        }
        event_actions.add(action);
        // Adding an action clears the sorted flag so the next read sorts again.
        mEventsSorted = false;
    }

    public int getEventActionsCount()
    {
        return event_actions != null ? event_actions.size() : 0;
    }

    /**
     * Sorts on demand before reading; an index outside the list makes ArrayList.get throw
     * IndexOutOfBoundsException, and null is returned only when no action was ever added.
     */
    public SportsAction getEventAction(int index)
    {
        if (event_actions != null)
        {
            if (!mEventsSorted)
            {
                SortActions();
            }

            return event_actions.get(index);
        }

        return null;
    }

    /**
     * Returns null here rather than a copy.
     */
    public Player copy()
    {

        return null;
    }

    @Override
    public int getParticipantType()
    {
        return 0;
    }

    public String getStat(int key)
    {
        return getStat(key, 0);
    }

    /**
     * The group argument is not used here; a key with no stat gives an empty string.
     */
    public String getStat(int key, int group)
    {
        SportsStat _stat = mStatsMap != null && mStatsMap.containsKey(key) ? mStatsMap.get(key) : null;
        return _stat != null ? _stat.value : "";
    }
    /**
     * A missing key gives a new stat carrying only that key, which is not put in the map, so
     * changes to it are not kept.
     */
    public SportsStat getSportStat(int key)
    {
        SportsStat _stat;
        if(mStatsMap == null || !mStatsMap.containsKey(key))
        {
            _stat = new SportsStat();
            _stat.key = key;
        }else{
            _stat = mStatsMap.get(key);
        }
        return _stat;
    }

        public void setStat(int key, String value)
    {
        // Both collections are created on the first stat so they always exist together.
        if (mStatsMap == null)
        {
            mStatsMap = new HashMap<Integer, SportsStat>();
            mStatsList = new ArrayList<SportsStat>();
        }
        SportsStat _stat;
        // A key seen for the first time gets a new stat in both collections even when the scope
        // below leaves its value unset.
        if (!mStatsMap.containsKey(key))
        {
            _stat = new SportsStat();
            _stat.key = key;
            mStatsMap.put(key, _stat);
            mStatsList.add(_stat);
        }
        else {
            _stat = mStatsMap.get(key);
        }

        // Assumes value is not null; "NaN" is stored as "0".
        if(value.equals("NaN")) value = "0"; // ensures NaN is never shown to the user
        // mCompetitionScope is 0 unless a subclass sets it, which falls to the default case and
        // stores the value.
        switch(mCompetitionScope)
        {
            case SCOPE_LEAGUE:
                _stat.value = value;
                break;

            case SCOPE_OPPOSING:
                // ignore these stats
                break;

            case SCOPE_CONFERENCE:
            case SCOPE_CONF_OPPOSING:
                // ignore these conference stats
                break;

            case SCOPE_EVENT:
            case SCOPE_EVENTS_ALL:
                _stat.value = value;
                break;

            default:
                _stat.value = value;
                break;
        }

        // When the player has any rating of type "leader", each stat set from then on is flagged
        // as a leader stat and given that rating's value as its classification.
        SportsRating rating = getRatingByType("leader");
        if (rating != null)
        {
            _stat.isLeader = true;
            _stat.statClassification = rating.getValue();
        }
    }

    protected SportsStat createStat(int key, String value)
    {
        SportsStat stat = new SportsStat(key);
        stat.value = value;

        return stat;
    }

    /**
     * The use case is not used here; the count covers every group in the list.
     */
    public int getStatGroupCount(int usecase)
    {
        return mStatGroups != null ? mStatGroups.size() : 0;
    }

    /**
     * Returns the StatGroup at the given index, or null if the index is out of range.
     */
    public StatGroup getStatGroup(int index)
    {
        if(mStatGroups != null && (index >= 0 && index < mStatGroups.size()))
            return mStatGroups.get(index);
        return null;
    }

    /**
     * Finds a group by its key field, not by index; it creates the list if needed but adds
     * nothing, so a missing key gives null.
     */
    protected StatGroup getStatGroupInternal(int key)
    {
        if (mStatGroups == null)
        {
            mStatGroups = new ArrayList<StatGroup>();
        }

        int size = mStatGroups.size();

        for (int i = 0; i < size; i++)
        {
            StatGroup group = mStatGroups.get(i);
            if (group.key == key)
            {
                return group;
            }
        }

        return null;
    }

    /*
     * This method should be overriden per sport
     *
     */
    protected SportsStat getStatInternal(int key, int usecase)
    {
        // Returns null both when no stats exist and when the key is missing.
        SportsStat _stat = null;
        if(mStatsMap != null && mStatsMap.containsKey(key))
        {
            _stat = mStatsMap.get(key);
        }

        return _stat;
    }

    /**
     * Creates a stat holding the parent stat's value, the separator and, if present,
     * the value of the stat with the given key.
     */
    protected SportsStat createCombinedStat(SportsStat parent_stat, int combineWithKey, String seperator)
    {
        // starts with the parent stat's value
        SportsStat stat = null;

        // The new stat keeps the parent's key; for parent "3", separator "/" and a combined stat
        // "7" the value is "3/7", and with no stat for combineWithKey it is just "3/".
        stat = new SportsStat();
        stat.key = parent_stat.key;
        stat.value = parent_stat.value + seperator;

        if (mStatsMap.containsKey(combineWithKey))
        {
            SportsStat _stat = mStatsMap.get(combineWithKey);
            stat.value += _stat.value;
        }


        return stat;
    }

    @Override
    public boolean equals(Object other)
    {
        // check for target
        if (!(other instanceof Player))
        {
            return false;
        }
        Player p = (Player)other;
        // Equality is by CBS id plus stat-group target, not by the parent's ID.
        return( this.getCBSId().equals(p.getCBSId())
                &&statGroupTarget==p.statGroupTarget);
    }

    @Override
    protected String TAG()
    {
        return TAG;
    }

    // group of stats belonging to this player
    public class StatGroup implements GameInfoAdapter.GameInfoModelItem
    {
        public int key = 0;
        public int layout_id = 0;
        public boolean verticallayout = false;
        /**
         * stats always starts as an empty list; statsmap stays null unless filled by other code.
         */
        public ArrayList<SportsStat> stats = new ArrayList<SportsStat>();
        public HashMap<Integer, SportsStat> statsmap = null;
        public String tab;
        public int usecase;


        public String getPlayerName()
        {
            // Builds "first last" from the outer player; when both parts are blank it falls back
            // to the full name and, for a two-word name, caches the words as first and last.
            String playerName = getFirstName() + " " + getLastName();
            if (playerName.trim().length() == 0)
            {
                playerName = Player.this.getFullName();
                if (playerName.length() > 0)
                {
                    String[] parts = playerName.split(" ");
                    if (parts.length == 2)
                    {
                        Player.this.setProperty("first", parts[0]);
                        Player.this.setProperty("last", parts[1]);
                    }
                }
            }
            return playerName;
        }

        public String getFirstInitial()
        {
            return Player.this.getFirstNameAbbr();
        }

        public Player getPlayer()
        {
            return Player.this;
        }

        /**
         * These getters hand off to the outer player, so they change as its properties change.
         */
        public String getPlayerId() { return Player.this.getID(); }
        public String getFirstName() { return Player.this.getFirstName(); }
        public String getLastName() { return Player.this.getLastName(); }
    }
}
