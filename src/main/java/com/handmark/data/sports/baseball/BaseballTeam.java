/*
 * Holds one baseball team's statistics and roster, filled from two kinds of feed. XML stat
 * elements go through parseStats and setStats. Each attribute name is turned into a numeric stat
 * id by a shared static lookup table, and the value is stored in a map and list chosen by the
 * usecase number. JSON callbacks write team totals through setStat, create BaseballPlayer entries
 * the first time an id is seen, and pass per-player batting, pitching and zone data on to them.
 * Box-score legend lines become SportsAction entries on the event. The query methods find the
 * pitchers of record, the next batter in the lineup, and stat groups, and they supply ordered id
 * lists and display labels for the stat screens.
 */
package com.handmark.data.sports.baseball;

import android.os.Parcel;

import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsAction;
import com.handmark.data.sports.SportsTeamStat;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.handmark.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xml.sax.Attributes;

public class BaseballTeam extends Team {

	/**
	 * Log tag used by every Diagnostics call in this class.
	 */
	private static final String TAG = "BaseballTeam";
	
	/**
	 * Stat ids run from 1 to 93 with no gaps or repeats. They are the keys of the stat maps and
	 * the values in the name lookup table. Because no constant uses 0, statFromName can return 0
	 * to mean "no such stat" and setStats can skip that case.
	 */
	public static final int STAT_hit_by_pitch					= 1;
	public static final int STAT_stolen_bases_caught            = 2;
	public static final int STAT_stolen_bases                   = 3;
	public static final int STAT_grounded_into_double_play      = 4;
	public static final int STAT_sac_flies                      = 5;
	public static final int STAT_home_runs                      = 6;
	public static final int STAT_triples                        = 7;
	public static final int STAT_doubles                        = 8;
	public static final int STAT_strikeouts                     = 9;
	public static final int STAT_bases_on_balls_intentional     = 10;
	public static final int STAT_bases_on_balls                 = 11;
	public static final int STAT_total_bases                    = 12;
	public static final int STAT_rbi                            = 13;
	public static final int STAT_hits                           = 14;
	public static final int STAT_at_bats                        = 15;
	public static final int STAT_runs_scored                    = 16;
	public static final int STAT_fly_balls_allowed              = 17;
	public static final int STAT_ground_balls_allowed           = 18;
	public static final int STAT_balks                          = 19;
	public static final int STAT_errors_wild_pitch              = 20;
	public static final int STAT_errors_passed_ball             = 21;
	public static final int STAT_errors                         = 22;
	public static final int STAT_triple_plays                   = 23;
	public static final int STAT_double_plays                   = 24;
	public static final int STAT_range_factor                   = 25;
	public static final int STAT_games_started                  = 26;
	public static final int STAT_games_played                   = 27;
	public static final int STAT_innings_played                 = 28;
	public static final int STAT_stolen_bases_average           = 29;
	public static final int STAT_fielding_percentage            = 30;
	public static final int STAT_fielding_chances               = 31;
	public static final int STAT_assists                        = 32;
	public static final int STAT_putouts                        = 33;
	public static final int STAT_ground_ball_fly_ball_hit_ratio = 34;
	public static final int STAT_ground_balls_hit               = 35;
	public static final int STAT_fly_balls_hit                  = 36;
	public static final int STAT_plate_appearances              = 37;
	public static final int STAT_on_base_plus_slugging_percentage = 38;
	public static final int STAT_on_base_percentage             = 39;
	public static final int STAT_sac_bunts                      = 40;
	public static final int STAT_at_bats_per_home_run           = 41;
	public static final int STAT_slugging_percentage            = 42;
	public static final int STAT_average                        = 43;
	public static final int STAT_ground_into_double_play        = 44;
	public static final int STAT_ground_ball_fly_ball_allowed_ratio = 45;
	public static final int STAT_run_support_per_nine           = 46;
	public static final int STAT_caught_stealing                = 47;
	public static final int STAT_stolen_bases_allowed           = 48;
	public static final int STAT_batters_triples_against        = 49;
	public static final int STAT_batters_doubles_against        = 50;
	public static final int STAT_batters_on_base_percentage_against = 51;
	public static final int STAT_batters_slugging_percentage_against = 52;
	public static final int STAT_total_bases_allowed            = 53;
	public static final int STAT_opponent_batting_average       = 54;
	public static final int STAT_winning_percentage             = 55;
	public static final int STAT_games_pitched                  = 56;
	public static final int STAT_games_complete                 = 57;
	public static final int STAT_shutouts                       = 58;
	public static final int STAT_intentional_walks_allowed      = 59;
	public static final int STAT_hit_batsmen                    = 60;
	public static final int STAT_saves_percentage               = 61;
	public static final int STAT_saves_opportunities            = 62;
	public static final int STAT_saves_blown                    = 63;
	public static final int STAT_holds                          = 64;
	public static final int STAT_saves                          = 65;
	public static final int STAT_losses                         = 66;
	public static final int STAT_wins                           = 67;
	public static final int STAT_pick_offs                      = 68;
	public static final int STAT_whip                           = 69;
	public static final int STAT_era                            = 70;
	public static final int STAT_earned_runs                    = 71;
	public static final int STAT_quality_starts                 = 72;
	public static final int STAT_innings_pitched                = 73;
	public static final int STAT_home_runs_allowed              = 74;
	public static final int STAT_runs_allowed                   = 75;
	public static final int STAT_runners_left_on_base           = 76;
	/**
	 * Ids 77 to 93 hold the pitching-prefixed values. They are filled by the JSON pitching block
	 * and by usecase 4 attributes, which setStats renames with a "pitching-" prefix. getStatDesc
	 * has no label for any of them, so it returns an empty string.
	 */
	public static final int STAT_pitching_fly_balls_allowed     = 77;	
	public static final int STAT_pitching_ground_balls_allowed  = 78;
	public static final int STAT_pitching_balks                 = 79;
	public static final int STAT_pitching_errors_wild_pitch     = 80;
	public static final int STAT_pitching_strikeouts            = 81;
	public static final int STAT_pitching_bases_on_balls        = 82;
	public static final int STAT_pitching_earned_runs           = 83;
	public static final int STAT_pitching_hits                  = 84;
	public static final int STAT_pitching_innings_pitched       = 85;
	public static final int STAT_pitching_home_runs_allowed     = 86;
	public static final int STAT_pitching_runs_allowed          = 87;
	public static final int STAT_pitching_batters_total_against = 88;
	/**
	 * These two ids are filled only from the JSON batting keys "sacrifice_hits" and "singles" or
	 * from the matching attribute names. Like the pitching ids, they have no label in getStatDesc.
	 */
	public static final int STAT_sac_hits                       = 89;
	public static final int STAT_singles                        = 90;
	public static final int STAT_pitching_saves                 = 91;
	public static final int STAT_pitching_losses                = 92;
	public static final int STAT_pitching_wins                  = 93;
	
	/**
	 * Three map/list pairs, one each for usecase 1 (_o), 2 (_p) and 3 (_d). Usecases 0 and 4 use
	 * the inherited mStatsMap/mStatsList instead. Each pair stays null until setStats first sees
	 * its usecase, and getStat treats a null map as empty.
	 */
	protected HashMap<Integer, SportsTeamStat> mStatsMap_o = null;
	/**
	 * The list keeps stats in the order they were first seen in the feed. The map gives lookup by
	 * id. Both hold the same SportsTeamStat objects, so changing one entry shows up in both.
	 */
	protected ArrayList<SportsTeamStat> mStatsList_o = null;
	
	protected HashMap<Integer, SportsTeamStat> mStatsMap_p = null;
	protected ArrayList<SportsTeamStat> mStatsList_p = null;
	
	protected HashMap<Integer, SportsTeamStat> mStatsMap_d = null;
	protected ArrayList<SportsTeamStat> mStatsList_d = null;
	
	// stats shown in bold
	private int headerstats[] = 
		{	
			STAT_games_played,
			STAT_at_bats,
			STAT_average,
			STAT_runs_scored,
			STAT_hits,
			STAT_rbi,
			STAT_total_bases,
			STAT_on_base_percentage,
			STAT_slugging_percentage,
			STAT_on_base_plus_slugging_percentage,
			STAT_strikeouts,
			STAT_bases_on_balls,
			STAT_stolen_bases,
			STAT_sac_bunts,
			STAT_sac_flies,
			STAT_ground_balls_hit,
			STAT_fly_balls_hit,
			STAT_ground_ball_fly_ball_allowed_ratio,
			STAT_ground_into_double_play,
			STAT_at_bats_per_home_run,
			STAT_plate_appearances,
			
	    	STAT_games_pitched,
	    	STAT_wins,
	    	STAT_losses,
	    	STAT_winning_percentage,
	    	STAT_era,
	    	STAT_earned_runs,
	    	STAT_saves,
	    	STAT_holds,
	    	STAT_runs_allowed,
	    	STAT_opponent_batting_average,
	    	STAT_batters_slugging_percentage_against,
	    	STAT_errors_wild_pitch,
	    	STAT_pick_offs,
	    	STAT_whip,
	    	STAT_run_support_per_nine,
	    	STAT_ground_balls_allowed,
	    	STAT_fly_balls_allowed,
	    	STAT_ground_ball_fly_ball_hit_ratio,
	    	STAT_grounded_into_double_play,
	    	
	    	STAT_innings_played,
	    	STAT_errors,
	    	STAT_fielding_chances,
	    	STAT_fielding_percentage,
	    	STAT_assists,
	    	STAT_putouts,
	    	STAT_errors_passed_ball,
	    	STAT_total_bases_allowed,
	    	STAT_balks,
	    	STAT_batters_on_base_percentage_against,
	    	STAT_runners_left_on_base	    	
		};

	/**
	 * Passes the same fixed value 3 to Team as the attributes constructor does.
	 */
	public BaseballTeam()
	{
		super(3);
	}
	
	/**
	 * Rebuilds a team from a Parcel. Only the superclass state is restored here. The per-usecase
	 * maps declared in this class start out null again.
	 */
	public BaseballTeam(Parcel parcel) 
	{
		super(parcel);
	}

	/**
	 * Reads the team's own XML attributes through the superclass, with the same fixed value 3 as
	 * the default constructor.
	 */
	public BaseballTeam(Attributes atts)
	{
		super(3, atts);
	}
	
	@Override
	public int getParticipantType()
	{
		return 7;
	}

	/**
	 * Factory hook, so every player built through it is a BaseballPlayer. setPlayersStats and
	 * onPlayerZonesUpdated cast looked-up players to that type.
	 */
	@Override
	protected Player createPlayer() 
	{
		return new BaseballPlayer();
	}

	/**
	 * Adds nothing to the superclass parsing. It is kept as an override point.
	 */
	@Override
	public void parseMetadata(Attributes atts) 
	{
		super.parseMetadata(atts);
	}
		
	public void parseStats(String element_name, Attributes atts, int usecase)
	{
		// fielding stats with a position attribute are skipped
		if(usecase != 3 || atts.getValue("position")==null)
		{
			// Every other usecase, including 4, goes straight through. For example, a usecase 2
			// element with a position attribute is still stored, while a usecase 3 element with
			// one is dropped.
			setStats(element_name,atts,usecase);
		}
	}

	/**
	 * Walks the players in stored order and returns the first whose stat 95 is the text "win". It
	 * returns null when there is no roster or no match. getLosingPitcher and getSavingPitcher do
	 * the same scan for "loss" and "save".
	 */
	public Player getWinningPitcher()
	{
		Player winner = null;
	
		if(null != players)
		{
			Iterator<Player> iterator = players.iterator();
			
			while(iterator.hasNext())
			{ 
				winner = iterator.next();
				
				if(winner.getStat(95).equals("win"))
					return winner;
			}
		}
		
		return null;
	}
	
	/**
	 * Copies the team's JSON batting and pitching totals into stat ids through setStat. Batting
	 * keys map to the general ids, and pitching keys map only to the pitching-prefixed ids 84 to
	 * 93, so the two blocks never overwrite each other. A null object does nothing.
	 */
	@Override
	public void onTeamStatsUpdated(JSONObject teamStatsObject) 
	{
		if (teamStatsObject != null)
		{
			try
			{
				JSONObject batting = teamStatsObject.optJSONObject("batting");
				if (batting != null)
				{
					Iterator<String> iter = batting.keys();
					while (iter.hasNext())
					{
						String key = iter.next();
						// -1 is the "not mapped" sentinel. It is safe because no stat id is
						// negative. Keys that leave it at -1 are skipped by the check below.
						int stat_id = -1;
						// The JSON key "caught_stealing" goes to STAT_stolen_bases_caught (2), the
						// id shown in the team stat list.
						if ("caught_stealing".equals(key)) stat_id = BaseballTeam.STAT_stolen_bases_caught;
						else if ("hit_by_pitch".equals(key)) stat_id = BaseballTeam.STAT_hit_by_pitch;
						else if ("homeruns".equals(key)) stat_id = BaseballTeam.STAT_home_runs;
						else if ("singles".equals(key)) stat_id = BaseballTeam.STAT_singles;
						else if ("at_bats".equals(key)) stat_id = BaseballTeam.STAT_at_bats;
						else if ("sacrifice_flies".equals(key)) stat_id = BaseballTeam.STAT_sac_flies;
						else if ("base_on_balls".equals(key)) stat_id = BaseballTeam.STAT_bases_on_balls;
						else if ("sacrifice_hits".equals(key)) stat_id = BaseballTeam.STAT_sac_hits;
						else if ("hits".equals(key)) stat_id = BaseballTeam.STAT_hits;
						else if ("RBI".equals(key)) stat_id = BaseballTeam.STAT_rbi;
						else if ("stolen_bases".equals(key)) stat_id = BaseballTeam.STAT_stolen_bases;
						else if ("left_on_base".equals(key)) stat_id = BaseballTeam.STAT_runners_left_on_base;
						else if ("triples".equals(key)) stat_id = BaseballTeam.STAT_triples;
						else if ("doubles".equals(key)) stat_id = BaseballTeam.STAT_doubles;
						else if ("runs".equals(key)) stat_id = BaseballTeam.STAT_runs_scored;
						else if ("strikeouts".equals(key)) stat_id = BaseballTeam.STAT_strikeouts;
						else if ("total_bases".equals(key)) stat_id = BaseballTeam.STAT_total_bases;
						else Diagnostics.w(TAG,"Unmapped BB batting stat "+key);
						
						if (stat_id != -1)
							this.setStat(stat_id, batting.getString(key));
					}
				}

				// Handled after batting inside the same try block. An exception while reading
				// batting therefore also skips the whole pitching block.
				JSONObject pitching = teamStatsObject.optJSONObject("pitching");
				if (pitching != null)
				{
					Iterator<String> iter = pitching.keys();
					while (iter.hasNext())
					{
						String key = iter.next();
						int stat_id = -1;
						if ("runs_allowed".equals(key)) stat_id = BaseballTeam.STAT_pitching_runs_allowed;
						else if ("earned_runs_allowed".equals(key)) stat_id = BaseballTeam.STAT_pitching_earned_runs;
						else if ("innings_pitched".equals(key)) stat_id = BaseballTeam.STAT_pitching_innings_pitched;
						else if ("homeruns_allowed".equals(key)) stat_id = BaseballTeam.STAT_pitching_home_runs_allowed;
						else if ("saves".equals(key)) stat_id = BaseballTeam.STAT_pitching_saves;
						else if ("base_on_balls_allowed".equals(key)) stat_id = BaseballTeam.STAT_pitching_bases_on_balls;
						else if ("hits_allowed".equals(key)) stat_id = BaseballTeam.STAT_pitching_hits;
						else if ("losses".equals(key)) stat_id = BaseballTeam.STAT_pitching_losses;
						else if ("pitches_thrown".equals(key)) ; // ignored
						else if ("strikeouts_thrown".equals(key)) stat_id = BaseballTeam.STAT_pitching_strikeouts;
						else if ("wins".equals(key)) stat_id = BaseballTeam.STAT_pitching_wins;
						else Diagnostics.w(TAG,"Unmapped BB pitching stat "+key);
						
						if (stat_id != -1)
							this.setStat(stat_id, pitching.getString(key));
					}
				}
			}
			catch (Exception e)
			{
				// Any JSON error stops the remaining keys. Stats already written by setStat before
				// the error are kept.
				Diagnostics.e(TAG,e);
			}
		}
	}
	
	@Override 
	public void onPlayerYtdStatsUpdated(JSONArray playersArray)
	{
		// Year-to-date feed. It shares setPlayersStats with the per-game feed, and the only
		// difference is the isYtd flag passed to each player.
		setPlayersStats(playersArray, true);
	}
	
	@Override
	public void onPlayerStatsUpdated(JSONArray playersArray) 
	{
		setPlayersStats(playersArray, false);
	}
	
	/**
	 * For each player object it finds the player by its "id", creating and adding a BaseballPlayer
	 * built from the same JSON if none exists. It then passes the object to the player's batting
	 * and/or pitching handler.
	 */
	private void setPlayersStats(JSONArray playersArray, boolean isYtd)
	{
		if (playersArray != null)
		{
			try
			{
				for (int i = 0; i < playersArray.length(); i++)
				{
					JSONObject aPlayer = playersArray.getJSONObject(i);
					// getString throws when "id" is missing. The catch below then abandons this
					// player and every later one in the array, and players already handled keep
					// their updates.
					String uid = aPlayer.getString("id");
					
					if (aPlayer.has("batting"))
					{
						BaseballPlayer player = (BaseballPlayer)getPlayerByCbsId(uid);
						if (player == null)
						{
							player =  new BaseballPlayer(aPlayer);
							addPlayer(player, false);
						}
						player.onPlayerBattingStatsUpdated(aPlayer, isYtd);
					}
					// A player may carry both blocks, for example a pitcher who also batted. Both
					// handlers then run on the same JSON object, and the lookup is repeated before
					// the pitching call.
					if (aPlayer.has("pitching"))
					{
						BaseballPlayer player = (BaseballPlayer)getPlayerByCbsId(uid);
						if (player == null)
						{
							player =  new BaseballPlayer(aPlayer);
							addPlayer(player, false);
						}
						player.onPlayerPitchingStatsUpdated(aPlayer, isYtd);
					}
				}
			}
			catch(Exception e)
			{
				Diagnostics.e(TAG,e);
			}
		}
	}
	
	/**
	 * Does two things with a box score. First, each listed batter gets its "lineup-slot" property.
	 * Second, the legends section is turned into SportsAction lines added to the event: pitching
	 * pitch counts, fielding errors, and six batting categories, in that order. Any error is
	 * logged and ends the remaining work.
	 */
	public void onBoxScoreUpdated(BaseballEvent event, JSONObject boxScore)
	{
		try
		{
			Diagnostics.v(TAG,"onBoxScoreUpdated " + boxScore);

			JSONObject batters = boxScore.optJSONObject("batters");
			if (batters != null)
			{
				JSONArray playersArray = batters.optJSONArray("player");
				if (playersArray != null)
				{
					for (int i = 0; i < playersArray.length(); i++)
					{
						JSONObject aPlayer = playersArray.getJSONObject(i);
						Player player = getPlayerByCbsId(aPlayer.getString("id"));
						if (player == null)
						{
							player = new BaseballPlayer(aPlayer);
							addPlayer(player, false);
						}

						// optString gives an empty string when "order" is absent. getNextUpBatter
						// treats an empty lineup-slot as "not in the batting order".
						player.setProperty("lineup-slot", aPlayer.optString("order"));
					}
				}

			}

			// Legends are optional, and each section is checked for null before use. A missing
			// section just produces no actions for it.
			JSONObject legends = boxScore.optJSONObject("legends");

			JSONObject pitching = legends != null ? legends.optJSONObject("pitching") : null;
			if (pitching != null)
			{
				// The only hyphenated category. A game_total such as "98-63" keeps the two-part
				// label.
				handleBoxScoreLegendsArray(event, pitching.optJSONObject("pitches_strikes"), 2, "Pitches-Strikes", true);
			}

			JSONObject fielding = legends != null ? legends.optJSONObject("fielding") : null;
			if (fielding != null)
			{
				handleBoxScoreLegendsArray(event, fielding.optJSONObject("errors"), 3, "E", false);
			}

			if (legends != null)
			{
				JSONObject batting = legends.optJSONObject("batting");
				if (batting != null)
				{
					// The call order here sets the order in which these batting actions are added
					// to the event.
					handleBoxScoreLegendsArray(event, batting.optJSONObject("stolen_bases"), 1, "SB", false);
					handleBoxScoreLegendsArray(event, batting.optJSONObject("runs_batted_in"), 1, "RBI", false);
					handleBoxScoreLegendsArray(event, batting.optJSONObject("sacrifice_hits"), 1, "SH", false);
					handleBoxScoreLegendsArray(event, batting.optJSONObject("homeruns"), 1, "HR", false);
					handleBoxScoreLegendsArray(event, batting.optJSONObject("triples"), 1, "3B", false);
					handleBoxScoreLegendsArray(event, batting.optJSONObject("doubles"), 1, "2B", false);
				}
			}
		}
		catch(Exception e)
		{
			Diagnostics.e(TAG,e);
		}
	}
	
	// statKey: 1 batting, 2 pitching, 3 fielding
	private void handleBoxScoreLegendsArray(BaseballEvent event, JSONObject legends, int statKey, String actionType, boolean hyphenatedValue)
	{
		// A null legends object, such as a category missing from the feed, adds nothing. Each
		// listed player gets one action whose description is built from game_total and
		// season_total.
		if (legends != null)
		{
			try
			{
				JSONArray playersArray = legends.optJSONArray("player");
				if (playersArray != null)
				{
					for (int i = 0; i < playersArray.length(); i++)
					{
						JSONObject aPlayer = playersArray.getJSONObject(i);
						// Unknown players are created and added, so an action always has a player
						// whose full name can be used as its source.
						Player player = getPlayerByCbsId(aPlayer.getString("id"));
						if (player == null)
						{
							player = new BaseballPlayer(aPlayer);
							addPlayer(player, false);
						}
						
						// The action is created without JSON, so every field it needs is set as a
						// property below.
						SportsAction action = SportsAction.Create(41, (JSONObject)null);
						action.setProperty("team-id", this.getPropertyValue("cbs-id"));
						action.setProperty("team-name", this.getTeamName());
						action.setProperty("action-type", actionType);
						action.setProperty("action-source",player.getFullName());
						// A statKey outside 1 to 3 leaves action-category unset. The three calls
						// in this class only pass 1, 2 or 3.
						if (statKey == 1)
							action.setProperty("action-category", "Batting");
						else if (statKey == 2)
							action.setProperty("action-category", "Pitching");
						else if (statKey == 3)
							action.setProperty("action-category", "Fielding");
						StringBuilder sb = new StringBuilder();
						String value = aPlayer.getString("game_total");
						// If the count has no hyphen, the label is cut at its hyphen. For example,
						// game_total "98" with "Pitches-Strikes" becomes action-type "Pitches"
						// with description "98", while "98-63" keeps "Pitches-Strikes".
						if (hyphenatedValue)
						{
							sb.append(value);
							if (!value.contains("-"))
							{
								int hyphen = actionType.indexOf("-");
								if (hyphen != -1)
									action.setProperty("action-type", actionType.substring(0, hyphen));
							}
						}
						else
						{
							// A count of 1 or less adds nothing, so a single home run reads as an
							// empty description. A game_total of "2" gives "2".
							int intVal = Utils.ParseInteger(value);
							if (intVal > 1) {
								sb.append(value);
							}
						}
						// optString returns an empty string when season_total is absent, so no
						// parentheses are added. For example, game_total "2" with season_total
						// "15" gives "2(15)", and "1" with "15" gives "(15)".
						value = aPlayer.optString("season_total");
						if (value != null && value.length() > 0)
							sb.append('(').append(value).append(')');
						action.setProperty("description", sb.toString());
						event.addOtherEventAction(action);
					}
				}
			} 
			catch (Exception e)
			{
				Diagnostics.e(TAG,e);
			}
		}
	}

	/**
	 * Adds players from the bench, bullpen, pitchers and lineup groups, then any replaced players.
	 * Only the lineup group marks players as starters. A null roster or a replaced group without a
	 * "player" array ends in the catch below.
	 */
	@Override
	public void onRosterUpdated(JSONObject teamRoster)
	{
		try
		{
			Diagnostics.v(TAG,"onRosterUpdated " + teamRoster);

			addPlayers(teamRoster.optJSONObject("bench"), false);
			addPlayers(teamRoster.optJSONObject("bullpen"), false);
			addPlayers(teamRoster.optJSONObject("pitchers"), false);
			// The lineup is handled last. Its starter flags are set on players that already exist
			// as well as new ones, so a player listed earlier in another group is still marked
			// in-lineup.
			addPlayers(teamRoster.optJSONObject("lineup"), true);
			
			JSONObject replaced = teamRoster.optJSONObject("replaced");
			if (replaced != null)
			{
				// Unlike addPlayers, this uses getJSONArray without a has() check. A replaced
				// object without "player" throws, but the groups above have already been added by
				// then.
				JSONArray playersArray = replaced.getJSONArray("player");
				for (int i = 0; i < playersArray.length(); i++)
				{
					JSONObject aPlayer = playersArray.getJSONObject(i);
					Player p = getPlayerByCbsId(aPlayer.getString("id"));
					if (p == null)
					{
						p = new BaseballPlayer(aPlayer);
						addPlayer(p, false);
					}
				}
			}
		} 	
		catch(Exception e)
		{
			Diagnostics.e(TAG,e);
		}
	}

	/**
	 * Each group has its own try/catch, so a bad group is logged and skipped while the other
	 * groups in onRosterUpdated are still processed. Players already present are not rebuilt.
	 */
	private void addPlayers(JSONObject players, boolean starter)
	{
		try
		{
			if (players != null && players.has("player"))
			{
				JSONArray playersArray = players.getJSONArray("player");

				for (int i = 0; i < playersArray.length(); i++)
				{
					JSONObject aPlayer = playersArray.getJSONObject(i);
					Player p = getPlayerByCbsId(aPlayer.getString("id"));
					if (p == null)
					{
						p = new BaseballPlayer(aPlayer);
						addPlayer(p, false);
					}

					// Starter marking also applies to players found by the lookup, so a bench
					// player who moves into the lineup gets the flags on the next roster update.
					// The flags are never cleared here.
					if (starter)
					{
						p.setProperty("status", "in-lineup");
						p.setProperty("on-field", "yes");
					}
				}
			}
		}
		catch(Exception e)
		{
			Diagnostics.e(TAG,e);
		}
	}

	/**
	 * Finds or creates each listed player and passes its "zones" object to it. optJSONObject gives
	 * null when the object has no zones, and that null is passed on as is.
	 */
	public void onPlayerZonesUpdated(JSONArray players) 
	{
		try
		{
			Diagnostics.v(TAG,"onPlayerZonesUpdated " + players);

			if (players != null)
			{
				for (int i = 0; i < players.length(); i++)
				{
					JSONObject aPlayer = players.getJSONObject(i);
					
					BaseballPlayer player = (BaseballPlayer)getPlayerByCbsId(aPlayer.getString("id"));
					if (player == null)
					{
						player = new BaseballPlayer(aPlayer);
						addPlayer(player, false);
					}
					
					player.onPlayerZoneStatsUpdated(aPlayer.optJSONObject("zones"));
				}
			}
		} 
		catch (Exception e)
		{
			Diagnostics.e(TAG,e);
		}
	}
	
	/**
	 * Same scan as getWinningPitcher, matching "loss". It returns the first match in roster order,
	 * or null.
	 */
	public Player getLosingPitcher()
	{
		Player winner = null;
	
		if(null != players)
		{
			Iterator<Player> iterator = players.iterator();
			
			while(iterator.hasNext())
			{ 
				winner = iterator.next();
				
				if(winner.getStat(95).equals("loss"))
					return winner;
			}
		}
		
		return null;
	}
	
	/**
	 * Same scan as getWinningPitcher, matching "save".
	 */
	public Player getSavingPitcher()
	{
		Player winner = null;
	
		if(null != players)
		{
			Iterator<Player> iterator = players.iterator();
			
			while(iterator.hasNext())
			{ 
				winner = iterator.next();
				
				if(winner.getStat(95).equals("save"))
					return winner;
			}
		}
		
		return null;
	}
	
	/**
	 * Builds the batting order from players marked on-field "yes" with a non-empty lineup-slot, as
	 * set by onRosterUpdated and onBoxScoreUpdated. It returns the entry after the given batter
	 * and wraps around at the end. The order is the roster's stored order; lineup-slot values are
	 * not sorted.
	 */
	public Player getNextUpBatter(Player batting)
	{	
		ArrayList<Player> lineup = new ArrayList<Player>();
		
		if(null != players)
		{
			for(Player player : players)
			{
				if(null!=player && player.getPropertyValue("on-field").equals("yes") && player.getPropertyValue("lineup-slot").length()>0)
					lineup.add(player);
			}
		}
		
	    // indexOf uses equals. A batter who is not in the filtered list, or a null argument, gives
	    // -1 and the method returns null.
	    int idx = lineup.indexOf(batting);
	    
	    if(idx!=-1)
	    {
	    	// Wrap-around. With lineup [A, B, C], passing C returns A and passing A returns B.
	    	// With a single entry, that player is returned for itself.
	    	if(idx==lineup.size()-1)
	    		return lineup.get(0);
	    	else
	    		return lineup.get(idx+1);
	    }
	    else
	    	return null;
	}
	
	/**
	 * Collects the stat groups with key 1 from every player, in roster position order. When post
	 * is true, a player's groups are taken only if player stat 1 is non-empty. When post is false,
	 * every key-1 group is taken.
	 */
	public ArrayList<Player.StatGroup> getHitters(boolean post)
	{
		ArrayList<Player.StatGroup> statgroups = new ArrayList<Player.StatGroup>();
		
		int count = getPlayersCount();
		
		for(int i=0; i<count; i++)
		{
			Player player = getPlayerByPosition(i);
			
			if(null!=player)
			{
				int groupcount = player.getStatGroupCount(0);
				
				for(int s=0; s<groupcount; s++)
				{
					Player.StatGroup group = player.getStatGroup(s);
					
					if(group.key==1)
					{
						if(!post || player.getStat(1).length()!=0)
							statgroups.add(group);
					}
				}
			}
		}
		
		return statgroups;
	}
	
	/**
	 * Same walk as getHitters, but it collects groups with key 2 and applies no filter.
	 */
	public ArrayList<Player.StatGroup> getPitchers()
	{
		ArrayList<Player.StatGroup> statgroups = new ArrayList<Player.StatGroup>();
		
		int count = getPlayersCount();
		
		for(int i=0; i<count; i++)
		{
			Player player = getPlayerByPosition(i);
			
			if(null!=player)
			{
				int groupcount = player.getStatGroupCount(0);
				
				for(int s=0; s<groupcount; s++)
				{
					Player.StatGroup group = player.getStatGroup(s);
					
					if(group.key==2)
					{
						statgroups.add(group);
					}
				}
			}
		}
		
		return statgroups;
	}

	/**
	 * Order of the team stat rows. getStat fills any id missing from the chosen map with a "0"
	 * placeholder, so every row has a value.
	 */
	@Override
	public int[] getStatIdList()
	{
		int ids[] = 
		{
			BaseballTeam.STAT_at_bats,
	       	BaseballTeam.STAT_runs_scored,
	        BaseballTeam.STAT_hits,
	        BaseballTeam.STAT_doubles,
	        BaseballTeam.STAT_triples,
	        BaseballTeam.STAT_home_runs,
	        BaseballTeam.STAT_rbi,
	        BaseballTeam.STAT_total_bases,
	        BaseballTeam.STAT_bases_on_balls,
	        BaseballTeam.STAT_bases_on_balls_intentional,
	        BaseballTeam.STAT_hit_by_pitch,
	        BaseballTeam.STAT_strikeouts,
	        BaseballTeam.STAT_runners_left_on_base,
	        BaseballTeam.STAT_stolen_bases,
	        BaseballTeam.STAT_stolen_bases_caught,
	        BaseballTeam.STAT_errors
		};
		
		return ids;

	}
	
	/**
	 * Each call returns a new array, so callers may reorder or change it without affecting later
	 * calls.
	 */
	public int[] getHittingStats()
	{
		int ids[] =
	    {
	        BaseballTeam.STAT_games_played,
	       	BaseballTeam.STAT_at_bats,
	    	BaseballTeam.STAT_average,
	       	BaseballTeam.STAT_runs_scored,
	        BaseballTeam.STAT_hits,
	        BaseballTeam.STAT_doubles,
	        BaseballTeam.STAT_triples,
	        BaseballTeam.STAT_home_runs,
	        BaseballTeam.STAT_rbi,
	        BaseballTeam.STAT_total_bases,
	        BaseballTeam.STAT_on_base_percentage,
	    	BaseballTeam.STAT_slugging_percentage,
	    	BaseballTeam.STAT_on_base_plus_slugging_percentage,
	        BaseballTeam.STAT_strikeouts,
	        BaseballTeam.STAT_bases_on_balls,
	        BaseballTeam.STAT_hit_by_pitch,
	        BaseballTeam.STAT_bases_on_balls_intentional,
	        BaseballTeam.STAT_stolen_bases,
	        BaseballTeam.STAT_stolen_bases_caught,
	        BaseballTeam.STAT_stolen_bases_average,
	        BaseballTeam.STAT_sac_bunts,
	        BaseballTeam.STAT_sac_flies,
	        BaseballTeam.STAT_ground_balls_hit,
	        BaseballTeam.STAT_fly_balls_hit,
	        BaseballTeam.STAT_ground_ball_fly_ball_hit_ratio,
	        BaseballTeam.STAT_grounded_into_double_play,
	        BaseballTeam.STAT_at_bats_per_home_run,
	        BaseballTeam.STAT_plate_appearances,
	    };
	    
	    return ids;
	}

	/**
	 * Reuses the general hits, walks, strikeouts and OPS ids. getStatDesc labels them "Hits
	 * Allowed", "Walks Allowed" and "Opponent OPS" only when usecase is 2.
	 */
	public int[] getPitchingStats()
	{
		int ids[] =
	    {
	        BaseballTeam.STAT_games_pitched,
	       	BaseballTeam.STAT_games_complete,
	    	BaseballTeam.STAT_shutouts,
	    	BaseballTeam.STAT_quality_starts,
	    	BaseballTeam.STAT_innings_pitched,
	    	BaseballTeam.STAT_wins,
	    	BaseballTeam.STAT_losses,
	    	BaseballTeam.STAT_winning_percentage,
	    	BaseballTeam.STAT_era,
	    	BaseballTeam.STAT_earned_runs,
	        BaseballTeam.STAT_saves,
	        BaseballTeam.STAT_saves_blown,
	        BaseballTeam.STAT_saves_opportunities,
	        BaseballTeam.STAT_saves_percentage,
	        BaseballTeam.STAT_holds,
	        BaseballTeam.STAT_runs_allowed,
	        BaseballTeam.STAT_hits,
	        BaseballTeam.STAT_batters_doubles_against,
	        BaseballTeam.STAT_batters_triples_against,
	        BaseballTeam.STAT_home_runs_allowed,
	        BaseballTeam.STAT_total_bases_allowed,
	        BaseballTeam.STAT_bases_on_balls,
	        BaseballTeam.STAT_hit_batsmen,
	        BaseballTeam.STAT_intentional_walks_allowed,
	        BaseballTeam.STAT_strikeouts,
	        BaseballTeam.STAT_opponent_batting_average,
	        BaseballTeam.STAT_batters_on_base_percentage_against,
	        BaseballTeam.STAT_batters_slugging_percentage_against,
	        BaseballTeam.STAT_on_base_plus_slugging_percentage,
	        BaseballTeam.STAT_balks,
	    	BaseballTeam.STAT_errors_wild_pitch,
	        BaseballTeam.STAT_pick_offs,
	        BaseballTeam.STAT_whip,
	        BaseballTeam.STAT_run_support_per_nine,
	        BaseballTeam.STAT_ground_balls_allowed,
	        BaseballTeam.STAT_fly_balls_allowed,
	        BaseballTeam.STAT_ground_ball_fly_ball_allowed_ratio,
	        BaseballTeam.STAT_ground_into_double_play,
	    };
	    
	    return ids;
	}

	/**
	 * Includes the stolen-base ids, which getStatDesc labels "Stolen Bases Allowed" for usecase 3.
	 */
	public int[] getFieldingStats()
	{
		int ids[] =
	    {
	        BaseballTeam.STAT_innings_played,
	      	BaseballTeam.STAT_fielding_chances,
	    	BaseballTeam.STAT_errors,
	    	BaseballTeam.STAT_fielding_percentage,
	    	BaseballTeam.STAT_assists,
	        BaseballTeam.STAT_putouts,
	        BaseballTeam.STAT_double_plays,
	        BaseballTeam.STAT_triple_plays,
	        BaseballTeam.STAT_errors_passed_ball,
	        BaseballTeam.STAT_stolen_bases,
	        BaseballTeam.STAT_stolen_bases_caught,
	        BaseballTeam.STAT_stolen_bases_average,
	    };
	    
	    return ids;
		
	}
	
	/**
	 * Maps an id to its row label. Several ids share one label, for example both double-play ids,
	 * both caught-stealing ids, and both intentional-walk ids. Ids with no case, such as range
	 * factor, games started, singles and all pitching-prefixed ids, return an empty string.
	 */
	@Override
	public String getStatDesc(int stat_id, int usecase)
	{
		String desc = "";
		
		switch(stat_id)
		{
			case BaseballTeam.STAT_games_played:
				desc =  "Games Played";
				break;
			case BaseballTeam.STAT_innings_played:
				desc =  "Innings Played";
				break;
			case BaseballTeam.STAT_at_bats:
				desc =  "At Bats";
				break;
			case BaseballTeam.STAT_average:
				desc =  "Batting Average";
				break;
			case BaseballTeam.STAT_runs_scored:
				desc =  "Runs";
				break;
			case BaseballTeam.STAT_hits:
				// Usecase 2 is the pitching view, so the same id reads as a count against the
				// team.
				desc =  usecase == 2 ? "Hits Allowed" : "Hits";
				break;
			case BaseballTeam.STAT_doubles:
	        case BaseballTeam.STAT_batters_doubles_against:
				desc =  "Doubles";
				break;
			case BaseballTeam.STAT_triples:
			case BaseballTeam.STAT_batters_triples_against:
				desc =  "Triples";
				break;
			case BaseballTeam.STAT_home_runs:
			case BaseballTeam.STAT_home_runs_allowed:
				desc =  "Home Runs";
				break;
			case BaseballTeam.STAT_rbi:
				desc =  "RBIS";
				break;
			case BaseballTeam.STAT_on_base_percentage:
				desc =  "On Base %";
				break;
			case BaseballTeam.STAT_slugging_percentage:
				desc =  "Slugging %";
				break;
			case BaseballTeam.STAT_on_base_plus_slugging_percentage:
				desc =  usecase == 2 ? "Opponent OPS" : "OPS";
				break;
			case BaseballTeam.STAT_total_bases:
				desc =  "Total Bases";
				break;
			case BaseballTeam.STAT_fly_balls_hit:
				desc =  "Fly Balls Hit";
				break;
			case BaseballTeam.STAT_fly_balls_allowed:
				desc =  "Fly Balls Allowed";
				break;
			case BaseballTeam.STAT_ground_balls_hit:
				desc =  "Ground Balls Hit";
				break;
			case BaseballTeam.STAT_ground_balls_allowed:
				desc =  "Ground Balls Allowed";
				break;
			case BaseballTeam.STAT_at_bats_per_home_run:
				desc =  "AB/HR";
				break;
			case BaseballTeam.STAT_plate_appearances:
				desc =  "Plate Appearances";
				break;
			case BaseballTeam.STAT_sac_flies:
				desc =  "Sacrifice Flies";
				break;
			case BaseballTeam.STAT_sac_bunts:
				desc =  "Sacrifice Hits";
				break;
			case BaseballTeam.STAT_grounded_into_double_play:
			case BaseballTeam.STAT_ground_into_double_play:
				desc =  "Grounded into Double Plays";
				break;
			case BaseballTeam.STAT_ground_ball_fly_ball_hit_ratio:
				desc =  "Ground Ball to Flyout Ratio";
				break;
			case BaseballTeam.STAT_ground_ball_fly_ball_allowed_ratio:
				desc =  "Ground Balls to Flyout Ratio";
				break;
			case BaseballTeam.STAT_pick_offs:
				desc =  "Pickoffs";
				break;
			case BaseballTeam.STAT_whip:
				desc =  "WHIP";
				break;
			case BaseballTeam.STAT_run_support_per_nine:
				desc =  "Run Support / 9";
				break;
			case BaseballTeam.STAT_wins:
				desc =  "Wins";
				break;
			case BaseballTeam.STAT_losses:
				desc =  "Losses";
				break;
			case BaseballTeam.STAT_winning_percentage:
				desc =  "Winning %";
				break;
			case BaseballTeam.STAT_era:
				desc =  "ERA";
				break;
			case BaseballTeam.STAT_earned_runs:
				desc =  "Earned Runs Allowed";
				break;
			case BaseballTeam.STAT_saves:
				desc =  "Saves";
				break;
			case BaseballTeam.STAT_saves_percentage:
				desc =  "Percentage";
				break;
			case BaseballTeam.STAT_saves_opportunities:
				desc =  "Opportunities";
				break;
			case BaseballTeam.STAT_saves_blown:
				desc =  "Blown Saves";
				break;
			case BaseballTeam.STAT_holds:
				desc =  "Holds";
				break;
			case BaseballTeam.STAT_bases_on_balls:
				desc =  usecase == 2 ? "Walks Allowed" : "Walks";
				break;
			case BaseballTeam.STAT_strikeouts:
				desc =  "Strikeouts";
				break;
			case BaseballTeam.STAT_runs_allowed:
				desc =  "Runs Allowed";
				break;
			case BaseballTeam.STAT_runners_left_on_base:
				desc =  "Runners LOB";
				break;
			case BaseballTeam.STAT_fielding_percentage:
				desc =  "Fielding %";
				break;
			case BaseballTeam.STAT_fielding_chances:
				desc =  "Opportunities";
				break;
			case BaseballTeam.STAT_assists:
				desc =  "Assists";
				break;
			case BaseballTeam.STAT_putouts:
				desc =  "Putouts";
				break;
			case BaseballTeam.STAT_errors:
				desc =  "Errors";
				break;
			case BaseballTeam.STAT_double_plays:
				desc =  "Double Plays";
				break;
			case BaseballTeam.STAT_triple_plays:
				desc =  "Triple Plays";
				break;
			case BaseballTeam.STAT_errors_passed_ball:
				desc =  "Passed Balls";
				break;
			case BaseballTeam.STAT_errors_wild_pitch:
				desc =  "Wild Pitches";
				break;
			case BaseballTeam.STAT_stolen_bases:
				// Usecases 0 and 1 read as the team's own steals. Every other usecase, including 2
				// and 3, reads as steals allowed.
				desc =  (usecase == 0 || usecase == 1) ? "Stolen Bases" : "Stolen Bases Allowed";
				break;
			case BaseballTeam.STAT_stolen_bases_caught:
			case BaseballTeam.STAT_caught_stealing:
				desc =  "Caught Stealing";
				break;
			case BaseballTeam.STAT_stolen_bases_average:
				desc =  "Stolen Base %";
				break;
			case BaseballTeam.STAT_innings_pitched:
				desc =  "Innings Pitched";
				break;
			case BaseballTeam.STAT_quality_starts:
				desc =  "Quality Starts";
				break;
			case BaseballTeam.STAT_games_complete:
				desc =  "Complete Games";
				break;
			case BaseballTeam.STAT_shutouts:
				desc =  "Shutouts";
				break;
			case BaseballTeam.STAT_games_pitched:
				desc =  "Games Pitched";
				break;
			case BaseballTeam.STAT_hit_batsmen:
				desc =  "Hit Batters";
				break;
			case BaseballTeam.STAT_balks:
				desc =  "Balks";
				break;
			case BaseballTeam.STAT_intentional_walks_allowed:
			case BaseballTeam.STAT_bases_on_balls_intentional:
				desc =  "Intentional";
				break;
			case BaseballTeam.STAT_hit_by_pitch:
				desc =  "Hit By Pitch";
				break;
			case BaseballTeam.STAT_batters_on_base_percentage_against:
				desc =  "Opponent On Base %";
				break;
			case BaseballTeam.STAT_batters_slugging_percentage_against:
				desc =  "Opponent Slugging %";
				break;
			case BaseballTeam.STAT_total_bases_allowed:
				desc =  "Total Bases Allowed";
				break;
			case BaseballTeam.STAT_opponent_batting_average:
				desc =  "Opponent Batting Avg.";
				break;
			default:
				desc =  "";
				break;
		}
		
		return desc;
	}
	
	/**
	 * Static, so the baseball names are added to the shared table once per process, for the first
	 * lookup made by any instance.
	 */
	private static boolean LeagueStatsAdded = false;
	
	/**
	 * Looks up an attribute name in the shared mStatsLUT table and fills the table on first use.
	 * It returns the stat id, or 0 for a null or unknown name; setStats uses 0 to mean "not a
	 * stat".
	 */
	private static int statFromName(String name)
	{
		if(null != name)
		{
			// If the table was already created elsewhere, the baseball names are added to that
			// same map rather than to a new one.
			if(mStatsLUT == null)
				mStatsLUT  = new HashMap<String,Integer>();
			
			// the league stats are added once
			{
				if(!LeagueStatsAdded)
				{
					// The flag is set before the puts. Later calls skip straight to the lookup.
					LeagueStatsAdded = true;
					
					mStatsLUT.put("hit-by-pitch"					, 	BaseballTeam.STAT_hit_by_pitch				);
					mStatsLUT.put("stolen-bases-caught"				, 	BaseballTeam.STAT_stolen_bases_caught         );
					mStatsLUT.put("stolen-bases"					, 	BaseballTeam.STAT_stolen_bases                );
					mStatsLUT.put("grounded-into-double-play"		, 	BaseballTeam.STAT_grounded_into_double_play   );
					mStatsLUT.put("sac-flies"						, 	BaseballTeam.STAT_sac_flies                   );
					mStatsLUT.put("home-runs"						, 	BaseballTeam.STAT_home_runs                   );
					mStatsLUT.put("triples"							, 	BaseballTeam.STAT_triples                     );
					mStatsLUT.put("doubles"							, 	BaseballTeam.STAT_doubles                     );
					mStatsLUT.put("strikeouts"						, 	BaseballTeam.STAT_strikeouts                  );
					mStatsLUT.put("bases-on-balls-intentional"		, 	BaseballTeam.STAT_bases_on_balls_intentional  );
					mStatsLUT.put("bases-on-balls"					, 	BaseballTeam.STAT_bases_on_balls              );
					mStatsLUT.put("total-bases"						, 	BaseballTeam.STAT_total_bases                 );
					mStatsLUT.put("rbi"								, 	BaseballTeam.STAT_rbi                         );
					mStatsLUT.put("hits"							, 	BaseballTeam.STAT_hits                        );
					mStatsLUT.put("at-bats"							, 	BaseballTeam.STAT_at_bats                     );
					mStatsLUT.put("runs-scored"						, 	BaseballTeam.STAT_runs_scored                 );
					mStatsLUT.put("fly-balls-allowed"				, 	BaseballTeam.STAT_fly_balls_allowed           );
					mStatsLUT.put("ground-balls-allowed"			, 	BaseballTeam.STAT_ground_balls_allowed        );
					mStatsLUT.put("balks"							, 	BaseballTeam.STAT_balks                       );
					mStatsLUT.put("errors-wild-pitch"				, 	BaseballTeam.STAT_errors_wild_pitch           );
					mStatsLUT.put("errors-passed-ball"				, 	BaseballTeam.STAT_errors_passed_ball          );
					mStatsLUT.put("errors"							, 	BaseballTeam.STAT_errors                      );
					mStatsLUT.put("triple-plays"					, 	BaseballTeam.STAT_triple_plays                );
					mStatsLUT.put("double-plays"					, 	BaseballTeam.STAT_double_plays                );
					mStatsLUT.put("range-factor"					, 	BaseballTeam.STAT_range_factor                );
					mStatsLUT.put("games-started"					, 	BaseballTeam.STAT_games_started               );
					mStatsLUT.put("games-played"					, 	BaseballTeam.STAT_games_played                );
					mStatsLUT.put("innings-played"					, 	BaseballTeam.STAT_innings_played              );
					mStatsLUT.put("stolen-bases-average"			, 	BaseballTeam.STAT_stolen_bases_average        );
					mStatsLUT.put("fielding-percentage"				, 	BaseballTeam.STAT_fielding_percentage         );
					mStatsLUT.put("fielding-chances"				, 	BaseballTeam.STAT_fielding_chances            );
					mStatsLUT.put("assists"							, 	BaseballTeam.STAT_assists                     );
					mStatsLUT.put("putouts"							, 	BaseballTeam.STAT_putouts                     );
					mStatsLUT.put("ground-ball-fly-ball-hit-ratio"	, 	BaseballTeam.STAT_ground_ball_fly_ball_hit_ratio);
					mStatsLUT.put("ground-balls-hit"				, 	BaseballTeam.STAT_ground_balls_hit            );
					mStatsLUT.put("fly-balls-hit"					, 	BaseballTeam.STAT_fly_balls_hit               );
					mStatsLUT.put("plate-appearances"				, 	BaseballTeam.STAT_plate_appearances           );
					mStatsLUT.put("on-base-plus-slugging-percentage", 	BaseballTeam.STAT_on_base_plus_slugging_percentage);
					mStatsLUT.put("on-base-percentage"				, 	BaseballTeam.STAT_on_base_percentage          );
					mStatsLUT.put("sac-bunts"						, 	BaseballTeam.STAT_sac_bunts                   );
					mStatsLUT.put("at-bats-per-home-run"			, 	BaseballTeam.STAT_at_bats_per_home_run        );
					mStatsLUT.put("slugging-percentage"				, 	BaseballTeam.STAT_slugging_percentage         );
					mStatsLUT.put("average"							, 	BaseballTeam.STAT_average                     );
					mStatsLUT.put("ground-into-double-play"			, 	BaseballTeam.STAT_ground_into_double_play      );
					mStatsLUT.put("ground-ball-fly-ball-allowed-ratio",BaseballTeam.STAT_ground_ball_fly_ball_allowed_ratio   );
					mStatsLUT.put("run-support-per-nine"			,	BaseballTeam.STAT_run_support_per_nine        );
					mStatsLUT.put("caught-stealing"					,	BaseballTeam.STAT_caught_stealing             );
					mStatsLUT.put("stolen-bases-allowed"			,	BaseballTeam.STAT_stolen_bases_allowed        );
					mStatsLUT.put("batters-triples-against"			,	BaseballTeam.STAT_batters_triples_against      );
					mStatsLUT.put("batters-doubles-against"			,	BaseballTeam.STAT_batters_doubles_against      );
					mStatsLUT.put("on-base-plus-slugging-percentage",	BaseballTeam.STAT_on_base_plus_slugging_percentage);
					mStatsLUT.put("batters-on-base-percentage-against",BaseballTeam.STAT_batters_on_base_percentage_against);
					mStatsLUT.put("batters-slugging-percentage-against",BaseballTeam.STAT_batters_slugging_percentage_against);
					mStatsLUT.put("total-bases-allowed"				,	BaseballTeam.STAT_total_bases_allowed         );
					mStatsLUT.put("opponent-batting-average"		,	BaseballTeam.STAT_opponent_batting_average     );
					mStatsLUT.put("winning-percentage"				,	BaseballTeam.STAT_winning_percentage           );
					mStatsLUT.put("games-pitched"					,	BaseballTeam.STAT_games_pitched                );
					mStatsLUT.put("games-complete"					,	BaseballTeam.STAT_games_complete               );
					mStatsLUT.put("shutouts"						,	BaseballTeam.STAT_shutouts                     );
					mStatsLUT.put("intentional-walks-allowed"		,	BaseballTeam.STAT_intentional_walks_allowed     );
					mStatsLUT.put("hit-batsmen"						,	BaseballTeam.STAT_hit_batsmen                  );
					mStatsLUT.put("saves-percentage"				,	BaseballTeam.STAT_saves_percentage             );
					mStatsLUT.put("saves-opportunities"				,	BaseballTeam.STAT_saves_opportunities          );
					mStatsLUT.put("saves-blown"						,	BaseballTeam.STAT_saves_blown                  );
					mStatsLUT.put("holds"							,	BaseballTeam.STAT_holds                        );
					mStatsLUT.put("saves"							,	BaseballTeam.STAT_saves                        );
					mStatsLUT.put("losses"							,	BaseballTeam.STAT_losses                       );
					mStatsLUT.put("wins"							,	BaseballTeam.STAT_wins                         );
					mStatsLUT.put("pick-offs"						,	BaseballTeam.STAT_pick_offs                    );
					mStatsLUT.put("whip"							,	BaseballTeam.STAT_whip                         );
					mStatsLUT.put("era"								,	BaseballTeam.STAT_era                          );
					mStatsLUT.put("earned-runs"						,	BaseballTeam.STAT_earned_runs                  );
					mStatsLUT.put("quality-starts"					,	BaseballTeam.STAT_quality_starts               );
					mStatsLUT.put("innings-pitched"					,	BaseballTeam.STAT_innings_pitched              );
					mStatsLUT.put("home-runs-allowed"				,	BaseballTeam.STAT_home_runs_allowed               );
					mStatsLUT.put("runs-allowed"					,	BaseballTeam.STAT_runs_allowed                 );
					mStatsLUT.put("runners-left-on-base"			,	BaseballTeam.STAT_runners_left_on_base         );
					mStatsLUT.put("pitching-fly-balls-allowed"		,	BaseballTeam.STAT_pitching_fly_balls_allowed     );	
					mStatsLUT.put("pitching-ground-balls-allowed"	,	BaseballTeam.STAT_pitching_ground_balls_allowed  );
					mStatsLUT.put("pitching-balks"					,	BaseballTeam.STAT_pitching_balks                 );
					mStatsLUT.put("pitching-errors-wild-pitch"		,	BaseballTeam.STAT_pitching_errors_wild_pitch     );
					mStatsLUT.put("pitching-strikeouts"				,	BaseballTeam.STAT_pitching_strikeouts            );
					mStatsLUT.put("pitching-bases-on-balls"			,	BaseballTeam.STAT_pitching_bases_on_balls        );
					mStatsLUT.put("pitching-earned-runs"			,	BaseballTeam.STAT_pitching_earned_runs           );
					mStatsLUT.put("pitching-hits"					,	BaseballTeam.STAT_pitching_hits                  );
					mStatsLUT.put("pitching-innings-pitched"		,	BaseballTeam.STAT_pitching_innings_pitched       );
					mStatsLUT.put("pitching-home-runs-allowed"		,	BaseballTeam.STAT_pitching_home_runs_allowed     );
					mStatsLUT.put("pitching-runs-allowed"			,	BaseballTeam.STAT_pitching_runs_allowed          );
					mStatsLUT.put("pitching-batters-total-against"	,	BaseballTeam.STAT_pitching_batters_total_against );
					mStatsLUT.put("pitching-saves"					,	BaseballTeam.STAT_pitching_saves                 );
					mStatsLUT.put("pitching-losses"					,	BaseballTeam.STAT_pitching_losses                );
					mStatsLUT.put("pitching-wins"					,	BaseballTeam.STAT_pitching_wins                  );
					mStatsLUT.put("sac-hits"						,	BaseballTeam.STAT_sac_hits                       );
					mStatsLUT.put("singles"							,	BaseballTeam.STAT_singles                        );

				}
			}
			
			// containsKey guards against unboxing a null from get for names that are not in the
			// table.
			if(mStatsLUT.containsKey(name))
				return mStatsLUT.get(name);
		}
		
		return 0;
	}
	
	/**
	 * Picks the map for the usecase (1, 2 and 3 have their own maps; every other value uses the
	 * inherited map) and returns the stored stat. If the id is missing, it builds a new stat with
	 * value "0", marked bold when the id is a header stat.
	 */
	@Override
	public SportsTeamStat getStat(int key,int usecase) 
	{
		HashMap<Integer, SportsTeamStat> statsmap = null;
		
		if(usecase==1)
		{
			statsmap = mStatsMap_o;
		}
		else if(usecase==2)
		{
			statsmap = mStatsMap_p;
		}
		else if(usecase==3)
		{
			statsmap = mStatsMap_d;
		}
		else
		{
			statsmap = mStatsMap;
		}
		
		if(statsmap!=null && statsmap.containsKey(key))
		{
			return statsmap.get(key);
		}
		else
		{
			// The placeholder is not put into the map. Each miss returns a new object, and changes
			// to it are not kept.
			SportsTeamStat stat = new SportsTeamStat(key);
			stat.value = "0";
			for(int skey:headerstats)
			{
				if(stat.key==skey)
				{
					stat.bold = true;
					break;
				}
			}
			return stat;
		}
	}
	
	/**
	 * Stores every recognised attribute of one stat element into the map and list for the usecase,
	 * creating the pair on first use. Which field gets the value depends on the inherited
	 * mCompetitionScope.
	 */
	protected void setStats(String aElement, Attributes attrs, int usecase)
	{
		
		HashMap<Integer, SportsTeamStat> statsmap = null;
		ArrayList<SportsTeamStat> statslist = null;
		
		// Usecases 1, 2 and 3 get their own pair. 0, 4 and any other value fall to the inherited
		// pair, so usecase 4 shares it with usecase 0 and is kept apart only by the "pitching-"
		// name prefix.
		if(usecase==1)
		{
			if(mStatsMap_o==null)
			{
				mStatsMap_o = new HashMap<Integer, SportsTeamStat>();
				mStatsList_o = new ArrayList<SportsTeamStat>();
			}
			
			statsmap = mStatsMap_o;
			statslist = mStatsList_o;
		}
		else if(usecase==2)
		{
			if(mStatsMap_p==null)
			{
				mStatsMap_p = new HashMap<Integer, SportsTeamStat>();
				mStatsList_p = new ArrayList<SportsTeamStat>();
			}
			
			statsmap = mStatsMap_p;
			statslist = mStatsList_p;
		}
		else if(usecase==3)
		{
			if(mStatsMap_d==null)
			{
				mStatsMap_d = new HashMap<Integer, SportsTeamStat>();
				mStatsList_d = new ArrayList<SportsTeamStat>();
			}
			statsmap = mStatsMap_d;
			statslist = mStatsList_d;
		}
		else
		{
			if(mStatsMap==null)
			{
				mStatsMap = new HashMap<Integer, SportsTeamStat>();
				mStatsList = new ArrayList<SportsTeamStat>();
			}
			statsmap = mStatsMap;
			statslist = mStatsList;
		}
		
		// Attributes are read by index. The stat name is the local name, so a namespaced attribute
		// is matched on the part after its prefix.
		final int count = attrs.getLength();
		
		for(int i=0; i<count; i++)
		{	
			final String value 		= attrs.getValue(i);
			
			if(null != value)
			{
				String name  	= attrs.getLocalName(i);

				// usecase 4 attributes map to the pitching-prefixed stat names
				if(usecase == 4)
					name = "pitching-" + name;

				// For example, with usecase 4, attribute "wins" becomes "pitching-wins" and maps
				// to id 93, not 67.
				final int stat_id 	= statFromName(name);
				
				if(stat_id!=0)
				{	
					SportsTeamStat stat = null;
					
					// Find-or-create keeps the map and list holding one object per id. A later
					// element with the same id updates that object in place, and its place in the
					// list is unchanged.
					if(!statsmap.containsKey(stat_id))
					{	
						stat = new SportsTeamStat(stat_id);
						statsmap.put(stat_id, stat);
						statslist.add(stat);
					}
					else
					{
						stat = statsmap.get(stat_id);
					}
					
					// Scope 1 and unknown scopes write value, and scope 2 writes opponentvalue.
					// Scopes 3 and 4 store nothing, but the stat entry has already been created,
					// so it still appears in the list with its value left unchanged.
					switch(mCompetitionScope)
					{
						case 1:
							stat.value = value;
							break;

						case 2:
							stat.opponentvalue = value;
							break;

						case 3:
							break;
							
						case 4:
							break;
						
						default:
							stat.value = value;
							break;
					}	

					{
						// Same header check as in getStat, so stored and placeholder stats are
						// marked bold the same way.
						for(int skey:headerstats)
						{
							if(stat.key==skey)
							{
								stat.bold = true;
								break;
							}
						}
					}
				}
				else if(!name.equals("scoping-label"))
				{
					// Unknown names are logged as errors and skipped. "scoping-label" is excluded
					// from the log because it appears in the stat elements but is not a stat.
					Diagnostics.e(TAG,"invalid stat="+name);
				}
			}	
		}
	}

}
