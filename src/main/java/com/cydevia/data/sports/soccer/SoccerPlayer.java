/*
 * Keeps a soccer player's statistics, parsed from SAX XML attributes and keyed by the integer
 * STAT_ ids, in three separate stores: the inherited general map and list (use case 0), an
 * outfield pair (use case 1) and a goalie pair (use case 2). parseStats picks the store from the
 * position-scope attribute, and setStats turns each attribute name, prefixed with "soc-", into a
 * stat id through the shared static table that statFromName fills on first use. parseMetadata
 * copies goalie record and playing-time attributes into the stores directly. When the inherited
 * group list is still null, getStatGroupCount chooses a layout by sport code, use case and screen
 * width and passes each id list to processStats. processStats reads values through
 * getStatInternal, which joins penalty and goalie record stats into single display strings.
 */
package com.cydevia.data.sports.soccer;

import android.content.Context;
import android.os.Parcel;

import com.cydevia.data.Configuration;
import com.cydevia.data.sports.Player;
import com.cydevia.data.sports.SportsStat;
import com.cydevia.debug.Diagnostics;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;

public class SoccerPlayer extends Player {
	private static final String TAG = "SoccerPlayer";

	/**
	 * Static, so the soccer names go into the shared lookup table once per loaded class rather
	 * than once per player; statFromName sets it before adding the entries.
	 */
	static private boolean LeagueStatsAdded;
	
	/**
	 * These ids are the keys of every stats map and StatGroup.statsmap here, and the values
	 * statFromName returns; 0 is never an id because callers treat 0 as an unknown name, and the
	 * numbering skips 21 and 23.
	 */
	public static final int STAT_touches_blocks			=  1;
	public static final int STAT_touches_interceptions		=  2;
	public static final int STAT_touches_passes			=  3;
	public static final int STAT_touches_total				=  4;
	public static final int STAT_crosses					=  5;
	public static final int STAT_corner_kicks				=  6;
	public static final int STAT_offsides					=  7;
	public static final int STAT_shots_penalty_shot_scored	=  8;
	public static final int STAT_shots_penalty_shot_taken	=  9;
	public static final int STAT_shots_on_goal_total		= 10;
	public static final int STAT_shots_total				= 11;
	public static final int STAT_assists_total				= 12;
	public static final int STAT_goals_total				= 13;
	public static final int STAT_tackles					= 14;
	public static final int STAT_shots_blocked				= 15;
	public static final int STAT_ejections_total			= 16;
	public static final int STAT_cautions_total				= 17;
	public static final int STAT_fouls_suffered				= 18;
	public static final int STAT_fouls_commited				= 19;
	public static final int STAT_minutes_played				= 20;
	public static final int STAT_shutouts					= 22;
	public static final int STAT_catches_punches			= 24;
	public static final int STAT_penalty_shot_save_percentage	= 25;
	public static final int STAT_save_percentage			= 26;
	public static final int STAT_saves						= 27;
	public static final int STAT_goals_against_total		= 28;
	public static final int STAT_saves_penalty_shot_allowed	= 29;
	public static final int STAT_goals_penalty_shot_allowed	= 30;
	public static final int STAT_shots_penalty_shot_allowed	= 31;
	public static final int STAT_events_played				= 32;
	public static final int STAT_events_started				= 33;
	public static final int STAT_own_goal					= 34;
	public static final int STAT_goals_total_headed			= 35;
	public static final int STAT_goals_game_winning			= 36;
	public static final int STAT_position_scope				= 37;
	public static final int STAT_winning_percentage			= 38;
	public static final int STAT_goaltender_ties			= 39;
	public static final int STAT_goaltender_losses			= 40;
	public static final int STAT_goaltender_wins			= 41;

	// STATGROUPS
	public static final int STATGROUP_PLAYER_ATTACKING		= 801;
	public static final int STATGROUP_PLAYER_PLAYING		= 802;
	public static final int STATGROUP_PLAYER_GOALS			= 803;
	public static final int STATGROUP_PLAYER_PENALTY_KICKS	= 804;
	public static final int STATGROUP_PLAYER_DEFENDING		= 805;
	public static final int STATGROUP_PLAYER_DISCIPLINE		= 806;
	public static final int STATGROUP_GOALIE_RECORD			= 807;
	public static final int STATGROUP_GOALIE_DEFENSE		= 808;
	public static final int STATGROUP_GOALIE_PENALTY_KICKS	= 809;
	public static final int STATGROUP_GOALIE_DISCIPLINE		= 810;
	
	/**
	 * Use cases 0 and 1 build the three combined groups 811 to 813, while use case 2 builds the
	 * finer groups 801 to 810.
	 */
	public static final int STATGROUP_PLAYER_STATS			= 811;
	public static final int STATGROUP_GOALIE_STATS			= 812;
	public static final int STATGROUP_DISCIPLINE			= 813;
	
	/**
	 * Codes returned by getPlayerPosition and mapped to text by getPositionDesc; 0 means the
	 * position was not recognised.
	 */
	public static final int POSITION_defender		= 1;
	public static final int POSITION_midfielder		= 2;
	public static final int POSITION_forward		= 3;
	public static final int POSITION_goalkeeper		= 4;

	public static final int SOURCE_players			= 0;
	public static final int SOURCE_goalies			= 1;

	/**
	 * Each map and list pair is created together and filled together in setStat and setStats, so
	 * the list holds the same SportsStat objects as the map in first-insertion order.
	 */
	protected HashMap<Integer, SportsStat> mStatsMap_o = null;					// outfield stats
	protected ArrayList<SportsStat> mStatsList_o = null;
	
	protected HashMap<Integer, SportsStat> mStatsMap_g = null;					// goalie stats
	protected ArrayList<SportsStat> mStatsList_g = null;
	
	/**
	 * Lazily resolved cache; it stays 0 when the position text matches none of the four names, so
	 * the lookup is repeated on every call in that case.
	 */
	protected int mPlayerPosition = 0;
	
	public SoccerPlayer(int sportCode)
	{
		setSportCode(sportCode);
	}

	public SoccerPlayer(int sportCode, Attributes atts)
	{
		super(atts);

		setSportCode(sportCode);
	}
	
	public SoccerPlayer(Parcel in)
	{
		super(in);
	}

	/**
	 * A player with a non-empty winning-percentage property reports goalie record data, so shot
	 * labels switch to scope 4: shots total becomes "SF" and shots on goal "SGF" instead of
	 * "S"/"SHT" and "SOG". Every other stat is labelled with the caller's scope.
	 */
	public String getStatDesc(int stat, int scope)
	{
		if((stat == STAT_shots_total || stat == STAT_shots_on_goal_total) && getPropertyValue("winning-percentage").length() > 0 )
			scope = 4;
		return getStatAbbr(stat, scope);
	}

	/**
	 * Groups are built only while mStatGroups is null; the superclass then counts them. Use case 0
	 * reads every group from the general store with an empty tab label. Use cases 1 and 2 pass the
	 * literal 1 for "PLAYERS" groups and 2 for "GOALIES" groups, so players' and goalies' figures
	 * come from the outfield and goalie stores. In use case 1, a sport code outside the listed
	 * ones adds no groups.
	 */
	public int getStatGroupCount(int usecase)
	{       
		if ( mStatGroups == null )
		{
			if ( usecase == 0 )
			{
				int sportCode = getSportCode();
				if ( sportCode == 20 )
				{
					// Sport code 20 gets only the short player group in use case 0; every other
					// code also gets goalie and discipline groups.
					processStats("", usecase, STATGROUP_PLAYER_STATS, new int[] {STAT_goals_total, STAT_cautions_total, STAT_ejections_total, STAT_minutes_played});
				}
				else
				{
					processStats("", usecase, STATGROUP_PLAYER_STATS, new int[] {STAT_goals_total, STAT_assists_total, STAT_shots_on_goal_total, STAT_shots_total, STAT_offsides, STAT_minutes_played});
					processStats("", usecase, STATGROUP_GOALIE_STATS, new int[] {STAT_saves, STAT_goals_against_total, STAT_shots_total, STAT_shots_on_goal_total, STAT_catches_punches});
					processStats("", usecase, STATGROUP_DISCIPLINE, new int[] {STAT_fouls_commited, STAT_fouls_suffered, STAT_cautions_total, STAT_ejections_total});
				}
			}
			else if ( usecase == 1 )
			{
				int sportCode = getSportCode();
				if ( sportCode == 16 || sportCode == 23 ||  sportCode == 19 ||  sportCode == 17 ||  sportCode == 21 )
				{
					processStats("PLAYERS", 1, STATGROUP_PLAYER_STATS, new int[] {STAT_events_played, STAT_events_started, STAT_minutes_played, STAT_goals_total, STAT_assists_total, STAT_shots_total, STAT_shots_on_goal_total, STAT_offsides, STAT_goals_game_winning, STAT_own_goal, STAT_corner_kicks, STAT_shots_penalty_shot_scored, STAT_fouls_commited, STAT_fouls_suffered, STAT_cautions_total, STAT_ejections_total});
					processStats("GOALIES", 2, STATGROUP_GOALIE_STATS, new int[] {STAT_events_played, STAT_events_started, STAT_minutes_played, STAT_goaltender_wins, STAT_shutouts, STAT_saves, STAT_shots_total, STAT_shots_on_goal_total, STAT_goals_against_total, STAT_catches_punches, STAT_shots_penalty_shot_allowed, STAT_saves_penalty_shot_allowed, STAT_penalty_shot_save_percentage, STAT_fouls_commited, STAT_fouls_suffered, STAT_cautions_total, STAT_ejections_total});
				}
				else if ( sportCode == 15 || sportCode == 32 )
				{
					processStats("PLAYERS", 1, STATGROUP_PLAYER_STATS, new int[] {STAT_events_played, STAT_events_started, STAT_minutes_played, STAT_goals_total, STAT_assists_total, STAT_shots_total, STAT_shots_on_goal_total, STAT_offsides, STAT_goals_game_winning, STAT_own_goal, STAT_corner_kicks, STAT_shots_penalty_shot_scored, STAT_touches_interceptions, STAT_touches_blocks, STAT_tackles, STAT_fouls_commited, STAT_fouls_suffered, STAT_cautions_total, STAT_ejections_total});
					processStats("GOALIES", 2, STATGROUP_GOALIE_STATS, new int[] {STAT_events_played, STAT_events_started, STAT_minutes_played, STAT_goaltender_wins, STAT_shutouts, STAT_saves, STAT_shots_total, STAT_shots_on_goal_total, STAT_goals_against_total, STAT_catches_punches, STAT_shots_penalty_shot_allowed, STAT_saves_penalty_shot_allowed, STAT_penalty_shot_save_percentage, STAT_fouls_commited, STAT_fouls_suffered, STAT_cautions_total, STAT_ejections_total});
				}
				else if ( sportCode == 24 )
				{
					processStats("PLAYERS", 1, STATGROUP_PLAYER_STATS, new int[] {STAT_events_played, STAT_events_started, STAT_minutes_played, STAT_goals_total, STAT_goals_game_winning, STAT_own_goal, STAT_shots_penalty_shot_scored, STAT_cautions_total, STAT_ejections_total});
					processStats("GOALIES", 2, STATGROUP_GOALIE_STATS, new int[] {STAT_events_played, STAT_events_started, STAT_minutes_played, STAT_goaltender_wins, STAT_shutouts, STAT_goals_against_total, STAT_cautions_total, STAT_ejections_total});
				}
				else if ( sportCode == 20 )
				{
					processStats("PLAYERS", 1, STATGROUP_PLAYER_STATS, new int[] {STAT_events_played, STAT_events_started, STAT_minutes_played, STAT_goals_total, STAT_goals_game_winning, STAT_own_goal, STAT_cautions_total, STAT_ejections_total});
					processStats("GOALIES", 2, STATGROUP_GOALIE_STATS, new int[] {STAT_events_played, STAT_events_started, STAT_minutes_played, STAT_goaltender_wins, STAT_shutouts, STAT_goals_against_total, STAT_cautions_total, STAT_ejections_total});
				}
				else if ( sportCode == 26 )
				{
					processStats("PLAYERS", 1, STATGROUP_PLAYER_STATS, new int[] {STAT_events_played, STAT_events_started, STAT_minutes_played, STAT_goals_total, STAT_assists_total, STAT_shots_total, STAT_shots_on_goal_total, STAT_offsides, STAT_goals_game_winning, STAT_own_goal, STAT_corner_kicks, STAT_shots_penalty_shot_scored, STAT_fouls_commited, STAT_fouls_suffered, STAT_cautions_total, STAT_ejections_total});
					processStats("GOALIES", 2, STATGROUP_GOALIE_STATS, new int[] {STAT_events_played, STAT_events_started, STAT_minutes_played, STAT_goaltender_wins, STAT_shutouts, STAT_saves, STAT_shots_total, STAT_shots_on_goal_total, STAT_goals_against_total, STAT_catches_punches, STAT_shots_penalty_shot_allowed, STAT_saves_penalty_shot_allowed, STAT_penalty_shot_save_percentage, STAT_fouls_commited, STAT_fouls_suffered, STAT_cautions_total, STAT_ejections_total});
				}
			}
			else if ( usecase == 2 )
			{
				// The screen width only decides whether minutes played fits in the goalie record
				// group (600 or more).
				int width = Configuration.getScreenWidth();
				int sportCode = getSportCode();
				if ( sportCode == 21 || sportCode == 17 || sportCode == 23 || sportCode == 19 || sportCode == 26 )
					processStats("PLAYERS", 1, STATGROUP_PLAYER_ATTACKING, new int[] {STAT_goals_total, STAT_shots_total, STAT_assists_total, STAT_crosses, STAT_offsides});
				else if ( sportCode == 16 )
					processStats("PLAYERS", 1, STATGROUP_PLAYER_ATTACKING, new int[] {STAT_goals_total, STAT_shots_total, STAT_assists_total, STAT_offsides, STAT_touches_passes});
				else if ( sportCode == 20 || sportCode == 24 )
					processStats("PLAYERS", 1, STATGROUP_PLAYER_ATTACKING, new int[] {STAT_goals_total, STAT_goals_game_winning, STAT_own_goal, STAT_cautions_total, STAT_ejections_total});
				else
					processStats("PLAYERS", 1, STATGROUP_PLAYER_ATTACKING, new int[] {STAT_goals_total, STAT_shots_total, STAT_assists_total, STAT_crosses, STAT_offsides, STAT_touches_passes});
				processStats("PLAYERS", 1, STATGROUP_PLAYER_PLAYING, new int[] {STAT_events_played, STAT_events_started, STAT_minutes_played});
				// Sport codes 20 and 24 get only the attacking group (here goals, game winners,
				// own goals and cards) and the playing group; goals, penalty kick, defending and
				// discipline groups are skipped for them.
				if ( sportCode != 20 && sportCode != 24 )
				{
					processStats("PLAYERS", 1, STATGROUP_PLAYER_GOALS, new int[] {STAT_goals_total, STAT_goals_game_winning, STAT_own_goal, STAT_goals_total_headed, STAT_shots_on_goal_total, STAT_corner_kicks});
					processStats("PLAYERS", 1, STATGROUP_PLAYER_PENALTY_KICKS, new int[] {STAT_shots_penalty_shot_taken, STAT_shots_penalty_shot_scored});
					// The defending group is added only for codes outside this list, for example
					// 15 or 32, whose players also carry interceptions, blocks and tackles.
					if ( sportCode != 16 && sportCode != 21 && sportCode != 17 && sportCode != 23 && sportCode != 19 && sportCode != 26 )
						processStats("PLAYERS", 1, STATGROUP_PLAYER_DEFENDING, new int[] {STAT_touches_interceptions, STAT_touches_blocks, STAT_shots_blocked, STAT_tackles});
					processStats("PLAYERS", 1, STATGROUP_PLAYER_DISCIPLINE, new int[] {STAT_fouls_commited, STAT_fouls_suffered, STAT_cautions_total, STAT_ejections_total});
				}
				if ( width >= 600 )
					processStats("GOALIES", 2, STATGROUP_GOALIE_RECORD, new int[] {STAT_events_played, STAT_events_started, STAT_minutes_played, STAT_goaltender_wins, STAT_shutouts});
				else
					processStats("GOALIES", 2, STATGROUP_GOALIE_RECORD, new int[] {STAT_events_played, STAT_events_started, STAT_goaltender_wins, STAT_shutouts});
				// For 20 and 24 the goalie defense group holds goals against, penalty goals
				// allowed and cards, and no goalie penalty kick or discipline group is built.
				if ( sportCode == 20 || sportCode == 24)
					processStats("GOALIES", 2, STATGROUP_GOALIE_DEFENSE, new int[] {STAT_goals_against_total, STAT_goals_penalty_shot_allowed, STAT_cautions_total, STAT_ejections_total});
				else
				{
					processStats("GOALIES", 2, STATGROUP_GOALIE_DEFENSE, new int[] {STAT_saves, STAT_shots_total, STAT_shots_on_goal_total, STAT_goals_against_total, STAT_catches_punches});
					processStats("GOALIES", 2, STATGROUP_GOALIE_PENALTY_KICKS, new int[] {STAT_shots_penalty_shot_allowed, STAT_goals_penalty_shot_allowed, STAT_saves_penalty_shot_allowed, STAT_penalty_shot_save_percentage});
					processStats("GOALIES", 2, STATGROUP_GOALIE_DISCIPLINE, new int[] {STAT_fouls_commited, STAT_fouls_suffered, STAT_cautions_total, STAT_ejections_total});
				}
			}
		}
		
		return super.getStatGroupCount(usecase);
	}

	/**
	 * The position text is lower-cased before matching, so "Goalkeeper" and "goalkeeper" both give
	 * 4; any other text leaves the cache at 0.
	 */
	public int getPlayerPosition()
	{
		if ( mPlayerPosition == 0 )
		{
			String pos = getPropertyValue("position-regular").toLowerCase();
			
			if ( pos.equals("defender") )
				mPlayerPosition = POSITION_defender;
			else if ( pos.equals("midfielder") )
				mPlayerPosition = POSITION_midfielder;
			else if ( pos.equals("forward") )
				mPlayerPosition = POSITION_forward;
			else if ( pos.equals("goalkeeper") )
				mPlayerPosition = POSITION_goalkeeper;
		}
		
		return mPlayerPosition;
	}
	
	/**
	 * The abbreviation is the full English description.
	 */
	public String getPositionAbbr(Context context, int position)
	{
		return getPositionDesc(context, position);
	}
	
	// stat usecases: 0 = all, 1 = outfield, 2 = goalie
	public void parseMetadata(Attributes attrs)
	{
		// A null attrs skips straight to the superclass. Any of the four goalie record attributes
		// puts its value in the goalie store and marks the player as having goalie stats.
		if (attrs != null)
		{
			boolean hasgoaliestats = false;
			String percentage = attrs.getValue("winning-percentage");
			if ( percentage != null )
			{
				setStat(STAT_winning_percentage, percentage, 2);
				hasgoaliestats = true;
			}
			String ties = attrs.getValue("goaltender-ties");
			if ( ties != null )
			{
				setStat(STAT_goaltender_ties, ties, 2);
				hasgoaliestats = true;
			}
			String losses = attrs.getValue("goaltender-losses");
			if ( losses != null )
			{
				setStat(STAT_goaltender_losses, losses, 2);
				hasgoaliestats = true;
			}
			String wins = attrs.getValue("goaltender-wins");
			if ( wins != null )
			{
				setStat(STAT_goaltender_wins, wins, 2);
				hasgoaliestats = true;
			}
			// These three checks must come after the goalie record ones, because the flag they
			// read is only set there. Playing time always goes to the outfield and general stores,
			// and also to the goalie store when a record attribute was present.
			String minutes = attrs.getValue("minutes-played");
			if ( minutes != null )
			{
				if ( hasgoaliestats )
					setStat(STAT_minutes_played, minutes, 2);
				setStat(STAT_minutes_played, minutes, 1);
				setStat(STAT_minutes_played, minutes, 0);
			}
			String eventsplayed = attrs.getValue("events-played");
			if ( eventsplayed != null )
			{
				if ( hasgoaliestats )
					setStat(STAT_events_played, eventsplayed, 2);
				setStat(STAT_events_played, eventsplayed, 1);
				setStat(STAT_events_played, eventsplayed, 0);
			}
			String eventsstarted = attrs.getValue("events-started");
			if ( eventsstarted != null )
			{
				if ( hasgoaliestats )
					setStat(STAT_events_started, eventsstarted, 2);
				setStat(STAT_events_started, eventsstarted, 1);
				setStat(STAT_events_started, eventsstarted, 0);
			}
		}
		super.parseMetadata(attrs);
	}

	/**
	 * The scope match is exact and case-sensitive: "outfield" gives 1, "goalie" gives 2, and a
	 * missing or other value stores the stats in the general store (0). atts is read directly, so
	 * it must not be null.
	 */
	public void parseStats(String Tag, Attributes atts)
	{
		int usecase = 0;
		String attr_scope = atts.getValue("position-scope");
		if ( attr_scope != null )
		{
			if ( attr_scope.equals("outfield") )
				usecase = 1;
			else if ( attr_scope.equals("goalie") )
				usecase = 2;
		}

		setStats(Tag, atts, usecase);
	}
	
    /**
     * Any use case other than 1 or 2 writes to the general store, and the map and list for a store
     * are created on first use. A new key adds one SportsStat to both, while a repeated key only
     * overwrites its value. Unlike setStats, this ignores the competition scope.
     */
    private void setStat(int key, String value, int usecase)
    {
    	HashMap<Integer, SportsStat> statsMap;
    	ArrayList<SportsStat> statsAList;

    	
    	if ( usecase == 1 )
    	{
    		if (mStatsMap_o == null)
    		{
    			mStatsMap_o = new HashMap<Integer, SportsStat>();
    			mStatsList_o = new ArrayList<SportsStat>();
    		}
    		statsMap = mStatsMap_o;
    		statsAList = mStatsList_o;
    	}
    	else if ( usecase == 2 )
    	{
    		if (mStatsMap_g == null)
    		{
    			mStatsMap_g = new HashMap<Integer, SportsStat>();
    			mStatsList_g = new ArrayList<SportsStat>();
    		}
    		statsMap = mStatsMap_g;
    		statsAList = mStatsList_g;
    	}
    	else
    	{
    		if (mStatsMap == null)
    		{
    			mStatsMap = new HashMap<Integer, SportsStat>();
    			mStatsList = new ArrayList<SportsStat>();
    		}
    		statsMap = mStatsMap;
    		statsAList = mStatsList;
    	}

		SportsStat stat;
		if (statsMap.containsKey(key) == false)
		{
			stat = new SportsStat();
			stat.key = key;
			statsMap.put(key, stat);
			statsAList.add(stat);
		}
		else
		{
			stat = statsMap.get(key);
		}

		stat.value = value;
    }
    
	/**
	 * Returns 0 for a null or unknown name, and callers read 0 as "not a stat". Example:
	 * "soc-saves" gives 27.
	 */
	private static int statFromName(String name)
	{
		int stat = 0;
        if (name == null)
            return stat;

		if (mStatsLUT == null) {
			mStatsLUT = new HashMap<String, Integer>();
		}
		

		// The flag, not the null check, decides whether soccer entries are added, so they are
		// still added when the shared table already exists and holds other entries.
		if ( LeagueStatsAdded == false )
		{
			LeagueStatsAdded = true;
			
			mStatsLUT.put("soc-touches-blocks"				, STAT_touches_blocks);
			mStatsLUT.put("soc-touches-interceptions"		, STAT_touches_interceptions);
			mStatsLUT.put("soc-touches-passes"				, STAT_touches_passes);
			mStatsLUT.put("soc-touches-total"				, STAT_touches_total);
			mStatsLUT.put("soc-crosses"						, STAT_crosses);
			mStatsLUT.put("soc-corner-kicks"				, STAT_corner_kicks);
			mStatsLUT.put("soc-offsides"					, STAT_offsides);
			mStatsLUT.put("soc-shots-penalty-shot-scored"	, STAT_shots_penalty_shot_scored);
			mStatsLUT.put("soc-shots-penalty-shot-taken"	, STAT_shots_penalty_shot_taken);
			mStatsLUT.put("soc-shots-on-goal-total"			, STAT_shots_on_goal_total);
			mStatsLUT.put("soc-shots-total"					, STAT_shots_total);
			mStatsLUT.put("soc-assists-total"				, STAT_assists_total);
			mStatsLUT.put("soc-goals-total"					, STAT_goals_total);
			mStatsLUT.put("soc-tackles"						, STAT_tackles);
			mStatsLUT.put("soc-shots-blocked"				, STAT_shots_blocked);
			mStatsLUT.put("soc-ejections-total"				, STAT_ejections_total);
			mStatsLUT.put("soc-cautions-total"				, STAT_cautions_total);
			mStatsLUT.put("soc-fouls-suffered"				, STAT_fouls_suffered);
			mStatsLUT.put("soc-fouls-commited"				, STAT_fouls_commited);
			mStatsLUT.put("soc-minutes-played"				, STAT_minutes_played);
			mStatsLUT.put("soc-shutouts"					, STAT_shutouts);
			mStatsLUT.put("soc-catches-punches"				, STAT_catches_punches);
			mStatsLUT.put("soc-penalty-shot-save-percentage", STAT_penalty_shot_save_percentage);
			mStatsLUT.put("soc-save-percentage"				, STAT_save_percentage);
			mStatsLUT.put("soc-saves"						, STAT_saves);
			mStatsLUT.put("soc-goals-against-total"			, STAT_goals_against_total);
			mStatsLUT.put("soc-saves-penalty-shot-allowed"	, STAT_saves_penalty_shot_allowed);
			mStatsLUT.put("soc-goals-penalty-shot-allowed"	, STAT_goals_penalty_shot_allowed);
			mStatsLUT.put("soc-shots-penalty-shot-allowed"	, STAT_shots_penalty_shot_allowed);
			mStatsLUT.put("soc-events-started"				, STAT_events_started);
			mStatsLUT.put("soc-events-played"				, STAT_events_played);
			mStatsLUT.put("soc-own-goal"					, STAT_own_goal);
			mStatsLUT.put("soc-goals-total-headed"			, STAT_goals_total_headed);
			mStatsLUT.put("soc-goals-game-winning"			, STAT_goals_game_winning);
			mStatsLUT.put("soc-position-scope"				, STAT_position_scope);
			mStatsLUT.put("soc-winning-percentage"			, STAT_winning_percentage);
			mStatsLUT.put("soc-goaltender-ties"				, STAT_goaltender_ties);
			mStatsLUT.put("soc-goaltender-losses"			, STAT_goaltender_losses);
			mStatsLUT.put("soc-goaltender-wins"				, STAT_goaltender_wins);
		}

		if ( mStatsLUT.containsKey(name) )
			return mStatsLUT.get(name);
		else
			return 0;
    }

	/**
	 * The stats are taken in id order. If the first id has no value the loop stops and no group is
	 * built, so each list's leading stat decides whether its group appears. After that, missing
	 * ids become "-" placeholders; for example {goals, assists, shots} with only goals present
	 * yields [goals, "-", "-"]. An existing group with the same key keeps its tab and use case,
	 * but its list and map are replaced.
	 */
	protected void processStats(String Tag, int usecase, int statgroup, int[] stat_ids)
	{
		ArrayList<SportsStat> stats = null;
		boolean found = false;
        for (int stat_id : stat_ids) {
            SportsStat stat = getStatInternal(stat_id, usecase);
            if (stat != null) {
                found = true;
            } else if (found) {
                stat = new SportsStat(stat_id);
                stat.value = "-";
            } else {
                break;
            }
            // A penalty kick group whose attempts value is exactly "0" is dropped entirely;
            // attempts is the first id of that list, so nothing has been added to the group yet.
            if (statgroup == STATGROUP_PLAYER_PENALTY_KICKS && stat_id == STAT_shots_penalty_shot_taken && stat.value.equals("0")) {
                return;
            }
            if (stats == null)
                stats = new ArrayList<SportsStat>();
            stats.add(stat);
        }
        if (found) {
            StatGroup statgrp = getStatGroupInternal(statgroup);
            if (statgrp == null) {
                statgrp = new StatGroup();
                statgrp.key = statgroup;
                statgrp.tab = Tag;
                statgrp.usecase = usecase;
                mStatGroups.add(statgrp);
            }
            statgrp.stats.clear();
            statgrp.stats.addAll(stats);
            statgrp.statsmap = new HashMap<Integer, SportsStat>();
            for (SportsStat stat : stats) {
                statgrp.statsmap.put(stat.key, stat);
            }
        }
	}
	
	/**
	 * Missing stats read as an empty string, and combined stats come back as their joined strings.
	 */
	public String getStat(int stat_id, int usecase)
	{
		SportsStat stat = getStatInternal(stat_id, usecase);
		
		if ( stat != null )
			return stat.value;

		return "";
	}
	
    /**
     * Outside use case 2's plain lookup of most ids, some stats are returned as new combined
     * objects rather than the stored ones, so changing them leaves the store untouched. Example:
     * wins "10", ties "3", losses "2" gives wins → "10-" + (ties → "3-2") = "10-3-2". In the
     * outfield store, penalty scored "2" with taken "3" gives "2/3".
     */
    protected SportsStat getStatInternal(int stat_id, int usecase)
    {
    	HashMap<Integer, SportsStat> statsMap;
    	
    	if ( usecase == 1 )
    		statsMap = mStatsMap_o;
    	else if ( usecase == 2 )
    		statsMap = mStatsMap_g;
    	else
    		statsMap = mStatsMap;
    	
    	SportsStat stat = null;
    	if (statsMap != null && statsMap.containsKey(stat_id))
    	{
    		stat = statsMap.get(stat_id);
    		switch ( stat.key)
    		{
    			case STAT_shots_penalty_shot_scored:		// combine PK stats into a new SportsStat
    				if ( usecase == 1)
    					stat = createCombinedStat(stat, STAT_shots_penalty_shot_taken, "/", usecase);
    			    break;
    			case STAT_shots_penalty_shot_allowed:		// combine PKA stats into a new SportsStat
    				if ( usecase == 1)
    					stat = createCombinedStat(stat, STAT_goals_penalty_shot_allowed, "/", usecase);
    			    break;
    			case STAT_goaltender_ties:		// combine goalie record stats into a new SportsStat
    				// Ties are joined with losses here, so reading wins recurses through ties to
    				// build the full record string.
    				stat = createCombinedStat(stat, STAT_goaltender_losses, "-", usecase);
    			    break;
    			case STAT_goaltender_wins:		// combine goalie record stats into a new SportsStat
    				stat = createCombinedStat(stat, STAT_goaltender_ties, "-", usecase);
    			    break;
    		}
    	}
    	
        return stat;
    }

    /**
     * Always appends the separator, then the second stat's value only if that id exists in the
     * same store, so wins "10" with no ties stored gives "10-". The second value is read through
     * getStatInternal, so it may itself be a combined string. It is called only after
     * getStatInternal has found the store non-null.
     */
    protected SportsStat createCombinedStat(SportsStat stat, int stat_id, String append, int usecase)
    {
		HashMap<Integer, SportsStat> statsMap;
    	if ( usecase == 1 )
    		statsMap = mStatsMap_o;
    	else if ( usecase == 2 )
    		statsMap = mStatsMap_g;
    	else
    		statsMap = mStatsMap;
    	SportsStat newstat = new SportsStat();
    	newstat.key = stat.key;
    	newstat.value = stat.value + append;
		if (statsMap.containsKey(stat_id))
		{
			SportsStat pk = getStatInternal(stat_id, usecase);
			newstat.value += pk.value;
		}
    	return newstat;
    }
    
    /**
     * Attribute values become stats in the chosen store and are keyed by the attribute's local
     * name. Unknown names are logged, except position-scope, which parseStats has already
     * consumed.
     */
    protected void setStats(String tag, Attributes atts, int usecase)
    {
    	HashMap<Integer, SportsStat> statsMap;
    	ArrayList<SportsStat> statsAList;

    	
    	if ( usecase == 1 )
    	{
    		if (mStatsMap_o == null)
    		{
    			mStatsMap_o = new HashMap<Integer, SportsStat>();
    			mStatsList_o = new ArrayList<SportsStat>();
    		}
    		statsMap = mStatsMap_o;
    		statsAList = mStatsList_o;
    	}
    	else if ( usecase == 2 )
    	{
    		if (mStatsMap_g == null)
    		{
    			mStatsMap_g = new HashMap<Integer, SportsStat>();
    			mStatsList_g = new ArrayList<SportsStat>();
    		}
    		statsMap = mStatsMap_g;
    		statsAList = mStatsList_g;
    	}
    	else
    	{
    		if (mStatsMap == null)
    		{
    			mStatsMap = new HashMap<Integer, SportsStat>();
    			mStatsList = new ArrayList<SportsStat>();
    		}
    		statsMap = mStatsMap;
    		statsAList = mStatsList;
    	}
    	
		int   len = atts.getLength();
		
		for (int i = 0; i < len; i++)
		{
			String value = atts.getValue(i);

			if ( value != null )
			{
				String localName = atts.getLocalName(i);
				// The "soc-" prefix matches the table keys; for example the attribute
				// "goals-total" gives 13.
				int key = statFromName("soc-" + localName);
				if (key > 0)
				{
		            SportsStat stat;
		            if (statsMap.containsKey(key) == false)
		            {
		                stat = new SportsStat();
		                stat.key = key;
		                statsMap.put(key, stat);
		                statsAList.add(stat);
		            }
		            else
		            {
		                stat = statsMap.get(key);
		            }
		
		            // competition scopes 2, 3 and 4 leave the value untouched
		        	switch(mCompetitionScope)
		        	{
		        	case 1:
		        		stat.value = value;
		        		break;
		        	case 2:
		        	case 3:
		        	case 4:
		        		break;
		        	default:
		        		stat.value = value;
		        		break;
		        	}
				}
				else if ( localName.equals("position-scope") == false )
				{
					Diagnostics.e(TAG, "invalid stat=" + localName);
				}
			}
		}
    }
    
	/**
	 * Use cases 1 and 4 change some labels: 1 marks the outfield combined penalty values ("PKG/A"
	 * matches a "scored/taken" string), and 4 is the shots-for wording chosen by getStatDesc. Ids
	 * without a case, such as total touches, save percentage or goaltender ties and losses, give
	 * an empty string.
	 */
	public static String getStatAbbr(int stat, int usecase)
	{
		String statc = "";
		
		switch ( stat)
		{
			case STAT_goals_total:
				statc = "G";
				break;
			case STAT_goals_game_winning:
				if ( usecase == 1 )
					statc = "GWG";
				else
					statc = "GW";
				break;
			case STAT_own_goal:
				statc = "OG";
				break;
			case STAT_goals_total_headed:
				statc = "H";
				break;
			case STAT_assists_total:
				statc = "AST";
				break;
			case STAT_shots_on_goal_total:
				if ( usecase == 4)
					statc = "SGF";
				else
					statc = "SOG";
				break;
			case STAT_shots_total:
				if ( usecase == 1 )
					statc = "SHT";
				else if ( usecase == 4 )
					statc = "SF";
				else
					statc = "S";
				break;
			case STAT_corner_kicks:
				statc = "CK";
				break;
			case STAT_crosses:
				statc = "CR";
				break;
			case STAT_shots_penalty_shot_taken:
				statc = "S";
				break;
			case STAT_shots_penalty_shot_scored:
				if ( usecase == 1 )
					statc = "PKG/A";
				else
					statc = "G";
				break;
			case STAT_offsides:
				statc = "OFF";
				break;
			case STAT_touches_blocks:
				statc = "BK";
				break;
			case STAT_touches_interceptions:
				statc = "INT";
				break;
			case STAT_touches_passes:
				statc = "PASS";
				break;
			case STAT_tackles:
				statc = "TCK";
				break;
			case STAT_shots_blocked:
				statc = "BLK";
				break;
			case STAT_minutes_played:
				statc = "MIN";
				break;
			case STAT_cautions_total:
				statc = "YC";
				break;
			case STAT_ejections_total:
				statc = "RC";
				break;
			case STAT_fouls_commited:
				statc = "FC";
				break;
			case STAT_fouls_suffered:
				statc = "FS";
				break;
			case STAT_penalty_shot_save_percentage:
				if ( usecase == 1 )
					statc = "PKSV%";
				else
					statc = "SV%";
				break;
			case STAT_saves:
				statc = "SV";
				break;
			case STAT_goals_against_total:
				statc = "GA";
				break;
			case STAT_shutouts:
				statc = "SO";
				break;
			case STAT_saves_penalty_shot_allowed:
				if ( usecase == 1 )
					statc = "PKSV";
				else
					statc = "SV";
				break;
			case STAT_goals_penalty_shot_allowed:
				statc = "GA";
				break;
			case STAT_shots_penalty_shot_allowed:
				if ( usecase == 1 )
					statc = "PKG/A";
				else
					statc = "SA";
				break;
			case STAT_catches_punches:
				statc = "CTCH";
				break;
			case STAT_events_played:
				statc = "GP";
				break;
			case STAT_events_started:
				statc = "GS";
				break;
			case STAT_goaltender_wins:
				// Wins are labelled as the whole record because getStatInternal returns them as
				// the joined wins-ties-losses string.
				statc = "RECORD";
				break;
		}
		
		return statc;
	}

	public int getParticipantType()
	{
		return 2;
	}

	/**
	 * The context is not used; labels are fixed English text, and 0 or any unknown code gives an
	 * empty string.
	 */
	@Override
	public String getPositionDesc(Context context, int position)
	{
		switch(position)
		{
		case POSITION_defender:
			return "Defender";
		case POSITION_midfielder:
			return "Midfielder";
		case POSITION_forward:
			return "Forward";
		case POSITION_goalkeeper:
			return "Goalkeeper";
		}
		return "";
	}

}
