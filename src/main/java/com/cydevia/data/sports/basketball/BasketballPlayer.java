/*
 * Holds one basketball player's stats, filling them from XML attributes, from a JSON stat update
 * or from JSON player fields, and arranges them into display groups for each scenario. XML stat
 * names get a "bb-" prefix and are resolved to integer keys through the shared name table that
 * statFromName builds once; setStat then stores each value under its key. getStatGroupCount builds
 * the groups on first use by passing key lists to processStats. processStats reads each stat
 * through getStatInternal, which in scenario 0 merges made counts with their attempts. getStatAbbr
 * supplies the column labels, with longer wording in scenario 1 and shared short labels for
 * per-game values in scenario 2.
 */
package com.cydevia.data.sports.basketball;

import android.content.Context;
import android.os.Parcel;

import com.cydevia.data.Configuration;
import com.cydevia.data.sports.Player;
import com.cydevia.data.sports.SportsObject;
import com.cydevia.data.sports.SportsStat;
import com.cydevia.debug.Diagnostics;
import com.cydevia.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.Attributes;

public class BasketballPlayer extends Player
{	
	private static final String TAG = "BasketballPlayer";
	/**
	 * Class-wide flag, set by the first statFromName call that adds the basketball names to
	 * mStatsLUT. It stays true for the life of the process, so later calls, including those made
	 * for BasketballPlayerCollege, only read the table.
	 */
	private static boolean LeagueStatsAdded = false;

	// Stat keys
	public static final int STAT_position_scope							= 1;	
	/**
	 * Stat keys index the stats map and the name table. They are not contiguous (steals per game
	 * is 167), and none is 0, which is the value statFromName returns for an unknown name.
	 */
	public static final int STAT_minutes_played							= 2;
	public static final int STAT_average_minutes_per_game				= 36;
	public static final int STAT_personal_fouls_average					= 37;			
	public static final int STAT_games_played							= 3;
	public static final int STAT_games_started							= 4;			
	public static final int STAT_points_scored_per_game					= 15;
	public static final int STAT_assists_per_game						= 17;
	public static final int STAT_turnovers_per_game						= 19;
	public static final int STAT_rebounds_per_game						= 21;
	public static final int STAT_rebounds_offensive_per_game				= 23;
	public static final int STAT_rebounds_defensive_per_game				= 25;
	public static final int STAT_steals_per_game						= 167;
	public static final int STAT_blocks_per_game						= 29;
	public static final int STAT_field_goals_made						= 5;
	public static final int STAT_field_goals_attempted					= 6;
	public static final int STAT_field_goals_percentage					= 7;
	public static final int STAT_three_pointers_made 					= 8;
	public static final int STAT_three_pointers_attempted				= 9;
	public static final int STAT_three_pointers_percentage				= 10;
	public static final int STAT_free_throws_made						= 11;
	public static final int STAT_free_throws_attempted					= 12;
	public static final int STAT_free_throws_percentage					= 13;
	public static final int STAT_points_scored_total					= 14;
	public static final int STAT_assists_total							= 16;
	public static final int STAT_turnovers_total						= 18;
	public static final int STAT_rebounds_total							= 20;
	public static final int STAT_rebounds_offensive						= 22;
	public static final int STAT_rebounds_defensive						= 24;
	public static final int STAT_steals_total							= 26;
	public static final int STAT_assist_turnover_ratio					= 35;
	public static final int STAT_blocks_total							= 28;
	public static final int STAT_personal_fouls							= 30;
	
	
	// Penalty stats
	public static final int STAT_disqualifications						= 31;
	public static final int STAT_technical_fouls						= 32;
	public static final int STAT_flagrant_fouls							= 33;
	public static final int STAT_ejections								= 34;
	
	// Stat group keys for the head and list row scenarios
	public static final int STATGROUP_GROUP1 							= 201;
	/**
	 * STATGROUP_GROUP1 is used by both scenario 0 and scenario 1, and STATGROUP_GROUP2 only by
	 * scenario 0. Group keys start at 201, which keeps them apart from the stat keys above.
	 */
	public static final int STATGROUP_GROUP2 							= 202;
	
	// Stat group keys for the profile scenario
	public static final int STATGROUP_POINTS 							= 203;
	/**
	 * Each profile group is one section in scenario 2, and getStatGroupCount places it on either
	 * the OFFENSE or the DEFENSE tab.
	 */
	public static final int STATGROUP_FIELD_GOALS 						= 204;
	public static final int STATGROUP_FREE_THROWS 						= 205;
	public static final int STATGROUP_3PT_FG 							= 206;
	public static final int STATGROUP_ASSISTS 							= 207;
	public static final int STATGROUP_REBOUNDS 							= 208;
	public static final int STATGROUP_STEALS_BLOCKS 					= 209;	
	public static final int STATGROUP_FOULS 							= 210;	
	
	protected int mPlayerPosition = 0;
	
	public BasketballPlayer() 
	{
		super();
	}
	public BasketballPlayer( Parcel in)
	{
		super(in);
	}	
	/**
	 * Copies six JSON fields into properties under this class's property names. optString yields
	 * an empty string for an absent field, so every property is set even when the JSON lacks the
	 * field.
	 */
	public BasketballPlayer( JSONObject obj ) throws JSONException
	{
		super();
		
		setProperty( "first", obj.optString( "first_name"));
		setProperty( "last", obj.optString( "last_name"));
		setProperty( "uniform-number", obj.optString( "jersey"));
		setProperty( "cbs-id", obj.optString( "id"));
		setProperty( "player-icon-url", obj.optString( "image"));
		setProperty( "position-scope", obj.optString( "position"));
	}
	public BasketballPlayer( Attributes attrs)
	{
		super( attrs);
	}
	
	public int getParticipantType()
	{
		return 6;
	}

	/**
	 * Returns an empty string for every position value.
	 */
	public String getPositionDesc( Context context, int pos)
	{
		return "";
	}	
	
	/**
	 * Copies whichever of the five metadata attributes are present into stats and leaves absent
	 * ones untouched. It then hands attrs to the superclass in every case, including when attrs is
	 * null.
	 */
	public void parseMetadata( Attributes attrs)
	{
		if ( attrs != null)
		{
			String value = attrs.getValue( "position-scope");
			if ( value != null)
				setStat( STAT_position_scope, value);				

			value = attrs.getValue( "minutes-played");
			if ( value != null)
				setStat( STAT_minutes_played, value);

			value = attrs.getValue( "average-minutes-per-game");
			if ( value != null)
				setStat( STAT_average_minutes_per_game , value);
			
			value = attrs.getValue( "games-played");
			if ( value != null)
				setStat( STAT_games_played, value);
			
			value = attrs.getValue( "games-started");
			if ( value != null)
				setStat( STAT_games_started, value);
			
		}
		
		super.parseMetadata( attrs);	
	}	
	

	/**
	 * Applies a JSON stat update: each key under "stat" is mapped to a stat key and its value
	 * stored as a string, and unknown keys are only logged. Any exception, such as a missing
	 * "stat" object or a value getString cannot read, is logged and ends the update; stats set
	 * before it stay in place.
	 */
	public void onPlayerStatsUpdated( JSONObject obj)
	{
		if ( obj != null)
		{ 
			try
			{
				JSONObject statsObj = obj.getJSONObject( "stat");

				Iterator<?> it = statsObj.keys();
				// Set when either rebounds half arrives, so the total is recomputed only when it
				// may have changed.
				boolean rebounds = false;
				
				while( it.hasNext())
				{
					String key = (String)it.next();
					
					int statType = -1;
					
					if ( "assists".equals( key))
					{
						statType = STAT_assists_total;
					}
					else if ( "blocks".equals( key))
					{
						statType = STAT_blocks_total;
					}
					else if ( "defensive_rebounds".equals( key))
					{
						rebounds = true;
						statType = STAT_rebounds_defensive;
					}
					else if ( "disqualified".equals( key))
					{
						statType = STAT_disqualifications;
					}
					else if ( "ejected".equals( key))
					{
						statType = STAT_ejections;
					}
					else if ( "field_goals_made".equals( key))
					{
						statType = STAT_field_goals_made;
					}
					else if ( "field_goals_attempted".equals( key))
					{
						statType = STAT_field_goals_attempted;
					}
					else if ( "free_throws_made".equals( key))
					{
						statType = STAT_free_throws_made;
					}
					else if ( "free_throws_attempted".equals( key))
					{
						statType = STAT_free_throws_attempted;
					}
					else if ( "fouls".equals( key))
					{
						statType = STAT_personal_fouls;
					}
					else if ( "minutes_played".equals( key))
					{
						statType = STAT_minutes_played;
					}
					else if ( "offensive_rebounds".equals( key))
					{
						statType = STAT_rebounds_offensive;
						rebounds = true;
					}
					else if ( "points".equals( key))
					{
						statType = STAT_points_scored_total;
					}
					else if ( "steals".equals( key))
					{
						statType = STAT_steals_total;
					}
					else if ( "technicals".equals( key))
					{
						statType = STAT_technical_fouls;
					}
					else if ( "three_point_field_goals_attempted".equals( key))
					{
						statType = STAT_three_pointers_attempted;
					}
					else if ( "three_point_field_goals_made".equals( key))
					{
						statType = STAT_three_pointers_made;
					}
					else if ( "turnovers".equals( key))
					{
						statType = STAT_turnovers_total;
					}
					else
					{
						Diagnostics.w(TAG, "Unmapped BB stat " + key);
					}
					
					// statType stays -1 for an unmapped key, which was logged above, so that key
					// is skipped.
					if ( statType != -1)
						setStat( statType, statsObj.getString( key));
				}
				
				// Total rebounds are derived from the offensive and defensive counts
				if ( rebounds)
				{
					// Runs after the loop, so both halves are stored whatever order the keys came
					// in. A half absent from this update is read from the previously stored stat.
					// Example: offensive "3" and defensive "7" give a total of "10".
					int defensive = Utils.ParseInteger( getStat( STAT_rebounds_defensive));
					int offensive = Utils.ParseInteger( getStat( STAT_rebounds_offensive));
					setStat( STAT_rebounds_total, String.valueOf( defensive + offensive));
				}
			}
			catch ( Exception ex)
			{
				Diagnostics.e( TAG, ex);
			}
		}
	}
	
	/**
	 * Sets a stat from the type and count of a penalty element.
	 */
	public void parsePenaltyStats( Attributes attrs)
	{
		String type = attrs.getValue( "type");
		String statValue = attrs.getValue( "count");
		int stat = 0;
		
		// Both attributes are required. The type gets the "bb-" prefix used by the name table, so
		// type "technical-fouls" resolves to 32, while an unknown type resolves to 0 and is
		// ignored. attrs itself must not be null.
		if ( type != null && statValue != null)
		{
			stat = statFromName( "bb-" + type);
			
			if ( stat != 0)
				setStat( stat, statValue);
		}
	}
	
	/**
	 * Reads the competition scope, then sets the stats from the attributes.
	 */
	public void parseStats( String tag, Attributes attrs)
	{
		// Reset first, so an absent or unrecognised competition-scope yields 0 rather than the
		// previous element's value. The four recognised scopes map to 1 through 4.
		mCompetitionScope = 0;
		String scope = attrs.getValue( "competition-scope");
		if ( scope != null)
		{
			if ( scope.equals( "league"))
				mCompetitionScope = 1;
			else if ( scope.equals( "team-opposing"))
				mCompetitionScope = 2;
			else if ( scope.equals( "conference"))
				mCompetitionScope = 3;
			else if ( scope.equals( "conference-opposing"))
				mCompetitionScope = 4;
		}
		
		// setStats skips competition-scope without logging it, because the scope is read here
		// instead.
		setStats( tag, attrs);
	}
	
	/**
	 * Returns the same text as getStatAbbr, so the description also varies with the scenario.
	 */
	public String getStatDesc(int statType, int scenario)
	{
		return getStatAbbr(statType, scenario);
	}
	
	/**
	 * Builds groups for the given scenario only while mStatGroups is null, then returns the count
	 * from the superclass. Once a call has added a group, later calls skip building whatever
	 * scenario they pass, so that first call decides the groups. Scenarios other than 0, 1 and 2
	 * build nothing.
	 */
	public int getStatGroupCount(int scenario)
	{
		if (mStatGroups == null)
		{
			if (scenario == 0)
			{
				// Scenario 0 (head and list rows) uses two groups with an empty tab name.
				// getStatInternal turns the made counts in col2 into made-and-attempted pairs.
				int[] col1 = { STAT_points_scored_total, STAT_assists_total, STAT_rebounds_total, STAT_steals_total, STAT_blocks_total, STAT_turnovers_total };
				processStats("", scenario, STATGROUP_GROUP1, col1);
				
				int[] col2 = { STAT_field_goals_made, STAT_free_throws_made, STAT_three_pointers_made, STAT_personal_fouls, STAT_minutes_played };
				processStats("", scenario, STATGROUP_GROUP2, col2);
			}
			else if (scenario == 1)
			{
				// Scenario 1 puts every stat, in this order, into a single group on the PLAYERS
				// tab.
				int[] cols = { STAT_games_played, STAT_games_started, STAT_average_minutes_per_game, STAT_points_scored_per_game, STAT_assists_per_game, STAT_turnovers_per_game, STAT_rebounds_per_game, STAT_rebounds_offensive_per_game, STAT_rebounds_defensive_per_game, STAT_steals_per_game, STAT_blocks_per_game, STAT_personal_fouls_average, STAT_field_goals_made, STAT_field_goals_attempted, STAT_field_goals_percentage, STAT_free_throws_made, STAT_free_throws_attempted, STAT_free_throws_percentage, STAT_three_pointers_made, STAT_three_pointers_attempted, STAT_three_pointers_percentage, STAT_minutes_played, STAT_points_scored_total, STAT_rebounds_offensive, STAT_rebounds_defensive, STAT_rebounds_total, STAT_assists_total, STAT_turnovers_total, STAT_assist_turnover_ratio, STAT_steals_total, STAT_blocks_total, STAT_personal_fouls, STAT_disqualifications, STAT_technical_fouls, STAT_flagrant_fouls, STAT_ejections};
				processStats("PLAYERS", scenario, STATGROUP_GROUP1, cols);
			}
			else if (scenario == 2)
			{
				int width = Configuration.getScreenWidth();
				
				// A screen width of 600 or more selects the wider column lists. In the points
				// group, the narrow list drops total minutes played.
				if ( width >= 600)
				{
					int[] col1 = { STAT_games_played, STAT_games_started, STAT_minutes_played, STAT_average_minutes_per_game, STAT_points_scored_total, STAT_points_scored_per_game };
					processStats("OFFENSE", scenario, STATGROUP_POINTS, col1);
				}
				else
				{
					int[] col1 = { STAT_games_played, STAT_games_started, STAT_average_minutes_per_game, STAT_points_scored_total, STAT_points_scored_per_game };
					processStats("OFFENSE", scenario, STATGROUP_POINTS, col1);
				}
				
				int[] col2 = { STAT_field_goals_made, STAT_field_goals_attempted, STAT_field_goals_percentage };
				processStats("OFFENSE", scenario, STATGROUP_FIELD_GOALS, col2);
				
				int[] col3 = { STAT_free_throws_made, STAT_free_throws_attempted, STAT_free_throws_percentage };
				processStats("OFFENSE", scenario, STATGROUP_FREE_THROWS, col3);
				
				int[] col4 = { STAT_three_pointers_made, STAT_three_pointers_attempted, STAT_three_pointers_percentage };
				processStats("OFFENSE", scenario, STATGROUP_3PT_FG, col4);
				
				// Total turnovers are left out on narrow screens
				if ( width >= 600)
				{
					int[] col5 = { STAT_assists_total, STAT_assists_per_game, STAT_turnovers_total, STAT_turnovers_per_game, STAT_assist_turnover_ratio };
					processStats("OFFENSE", scenario, STATGROUP_ASSISTS, col5);
				}
				else
				{
					int[] col5 = { STAT_assists_total, STAT_assists_per_game, STAT_turnovers_per_game, STAT_assist_turnover_ratio };
					processStats("OFFENSE", scenario, STATGROUP_ASSISTS, col5);
				}
				
				if ( width >= 600)
				{
					int[] col6 = { STAT_rebounds_offensive, STAT_rebounds_offensive_per_game, STAT_rebounds_defensive, STAT_rebounds_defensive_per_game, STAT_rebounds_total, STAT_rebounds_per_game};
					processStats("DEFENSE", scenario, STATGROUP_REBOUNDS, col6);
				}
				else
				{
					// Total rebounds are left out on narrow screens
					int[] col6 = { STAT_rebounds_offensive, STAT_rebounds_offensive_per_game, STAT_rebounds_defensive, STAT_rebounds_defensive_per_game, STAT_rebounds_per_game};
					processStats("DEFENSE", scenario, STATGROUP_REBOUNDS, col6);
				}
				
				int[] col7 = { STAT_steals_total, STAT_steals_per_game, STAT_blocks_total, STAT_blocks_per_game };
				processStats("DEFENSE", scenario, STATGROUP_STEALS_BLOCKS, col7);
				
				// This fouls group includes flagrant fouls, which BasketballPlayerCollege leaves
				// out.
				int[] col8 = { STAT_personal_fouls, STAT_personal_fouls_average, STAT_disqualifications, STAT_technical_fouls, STAT_flagrant_fouls, STAT_ejections };
				processStats("DEFENSE", scenario, STATGROUP_FOULS, col8);
			}
		}
		
		return super.getStatGroupCount(scenario);
	}
		
	public int getPlayerPosition()
	{
		return mPlayerPosition;
	}
	
	/**
	 * Maps a stat key to its column label. Scenario 1 spells out many totals and uses "Made /
	 * Attempted" or "Percentage" for the shooting rows. Scenario 2 gives per-game values the same
	 * short label as their totals, so STAT_points_scored_per_game is "PTS" there and "PPG" in
	 * other scenarios. Keys without a case, such as STAT_position_scope, return an empty string.
	 */
	public static String getStatAbbr( int stat, int scenario)
	{
		String key = "";

		switch( stat)
		{			
			case STAT_minutes_played:
			{
				if ( scenario == 1)
				{
					key = "Minutes";
				}
				else
				{
					key = "MIN";
				}
				break;
			}
			
			case STAT_games_played:
			{
				if ( scenario == 1)
				{
					key = "Games Played";
				}
				else
				{
					key = "GP";
				}
				break;
			}
			
			case STAT_games_started:
			{
				key = "GS";	
				break;
			}
			
			case STAT_points_scored_total:
			{
				if ( scenario == 1)
				{
					key = "Points";
				}
				else
				{
					key = "PTS";
				}
				break;
			}
			
			case STAT_points_scored_per_game:
			{
				if ( scenario == 2)
				{
					key = "PTS";
				}
				else
				{
					key = "PPG";
				}	
				break;
			}
			
			case STAT_rebounds_total:
			{
				if ( scenario == 1)
				{
					key = "Rebounds";
				}
				else
				{
					key = "REB";
				}
				break;
			}
			
			case STAT_rebounds_offensive:
			{
				key = "OFF";
				break;
			}
			
			case STAT_rebounds_offensive_per_game:
			{
				key = "OFF/G";
				break;
			}
			
			case STAT_rebounds_defensive:
			{
				key = "DEF";
				break;
			}
			
			case STAT_rebounds_defensive_per_game:
			{
				key = "DEF/G";
				break;
			}
			
			case STAT_rebounds_per_game:
			{
				if ( scenario == 2)
				{
					key = "REB";
				}
				else
				{
					key = "REB/G";
				}
				break;	
			}
	
			case STAT_assists_total:
			{
				if ( scenario == 1)
				{
					key = "Assists";
				}
				else
				{
					key = "AST";
				}
				break;	
			}
	
			case STAT_assists_per_game:
			{
				if ( scenario == 2)
				{
					key = "AST";
				}
				else
				{
					key = "APG";
				}
				break;	
			}
	
			case STAT_turnovers_total:
			{
				if ( scenario == 1)
				{
					key = "Turnovers";
				}
				else
				{
					key = "TO";
				}
				break;	
			}
	
			case STAT_turnovers_per_game:
			{
				key = "TO/G";
				break;	
			}
	
			case STAT_assist_turnover_ratio:
			{
				key = "AST/TO";
				break;	
			}
			
			case STAT_personal_fouls:
			{
				key = "PF";
				break;	
			}
			
			case STAT_personal_fouls_average:
			{
				key = "PF/G";
				break;	
			}
						
			case STAT_disqualifications:
			{
				key = "DQ";
				break;	
			}
			
			case STAT_technical_fouls:
			{
				key = "TF";
				break;	
			}
			
			case STAT_flagrant_fouls:
			{
				key = "FF";
				break;	
			}
			
			case STAT_ejections:
			{
				key = "EJ";
				break;	
			}
	
			case STAT_field_goals_made:
			{
				if ( scenario == 1)
				{
					key = "Made / Attempted";
				}
				else
				{
					key = "FGM";
				}
				break;	
			}
	
			case STAT_field_goals_attempted:
			{
				key = "FGA";
				break;	
			}
	
			case STAT_field_goals_percentage:
			{
				if ( scenario == 1)
				{
					key = "Percentage";
				}
				else
				{
					key = "FG%";
				}
				break;	
			}
			
			case STAT_free_throws_made:
			{
				if ( scenario == 1)
				{
					key = "Made / Attempted";
				}
				else
				{
					key = "FTM";
				}
				break;	
			}
	
			case STAT_free_throws_attempted:
			{
				key = "FTA";
				break;	
			}
	
			case STAT_free_throws_percentage:
			{
				if ( scenario == 1)
				{
					key = "Percentage";
				}
				else
				{
					key = "FT%";
				}
				break;	
			}
	
			case STAT_three_pointers_made:
			{
				if ( scenario == 1)
				{
					key = "Made / Attempted";
				}
				else
				{
					key = "3PM";
				}
				break;	
			}
	
			case STAT_three_pointers_attempted:
			{
				key = "3PA";
				break;	
			}
	
			case STAT_three_pointers_percentage:
			{
				if ( scenario == 1)
				{
					key = "Percentage";
				}
				else
				{
					key = "3PT%";
				}
				break;	
			}
	
			case STAT_steals_total:
			{
				if ( scenario == 1)
				{
					key = "Steals";
				}
				else
				{
					key = "STL";
				}
				break;	
			}
			
			case STAT_steals_per_game:
			{
				if ( scenario == 2)
				{
					key = "STL";
				}
				else
				{
					key = "STL/G";
				}
				break;	
			}
	
			case STAT_average_minutes_per_game:
			{
				key = "MIN/G";
				break;
			}
			
			case STAT_blocks_total:
				if ( scenario == 1)
				{
					key = "Blocks";
				}
				else
				{
					key = "BLK";
				}
				break;	
			
			case STAT_blocks_per_game:
				if ( scenario == 2)
				{
					key = "BLK";
				}
				else
				{
					key = "BLK/G";
				}
				break;	
		}
		
		return key;
	}


	/**
	 * Returns the stored stat for a key, or null when the map is absent or lacks the key. In
	 * scenario 0, the made counts for field goals, free throws and three pointers are replaced by
	 * the result of createCombinedStat, called with the matching attempted key and a "/"
	 * separator. Other scenarios return the stored stat itself.
	 */
	protected SportsStat getStatInternal(int statType, int scenario) 
	{
		SportsStat ret = null;
		
		if ( mStatsMap != null)
		{
			if ( mStatsMap.containsKey( statType))
			{
				ret = mStatsMap.get( statType);
				
				switch ( ret.key)
				{
					case BasketballPlayer.STAT_free_throws_made:
					{							
						// Free throws made are shown together with attempts
						if ( scenario == 0)
						{
							ret = createCombinedStat( ret, BasketballPlayer.STAT_free_throws_attempted, "/"); 
						}
						
						break;
					}
					
					case BasketballPlayer.STAT_three_pointers_made:
					{
						// Three pointers made are shown together with attempts
						if ( scenario == 0)
						{
							ret = createCombinedStat( ret, BasketballPlayer.STAT_three_pointers_attempted, "/"); 
						}
						break;
					}
					
					case BasketballPlayer.STAT_field_goals_made:
					{
						if ( scenario == 0)
						{
							ret = createCombinedStat( ret, BasketballPlayer.STAT_field_goals_attempted, "/"); 
						}
						break;
					}
				}
			}
		}
		
		return ret;
	}
	
	/**
	 * Resolves a "bb-" name to a stat key through the inherited static table. It creates the table
	 * if needed and adds the basketball names on the first call only. Returns 0 for a null or
	 * unknown name, and callers treat 0 as no stat.
	 */
	private static int statFromName( String name)
	{
		int ret = 0;
		
		if ( name != null)
		{
			// The table is static and inherited, so it is created here only if no earlier code has
			// created it.
			if ( mStatsLUT == null)
				mStatsLUT = new HashMap<String, Integer>();
			
			// Basketball entries are added to the shared lookup table only once
			if ( ! LeagueStatsAdded)
			{
				// The flag is set before the puts, so the basketball names are added at most once
				// per process.
				LeagueStatsAdded = true;
				
				mStatsLUT.put( "bb-position-scope", STAT_position_scope);
				mStatsLUT.put( "bb-minutes-played", STAT_minutes_played);
				mStatsLUT.put( "bb-average-minutes-per-game", STAT_average_minutes_per_game);
				mStatsLUT.put( "bb-games-played", STAT_games_played);				
				mStatsLUT.put( "bb-games-started", STAT_games_started);
							
				mStatsLUT.put( "bb-field-goals-made", STAT_field_goals_made);
				mStatsLUT.put( "bb-field-goals-attempted", STAT_field_goals_attempted);
				mStatsLUT.put( "bb-field-goals-percentage", STAT_field_goals_percentage);
				
				mStatsLUT.put( "bb-three-pointers-made", STAT_three_pointers_made);
				mStatsLUT.put( "bb-three-pointers-attempted", STAT_three_pointers_attempted);
				mStatsLUT.put( "bb-three-pointers-percentage", STAT_three_pointers_percentage);
				
				mStatsLUT.put( "bb-free-throws-made", STAT_free_throws_made);
				mStatsLUT.put( "bb-free-throws-attempted", STAT_free_throws_attempted);
				mStatsLUT.put( "bb-free-throws-percentage", STAT_free_throws_percentage);
				
				mStatsLUT.put( "bb-points-scored-total", STAT_points_scored_total);
				mStatsLUT.put( "bb-points-scored-per-game", STAT_points_scored_per_game);
				
				mStatsLUT.put( "bb-assists-total", STAT_assists_total);				
				mStatsLUT.put( "bb-assists-per-game", STAT_assists_per_game);
				
				mStatsLUT.put( "bb-turnovers-total", STAT_turnovers_total);
				mStatsLUT.put( "bb-turnovers-per-game", STAT_turnovers_per_game);
				
				mStatsLUT.put( "bb-rebounds-total", STAT_rebounds_total);
				mStatsLUT.put( "bb-rebounds-per-game", STAT_rebounds_per_game);
				
				mStatsLUT.put( "bb-rebounds-offensive", STAT_rebounds_offensive);
				mStatsLUT.put( "bb-rebounds-offensive-per-game", STAT_rebounds_offensive_per_game);
				mStatsLUT.put( "bb-rebounds-defensive", STAT_rebounds_defensive);
				mStatsLUT.put( "bb-rebounds-defensive-per-game", STAT_rebounds_defensive_per_game);
							
				mStatsLUT.put( "bb-steals-total", STAT_steals_total);
				mStatsLUT.put( "bb-steals-per-game", STAT_steals_per_game);
				mStatsLUT.put( "bb-blocks-total", STAT_blocks_total);
				mStatsLUT.put( "bb-blocks-per-game", STAT_blocks_per_game);

				mStatsLUT.put( "bb-personal-fouls", STAT_personal_fouls);
				mStatsLUT.put( "bb-personal-fouls-average", STAT_personal_fouls_average);
				mStatsLUT.put( "bb-disqualifications", STAT_disqualifications);
				mStatsLUT.put( "bb-technical-fouls", STAT_technical_fouls);
				mStatsLUT.put( "bb-flagrant-fouls", STAT_flagrant_fouls);
				mStatsLUT.put( "bb-ejections", STAT_ejections);
				mStatsLUT.put( "bb-assist-turnover-ratio", STAT_assist_turnover_ratio);
			}
			
			// Checking containsKey first avoids unboxing a null Integer into the int result when
			// the name is not in the table.
			if ( mStatsLUT.containsKey( name))
				ret = mStatsLUT.get( name);
		}
		
		return ret;
	}
	
	/**
	 * Builds or refreshes the group with this key from the stats in list, keeping list order. A
	 * missing stat becomes a placeholder showing "-", but the group is stored only when at least
	 * one listed stat exists, so a group made only of placeholders is never added. Nothing happens
	 * when mStatsMap is null or list is empty.
	 */
	protected void processStats( String tab, int scenario, int key, int[] list)
	{
		if ( mStatsMap != null)
		{
			ArrayList<SportsStat> stats = null;

			boolean isavailable = false;

			for ( int stat : list)
			{
				SportsStat ss = getStatInternal(stat, scenario);
				if (ss != null)
				{
					isavailable = true;
				}
				else
				{
					// The placeholder goes into this group only, not into mStatsMap.
					ss = new SportsStat( stat);
					ss.value = "-"; 
				}

				if ( stats == null)
				{
					stats = new ArrayList<SportsStat>();
				}

				stats.add( ss);
			}

			if (isavailable)
			{
				// An existing group with the same key is reused and its stats replaced, so
				// repeated calls do not add duplicate groups.
				StatGroup sg = getStatGroupInternal( key);
				
				if ( sg == null)
				{
					sg = new StatGroup();
					sg.key = key;
					sg.tab = tab;
					sg.usecase = scenario;
					
					mStatGroups.add(sg);
				}
				
				sg.stats.clear();
				sg.stats.addAll( stats);

				// statsmap is rebuilt from the new list so that lookups by key match sg.stats. If
				// a key appears twice in list, the map keeps its last entry while the list keeps
				// both.
				sg.statsmap = new HashMap<Integer, SportsStat>();
				
				for ( SportsStat st : stats)					
					sg.statsmap.put( st.key, st);
			}
		}
	}
	
	/**
	 * Stores each non-empty attribute whose local name, prefixed with "bb-", is in the name table;
	 * for example, points-scored-total="812" sets key 14 to "812". Unknown names are logged,
	 * except competition-scope, which parseStats reads. Creates the stats map and list on first
	 * use.
	 */
	protected void setStats( String tag, Attributes attrs)
	{
		if ( mStatsMap == null)
		{
			mStatsMap = new HashMap<Integer, SportsStat>();
			mStatsList = new ArrayList<SportsStat>();
		}
		
		int count = attrs.getLength();

		for ( int i = 0; i < count; i++) 
		{
			String value = attrs.getValue(i);
			if (value != null && value.length() > 0)
			{
				String name = attrs.getLocalName(i);
				int stat = statFromName("bb-" + name);
				if (stat != 0)
				{
					setStat(stat, value);
				}
				else
				{
					if ( ! name.equals( "competition-scope"))
						Diagnostics.e( TAG, "invalid stat=" + name);
				}
			}
		}
	}
	
	/**
	 * Builds a standalone group from career stat properties, choosing its content by
	 * stat-group-name; the group is returned, not added to mStatGroups. "profile" gives per-game
	 * stats for scenario 2. "stats2" gives shooting rows and "stats" gives totals, both for
	 * scenario 1 with a vertical layout. Any other name gives an empty group with default fields.
	 */
	public StatGroup createStatGroupFromCbsCareerStats( SportsObject group, String year)
	{
		StatGroup sg = new StatGroup();
		String type = group.getPropertyValue( "stat-group-name");
		
		if ( type.equals( "profile"))
		{
			sg.tab = null;
			sg.key = 0;
			sg.usecase = 2;
			sg.stats.add( createStat( STAT_points_scored_per_game, group.getPropertyValue( "points_per_game")));
			sg.stats.add( createStat( STAT_assists_per_game, group.getPropertyValue( "assists_per_game")));
			sg.stats.add( createStat( STAT_rebounds_per_game, group.getPropertyValue( "rebounds_per_game")));
			sg.stats.add( createStat( STAT_steals_per_game, group.getPropertyValue( "steals_per_game")));			
			sg.stats.add( createStat( STAT_blocks_per_game, group.getPropertyValue( "blocks_per_game")));
		}
		else if ( type.equals( "stats2"))
		{
			sg.tab = "Field Goals";
			sg.key = 1;
			sg.usecase = 1;
			sg.verticallayout = true;
			// Made and attempted values are joined as text, so "120" and "250" become "120 / 250",
			// matching the "Made / Attempted" label that scenario 1 gives this key. Each
			// percentage has "%" appended.
			sg.stats.add( createStat( STAT_field_goals_made, group.getPropertyValue( "field_goals") + " / " + group.getPropertyValue("field_goal_attempts")));
			sg.stats.add( createStat( STAT_field_goals_percentage, group.getPropertyValue( "field_goal_percent") + "%"));

			SportsStat ss = createStat( STAT_free_throws_made, group.getPropertyValue( "free_throws") + " / " + group.getPropertyValue("free_throw_attempts"));
			// statClassification marks where the free throw rows begin inside this single group;
			// the three pointer rows are marked the same way below.
			ss.statClassification = "Free Throws";
			sg.stats.add( ss);
			
			sg.stats.add( createStat( STAT_free_throws_percentage, group.getPropertyValue( "free_throw_percent") + "%"));
			ss = createStat( STAT_three_pointers_made, group.getPropertyValue( "three_point_field_goals") + " / " + group.getPropertyValue("three_point_field_goal_attempts"));
			ss.statClassification = "Three Pointers";
			sg.stats.add( ss);
			sg.stats.add( createStat( STAT_three_pointers_percentage, group.getPropertyValue( "three_point_field_goal_percent") + "%"));
		}
		else if ( type.equals( "stats"))
		{
			sg.tab = "Totals";
			sg.key = 2;
			sg.usecase = 1;
			sg.verticallayout = true;
			sg.stats.add( createStat( STAT_games_played, group.getPropertyValue( "games_played")));			
			sg.stats.add( createStat( STAT_minutes_played, group.getPropertyValue( "minutes")));
			sg.stats.add( createStat( STAT_points_scored_total, group.getPropertyValue( "points")));
			sg.stats.add( createStat( STAT_rebounds_total, group.getPropertyValue( "rebounds")));
			sg.stats.add( createStat( STAT_assists_total, group.getPropertyValue( "assists")));
			sg.stats.add( createStat( STAT_steals_total, group.getPropertyValue( "steals")));
			sg.stats.add( createStat( STAT_blocks_total, group.getPropertyValue( "blocks")));
			sg.stats.add( createStat( STAT_turnovers_total, group.getPropertyValue( "turnovers")));	
		}

		return sg;
	}	
	
}
