/*
 * Models a soccer player read from XML attributes, keeping stats in three stores keyed by stat id:
 * the inherited default store, an outfield store and a goalie store, chosen by a usecase value of
 * 0, 1 or 2. parseMetadata and parseStats fill the stores through setStat and setStats, and
 * setStats turns attribute names into ids with statFromName. getStatGroupCount then builds display
 * groups for the player's sport code and usecase through processStats, which reads values back
 * through getStatInternal. getStatInternal joins some ids into combined strings, such as a
 * wins-ties-losses record, and getStatAbbr and getStatDesc supply the matching column labels.
 */
package com.handmark.data.sports.soccer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcel;

import com.handmark.data.Configuration;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsStat;
import com.handmark.debug.Diagnostics;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;

/**
 * Stat and group lookups use Integer-keyed HashMaps, so the lint warning that suggests SparseArray
 * for them is suppressed across the class.
 */
@SuppressLint("UseSparseArrays")
public class SoccerPlayer extends Player
{
	/**
	 * Log tag for the invalid-stat message written by setStats.
	 */
	private static final String TAG = "SoccerPlayer";	
	/**
	 * Static and shared by every instance; once it is set, the soc- names have already been put
	 * into mStatsLUT, so that table is filled at most once per class load.
	 */
	private static boolean LeagueStatsAdded = false;

	public static final int SOURCE_players = 0;
	public static final int SOURCE_goalies = 1;

	/**
	 * Codes returned by getPlayerPosition and read by getPositionDesc; 0 means the position is not
	 * resolved or not recognised.
	 */
	public static final int POSITION_defender = 1;
	public static final int POSITION_midfielder = 2;
	public static final int POSITION_forward = 3;
	public static final int POSITION_goalkeeper = 4;

	/**
	 * Group keys; processStats looks a key up in the existing groups before creating one, so a
	 * player holds at most one group per key.
	 */
	public static final int STATGROUP_PLAYER_ATTACKING = 801;
	public static final int STATGROUP_PLAYER_PLAYING = 802;
	public static final int STATGROUP_PLAYER_GOALS = 803;
	public static final int STATGROUP_PLAYER_PENALTY_KICKS = 804;
	public static final int STATGROUP_PLAYER_DEFENDING = 805;
	public static final int STATGROUP_PLAYER_DISCIPLINE = 806;
	public static final int STATGROUP_GOALIE_RECORD = 807;
	public static final int STATGROUP_GOALIE_DEFENSE = 808;
	public static final int STATGROUP_GOALIE_PENALTY_KICKS = 809;
	public static final int STATGROUP_GOALIE_DISCIPLINE = 810;
	public static final int STATGROUP_PLAYER_STATS = 811;
	public static final int STATGROUP_GOALIE_STATS = 812;
	public static final int STATGROUP_DISCIPLINE = 813;	
		
	/**
	 * Stat ids, used as keys in all three stores and as values in mStatsLUT under the name "soc-"
	 * plus the attribute name; 0 is not an id, because statFromName returns 0 for no match.
	 */
	public static final int STAT_touches_blocks = 1;
	public static final int STAT_touches_interceptions = 2;
	public static final int STAT_touches_passes = 3;
	public static final int STAT_touches_total = 4;
	public static final int STAT_crosses = 5;
	public static final int STAT_corner_kicks = 6;
	public static final int STAT_offsides = 7;
	public static final int STAT_shots_penalty_shot_scored = 8;
	public static final int STAT_shots_penalty_shot_taken = 9;
	public static final int STAT_shots_on_goal_total = 10;
	public static final int STAT_shots_total = 11;
	public static final int STAT_assists_total = 12;
	public static final int STAT_goals_total = 13;
	public static final int STAT_tackles = 14;
	public static final int STAT_shots_blocked = 15;
	public static final int STAT_ejections_total = 16;
	public static final int STAT_cautions_total = 17;	
	public static final int STAT_fouls_suffered = 18;
	public static final int STAT_fouls_commited = 19;
	public static final int STAT_minutes_played = 20;
	public static final int STAT_shutouts = 22;	
	public static final int STAT_catches_punches = 24;	
	public static final int STAT_penalty_shot_save_percentage = 25;
	public static final int STAT_save_percentage = 26;
	public static final int STAT_saves = 27;
	public static final int STAT_goals_against_total = 28;
	public static final int STAT_saves_penalty_shot_allowed = 29;
	public static final int STAT_goals_penalty_shot_allowed = 30;
	public static final int STAT_shots_penalty_shot_allowed = 31;
	public static final int STAT_events_played = 32;
	public static final int STAT_events_started = 33;
	public static final int STAT_own_goal = 34;
	public static final int STAT_goals_total_headed = 35;
	public static final int STAT_goals_game_winning = 36;	
	
	/**
	 * parseMetadata writes ids 38 to 41, and also 20, 32 and 33, as literal numbers, so those
	 * literals must stay equal to these constants.
	 */
	public static final int STAT_position_scope = 37;
	public static final int STAT_winning_percentage = 38;
	public static final int STAT_goaltender_ties = 39;
	public static final int STAT_goaltender_losses = 40;
	public static final int STAT_goaltender_wins = 41;
	
	/**
	 * Outfield store (usecase 1): the map gives lookup by id and the list keeps insertion order;
	 * setStat and setStats create both together and add the same SportsStat object to each.
	 */
	protected HashMap<Integer, SportsStat> mStatsMap_o = null;
	protected ArrayList<SportsStat> mStatsList_o = null;
	/**
	 * Goalie store (usecase 2), kept under the same pairing rules as the outfield store.
	 */
	protected HashMap<Integer, SportsStat> mStatsMap_g = null;
	protected ArrayList<SportsStat> mStatsList_g = null;
	/**
	 * Cached result of getPlayerPosition; 0 until a recognised position string has been read.
	 */
	protected int mPlayerPosition = 0;
	
	public SoccerPlayer(int sportcode) {
		super();
		setSportCode(sportcode);
	}
	
	public SoccerPlayer(int sportcode, Attributes atts) {
		super(atts);
		setSportCode(sportcode);
	}
	
	/**
	 * Unlike the other two constructors, this one does not call setSportCode.
	 */
	public SoccerPlayer(Parcel in) {
		super(in);
	}
		
    /**
     * Chooses a label for a stat id, using variant 4 for shot columns whenever the player has a
     * non-empty winning-percentage property; for example, STAT_shots_total then reads "SF" instead
     * of the caller's "SHT" or "S".
     */
    public String getStatDesc(int statid, int usecase) {
    	if ((statid == STAT_shots_total) || (statid == STAT_shots_on_goal_total)) {
    		String strwp = getPropertyValue("winning-percentage");
    		if (strwp.length() > 0) usecase = 4;
    	}
    	return getStatAbbr(statid, usecase);
    }
    
    /**
     * Static label lookup by stat id, where usecase selects the variants: 1 gives the longer
     * outfield-tab labels and 4 gives the labels used by getStatDesc; ids with no case return "".
     */
    public static String getStatAbbr(int statid, int usecase) {
    	String ret = "";
    	switch (statid) {
    		case STAT_events_played: return "GP";
    		case STAT_events_started: return "GS";
    		case STAT_goals_total: return "G";
    		case STAT_goals_total_headed: return "H";
    		case STAT_assists_total: return "AST";
    		case STAT_goals_game_winning: return (usecase == 1) ? "GWG" : "GW";
    		case STAT_own_goal: return "OG";
    		case STAT_minutes_played: return "MIN";
    		case STAT_shots_on_goal_total: return (usecase == 4) ? "SGF" : "SOG";
    		case STAT_touches_passes: return "PASS";
    		case STAT_crosses: return "CR";
    		case STAT_corner_kicks: return "CK";
    		case STAT_offsides: return "OFF";
    		// "PKG/A" is the usecase 1 label for ids whose usecase 1 value getStatInternal joins
    		// into "first/second", such as scored/taken.
    		case STAT_shots_penalty_shot_allowed: return (usecase == 1) ? "PKG/A" : "SA";
    		case STAT_shots_penalty_shot_scored: return (usecase == 1) ? "PKG/A" : "G";
    		case STAT_shots_penalty_shot_taken: return "S";
    		case STAT_saves_penalty_shot_allowed: return (usecase == 1) ? "PKSV" : "SV";
    		case STAT_penalty_shot_save_percentage: return (usecase == 1) ? "PKSV%" : "SV%";
    		case STAT_goals_penalty_shot_allowed: return "GA";
    		case STAT_shots_total: return (usecase == 1) ? "SHT" : ((usecase == 4) ? "SF" : "S");
    		case STAT_touches_blocks: return "BK";
    		case STAT_touches_interceptions: return "INT";
    		case STAT_tackles: return "TCK";
    		case STAT_fouls_suffered: return "FS";
    		case STAT_shots_blocked: return "BLK";
    		case STAT_saves: return "SV";
    		case STAT_goals_against_total: return "GA";
    		case STAT_shutouts: return "SO";
    		case STAT_fouls_commited: return "FC";
    		case STAT_catches_punches: return "CTCH";
    		case STAT_ejections_total: return "RC";
    		case STAT_cautions_total: return "YC";
    		// Ids 38 to 40 have empty labels, while wins carry "RECORD", because getStatInternal
    		// folds ties and losses into the wins value, e.g. "10-3-2".
    		case STAT_winning_percentage: return "";
    		case STAT_goaltender_ties: return "";
    		case STAT_goaltender_losses: return "";
    		case STAT_goaltender_wins: return "RECORD";
    	}
    	return ret;
    }
    
	/**
	 * Builds the stat groups for one usecase from the player's stored stats, then returns the
	 * count from the superclass; which stats each group holds depends on usecase and on the
	 * player's sport code.
	 */
	public int getStatGroupCount(int usecase)
	{
		// Groups are built only while mStatGroups is null; otherwise this method only returns the
		// count of the groups that already exist.
		if (mStatGroups == null) {		
			// Usecase 0 uses an empty tab name and reads the default store, which parseMetadata
			// fills as the fallback for minutes and events.
			if (usecase == 0) {
				switch (getSportCode()) {
					// These three sport codes get a single short player group; every other code
					// gets player, goalie and discipline groups.
					case 28:
					case 18:
					case 20:
						// players
						processStats("", usecase, STATGROUP_PLAYER_STATS, 
								new int[] {STAT_goals_total, STAT_cautions_total, STAT_ejections_total, STAT_minutes_played});
						break;
					default:
						// players
						processStats("", usecase, STATGROUP_PLAYER_STATS, 
								new int[] {STAT_goals_total, STAT_assists_total, STAT_shots_on_goal_total, STAT_shots_total, STAT_offsides, STAT_minutes_played});
						// goalies
						processStats("", usecase, STATGROUP_GOALIE_STATS, 
								new int[] {STAT_saves, STAT_goals_against_total, STAT_shots_total, STAT_shots_on_goal_total, STAT_catches_punches});
						// discipline
						processStats("", usecase, STATGROUP_DISCIPLINE, 
								new int[] {STAT_fouls_commited, STAT_fouls_suffered, STAT_cautions_total, STAT_ejections_total});						
						break;
				}
			} else if (usecase == 1) {
				switch (getSportCode()) {
					case 27:
					case 24:
					case 28:
						// players
						processStats("PLAYERS", 1, STATGROUP_PLAYER_STATS, 
								new int[] {STAT_events_played, STAT_events_started, STAT_minutes_played,
								STAT_goals_total, STAT_goals_game_winning, STAT_own_goal, STAT_shots_penalty_shot_scored, STAT_cautions_total, STAT_ejections_total});
						// goalies
						processStats("GOALIES", 2, STATGROUP_GOALIE_STATS, 
								new int[] {STAT_events_played, STAT_events_started, STAT_minutes_played,
								STAT_goaltender_wins, STAT_shutouts, STAT_goals_against_total,
								STAT_cautions_total, STAT_ejections_total});			
						break;
					case 15:
					case 32:
						// players
						processStats("PLAYERS", 1, STATGROUP_PLAYER_STATS, 
								new int[] {STAT_events_played, STAT_events_started, STAT_minutes_played,
								STAT_goals_total, STAT_assists_total, STAT_shots_total, STAT_shots_on_goal_total, STAT_offsides,
								STAT_goals_game_winning, STAT_own_goal, STAT_corner_kicks,
								STAT_shots_penalty_shot_scored, STAT_touches_interceptions,
								STAT_touches_blocks, STAT_tackles,
								STAT_fouls_commited, STAT_fouls_suffered, STAT_cautions_total, STAT_ejections_total});
						// goalies
						processStats("GOALIES", 2, STATGROUP_GOALIE_STATS, 
								new int[] {STAT_events_played, STAT_events_started, STAT_minutes_played, 
								STAT_goaltender_wins, STAT_shutouts, STAT_saves, STAT_shots_total, STAT_shots_on_goal_total,
								STAT_goals_against_total, STAT_catches_punches, STAT_shots_penalty_shot_allowed, STAT_saves_penalty_shot_allowed, STAT_penalty_shot_save_percentage,
								STAT_fouls_commited, STAT_fouls_suffered, STAT_cautions_total, STAT_ejections_total});											
						break;
					case 16:
					case 23:
					case 19:
					case 17:
					case 21:
						// players
						processStats("PLAYERS", 1, STATGROUP_PLAYER_STATS, 
								new int[] {STAT_events_played, STAT_events_started, STAT_minutes_played,
								STAT_goals_total, STAT_assists_total, STAT_shots_total, STAT_shots_on_goal_total, STAT_offsides,
								STAT_goals_game_winning, STAT_own_goal, STAT_corner_kicks,
								STAT_shots_penalty_shot_scored,
								STAT_fouls_commited, STAT_fouls_suffered, STAT_cautions_total, STAT_ejections_total});
						// goalies
						processStats("GOALIES", 2, STATGROUP_GOALIE_STATS, 
								new int[] {STAT_events_played, STAT_events_started, STAT_minutes_played, 
								STAT_goaltender_wins, STAT_shutouts, STAT_saves, STAT_shots_total, STAT_shots_on_goal_total,
								STAT_goals_against_total, STAT_catches_punches, STAT_shots_penalty_shot_allowed, STAT_saves_penalty_shot_allowed, STAT_penalty_shot_save_percentage,
								STAT_fouls_commited, STAT_fouls_suffered, STAT_cautions_total, STAT_ejections_total});											
						break;
					case 20:
						// players
						processStats("PLAYERS", 1, STATGROUP_PLAYER_STATS, 
								new int[] {STAT_events_played, STAT_events_started, STAT_minutes_played,
								STAT_goals_total, STAT_goals_game_winning, STAT_own_goal, STAT_cautions_total, STAT_ejections_total});
						// goalies
						processStats("GOALIES", 2, STATGROUP_GOALIE_STATS, 
								new int[] {STAT_events_played, STAT_events_started, STAT_minutes_played,
								STAT_goaltender_wins, STAT_shutouts, STAT_goals_against_total,
								STAT_cautions_total, STAT_ejections_total});			
						break;
					// Same player columns as codes 27, 24 and 28, but the goalie group here has no
					// RECORD column.
					case 18:
						// players
						processStats("PLAYERS", 1, STATGROUP_PLAYER_STATS, 
								new int[] {STAT_events_played, STAT_events_started, STAT_minutes_played,
								STAT_goals_total, STAT_goals_game_winning, STAT_own_goal,  STAT_shots_penalty_shot_scored, STAT_cautions_total, STAT_ejections_total});
						// goalies
						processStats("GOALIES", 2, STATGROUP_GOALIE_STATS, 
								new int[] {STAT_events_played, STAT_events_started, STAT_minutes_played,
								STAT_shutouts, STAT_goals_against_total,
								STAT_cautions_total, STAT_ejections_total});	
						break;				
					case 25:
					case 26:
						// players
						processStats("PLAYERS", 1, STATGROUP_PLAYER_STATS, 
								new int[] {STAT_events_played, STAT_events_started, STAT_minutes_played,
								STAT_goals_total, STAT_assists_total, STAT_shots_total, STAT_shots_on_goal_total, STAT_offsides,
								STAT_goals_game_winning, STAT_own_goal, STAT_corner_kicks, STAT_shots_penalty_shot_scored,
								STAT_fouls_commited, STAT_fouls_suffered, STAT_cautions_total, STAT_ejections_total});
						// goalies
						processStats("GOALIES", 2, STATGROUP_GOALIE_STATS, 
								new int[] {STAT_events_played, STAT_events_started, STAT_minutes_played, 
								STAT_goaltender_wins, STAT_shutouts, STAT_saves, STAT_shots_total, STAT_shots_on_goal_total,
								STAT_goals_against_total, STAT_catches_punches, STAT_shots_penalty_shot_allowed, STAT_saves_penalty_shot_allowed, STAT_penalty_shot_save_percentage,
								STAT_fouls_commited, STAT_fouls_suffered, STAT_cautions_total, STAT_ejections_total});											
						break;
				}
			} else if (usecase == 2) {
				// Read once up front; it decides below whether the goalie record group includes
				// minutes played.
				int screenWidth = Configuration.getScreenWidth();
				switch (getSportCode()) {
					case 18:
					case 28:
					case 20:
					case 27:
					case 24:
						// These five codes get the short attacking list and skip most of the later
						// categories.
						processStats("PLAYERS", 1, STATGROUP_PLAYER_ATTACKING, 
								new int[] {STAT_goals_total, STAT_goals_game_winning, STAT_own_goal, STAT_cautions_total, STAT_ejections_total});
						break;
					case 17:
					case 19:
					case 21:
					case 23:
					case 25:
					case 26:
						processStats("PLAYERS", 1, STATGROUP_PLAYER_ATTACKING, 
								new int[] {STAT_goals_total, STAT_shots_total, STAT_assists_total, STAT_crosses, STAT_offsides});
						break;
					case 16:
						processStats("PLAYERS", 1, STATGROUP_PLAYER_ATTACKING, 
								new int[] {STAT_goals_total, STAT_shots_total, STAT_assists_total, STAT_offsides, STAT_touches_passes});
						break;
					default:
						processStats("PLAYERS", 1, STATGROUP_PLAYER_ATTACKING, 
								new int[] {STAT_goals_total, STAT_shots_total, STAT_assists_total, STAT_crosses, STAT_offsides, STAT_touches_passes});
						break;
				}		
				
				// The playing-time group is requested for every sport code.
				processStats("PLAYERS", 1, STATGROUP_PLAYER_PLAYING, 
						new int[] {STAT_events_played, STAT_events_started, STAT_minutes_played});
				
				// Excludes the same five codes that got the short attacking list, so they have no
				// goals, penalty kick, defending or discipline groups.
				if ((getSportCode() != 18) && (getSportCode() != 28) && (getSportCode() != 20) && (getSportCode() != 27) && (getSportCode() != 24)) {
					processStats("PLAYERS", 1, STATGROUP_PLAYER_GOALS, 
							new int[] {STAT_goals_total, STAT_goals_game_winning, STAT_own_goal, STAT_goals_total_headed, STAT_shots_on_goal_total, STAT_corner_kicks});
					
					// processStats drops this whole group when penalty attempts are "0".
					processStats("PLAYERS", 1, STATGROUP_PLAYER_PENALTY_KICKS, 
							new int[] {STAT_shots_penalty_shot_taken, STAT_shots_penalty_shot_scored});
					
					// Defending is added only for sport codes listed neither here nor in the outer
					// exclusion.
					switch (getSportCode()) {
						case 17:
						case 16:
						case 21:
						case 19:
						case 23:
						case 25:
						case 26:
							break;
						default:
							processStats("PLAYERS", 1, STATGROUP_PLAYER_DEFENDING, 
									new int[] {STAT_touches_interceptions, STAT_touches_blocks, STAT_shots_blocked, STAT_tackles});
							break;
					}
					
					processStats("PLAYERS", 1, STATGROUP_PLAYER_DISCIPLINE, 
							new int[] {STAT_fouls_commited, STAT_fouls_suffered, STAT_cautions_total, STAT_ejections_total});
				}							
				
				// Screens at least 600 wide get the extra minutes-played column in the goalie
				// record.
				if (screenWidth >= 600) {
					processStats("GOALIES", 2, STATGROUP_GOALIE_RECORD, 
							new int[] {STAT_events_played, STAT_events_started, STAT_minutes_played, STAT_goaltender_wins, STAT_shutouts});
				} else {
					processStats("GOALIES", 2, STATGROUP_GOALIE_RECORD, 
							new int[] {STAT_events_played, STAT_events_started, STAT_goaltender_wins, STAT_shutouts});						
				}
				
				if ((getSportCode() != 18) && (getSportCode() != 28) && (getSportCode() != 20) && (getSportCode() != 27) && (getSportCode() != 24)) {
					processStats("GOALIES", 2, STATGROUP_GOALIE_DEFENSE, 
							new int[] {STAT_saves, STAT_shots_total, STAT_shots_on_goal_total,
									STAT_goals_against_total, STAT_catches_punches});
					
					processStats("GOALIES", 2, STATGROUP_GOALIE_PENALTY_KICKS, 
							new int[] {STAT_shots_penalty_shot_allowed, STAT_goals_penalty_shot_allowed,
									STAT_saves_penalty_shot_allowed, STAT_penalty_shot_save_percentage});
					
					processStats("GOALIES", 2, STATGROUP_GOALIE_DISCIPLINE, 
							new int[] {STAT_fouls_commited, STAT_fouls_suffered, STAT_cautions_total, STAT_ejections_total});
				} else {
					processStats("GOALIES", 2, STATGROUP_GOALIE_DEFENSE, 
							new int[] {STAT_goals_against_total, STAT_goals_penalty_shot_allowed, STAT_cautions_total, STAT_ejections_total});
				}
			}
		}
		return super.getStatGroupCount(usecase);
	}
	
	/**
	 * Resolves the position once from the position-regular property and caches it; an unrecognised
	 * value leaves 0, so the lookup is repeated on each call.
	 */
	public int getPlayerPosition() {
		if (mPlayerPosition == 0) {
			// Lowercasing makes the match case-insensitive, so "Goalkeeper" and "GOALKEEPER" both
			// give POSITION_goalkeeper (4).
			String str = getPropertyValue("position-regular").toLowerCase();
			if(str.equals("defender"))
				mPlayerPosition = POSITION_defender;
			else if(str.equals("midfielder"))
				mPlayerPosition = POSITION_midfielder;
			else if(str.equals("forward"))
				mPlayerPosition = POSITION_forward;
			else if(str.equals("goalkeeper"))
				mPlayerPosition = POSITION_goalkeeper;
		}
		return mPlayerPosition;			
	}
	
	/**
	 * The context argument is not used; positions with no case return "".
	 */
	public String getPositionDesc(Context context, int position) {
		String ret = "";
		switch(position) {
			case POSITION_defender: ret = "Defender"; break;
			case POSITION_midfielder: ret = "Midfielder"; break;
			case POSITION_forward: ret = "Forward"; break;
			case POSITION_goalkeeper: ret = "Goalkeeper"; break;
		}
		return ret;
	}
	
	/**
	 * The abbreviation is the same full word that getPositionDesc returns.
	 */
	public String getPositionAbbr(Context context, int position) {
		return getPositionDesc(context, position);
	}
	
	public int getParticipantType()
	{
		return 2;
	}
	
	/**
	 * Reads goalie-record and playing-time attributes into the stores before the superclass
	 * handles the rest of the metadata.
	 */
	public void parseMetadata(Attributes atts)
	{
		if (atts != null)
		{
			// The four goalie-record attributes must be read before the playing-time ones, because
			// any of them sets this flag, and the flag decides whether minutes and events also go
			// into the goalie store.
			boolean hasgoaliestat = false;
			String value = atts.getValue("winning-percentage");
			if (value != null) {
				setStat(38, value, 2);
				hasgoaliestat = true;
			}
			value = atts.getValue("goaltender-ties");
			if (value != null) {
				setStat(39, value, 2);
				hasgoaliestat = true;
			}
			value = atts.getValue("goaltender-losses");
			if (value != null) {
				setStat(40, value, 2);
				hasgoaliestat = true;
			}
			value = atts.getValue("goaltender-wins");
			if (value != null) {
				setStat(41, value, 2);
				hasgoaliestat = true;
			}
			// Minutes always go into the outfield and default stores; with goaltender-wins="5"
			// also present, the same value is written to the goalie store as well.
			value = atts.getValue("minutes-played");
			if (value != null) {
				if (hasgoaliestat) setStat(20, value, 2);
				setStat(20, value, 1);
				setStat(20, value, 0);	// fall back usecase
			}
			value = atts.getValue("events-played");
			if (value != null) {
				if (hasgoaliestat) setStat(32, value, 2);
				setStat(32, value, 1);
				setStat(32, value, 0);	// fall back usecase
			}
			value = atts.getValue("events-started");
			if (value != null) {
				if (hasgoaliestat) setStat(33, value, 2);
				setStat(33, value, 1);
				setStat(33, value, 0);	// fall back usecase
			}
		}
		
		super.parseMetadata(atts);		
	}
	
	/**
	 * Picks the store from the position-scope attribute: "outfield" gives 1, "goalie" gives 2, and
	 * a missing or other value gives the default store 0. atts is read without a null check.
	 */
	public void parseStats(String element_name, Attributes atts)
	{	
		int usecase = 0;
		String scope = atts.getValue("position-scope");
		if (scope != null) {
			if (scope.equals("outfield")) usecase = 1;
			else if (scope.equals("goalie")) usecase = 2;
		}
		// position-scope is itself in the name table, so setStats also stores its value as
		// STAT_position_scope in the chosen store.
		setStats(element_name, atts, usecase);
	}
	
	/**
	 * Sets one stat value in the store chosen by usecase, creating that store's map and list on
	 * first use.
	 */
	private void setStat(int id, String value, int usecase) {
		HashMap<Integer, SportsStat> statsmap;
		ArrayList<SportsStat> statslist;
		if (usecase == 1) {
			if (mStatsMap_o == null) {
				mStatsMap_o = new HashMap<Integer, SportsStat>();
				mStatsList_o = new ArrayList<SportsStat>();
			}
			statsmap = mStatsMap_o;
			statslist = mStatsList_o;
		} else if (usecase == 2) {
			if (mStatsMap_g == null) {
				mStatsMap_g = new HashMap<Integer, SportsStat>();
				mStatsList_g = new ArrayList<SportsStat>();
			}
			statsmap = mStatsMap_g;
			statslist = mStatsList_g;
		} else {
			if (mStatsMap == null) {
				mStatsMap = new HashMap<Integer, SportsStat>();
				mStatsList = new ArrayList<SportsStat>();
			}		
			statsmap = mStatsMap;
			statslist = mStatsList;
		}
		
		SportsStat stat;
		// A new id is added to both the map and the list; a repeated id keeps its list position
		// and only its value is replaced.
		if (!statsmap.containsKey(id)) {
			stat = new SportsStat();
			stat.key = id;
			statsmap.put(id, stat);
			statslist.add(stat);
		} else {
			stat = statsmap.get(id);
		}
		stat.value = value;		
	}
	
	/**
	 * Maps an attribute name with the soc- prefix to a stat id, returning 0 for a null or unknown
	 * name.
	 */
	private static int statFromName(String name) {
		int ret = 0;
		if (name != null) {
			// mStatsLUT is a shared table that may already exist, so the soc- entries are added
			// under their own flag rather than on table creation.
			if (mStatsLUT == null) {
				mStatsLUT = new HashMap<String, Integer>();
			}
			if (!LeagueStatsAdded) {
				LeagueStatsAdded = true;
				
				mStatsLUT.put("soc-touches-blocks", STAT_touches_blocks);
				mStatsLUT.put("soc-touches-interceptions", STAT_touches_interceptions);
				mStatsLUT.put("soc-touches-passes", STAT_touches_passes);
				mStatsLUT.put("soc-touches-total", STAT_touches_total);
				mStatsLUT.put("soc-crosses", STAT_crosses);
				mStatsLUT.put("soc-corner-kicks", STAT_corner_kicks);
				mStatsLUT.put("soc-offsides", STAT_offsides);
				mStatsLUT.put("soc-shots-penalty-shot-scored", STAT_shots_penalty_shot_scored);
				mStatsLUT.put("soc-shots-penalty-shot-taken", STAT_shots_penalty_shot_taken);
				mStatsLUT.put("soc-shots-on-goal-total", STAT_shots_on_goal_total);
				mStatsLUT.put("soc-shots-total", STAT_shots_total);
				mStatsLUT.put("soc-assists-total", STAT_assists_total);
				mStatsLUT.put("soc-goals-total", STAT_goals_total);
				mStatsLUT.put("soc-tackles", STAT_tackles);
				mStatsLUT.put("soc-shots-blocked", STAT_shots_blocked);
				mStatsLUT.put("soc-ejections-total", STAT_ejections_total);
				mStatsLUT.put("soc-cautions-total", STAT_cautions_total);
				mStatsLUT.put("soc-fouls-suffered", STAT_fouls_suffered);
				mStatsLUT.put("soc-fouls-commited", STAT_fouls_commited);
				mStatsLUT.put("soc-minutes-played", STAT_minutes_played);
				mStatsLUT.put("soc-shutouts", STAT_shutouts);
				mStatsLUT.put("soc-catches-punches", STAT_catches_punches);
				mStatsLUT.put("soc-penalty-shot-save-percentage", STAT_penalty_shot_save_percentage);
				mStatsLUT.put("soc-save-percentage", STAT_save_percentage);
				mStatsLUT.put("soc-saves", STAT_saves);
				mStatsLUT.put("soc-goals-against-total", STAT_goals_against_total);
				mStatsLUT.put("soc-saves-penalty-shot-allowed", STAT_saves_penalty_shot_allowed);
				mStatsLUT.put("soc-goals-penalty-shot-allowed", STAT_goals_penalty_shot_allowed);
				mStatsLUT.put("soc-shots-penalty-shot-allowed", STAT_shots_penalty_shot_allowed);
				mStatsLUT.put("soc-events-started", STAT_events_started);
				mStatsLUT.put("soc-events-played", STAT_events_played);
				mStatsLUT.put("soc-own-goal", STAT_own_goal);
				mStatsLUT.put("soc-goals-total-headed", STAT_goals_total_headed);
				mStatsLUT.put("soc-goals-game-winning", STAT_goals_game_winning);

				mStatsLUT.put("soc-position-scope", STAT_position_scope);
				mStatsLUT.put("soc-winning-percentage", STAT_winning_percentage);
				mStatsLUT.put("soc-goaltender-ties", STAT_goaltender_ties);
				mStatsLUT.put("soc-goaltender-losses", STAT_goaltender_losses);
				mStatsLUT.put("soc-goaltender-wins", STAT_goaltender_wins);
			}			
			if (mStatsLUT.containsKey(name)) ret = mStatsLUT.get(name);
		}
		return ret;
	}	
	
	/**
	 * Builds or replaces one display group from the listed ids in order, reading values through
	 * getStatInternal so combined strings such as "3/4" appear in the group.
	 */
	protected void processStats(String tab, int usecase, int statgroup, int[] stat_ids) {
		ArrayList<SportsStat> statsList = null;
		SportsStat stat;
		Player.StatGroup sgroup;
		boolean bExists = false;
		for (int id : stat_ids) {
			// Each call returns a fresh combined object for joined ids, so a group's entries can
			// differ from the objects held in the stores.
			stat = getStatInternal(id, usecase);
			if (stat != null) {
				bExists = true;
			} else {
				// leading stats that are missing drop the whole group
				if (!bExists) return;				
				// Once any earlier stat has been found, a missing one is shown as "-": for ids
				// {A,B,C} with A missing the group is dropped, while A present and B missing gives
				// [A, "-", C].
				stat = new SportsStat(id);
				stat.value = "-";
			}
			
			// A penalty kick group whose attempts value is "0" is not added at all, even after
			// earlier stats were collected.
			if ((statgroup == STATGROUP_PLAYER_PENALTY_KICKS) && (id == STAT_shots_penalty_shot_taken) && (stat.value.equals("0"))) return;
			
			if (statsList == null) {
				statsList = new ArrayList<SportsStat>();
			}
			statsList.add(stat);	
			
		}	
		// A completed loop has always found its first stat, so this is false only for an empty id
		// array.
		if (bExists) {
			// An existing group with this key is reused, so repeated calls replace its contents
			// instead of adding a duplicate.
			sgroup = getStatGroupInternal(statgroup);
			if (sgroup == null) {
				sgroup = new Player.StatGroup();
				sgroup.key = statgroup;
				sgroup.tab = tab;
				sgroup.usecase = usecase;
				mStatGroups.add(sgroup);
			}
			// The group's stats and its id map are both rebuilt from the same list so they stay in
			// step.
			sgroup.stats.clear();
			sgroup.stats.addAll(statsList);
			sgroup.statsmap = new HashMap<Integer, SportsStat>();
			for (SportsStat stat2 : statsList) sgroup.statsmap.put(stat2.key, stat2);
		}
	}	

	/**
	 * Returns the stored or combined value for the id, or "" when the chosen store lacks it.
	 */
	public String getStat(int stat, int usecase) 
	{
		String ret = "";
		SportsStat playerstat = getStatInternal(stat, usecase);
		if (playerstat != null) ret = playerstat.value;
		return ret;
	}

	/**
	 * Looks the id up in the store for usecase and, for some ids, returns a new joined stat
	 * instead of the stored one; the stored object is never changed here.
	 */
	protected SportsStat getStatInternal(int stat, int usecase) {
		HashMap<Integer, SportsStat> statsmap;
		if (usecase == 1) {
			statsmap = mStatsMap_o;
		} else if (usecase == 2) {
			statsmap = mStatsMap_g;
		} else {
			statsmap = mStatsMap;
		}		
		SportsStat playerstat = null;
		if (statsmap != null && statsmap.containsKey(stat)) {
			playerstat = statsmap.get(stat);
			// The penalty ids are joined only for usecase 1, while the record ids are joined in
			// every usecase.
			switch (playerstat.key) {
			case STAT_shots_penalty_shot_scored:
				if (usecase == 1)
					playerstat = createCombinedStat(playerstat, STAT_shots_penalty_shot_taken, "/", usecase);
				break;
			case STAT_shots_penalty_shot_allowed:
				if (usecase == 1)
					playerstat = createCombinedStat(playerstat, STAT_goals_penalty_shot_allowed, "/", usecase);
				break;
			case STAT_goaltender_ties:
				playerstat = createCombinedStat(playerstat, STAT_goaltender_losses, "-", usecase);
				break;
			// Wins are joined with the already-joined ties value: wins 10, ties 3 and losses 2
			// give "10-3-2".
			case STAT_goaltender_wins:
				playerstat = createCombinedStat(playerstat, STAT_goaltender_ties, "-", usecase);
				break;
			}
		}		
		return playerstat;		
	}
	
	/**
	 * Returns a new stat carrying the original key, with value "first" + sep + "second"; the
	 * second value comes from getStatInternal, so it may be a joined value itself.
	 */
	protected SportsStat createCombinedStat(SportsStat stat, int altStatId, String sep, int usecase) {
		HashMap<Integer, SportsStat> statsmap;
		if (usecase == 1) {
			statsmap = mStatsMap_o;
		} else if (usecase == 2) {
			statsmap = mStatsMap_g;
		} else {
			statsmap = mStatsMap;
		}
		SportsStat altstat = new SportsStat();
		altstat.key = stat.key;
		// The separator is added even when the second stat is missing, so wins 10 with no ties
		// gives "10-".
		altstat.value = stat.value + sep;
		if (statsmap.containsKey(altStatId)) {
			SportsStat substat = getStatInternal(altStatId, usecase);
			altstat.value += substat.value;
		}	
		return altstat;
	}	
	
	/**
	 * Copies every recognised attribute of one stats element into the store chosen by usecase,
	 * creating that store on first use.
	 */
	protected void setStats(String element_name, Attributes atts, int usecase) {
		HashMap<Integer, SportsStat> statsmap;
		ArrayList<SportsStat> statslist;
		if (usecase == 1) {
			if (mStatsMap_o == null) {
				mStatsMap_o = new HashMap<Integer, SportsStat>();
				mStatsList_o = new ArrayList<SportsStat>();
			}
			statsmap = mStatsMap_o;
			statslist = mStatsList_o;
		} else if (usecase == 2) {
			if (mStatsMap_g == null) {
				mStatsMap_g = new HashMap<Integer, SportsStat>();
				mStatsList_g = new ArrayList<SportsStat>();
			}
			statsmap = mStatsMap_g;
			statslist = mStatsList_g;
		} else {
			if (mStatsMap == null) {
				mStatsMap = new HashMap<Integer, SportsStat>();
				mStatsList = new ArrayList<SportsStat>();
			}		
			statsmap = mStatsMap;
			statslist = mStatsList;
		}		
		
		String key;
		String value;
		SportsStat stat;
		int count = atts.getLength();
		for (int i=0; i<count; i++) 
		{
			value = atts.getValue(i);
			if (value != null) {
				key = atts.getLocalName(i);
				// Local names get the soc- prefix before lookup: "goals-total" becomes
				// "soc-goals-total", which is STAT_goals_total (13).
				int s = statFromName("soc-" + key);
				if (s != 0) {				
					if (!statsmap.containsKey(s)) {
						stat = new SportsStat();
						stat.key = s;
						statsmap.put(s, stat);
						statslist.add(stat);
					} else {
						stat = statsmap.get(s);
					}
					// For competition scopes 2, 3 and 4 the entry is created or kept but its value
					// is left unchanged; scope 1 and any other value overwrite it.
					switch (mCompetitionScope)
					{
					case 1:
						stat.value = value;
						break;
					case 2:
						break;
					case 3:
						break;
					case 4:
						break;
					default:
						stat.value = value;
						break;
					}
				} else if (!key.equals("position-scope")) {
					Diagnostics.e(TAG, "invalid stat=" + key);
				}
			}
		}	
	}
}
