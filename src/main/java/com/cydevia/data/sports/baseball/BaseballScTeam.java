/*
 * Keeps a baseball team's roster and team statistics, filled from two feeds: SAX attributes go
 * through parseStats and setStats, which turn each attribute name into a stat id via statFromName
 * and file it in one of four map/list pairs chosen by origin. JSON callbacks cover team totals,
 * player stats, box scores, rosters and zones. Each looks a player up by id, creates and adds a
 * BaseballPlayer when none is found, and then hands that player its data; box-score legends become
 * SportsAction entries on the event. Readers use getStat, the synchronized scans over players, the
 * fixed stat-id arrays and getStatDesc.
 */
package com.cydevia.data.sports.baseball;

import android.os.Parcel;
import android.util.SparseArray;

import com.cydevia.data.sports.Player;
import com.cydevia.data.sports.ScTeam;
import com.cydevia.data.sports.SportsAction;
import com.cydevia.data.sports.SportsTeamStat;
import com.cydevia.debug.Diagnostics;
import com.cydevia.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xml.sax.Attributes;

/**
 * @class BaseballScTeam
 * Baseball team class
 */
public class BaseballScTeam extends ScTeam
{
	/**
	 * Log tag passed to every Diagnostics call in this class.
	 */
	private final static String TAG = "BaseballScTeam";
	
	/**
	 * Batting stats (origin/category 1) keyed by stat id, with a list holding the same
	 * SportsTeamStat objects in the order they were first seen; setStats creates the pair together
	 * on first use, and getStat reads only the map.
	 */
	protected SparseArray<SportsTeamStat> mStatsMap_o = null;
	protected ArrayList<SportsTeamStat> mStatsList_o = null;
	/**
	 * Pitching pair (origin/category 2), created and used the same way as the batting pair.
	 */
	protected SparseArray<SportsTeamStat> mStatsMap_p = null;
	protected ArrayList<SportsTeamStat> mStatsList_p = null;
	/**
	 * Fielding pair (origin/category 3), created and used the same way as the batting pair.
	 */
	protected SparseArray<SportsTeamStat> mStatsMap_d = null;
	protected ArrayList<SportsTeamStat> mStatsList_d = null;

	/**
	 * Stat ids act as SparseArray keys, as mStatsLUT values and as getStatDesc switch labels, so
	 * each must be a distinct nonzero constant; statFromName returns 0 for an unknown name, and
	 * setStats drops any attribute whose id is 0.
	 */
	public final static int STAT_hit_by_pitch = 1;
	public final static int STAT_stolen_bases_caught = 2;
	public final static int STAT_stolen_bases = 3;
	public final static int STAT_grounded_into_double_play = 4;
	public final static int STAT_sac_flies = 5;
	public final static int STAT_home_runs = 6;
	public final static int STAT_triples = 7;
	public final static int STAT_doubles = 8;
	public final static int STAT_strikeouts = 9;
	public final static int STAT_bases_on_balls_intentional = 10;
	public final static int STAT_bases_on_balls = 11;
	public final static int STAT_total_bases = 12;
	public final static int STAT_rbi = 13;
	public final static int STAT_hits = 14;
	public final static int STAT_at_bats = 15;
	public final static int STAT_runs_scored = 16;
	public final static int STAT_fly_balls_allowed = 17;
	public final static int STAT_ground_balls_allowed = 18;
	public final static int STAT_balks = 19;
	public final static int STAT_errors_wild_pitch = 20;
	public final static int STAT_errors_passed_ball = 21;
	public final static int STAT_errors = 22;
	public final static int STAT_triple_plays = 23;
	public final static int STAT_double_plays = 24;
	public final static int STAT_range_factor = 25;
	public final static int STAT_games_started = 26;
	public final static int STAT_games_played = 27;
	public final static int STAT_innings_played = 28;
	public final static int STAT_stolen_bases_average = 29;
	public final static int STAT_fielding_percentage = 30;
	public final static int STAT_fielding_chances = 31;
	public final static int STAT_assists = 32;
	public final static int STAT_putouts = 33;
	public final static int STAT_ground_ball_fly_ball_hit_ratio = 34;
	public final static int STAT_ground_balls_hit = 35;
	public final static int STAT_fly_balls_hit = 36;
	public final static int STAT_plate_appearances = 37;
	public final static int STAT_on_base_plus_slugging_percentage = 38;
	public final static int STAT_on_base_percentage = 39;
	public final static int STAT_sac_bunts = 40;
	public final static int STAT_at_bats_per_home_run = 41;
	public final static int STAT_slugging_percentage = 42;
	public final static int STAT_average = 43;
	public final static int STAT_ground_into_double_play = 44;
	public final static int STAT_ground_ball_fly_ball_allowed_ratio = 45;
	public final static int STAT_run_support_per_nine = 46;
	public final static int STAT_caught_stealing = 47;
	public final static int STAT_stolen_bases_allowed = 48;
	public final static int STAT_batters_triples_against = 49;
	public final static int STAT_batters_doubles_against = 50;
	public final static int STAT_batters_on_base_percentage_against = 51;
	public final static int STAT_batters_slugging_percentage_against = 52;
	public final static int STAT_total_bases_allowed = 53;
	public final static int STAT_opponent_batting_average = 54;
	public final static int STAT_winning_percentage = 55;
	public final static int STAT_games_pitched = 56;
	public final static int STAT_games_complete = 57;
	public final static int STAT_shutouts = 58;
	public final static int STAT_intentional_walks_allowed = 59;
	public final static int STAT_hit_batsmen = 60;
	public final static int STAT_saves_percentage = 61;
	public final static int STAT_saves_opportunities = 62;
	public final static int STAT_saves_blown = 63;
	public final static int STAT_holds = 64;
	public final static int STAT_saves = 65;
	public final static int STAT_losses = 66;
	public final static int STAT_wins = 67;
	public final static int STAT_pick_offs = 68;
	public final static int STAT_whip = 69;
	public final static int STAT_era = 70;
	public final static int STAT_earned_runs = 71;
	public final static int STAT_quality_starts = 72;
	public final static int STAT_innings_pitched = 73;
	public final static int STAT_home_runs_allowed = 74;
	public final static int STAT_runs_allowed = 75;
	public final static int STAT_runners_left_on_base = 76;

	/**
	 * setStats reaches the pitching_ ids 77–88 by prefixing "pitching-" to origin-4 attribute
	 * names; onTeamStatsUpdated also writes several pitching_ ids plus sac_hits and singles.
	 * getStatDesc has no label for any id from 77 to 93.
	 */
	public final static int STAT_pitching_fly_balls_allowed = 77;
	public final static int STAT_pitching_ground_balls_allowed = 78;
	public final static int STAT_pitching_balks = 79;
	public final static int STAT_pitching_errors_wild_pitch = 80;
	public final static int STAT_pitching_strikeouts = 81;
	public final static int STAT_pitching_bases_on_balls = 82;
	public final static int STAT_pitching_earned_runs = 83;
	public final static int STAT_pitching_hits = 84;
	public final static int STAT_pitching_innings_pitched = 85;
	public final static int STAT_pitching_home_runs_allowed = 86;
	public final static int STAT_pitching_runs_allowed = 87;
	public final static int STAT_pitching_batters_total_against = 88;
	public final static int STAT_sac_hits = 89;
	public final static int STAT_singles = 90;
	public final static int STAT_pitching_saves = 91;
	public final static int STAT_pitching_losses = 92;
	public final static int STAT_pitching_wins = 93;
	
	/**
	 * Static, so mStatsLUT is filled on the first statFromName call in the process and never
	 * again, whichever instance made that call.
	 */
	private static boolean LeagueStatsAdded = false;
	/**
	 * Ids whose SportsTeamStat gets bold = true, both in setStats and in the default stat that
	 * getStat builds; membership is checked by a linear scan.
	 */
	private int headerstats[] = {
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

	public BaseballScTeam()
	{
		super(3);
	}

	/**
	 * Constructor for parcelables
	 * @param in BaseballScTeam object loaded from a parcelable
	 */
	public BaseballScTeam(Parcel in)
	{
		super(in);
	}

	/**
	 * Constructor for sax parsing: parses attributes
	 * @param attr Attributes passed from sax parser
	 */
	public BaseballScTeam(Attributes attr)
	{
		super(3, attr);
	}
	
	/**
	 * Supplies BaseballPlayer instances wherever ScTeam asks for a new player.
	 */
	@Override
	protected Player createPlayer()
	{
		return new BaseballPlayer();
	}
	
	/**
	 * Entry point for SAX stat elements; tagname is passed to setStats as the name, and statorigin
	 * picks the stat map there.
	 */
	public void parseStats(String tagname, Attributes attributes, int statorigin)
	{
		// Fielding stats (origin 3) that carry a position are skipped
		if (statorigin == 3 &&
			attributes.getValue("position") != null)
		{
			return;
		}
		setStats(tagname, attributes, statorigin);
	}
	
	/**
	 * Scans players while holding its lock and returns the first player whose decision stat is
	 * "win", or null when none matches; if several match, the order of players decides which one
	 * is returned.
	 */
	public Player getWinningPitcher()
	{
		synchronized (players)
		{
			for (Player player : players)
			{
				// Stat 95 holds the pitcher's decision
				if (player.getStat(95).equals("win"))
					return player;
			}
			return null;
		}
	}

	/**
	 * Maps the key names under "batting" and "pitching" to stat ids and stores each value with
	 * setStat. A recognised name missing from the switch is logged as unmapped and skipped. The
	 * whole method sits in one try, so a JSON error on any key stops the rest, but values already
	 * set stay set.
	 */
	@Override
	public void onTeamStatsUpdated(JSONObject stats)
    {
		int statkey;

		try
		{
			if (stats != null)
			{
				JSONObject batting = stats.optJSONObject("batting");
				if (batting != null)
				{
					Iterator<String> it = batting.keys();
					while (it.hasNext())
					{
						String bbStatname = it.next();
						// Reset for every key so that an unmapped name cannot be stored under the
						// id of the previous key.
						statkey = -1;
						// The feed's names differ from the constant names, so "caught_stealing"
						// maps to STAT_stolen_bases_caught, not STAT_caught_stealing. For example
						// {"hits":"7","RBI":"3"} leads to setStat(14,"7") and setStat(13,"3").
						if (bbStatname.equals("caught_stealing"))
							statkey = STAT_stolen_bases_caught;
						else if (bbStatname.equals("hit_by_pitch"))
							statkey = STAT_hit_by_pitch;
						else if (bbStatname.equals("homeruns"))
							statkey = STAT_home_runs;
						else if (bbStatname.equals("singles"))
							statkey = STAT_singles;
						else if (bbStatname.equals("at_bats"))
							statkey = STAT_at_bats;
						else if (bbStatname.equals("sacrifice_flies"))
							statkey = STAT_sac_flies;
						else if (bbStatname.equals("base_on_balls"))
							statkey = STAT_bases_on_balls;
						else if (bbStatname.equals("sacrifice_hits"))
							statkey = STAT_sac_hits;
						else if (bbStatname.equals("hits"))
							statkey = STAT_hits;
						else if (bbStatname.equals("RBI"))
							statkey = STAT_rbi;
						else if (bbStatname.equals("stolen_bases"))
							statkey = STAT_stolen_bases;
						else if (bbStatname.equals("left_on_base"))
							statkey = STAT_runners_left_on_base;
						else if (bbStatname.equals("triples"))
							statkey = STAT_triples;
						else if (bbStatname.equals("doubles"))
							statkey = STAT_doubles;
						else if (bbStatname.equals("runs"))
							statkey = STAT_runs_scored;
						else if (bbStatname.equals("strikeouts"))
							statkey = STAT_strikeouts;
						else if (bbStatname.equals("total_bases"))
							statkey = STAT_total_bases;
						else
							Diagnostics.w(TAG, "Unmapped BB batting stat " + bbStatname);
						if (statkey != -1)
							setStat(statkey, batting.getString(bbStatname));
					}
				}
				// Pitching keys map to their own STAT_pitching_* ids, so "strikeouts_thrown" fills
				// 81 and leaves batting strikeouts (9) alone.
				JSONObject pitching = stats.optJSONObject("pitching");
				if (pitching != null)
				{
					Iterator<String> it = pitching.keys();
					while (it.hasNext())
					{
						String bbStatname = it.next();
						statkey = -1;
						if (bbStatname.equals("runs_allowed"))
							statkey = STAT_pitching_runs_allowed;
						else if (bbStatname.equals("earned_runs_allowed"))
							statkey = STAT_pitching_earned_runs;
						else if (bbStatname.equals("innings_pitched"))
							statkey = STAT_pitching_innings_pitched;
						else if (bbStatname.equals("homeruns_allowed"))
							statkey = STAT_pitching_home_runs_allowed;
						else if (bbStatname.equals("saves"))
							statkey = STAT_pitching_saves;
						else if (bbStatname.equals("base_on_balls_allowed"))
							statkey = STAT_pitching_bases_on_balls;
						else if (bbStatname.equals("hits_allowed"))
							statkey = STAT_pitching_hits;
						else if (bbStatname.equals("losses"))
							statkey = STAT_pitching_losses;
						else if (bbStatname.equals("pitches_thrown"))
							statkey = -1; // ignored
						else if (bbStatname.equals("strikeouts_thrown"))
							statkey = STAT_pitching_strikeouts;
						else if (bbStatname.equals("wins"))
							statkey = STAT_pitching_wins;
						else
							Diagnostics.w(TAG, "Unmapped BB pitching stat " + bbStatname);

						if (statkey != -1)
							setStat(statkey, pitching.getString(bbStatname));
					}
				}
			}
		}
		catch (Exception e)
		{
			Diagnostics.e(TAG, e);
		}
	}
	

	/**
	 * Callback that gets called from the data layer when YTD stats arrive for players.
	 */
	@Override
	public void onPlayerYtdStatsUpdated(JSONArray roster)
	{
		// Same path as onPlayerStatsUpdated; only the ytd flag passed on to each player differs.
		setPlayersStats(roster, true);
	}

	/**
	 * Callback that gets called from the data layer when stats arrive for a single event for players.
	 */
	@Override
	public void onPlayerStatsUpdated(JSONArray roster)
	{
		setPlayersStats(roster, false);
	}
	
	/**
	 * For each roster entry that is a JSON object, finds or creates the player by "id" and
	 * forwards the batting and/or pitching data with the ytd flag. Entries that are not objects
	 * are skipped, but an entry without "id" throws and ends the loop for all later entries.
	 */
	private void setPlayersStats(JSONArray roster, boolean ytd)
	{
		if (roster != null)
		{
			try
			{
				JSONObject json;
                for (int i = 0; i < roster.length(); i++)
                {
                    json = roster.optJSONObject(i);
                    if (json != null)
                    {
						String cbsid = json.getString("id");
                    	if (json.has("batting"))
                    	{
                    		// The cast expects every stored player to be a BaseballPlayer; any
                    		// other Player subclass throws here, and the catch below ends the
                    		// loop.
                    		BaseballPlayer player = (BaseballPlayer)getPlayerByCbsId(cbsid);
                    		if (player == null)
                    		{
                    			player = new BaseballPlayer(json);
                    			addPlayer(player, false);
                    		}
                    		player.onPlayerBattingStatsUpdated(json, ytd);
                    	}
                    	if (json.has("pitching"))
                    	{
                    		// When an entry has both sections, this second lookup finds the player
                    		// that the batting branch may have just added.
                    		BaseballPlayer player = (BaseballPlayer)getPlayerByCbsId(cbsid);
                    		if (player == null)
                    		{
                    			player = new BaseballPlayer(json);
                    			addPlayer(player, false);
                    		}
                    		player.onPlayerPitchingStatsUpdated(json, ytd);
                    	}
                    }
                }
			}
			catch (Exception e)
			{
				Diagnostics.e(TAG, e);
			}
		}
	}
	
	/**
	 * First gives each batter in "batters.player" a lineup-slot taken from "order". It then turns
	 * the pitching, fielding and batting legends, in that order, into actions on the event. A null
	 * boxscore is logged and then ends in the catch block.
	 */
	public void onBoxScoreUpdated(BaseballEvent event, JSONObject boxscore)
	{
		try
		{
			Diagnostics.v(TAG, "onBoxScoreUpdated " + boxscore);
			JSONObject json = boxscore.optJSONObject("batters");
			if (json != null)
			{
				JSONArray roster = json.optJSONArray("player");
				if (roster != null)
				{
					for (int i = 0; i < roster.length(); i++)
					{
						json = roster.getJSONObject(i);
						Player player = getPlayerByCbsId(json.getString("id"));
						if (player == null)
						{
							player = new BaseballPlayer(json);
							addPlayer(player, false);
						}
						// optString yields "" when "order" is absent, and getNextUpBatter ignores
						// players whose slot is empty.
						player.setProperty("lineup-slot", json.optString("order"));
					}
				}
			}
			JSONObject legends = boxscore.optJSONObject("legends");
			// Pitcher legends (category 2)
			JSONObject legendsSection = legends != null ? legends.optJSONObject("pitching") : null;
			if (legendsSection != null)
			{
				json = legendsSection.optJSONObject("pitches_strikes");
				// Only pitches-strikes uses showAllSingles, so its game total is always shown,
				// even when it is 1.
				handleBoxScoreLegendsArray(event, json, 2, "Pitches-Strikes", true);
			}
			// Fielder legends (category 3)
			legendsSection = legends != null ? legends.optJSONObject("fielding") : null;
			if (legendsSection != null)
			{
				json = legendsSection.optJSONObject("errors");
				handleBoxScoreLegendsArray(event, json, 3, "E", false);
			}
			// Batter legends (category 1)
			if (legends != null)
				legendsSection = legends.optJSONObject("batting");
			else
				legendsSection = null;
			if (legendsSection != null)
			{
				json = legendsSection.optJSONObject("stolen_bases");
				handleBoxScoreLegendsArray(event, json, 1, "SB", false);
				
				json = legendsSection.optJSONObject("runs_batted_in");
				handleBoxScoreLegendsArray(event, json, 1, "RBI", false);
				
				json = legendsSection.optJSONObject("sacrifice_hits");
				handleBoxScoreLegendsArray(event, json, 1, "SH", false);
				
				json = legendsSection.optJSONObject("homeruns");
				handleBoxScoreLegendsArray(event, json, 1, "HR", false);

				json = legendsSection.optJSONObject("triples");
				handleBoxScoreLegendsArray(event, json, 1, "3B", false);

				json = legendsSection.optJSONObject("doubles");
				handleBoxScoreLegendsArray(event, json, 1, "2B", false);
			}
		}
		catch (Exception e)
		{
			Diagnostics.e(TAG, e);
		}
	}
	
	/**
	 * Builds one ACTION_BASEBALL_OTHER action for each player listed in json.player, filled with
	 * the team, caption, player name, category label and a description, and appends it to the
	 * event. Its own try means a bad entry stops only this legend; the caller still handles the
	 * legends that follow.
	 */
	private void handleBoxScoreLegendsArray(BaseballEvent event, JSONObject json, int actionCategory, String actionCaption, boolean showAllSingles)
	{
		if (json != null)
		{
			try
			{
				JSONArray roster = json.optJSONArray("player");
				if (roster != null)
				{
					for (int j = 0; j < roster.length(); j++)
					{
						json = roster.getJSONObject(j);
						Player player = getPlayerByCbsId(json.getString("id"));
						if (player == null)
						{
							player = new BaseballPlayer(json);
							addPlayer(player, false);
						}
						// Created without source JSON; every field it carries is set by the
						// setProperty calls that follow.
						SportsAction action = SportsAction.Create(SportsAction.ACTION_BASEBALL_OTHER, (JSONObject) null);
						action.setProperty("team-id", getPropertyValue("cbs-id"));
						action.setProperty("team-name", getTeamName());
						action.setProperty("action-type", actionCaption);
						action.setProperty("action-source", player.getFullName());

						// Baseball legends
						if (actionCategory == 1)
						{
							action.setProperty("action-category", "Batting");
						}
						else if (actionCategory == 2)
						{
							action.setProperty("action-category", "Pitching");
						}
						else if (actionCategory == 3)
						{
							action.setProperty("action-category", "Fielding");
						}

						StringBuilder desc = new StringBuilder();
						String gametotal = json.getString("game_total");
						// The game total is shown as given. When it has no dash, such as "95"
						// instead of "95-60", the action type is cut to the part of the caption
						// before its dash, so "Pitches-Strikes" becomes "Pitches".
						if (showAllSingles)
						{
							desc.append(gametotal);
							if (!gametotal.contains("-"))
							{
								int dash = actionCaption.indexOf("-");
								if (dash != -1)
								{
									action.setProperty("action-type", actionCaption.substring(0, dash));
								}
							}
						}
						else
						{
							// Other legends show the count only above 1: a game total of "1" gives
							// an empty description base, "2" gives "2".
							if (Utils.ParseInteger(gametotal) > 1)
								desc.append(gametotal);
						}
						// The season total is added in parentheses: game "2" with season "14"
						// gives "2(14)", and game "1" with season "14" gives "(14)".
						String sz = json.optString("season_total");
						if (sz != null && sz.length() > 0)
							desc.append('(').append(sz).append(')');
						action.setProperty("description", desc.toString());
						event.addOtherEventAction(action);
					}
				}
			}
			catch (Exception e)
			{
				Diagnostics.e(TAG, e);
			}
		}
	}

	/**
	 * Adds bench, bullpen, pitchers and then lineup players. A player listed in an earlier group
	 * and in the lineup is created by the earlier call and then flagged by the lineup call.
	 * Players under "replaced" are only made sure to exist, with no status change. If "replaced"
	 * has no "player" array, getJSONArray throws into the catch.
	 */
	@Override
	public void onRosterUpdated(JSONObject roster)
	{
		try
		{
			Diagnostics.v(TAG, "onRosterUpdated " + roster);
			addPlayers(roster.optJSONObject("bench"), false);
			addPlayers(roster.optJSONObject("bullpen"), false);
			addPlayers(roster.optJSONObject("pitchers"), false);
			addPlayers(roster.optJSONObject("lineup"), true);
			
			JSONObject json = roster.optJSONObject("replaced");
			if (json != null)
			{
				JSONArray lineupRoster = json.getJSONArray("player");
				for (int i = 0; i < lineupRoster.length(); i++)
				{
					json = lineupRoster.getJSONObject(i);
					Player player = getPlayerByCbsId(json.getString("id"));
					if (player == null)
					{
						player = new BaseballPlayer(json);
						addPlayer(player, false);
					}
				}
			}
		}
		catch (Exception e)
		{
			Diagnostics.e(TAG, e);
		}
	}
	
	/**
	 * Finds or creates each player in json.player. For the lineup it sets status and on-field, the
	 * flag getNextUpBatter filters on. This method sets those properties but never clears them.
	 */
	private void addPlayers(JSONObject json, boolean inlineup)
	{
		try
		{
			if (json != null && json.has("player"))
			{
				JSONArray roster = json.getJSONArray("player");
				for (int i = 0; i < roster.length(); i++)
				{
					JSONObject playerObj = roster.getJSONObject(i);
					Player player = getPlayerByCbsId(playerObj.getString("id"));
					if (player == null)
					{
						player = new BaseballPlayer(playerObj);
						addPlayer(player, false);
					}
					if (inlineup)
					{
						player.setProperty("status", "in-lineup");
						player.setProperty("on-field", "yes");
					}
				}
			}
		}
		catch (Exception e)
		{
			Diagnostics.e (TAG, e);
		}
	}

	/**
	 * Called from the data layer when zone stats have become available for players
	 */
	public void onPlayerZonesUpdated(JSONArray roster)
	{
		try
		{
			Diagnostics.v(TAG, "onPlayerZonesUpdated " + roster);
			if (roster != null)
			{
				JSONObject json;
				for (int i = 0; i < roster.length(); i++)
				{
					json = roster.getJSONObject(i);
					BaseballPlayer player = (BaseballPlayer)getPlayerByCbsId(json.getString("id"));
					if (player == null)
					{
						player = new BaseballPlayer(json);
						addPlayer(player, false);
					}
					player.onPlayerZoneStatsUpdated(json.optJSONObject("zones"));
				}
			}
		}
		catch (Exception e)
		{
			Diagnostics.e(TAG, e);
		}
	}
	
	/**
	 * Same scan as getWinningPitcher, matching the decision "loss".
	 */
	public Player getLosingPitcher()
	{
		synchronized (players)
		{
			for (Player player : players)
			{
				if (player.getStat(95).equals("loss"))
					return player;
			}
			return null;
		}
	}
	
	/**
	 * Same scan as getWinningPitcher, matching the decision "save".
	 */
	public Player getSavingPitcher()
	{
		synchronized (players)
		{
			for (Player player : players)
			{
				if (player.getStat(95).equals("save"))
					return player;
			}
			return null;
		}
	}

	/**
	 * Copies, under the players lock, the players that are on-field with a non-empty lineup-slot,
	 * kept in players-list order. No sorting by slot value is done here. It returns the player
	 * after currentBatter, wrapping at the end: for eligible [A,B,C] and current C the result is
	 * A. It returns null when currentBatter is not eligible.
	 */
	public Player getNextUpBatter(Player currentBatter)
	{
		Player player;
		ArrayList<Player> orderedPlayers = new ArrayList<Player>();
		synchronized (players)
		{
			for (int i = 0; i < players.size(); i++)
			{
				player = players.get(i);
				if (player != null
						&& player.getPropertyValue("on-field").equals("yes")
						&& player.getPropertyValue("lineup-slot").length() > 0)
					orderedPlayers.add(player);
			}
		}
		// Searching the snapshot outside the lock keeps the lock held only while the list is
		// copied.
		int i = orderedPlayers.indexOf(currentBatter);
		if (i != -1)
		{
			if (i == orderedPlayers.size() - 1)
				return orderedPlayers.get(0);
			else
				return orderedPlayers.get(i+1);
		}
		return null;
	}
	
	/**
	 * Collects, in player-position order, every stat group with key 1. With bStartersOnly set, a
	 * player whose stat 1 is empty adds none of its groups, since the check does not depend on the
	 * group.
	 */
	public ArrayList<Player.StatGroup> getHitters(boolean bStartersOnly)
	{
		ArrayList<Player.StatGroup> listHitters = new ArrayList<Player.StatGroup>();
		int count = this.getPlayersCount();
		for (int i = 0; i < count; i++)
		{
			Player player = getPlayerByPosition(i);
			if (player == null)  continue;
			int statGroupCount = player.getStatGroupCount(0);
			for(int statGroupCtr = 0; statGroupCtr < statGroupCount; statGroupCtr++)
			{
				Player.StatGroup group = player.getStatGroup(statGroupCtr);
				// Group key 1 holds hitter game stats
				if(group.key == 1)
				{
					// For baseball, if we need starters and did not start then exclude
					if (bStartersOnly && player.getStat(1).length() == 0)
						continue;
					
					// Add this stat group to baseball hitting list
					listHitters.add(group);
				}
			}
		}
		return listHitters;
	}
	
	
	/**
	 * Collects every stat group with key 2 across players, in position order; unlike getHitters
	 * there is no starter filter.
	 */
	public ArrayList<Player.StatGroup> getPitchers()
	{
		ArrayList<Player.StatGroup> listPitchers = new ArrayList<Player.StatGroup>();
		int count = this.getPlayersCount();
		for (int i = 0; i < count; i++)
		{
			Player player = getPlayerByPosition(i);
			if (player == null)  continue;
			int statGroupCount = player.getStatGroupCount(0);
			for(int statGroupCtr = 0; statGroupCtr < statGroupCount; statGroupCtr++)
			{
				Player.StatGroup group = player.getStatGroup(statGroupCtr);
				// Group key 2 holds pitcher game stats
				if(group.key == 2)
				{
					listPitchers.add(group);
				}
			}
		}
		return listPitchers;
	}
	
	/**
	 * Fixed display order of 15 batting ids; a new array is returned on each call, so a caller may
	 * change it freely.
	 */
	public int[] getStatIdList()
	{
		return new int[] {STAT_at_bats, STAT_runs_scored, STAT_hits, STAT_doubles, STAT_triples,
				STAT_home_runs, STAT_rbi, STAT_total_bases, STAT_bases_on_balls, STAT_bases_on_balls_intentional, 
				STAT_hit_by_pitch, STAT_strikeouts, STAT_runners_left_on_base, STAT_stolen_bases, STAT_stolen_bases_caught};
	}

	/**
	 * Fixed order of the season hitting rows; a new array is built on each call.
	 */
	public int[] getHittingStats()
	{
		return new int[] {STAT_games_played, STAT_at_bats, STAT_average, STAT_runs_scored, STAT_hits, STAT_doubles, 
				STAT_triples, STAT_home_runs, STAT_rbi, STAT_total_bases, STAT_on_base_percentage, STAT_slugging_percentage,
				STAT_on_base_plus_slugging_percentage, STAT_strikeouts, 
				STAT_bases_on_balls, STAT_hit_by_pitch, STAT_bases_on_balls_intentional, 
				STAT_stolen_bases, STAT_stolen_bases_caught, STAT_stolen_bases_average, STAT_sac_bunts, STAT_sac_flies,
				STAT_ground_balls_hit, STAT_fly_balls_hit, STAT_ground_ball_fly_ball_hit_ratio, 
				STAT_grounded_into_double_play, STAT_at_bats_per_home_run, STAT_plate_appearances};
	}
	
	/**
	 * Reuses shared ids such as STAT_hits, STAT_bases_on_balls and
	 * STAT_on_base_plus_slugging_percentage, which getStatDesc labels differently for origin 2
	 * ("Hits Allowed", "Walks Allowed", "Opponent OPS").
	 */
	public int[] getPitchingStats()
	{
		return new int[] {STAT_games_pitched, STAT_games_complete, STAT_shutouts, STAT_quality_starts, STAT_innings_pitched, 
				STAT_wins, STAT_losses, STAT_winning_percentage, STAT_era, STAT_earned_runs, STAT_saves, 
				STAT_saves_blown, STAT_saves_opportunities, STAT_saves_percentage, STAT_holds, 
				STAT_runs_allowed, STAT_hits, STAT_batters_doubles_against, STAT_batters_triples_against,
				STAT_home_runs_allowed, STAT_total_bases_allowed,
				STAT_bases_on_balls, STAT_hit_batsmen, STAT_intentional_walks_allowed, STAT_strikeouts, 
				STAT_opponent_batting_average, STAT_batters_on_base_percentage_against, 
				STAT_batters_slugging_percentage_against,  STAT_on_base_plus_slugging_percentage, 
				STAT_balks, STAT_errors_wild_pitch, STAT_pick_offs, STAT_whip,
				STAT_run_support_per_nine, STAT_ground_balls_allowed, STAT_fly_balls_allowed,
				STAT_ground_ball_fly_ball_allowed_ratio, STAT_ground_into_double_play};
	}
	
	/**
	 * Includes STAT_stolen_bases, which getStatDesc labels "Stolen Bases Allowed" for any origin
	 * other than 0 or 1.
	 */
	public int[] getFieldingStats()
	{
		return new int[] {STAT_innings_played, STAT_fielding_chances, STAT_errors, STAT_fielding_percentage,
				STAT_assists, STAT_putouts, STAT_double_plays, STAT_triple_plays, 
				STAT_errors_passed_ball, STAT_stolen_bases, 
				STAT_stolen_bases_caught, STAT_stolen_bases_average};
	}

	/**
	 * Turns a hyphenated attribute name into a stat id using the shared mStatsLUT, filling it on
	 * the first call. It returns 0 for null or unknown names: "home-runs" gives 6, and an origin-4
	 * "strikeouts", prefixed to "pitching-strikeouts", gives 81.
	 */
	private static int statFromName(String statname)
	{
		if (statname == null)
		{
			return 0;
		}

		// An existing map is reused, and the baseball names are put into it next to whatever it
		// already holds.
		if (mStatsLUT == null)
		{
			mStatsLUT = new HashMap<String,Integer>();
		}
		if (!LeagueStatsAdded)
		{
			// The flag is set before filling, so later calls skip the whole block.
			LeagueStatsAdded = true;
			mStatsLUT.put("hit-by-pitch", STAT_hit_by_pitch);
			mStatsLUT.put("stolen-bases-caught", STAT_stolen_bases_caught);
			mStatsLUT.put("stolen-bases", STAT_stolen_bases);
			mStatsLUT.put("grounded-into-double-play", STAT_grounded_into_double_play);
			mStatsLUT.put("sac-flies", STAT_sac_flies);
			mStatsLUT.put("home-runs", STAT_home_runs);
			mStatsLUT.put("triples", STAT_triples);
			mStatsLUT.put("doubles", STAT_doubles);
			mStatsLUT.put("strikeouts", STAT_strikeouts);
			mStatsLUT.put("bases-on-balls-intentional", STAT_bases_on_balls_intentional);
			mStatsLUT.put("bases-on-balls", STAT_bases_on_balls);
			mStatsLUT.put("total-bases", STAT_total_bases);
			mStatsLUT.put("rbi", STAT_rbi);
			mStatsLUT.put("hits", STAT_hits);
			mStatsLUT.put("at-bats", STAT_at_bats);
			mStatsLUT.put("runs-scored", STAT_runs_scored);
			mStatsLUT.put("fly-balls-allowed", STAT_fly_balls_allowed);
			mStatsLUT.put("ground-balls-allowed", STAT_ground_balls_allowed);
			mStatsLUT.put("balks", STAT_balks);
			mStatsLUT.put("errors-wild-pitch", STAT_errors_wild_pitch);
			mStatsLUT.put("errors-passed-ball", STAT_errors_passed_ball);
			mStatsLUT.put("errors", STAT_errors);
			mStatsLUT.put("triple-plays", STAT_triple_plays);
			mStatsLUT.put("double-plays", STAT_double_plays);
			mStatsLUT.put("range-factor", STAT_range_factor);
			mStatsLUT.put("games-started", STAT_games_started);
			mStatsLUT.put("games-played", STAT_games_played);
			mStatsLUT.put("innings-played", STAT_innings_played);
			mStatsLUT.put("stolen-bases-average", STAT_stolen_bases_average);
			mStatsLUT.put("fielding-percentage", STAT_fielding_percentage);
			mStatsLUT.put("fielding-chances", STAT_fielding_chances);
			mStatsLUT.put("assists", STAT_assists);
			mStatsLUT.put("putouts", STAT_putouts);
			mStatsLUT.put("ground-ball-fly-ball-hit-ratio", STAT_ground_ball_fly_ball_hit_ratio);
			mStatsLUT.put("ground-balls-hit", STAT_ground_balls_hit);
			mStatsLUT.put("fly-balls-hit", STAT_fly_balls_hit);
			mStatsLUT.put("plate-appearances", STAT_plate_appearances);
			mStatsLUT.put("on-base-plus-slugging-percentage", STAT_on_base_plus_slugging_percentage);
			mStatsLUT.put("on-base-percentage", STAT_on_base_percentage);
			mStatsLUT.put("sac-bunts", STAT_sac_bunts);
			mStatsLUT.put("at-bats-per-home-run", STAT_at_bats_per_home_run);
			mStatsLUT.put("slugging-percentage", STAT_slugging_percentage);
			mStatsLUT.put("average", STAT_average);
			mStatsLUT.put("ground-into-double-play", STAT_ground_into_double_play);
			mStatsLUT.put("ground-ball-fly-ball-allowed-ratio", STAT_ground_ball_fly_ball_allowed_ratio);
			mStatsLUT.put("run-support-per-nine", STAT_run_support_per_nine);
			mStatsLUT.put("caught-stealing", STAT_caught_stealing);
			mStatsLUT.put("stolen-bases-allowed", STAT_stolen_bases_allowed);
			mStatsLUT.put("batters-triples-against", STAT_batters_triples_against);
			mStatsLUT.put("batters-doubles-against", STAT_batters_doubles_against);
			mStatsLUT.put("on-base-plus-slugging-percentage", STAT_on_base_plus_slugging_percentage);
			mStatsLUT.put("batters-on-base-percentage-against", STAT_batters_on_base_percentage_against);
			mStatsLUT.put("batters-slugging-percentage-against", STAT_batters_slugging_percentage_against);
			mStatsLUT.put("total-bases-allowed", STAT_total_bases_allowed);
			mStatsLUT.put("opponent-batting-average", STAT_opponent_batting_average);
			mStatsLUT.put("winning-percentage", STAT_winning_percentage);
			mStatsLUT.put("games-pitched", STAT_games_pitched);
			mStatsLUT.put("games-complete", STAT_games_complete);
			mStatsLUT.put("shutouts", STAT_shutouts);
			mStatsLUT.put("intentional-walks-allowed", STAT_intentional_walks_allowed);
			mStatsLUT.put("hit-batsmen", STAT_hit_batsmen);
			mStatsLUT.put("saves-percentage", STAT_saves_percentage);
			mStatsLUT.put("saves-opportunities", STAT_saves_opportunities);
			mStatsLUT.put("saves-blown", STAT_saves_blown);
			mStatsLUT.put("holds", STAT_holds);
			mStatsLUT.put("saves", STAT_saves);
			mStatsLUT.put("losses", STAT_losses);
			mStatsLUT.put("wins", STAT_wins);
			mStatsLUT.put("pick-offs", STAT_pick_offs);
			mStatsLUT.put("whip", STAT_whip);
			mStatsLUT.put("era", STAT_era);
			mStatsLUT.put("earned-runs", STAT_earned_runs);
			mStatsLUT.put("quality-starts", STAT_quality_starts);
			mStatsLUT.put("innings-pitched", STAT_innings_pitched);
			mStatsLUT.put("home-runs-allowed", STAT_home_runs_allowed);
			mStatsLUT.put("runs-allowed", STAT_runs_allowed);
			mStatsLUT.put("runners-left-on-base", STAT_runners_left_on_base);
			mStatsLUT.put("pitching-fly-balls-allowed", STAT_pitching_fly_balls_allowed);
			mStatsLUT.put("pitching-ground-balls-allowed", STAT_pitching_ground_balls_allowed);
			mStatsLUT.put("pitching-balks", STAT_pitching_balks);
			mStatsLUT.put("pitching-errors-wild-pitch", STAT_pitching_errors_wild_pitch);
			mStatsLUT.put("pitching-strikeouts", STAT_pitching_strikeouts);
			mStatsLUT.put("pitching-bases-on-balls", STAT_pitching_bases_on_balls);
			mStatsLUT.put("pitching-earned-runs", STAT_pitching_earned_runs);
			mStatsLUT.put("pitching-hits", STAT_pitching_hits);
			mStatsLUT.put("pitching-innings-pitched", STAT_pitching_innings_pitched);
			mStatsLUT.put("pitching-home-runs-allowed", STAT_pitching_home_runs_allowed);
			mStatsLUT.put("pitching-runs-allowed", STAT_pitching_runs_allowed);
			mStatsLUT.put("pitching-batters-total-against", STAT_pitching_batters_total_against);
			mStatsLUT.put("pitching-saves", STAT_pitching_saves);
			mStatsLUT.put("pitching-losses", STAT_pitching_losses);
			mStatsLUT.put("pitching-wins", STAT_pitching_wins);
			mStatsLUT.put("sac-hits", STAT_sac_hits);
			mStatsLUT.put("singles", STAT_singles);
		}

		// Checking the key first avoids unboxing a null Integer for an unknown name.
		if (mStatsLUT.containsKey(statname))
		{
			return mStatsLUT.get(statname);
		}
		return 0;
	}

	/**
	 * Category 1, 2 or 3 picks the batting, pitching or fielding map; any other value reads the
	 * inherited mStatsMap, where setStats puts origin-4 stats. A missing stat comes back as a new
	 * object with value "0" that is stored nowhere, so changes to it are lost and every call
	 * returns a fresh instance.
	 */
	@Override
	public SportsTeamStat getStat(int statKey, int category)
	{
		SparseArray<SportsTeamStat> statsMap = null;
		// Categories: 1 = batting, 2 = pitching, 3 = fielding
		if (category == 1)
		{
			statsMap = mStatsMap_o;
		}
		else if (category == 2)
		{
			statsMap = mStatsMap_p;
		}
		else if (category == 3)
		{
			statsMap = mStatsMap_d;
		}
		else 
		{
			statsMap = mStatsMap;
		}
		// indexOfKey is negative when the key is absent, which covers a map that was never filled.
		if (statsMap != null && statsMap.indexOfKey(statKey) > -1)
		{
			return statsMap.get(statKey);
		}
		else
		{
			// If the stat is not found then allocate a new one and set default value
			// as zero. Mark it as bold if one of the header stats.
			SportsTeamStat stat = new SportsTeamStat(statKey);
			stat.value = "0";
			for (int statdesc : headerstats)
			{
				if (stat.key == statdesc)
				{
					stat.bold = true;
					break;
				}
			}
			return stat;
		}
	}
	
	/**
	 * The origin picks a map/list pair, created together on first use. Any origin other than 1–3,
	 * origin 4 included, uses the inherited mStatsMap and mStatsList. Each attribute with a value
	 * becomes a stat id, the stat is created or reused, its value is stored according to the
	 * competition scope, and header ids are marked bold.
	 */
	protected void setStats(String name, Attributes attr, int statorigin)
	{
		SparseArray<SportsTeamStat> statsMap = null;
		ArrayList<SportsTeamStat> statsList = null;
		if (statorigin == 1)
		{
			if (mStatsMap_o == null)
			{
				mStatsMap_o = new SparseArray<SportsTeamStat>();
				mStatsList_o = new ArrayList<SportsTeamStat>();
			}
			statsMap = mStatsMap_o;
			statsList = mStatsList_o;
		}
		else if (statorigin == 2)
		{
			if (mStatsMap_p == null)
			{
				mStatsMap_p = new SparseArray<SportsTeamStat>();
				mStatsList_p = new ArrayList<SportsTeamStat>();
			}
			statsMap = mStatsMap_p;
			statsList = mStatsList_p;
		}
		else if (statorigin == 3)
		{
			if (mStatsMap_d == null)
			{
				mStatsMap_d = new SparseArray<SportsTeamStat>();
				mStatsList_d = new ArrayList<SportsTeamStat>();
			}
			statsMap = mStatsMap_d;
			statsList = mStatsList_d;
		}
		else 
		{
			if (mStatsMap == null)
			{
				mStatsMap = new SparseArray<SportsTeamStat>();
				mStatsList = new ArrayList<SportsTeamStat>();
			}
			statsMap = mStatsMap;
			statsList = mStatsList;
		}
		String statname;
		String statvalue;
		SportsTeamStat teamStat;
		for (int i=0, count=attr.getLength(); i<count; i++)
		{
			statvalue = attr.getValue(i);
			if (statvalue == null)  continue;
			statname = attr.getLocalName(i);
			
			// Origin 4 stats are looked up under their "pitching-" names
			if (statorigin == 4)
			{
				// Lets one attribute name such as "hits" reach the separate pitching id
				// "pitching-hits" (84) instead of the batting id 14.
				statname = "pitching-" + statname;
			}
			int statkey = statFromName(statname);
			if (statkey != 0)
			{
				// A repeated id updates the stat already present, so the list holds each id once,
				// in first-seen order.
				if (statsMap.indexOfKey(statkey) < 0)
				{
					teamStat = new SportsTeamStat(statkey);
					statsMap.put(statkey, teamStat);
					statsList.add(teamStat);
				}
				else
				{
					teamStat = statsMap.get(statkey);
				}
				// Scope 2 writes opponentvalue and leaves value as it was, so "hits"="8" sets only
				// the opponent column. Scopes 3 and 4 store nothing, yet the stat is still created
				// and possibly bolded. Any other scope writes value.
				switch (mCompetitionScope)
				{
					case 1:
						teamStat.value = statvalue;
						break;
					case 2:
						teamStat.opponentvalue = statvalue;
						break;
					case 3:
					case 4:
						break;
					default:
						teamStat.value = statvalue;
						break;
				}
				for (int statdesc : headerstats)
				{
					if (teamStat.key == statdesc)
					{
						teamStat.bold = true;
						break;
					}
				}
			}
			else if (!statname.equals("scoping-label"))
			{
				Diagnostics.e(TAG, "invalid stat=" + statname);
			}
		}
	}
	
	@Override
	public int getParticipantType()
	{
		return 7;
	}
	
	/**
	 * Returns the display label for a stat id; origin 2 changes the walks, hits and OPS labels,
	 * and stolen bases read "Allowed" for any origin other than 0 or 1. Ids without a case,
	 * including 25, 26, 48 and 77–93, give "". Some labels repeat across ids ("Intentional",
	 * "Opportunities", "Triples", "Home Runs"), so the section heading must give the context.
	 */
	@Override
	public String getStatDesc(int statKey, int statOrigin)
	{
		switch(statKey)
		{
			case STAT_sac_flies:
				return "Sacrifice Flies";
			case STAT_home_runs:
				return "Home Runs";
			case STAT_triples:
				return "Triples";
			case STAT_doubles:
				return "Doubles";
			case STAT_strikeouts:
				return "Strikeouts";
			case STAT_bases_on_balls_intentional:
				return "Intentional";
			case STAT_bases_on_balls:
				if (statOrigin == 2)
					return "Walks Allowed";
				return "Walks";
			case STAT_total_bases:
				return "Total Bases";
			case STAT_rbi:
				return "RBIS";
			case STAT_hits:
				if (statOrigin == 2)
					return "Hits Allowed";
				return "Hits";
			case STAT_at_bats:
				return "At Bats";
			case STAT_runs_scored:
				return "Runs";
			case STAT_fly_balls_allowed:
				return "Fly Balls Allowed";
			case STAT_ground_balls_allowed:
				return "Ground Balls Allowed";
			case STAT_balks:
				return "Balks";
			case STAT_errors_wild_pitch:
				return "Wild Pitches";
			case STAT_errors_passed_ball:
				return "Passed Balls";
			case STAT_errors:
				return "Errors";
			case STAT_triple_plays:
				return "Triple Plays";
			case STAT_double_plays:
				return "Double Plays";
			case STAT_games_played:
				return "Games Played";
			case STAT_innings_played:
				return "Innings Played";
			case STAT_stolen_bases_average:
				return "Stolen Base %";
			case STAT_fielding_percentage:
				return "Fielding %";
			case STAT_fielding_chances:
				return "Opportunities";
			case STAT_assists:
				return "Assists";
			case STAT_putouts:
				return "Putouts";
			case STAT_ground_ball_fly_ball_hit_ratio:
				return "Ground Ball to Flyout Ratio";
			case STAT_ground_balls_hit:
				return "Ground Balls Hit";
			case STAT_fly_balls_hit:
				return "Fly Balls Hit";
			case STAT_plate_appearances:
				return "Plate Appearances";
			case STAT_on_base_plus_slugging_percentage:
				if (statOrigin == 2)
					return "Opponent OPS";
				return "OPS";
			case STAT_on_base_percentage:
				return "On Base %";
			case STAT_sac_bunts:
				return "Sacrifice Hits";
			case STAT_at_bats_per_home_run:
				return "AB/HR";
			case STAT_slugging_percentage:
				return "Slugging %";
			case STAT_average:
				return "Batting Average";
			case STAT_ground_ball_fly_ball_allowed_ratio:
				return "Ground Balls to Flyout Ratio";
			case STAT_run_support_per_nine:
				return "Run Support / 9";
			case STAT_batters_triples_against:
				return "Triples";
			case STAT_batters_doubles_against:
				return "Doubles";
			case STAT_batters_on_base_percentage_against:
				return "Opponent On Base %";
			case STAT_batters_slugging_percentage_against:
				return "Opponent Slugging %";
			case STAT_total_bases_allowed:
				return "Total Bases Allowed";
			case STAT_opponent_batting_average:
				return "Opponent Batting Avg.";
			case STAT_winning_percentage:
				return "Winning %";
			case STAT_games_pitched:
				return "Games Pitched";
			case STAT_games_complete:
				return "Complete Games";
			case STAT_shutouts:
				return "Shutouts";
			case STAT_intentional_walks_allowed:
				return "Intentional";
			case STAT_hit_batsmen:
				return "Hit Batters";
			case STAT_saves_percentage:
				return "Percentage";
			case STAT_saves_opportunities:
				return "Opportunities";
			case STAT_saves_blown:
				return "Blown Saves";
			case STAT_holds:
				return "Holds";
			case STAT_saves:
				return "Saves";
			case STAT_losses:
				return "Losses";
			case STAT_wins:
				return "Wins";
			case STAT_pick_offs:
				return "Pickoffs";
			case STAT_whip:
				return "WHIP";
			case STAT_era:
				return "ERA";
			case STAT_earned_runs:
				return "Earned Runs Allowed";
			case STAT_quality_starts:
				return "Quality Starts";
			case STAT_innings_pitched:
				return "Innings Pitched";
			case STAT_home_runs_allowed:
				return "Home Runs";
			case STAT_runs_allowed:
				return "Runs Allowed";
			case STAT_runners_left_on_base:
				return "Runners LOB";
			case STAT_hit_by_pitch:
				return "Hit By Pitch";
			// Two different ids, one from the batting feed and one from the SAX name table, share
			// this label.
			case STAT_stolen_bases_caught:
			case STAT_caught_stealing:
				return "Caught Stealing";
			case STAT_stolen_bases:
				if (statOrigin == 0 || statOrigin == 1)
					return "Stolen Bases";
				return "Stolen Bases Allowed";
			// The two spellings are separate ids with separate lookup names, so both need this
			// label.
			case STAT_grounded_into_double_play:
			case STAT_ground_into_double_play:
				return "Grounded into Double Plays";
			default:
				return "";
		}
	}
}
