/*
 * Football team stats for a scoreboard model, held as stat values keyed by integer ids in the
 * inherited mStatsMap and mStatsList and filled from XML attributes or from JSON responses. XML
 * flows through parseStats, which first records the competition scope, then setStats, which
 * resolves attribute names through the shared lookup table built by statFromName and writes each
 * value to the team or opponent column. JSON team stats and per-player leader stats arrive through
 * onTeamStatsUpdated and onTeamLeadersUpdated. On the read side, getStat joins related stats into
 * display strings such as made/attempts, and getStatDesc and the two id-list methods supply labels
 * and display order.
 */
package com.cydevia.data.sports.football;

import android.os.Parcel;
import android.util.SparseArray;

import com.cydevia.data.Configuration;
import com.cydevia.data.sports.Player;
import com.cydevia.data.sports.ScTeam;
import com.cydevia.data.sports.SportsOutcomeTotal;
import com.cydevia.data.sports.SportsTeamStat;
import com.cydevia.debug.Diagnostics;
import com.cydevia.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.Attributes;

/**
 * Football-specific team whose stat ids, name table, JSON field mappings and display formatting
 * sit on top of the generic team in ScTeam.
 */
public class FootballScTeam extends ScTeam
{
	/**
	 * Log tag passed to Diagnostics for every message this class writes.
	 */
	private static final String TAG = "FootballScTeam";

	/**
	 * Stat ids are the integer keys of the stat map and the name lookup table. They are not
	 * contiguous, and their numeric order is not the display order, which comes from getStatIdList
	 * and getOverallIdList. The package-private ones can be read elsewhere in this package; the
	 * private ones only here.
	 */
	static final int STAT_touchdowns_total = 480;
	static final int STAT_touchdowns_rushing = 481;
	static final int STAT_touchdowns_passing = 482;
	private static final int STAT_touchdowns_receptions = 483;
	static final int STAT_touchdowns_defensive = 484;
	private static final int STAT_touchdowns_against = 485;
	private static final int STAT_touchdowns_special_teams = 486;

	static final int STAT_first_downs_total = 401;
	static final int STAT_first_downs_run = 402;
	static final int STAT_first_downs_pass = 403;
	static final int STAT_first_downs_penalty = 404;
	static final int STAT_conversions_third_down = 405;
	private static final int STAT_conversions_third_down_attempts = 406;
	static final int STAT_conversions_third_down_percentage = 407;
	static final int STAT_conversions_fourth_down = 408; 
	private static final int STAT_conversions_fourth_down_attempts = 409;
	static final int STAT_conversions_fourth_down_percentage = 410;

	static final int STAT_passes_completions = 444;
	private static final int STAT_passes_attempts = 445;
	static final int STAT_passes_yards_average = 446;
	static final int STAT_passes_yards_gross = 440;
	static final int STAT_passes_percentage = 449;
	static final int STAT_passes_yards_net = 441;
	static final int STAT_passes_yards_per_attempt = 443;
	private static final int STAT_passes_yards_lost = 442;
	static final int STAT_passes_interceptions = 448;
	static final int STAT_passes_touchdowns = 451;
	private static final int STAT_passes_defensed = 447;

	static final int STAT_passer_rating = 450;
	
	static final int STAT_sacks_total = 460;
	private static final int STAT_sacks_yards = 461;
	static final int STAT_sacks_against_total = 462;
	static final int STAT_sacks_against_yards = 463;

	static final int STAT_rushes_touchdowns = 434;
	static final int STAT_rushes_yards = 430;
	static final int STAT_rushes_attempts = 431;
	static final int STAT_rushes_longest = 432;
	static final int STAT_rushing_average_yards_per = 433;

	static final int STAT_field_goals_made = 470;
	private static final int STAT_field_goal_attempts = 471;
	private static final int STAT_field_goals_percentage = 472;
	private static final int STAT_field_goals_blocked = 473;
	private static final int STAT_field_goal_long = 580;

	private static final int STAT_kickoffs_total = 506;
	static final int STAT_points_scored_total = 554;
	private static final int STAT_points_scored_per_game = 555;
	
	private static final int STAT_possession_duration = 550;
	private static final int STAT_possession_duration_per_game = 551;
	static final int STAT_time_of_possession = 552;
	private static final int STAT_turnover_ratio = 553;

	private static final int STAT_three_and_out_drives = 556;
	
	private static final int STAT_two_point_conversions_made = 490;
	private static final int STAT_two_point_conversions_attempts = 491;
	private static final int STAT_safeties_against = 492;
	private static final int STAT_safeties_defensive = 581;
	
	private static final int STAT_extra_points_percentage = 493;
	private static final int STAT_extra_points_blocked = 494;
	static final int STAT_extra_points_made = 495;
	private static final int STAT_extra_points_attempts = 496;
	
	private static final int STAT_interceptions_touchdown = 520;
	static final int STAT_interceptions_longest = 521;
	static final int STAT_interceptions_yards = 522;
	static final int STAT_interceptions_total = 523;
	
	private static final int STAT_tackles_assists = 497;
	private static final int STAT_tackles_total = 498;
	private static final int STAT_touchbacks_kickoffs = 499;
	private static final int STAT_touchbacks_total = 507;
	static final int STAT_punts_average = 500;
	static final int STAT_punts_yards_gross = 501;
	private static final int STAT_punts_yards = 502;
	static final int STAT_punts_total = 503;
	private static final int STAT_punts_blocked = 504;
	private static final int STAT_punts_inside_20 = 505;
    private static final int STAT_punts_touch_back = 584;
    private static final int STAT_punts_long = 583;

	static final int STAT_penalty_yards = 524;
	static final int STAT_penalties_total = 525;
	
	static final int STAT_offensive_plays_yards = 420;
	static final int STAT_offensive_plays_number = 421;
	static final int STAT_offensive_plays_average_yards_per = 422;
	
	static final int STAT_touchdowns_other = 576;
	static final int STAT_turnovers_takeaway = 570;
	static final int STAT_turnovers_total = 575;
	
	static final int STAT_returns_punt_touchdown = 511;
	static final int STAT_returns_punt_longest = 512;
	static final int STAT_returns_punt_yards = 513;
	static final int STAT_returns_punt_total = 514;
    private static final int STAT_returns_punt_fair_caught = 582;
	
	static final int STAT_returns_kickoff_touchdown = 515;
	static final int STAT_returns_kickoff_longest = 516;
	static final int STAT_returns_kickoff_yards = 517;
	static final int STAT_returns_kickoff_total = 518;
	
	static final int STAT_returns_total = 519;
	static final int STAT_returns_yards = 510;
	
	static final int STAT_fumbles_lost = 536;
	
	/**
	 * Values of the competition-scope attribute; parseStats maps league to scope 1 and
	 * team-opposing to scope 2.
	 */
	private static final String league = "league";
	private static final String team_opposing = "team-opposing";
	
    private static final int STAT_fumbles_own_touchdowns = 533;
    private static final int STAT_fumbles_own_yards_gained = 534;
    private static final int STAT_fumbles_own_recovered = 535;
    private static final int STAT_fumbles_forced = 537;
    static final int STAT_fumbles_opposing_touchdowns = 530;
    private static final int STAT_fumbles_opposing_yards_gained = 531;
    private static final int STAT_fumbles_opposing_recovered = 532;
    private static final int STAT_fumbles_forced_defense = 539;
    static final int STAT_fumbles_committed = 540;
    private static final int STAT_fumbles_touchdowns = 541;
    
    private static final int STAT_redzone_scores = 577;
    private static final int STAT_redzone_attempts = 586;
    private static final int STAT_goal_togo_attempts = 578;
    private static final int STAT_goal_togo_made = 579;
    private static final int STAT_yards_allowed_average = 560;
    private static final int STAT_yards_allowed_total = 561;
    
    private static final int STAT_receptions_yards = 573;
    private static final int STAT_receptions_longest = 572;
    private static final int STAT_receptions_average_yards = 571;
    
    private static final int STAT_passes_long = 585;
    
    private static final int STAT_punts_average_net = 574;
   
    /**
     * A stat whose key appears here is marked bold by setStats when it is parsed. The check is a
     * linear scan run for each parsed attribute, and it only ever sets bold, never clears it.
     */
    private int[] headerstats = {
    		STAT_first_downs_total,
			STAT_offensive_plays_yards,
			STAT_rushes_yards,
			STAT_passes_yards_net,
			STAT_punts_total,
			STAT_returns_yards,
			STAT_penalties_total,
			STAT_fumbles_committed,
			STAT_time_of_possession,
			STAT_passes_yards_gross,
			STAT_sacks_against_total,
			STAT_touchdowns_total,
			STAT_field_goals_made,
			STAT_sacks_total,
			STAT_interceptions_total,
			STAT_returns_kickoff_yards,
			STAT_returns_punt_yards,
			STAT_conversions_third_down_percentage,
			STAT_conversions_fourth_down_percentage,
			STAT_points_scored_total,
		    STAT_three_and_out_drives,
			STAT_extra_points_made,
			STAT_safeties_against,
			STAT_fumbles_forced_defense,
			STAT_possession_duration,
			STAT_turnovers_takeaway,
	};
    
	/**
	 * Static, so the football names go into the shared lookup table once for all instances; after
	 * the first statFromName call it stays true.
	 */
	private static boolean LeagueStatsAdded;
   

	/**
	 * Passes the id straight to the base class; stats are filled in later by the parse or update
	 * methods.
	 */
	public FootballScTeam(int id)
	{
		super(id);
	}
	
	/**
	 * Builds the team from an XML element's attributes, handled entirely by the base constructor.
	 */
	public FootballScTeam(int id, Attributes atts)
	{
		super(id, atts);
	}
	
	/**
	 * Rebuilds the team from a Parcel through the base constructor; nothing football-specific is
	 * read here.
	 */
	public FootballScTeam(Parcel src)
	{
		super(src);
	}
	
	/**
	 * Factory for the player type; addPlayerFromTorq calls it, so leader players are
	 * FootballPlayer instances.
	 */
	@Override
	protected Player createPlayer()
	{
		return new FootballPlayer();
	}

	/**
	 * Handles team metadata attributes. An element carrying clinched-playoff-with is stored as a
	 * property and nothing else on it is read, not even by the base class. Otherwise time of
	 * possession and turnover ratio become bold stats before the base class sees the attributes.
	 */
	@Override
	public void parseMetadata(Attributes atts)
	{
		String clinchedPlayoffStr = atts.getValue("clinched-playoff-with");
		if(clinchedPlayoffStr != null)
		{
			setProperty("clinched-playoff-with", clinchedPlayoffStr);
			// Early return: any other attributes on this element, including time-of-possession,
			// are ignored.
			return;
		}
		
		String top = atts.getValue("time-of-possession");
		if(top != null)
		{
			// setStat hands back the stat object it wrote, so bold can be set in the same
			// expression.
			setStat(STAT_time_of_possession, top).bold = true;
		}
		
		top = atts.getValue("turnover-ratio");
		if(top != null)
		{
			setStat(STAT_turnover_ratio, top).bold = true;
		}

		// Base handling runs last, after the two football-only stats are stored.
		super.parseMetadata(atts);
	}
	
	/**
	 * Sets the scope that decides whether the values that follow are the team's own or the
	 * opponent's, then stores them.
	 */
	@Override
	public void parseStats(String tagName, Attributes atts)
	{
		// Scope lives in a field and carries over between calls. An element without the attribute,
		// or with a value other than league or team-opposing, leaves the previous scope in force.
		// The field must be set here before setStats runs, because setStats reads it.
		String val = atts.getValue("competition-scope");
		if(val != null)
		{
			if(val.equals(league))
				mCompetitionScope = 1;
			else if(val.equals(team_opposing))
				mCompetitionScope = 2;
		}
		
		setStats(tagName, atts);
	}
	
	/**
	 * Builds a wins-losses[-ties] string. The events-all total is preferred. Without it, the home
	 * and away totals are added. If either of those is also missing, the base class decides.
	 */
	@Override
	public String getRecord() {
        SportsOutcomeTotal total = getOutcomeTotal("events-all");
        StringBuilder sb;

		if (total != null) {
			// if there are no wins or losses, show nothing, otherwise build record with wins, losses and ties
			if (total.getWins().length() == 0) return "";
			if (total.getLosses().length() == 0) return "";

	        // Example: wins 10, losses 6, ties 1 gives 10-6-1, while ties of 0 or empty gives
	        // 10-6. A record with 0 wins still shows, since only an empty string suppresses it.
	        sb = new StringBuilder(total.getWins());
	        sb.append('-').append(total.getLosses());
	        String ties = total.getTies();
	        if(ties.length() > 0 && !ties.equals("0"))
		        sb.append('-').append(ties);
		}
		else
		{
			// Fallback: home and away counts are parsed and summed, and ties are not shown on this
			// path. Example: home 6-2 and away 4-4 give 10-6.
			SportsOutcomeTotal home = getOutcomeTotal("events-home");
			SportsOutcomeTotal away = getOutcomeTotal("events-away");
			if(home != null && away != null)
			{
				int wins = Utils.ParseInteger(home.getWins()) + Utils.ParseInteger(away.getWins());
				int homeLosses = Utils.ParseInteger(home.getLosses());
				int awayLosses = Utils.ParseInteger(away.getLosses());
		        sb = new StringBuilder(String.valueOf(wins));
		        sb.append('-').append(homeLosses + awayLosses);
			}
			else
			{
				return super.getRecord();
			}
		}
		return sb.toString();
	}
	
	/**
	 * Copies team season stats from a JSON response made of category objects (kicking, kick,
	 * offensive, defensive, rushing, receiving, punt_return, punting, passing). Each field that is
	 * present overwrites one stat id. Any exception, such as a category that is not an object, is
	 * logged and ends the update; stats already written by then stay.
	 */
	@Override
	public void onTeamStatsUpdated(JSONObject resp)
	{
		try
		{
			Diagnostics.v(TAG, "onTeamStatsUpdated " + resp);
			if(resp != null)
			{
				JSONObject jsonStats;
				// Set when any touchdown field is present in the response, so the total is rebuilt
				// only when at least one part may have changed.
				boolean hasTD = false;
				
				if(resp.has("kicking"))
				{
					jsonStats = resp.getJSONObject("kicking");
					helpSetStat(STAT_field_goal_attempts, jsonStats, "fg_attempts");
					helpSetStat(STAT_field_goal_long, jsonStats, "fg_long");
					helpSetStat(STAT_extra_points_attempts, jsonStats, "epts_attempts");
					helpSetStat(STAT_extra_points_made, jsonStats, "epts_made");
					helpSetStat(STAT_field_goals_made, jsonStats, "fg_made");
				}
				if(resp.has("kick"))
				{
					jsonStats = resp.getJSONObject("kick");
					helpSetStat(STAT_returns_kickoff_longest, jsonStats, "kickreturn_long");
					helpSetStat(STAT_returns_kickoff_total, jsonStats, "kickreturns");
					helpSetStat(STAT_returns_kickoff_yards, jsonStats, "kickreturn_yds");
					hasTD |= helpSetStat(STAT_returns_kickoff_touchdown, jsonStats, "kickreturn_tds");
				}
				if(resp.has("offensive"))
				{
					jsonStats = resp.getJSONObject("offensive");
					helpSetStat(STAT_fumbles_lost, jsonStats, "fumbles_lost");
					helpSetStat(STAT_redzone_scores, jsonStats, "redzone_scores");
					helpSetStat(STAT_conversions_fourth_down, jsonStats, "fourth_downs_converted");
					helpSetStat(STAT_offensive_plays_number, jsonStats, "plays");
					helpSetStat(STAT_first_downs_pass, jsonStats, "first_downs_passing");
					helpSetStat(STAT_fumbles_committed, jsonStats, "fumbles");
					// Passing true marks the stat bold. Fields written without it have bold
					// cleared, because helpSetStat assigns the flag on every write.
					helpSetStat(STAT_first_downs_total, jsonStats, "first_downs", true);
					helpSetStat(STAT_first_downs_run, jsonStats, "first_downs_rushing");
					helpSetStat(STAT_penalties_total, jsonStats, "penalties", true);
					helpSetStat(STAT_conversions_third_down, jsonStats, "third_downs_converted");
					helpSetStat(STAT_time_of_possession, jsonStats, "time_of_possession", true);
					helpSetStat(STAT_offensive_plays_average_yards_per, jsonStats, "yards_per_play");
					helpSetStat(STAT_goal_togo_attempts, jsonStats, "goaltogo_attempts");
					helpSetStat(STAT_penalty_yards, jsonStats, "penalty_yds");
					helpSetStat(STAT_redzone_attempts, jsonStats, "redzone_attempts");
					helpSetStat(STAT_offensive_plays_yards, jsonStats, "total_yds", true);
					helpSetStat(STAT_first_downs_penalty, jsonStats, "first_downs_penalty");
					helpSetStat(STAT_turnovers_total, jsonStats, "turnovers");
					helpSetStat(STAT_conversions_fourth_down_attempts, jsonStats, "fourth_downs", true);
					helpSetStat(STAT_goal_togo_made, jsonStats, "goaltogo_made");
					helpSetStat(STAT_conversions_third_down_attempts, jsonStats, "third_downs", true);
				}
				if(resp.has("defensive"))
				{
					jsonStats = resp.getJSONObject("defensive");
					helpSetStat(STAT_tackles_assists, jsonStats, "assists");
					helpSetStat(STAT_tackles_total, jsonStats, "tackles");
					helpSetStat(STAT_fumbles_own_recovered, jsonStats, "fumbles_recovered");
					helpSetStat(STAT_sacks_total, jsonStats, "sacks");
					helpSetStat(STAT_safeties_defensive, jsonStats, "safeties");
					helpSetStat(STAT_interceptions_total, jsonStats, "interceptions");
					helpSetStat(STAT_sacks_yards, jsonStats, "sack_yards");
					helpSetStat(STAT_returns_yards, jsonStats, "return_yards", true);
					helpSetStat(STAT_interceptions_yards, jsonStats, "interception_yds");
					hasTD |= helpSetStat(STAT_interceptions_touchdown, jsonStats, "interception_tds");
					hasTD |= helpSetStat(STAT_fumbles_own_touchdowns, jsonStats, "fumbleret_tds");
					helpSetStat(STAT_fumbles_own_yards_gained, jsonStats, "fumbleret_yds");
				}
				if(resp.has("rushing"))
				{
					jsonStats = resp.getJSONObject("rushing");
					hasTD |= helpSetStat(STAT_touchdowns_rushing, jsonStats, "rush_tds");
					helpSetStat(STAT_rushes_yards, jsonStats, "rush_yds", true);
					helpSetStat(STAT_rushes_longest, jsonStats, "rush_long");
					helpSetStat(STAT_rushes_attempts, jsonStats, "rushes");
					helpSetStat(STAT_rushing_average_yards_per, jsonStats, "yards_per_rush");
				}
				if(resp.has("receiving"))
				{
					jsonStats = resp.getJSONObject("receiving");
					helpSetStat(STAT_receptions_yards, jsonStats, "reception_yds");
					helpSetStat(STAT_receptions_longest, jsonStats, "reception_long");
					// Both receptions here and completions in the passing block write the
					// completions stat. Passing is read after receiving, so its value wins when
					// both are present.
					helpSetStat(STAT_passes_completions, jsonStats, "receptions");
					hasTD |= helpSetStat(STAT_touchdowns_receptions, jsonStats, "reception_tds");
				}
				if(resp.has("punt_return"))
				{
					jsonStats = resp.getJSONObject("punt_return");
					helpSetStat(STAT_returns_punt_fair_caught, jsonStats, "puntreturn_fc");
					helpSetStat(STAT_returns_punt_total, jsonStats, "puntreturns");
					helpSetStat(STAT_returns_punt_longest, jsonStats, "puntreturn_long");
					helpSetStat(STAT_returns_punt_yards, jsonStats, "puntreturn_yds");
					hasTD |= helpSetStat(STAT_returns_punt_touchdown, jsonStats, "puntreturn_tds");
				}
				if(resp.has("punting"))
				{
					jsonStats = resp.getJSONObject("punting");
					helpSetStat(STAT_punts_blocked, jsonStats, "punt_blk");
	                helpSetStat(STAT_punts_long, jsonStats, "punt_long");
					helpSetStat(STAT_punts_total, jsonStats, "punts");
					helpSetStat(STAT_punts_inside_20, jsonStats, "punts_in20");
					helpSetStat(STAT_punts_average, jsonStats, "yards_per_punt", true);
					helpSetStat(STAT_punts_touch_back, jsonStats, "punts_tb");
					helpSetStat(STAT_punts_yards_gross, jsonStats, "punt_yds");
				}
				if(resp.has("passing"))
				{
					jsonStats = resp.getJSONObject("passing");
					helpSetStat(STAT_passes_interceptions, jsonStats, "interceptions");
					helpSetStat(STAT_passes_completions, jsonStats, "completions");
					helpSetStat(STAT_sacks_against_yards, jsonStats, "sacked_yds");
					helpSetStat(STAT_sacks_against_total, jsonStats, "sacked");
					helpSetStat(STAT_passes_yards_gross, jsonStats, "passing_yds");
					helpSetStat(STAT_passes_attempts, jsonStats, "attempts");
					hasTD |= helpSetStat(STAT_touchdowns_passing, jsonStats, "passing_tds");
					helpSetStat(STAT_passes_yards_average, jsonStats, "yards_per_pass");
					helpSetStat(STAT_passes_long, jsonStats, "passing_long");
					helpSetStat(STAT_passes_yards_net, jsonStats, "passing_yds_net", true);
				}
				
				// The total is the sum of kickoff-return, interception, rushing, punt-return and
				// passing touchdowns, read back through getSafeStatValue with missing parts
				// counted as 0. Reception and fumble-return touchdowns can set hasTD but are not
				// among the summed parts. Example: passing 2, rushing 1 and the others absent
				// gives 3.
				if(hasTD)
				{
					// Recalculate the total touchdowns stat if one of the others was updated.
				   SportsTeamStat newStat = createAdditiveStat(STAT_touchdowns_total,
			    		getSafeStatValue(STAT_returns_kickoff_touchdown, 0),
			    		getSafeStatValue(STAT_interceptions_touchdown, 0),
			    		getSafeStatValue(STAT_touchdowns_rushing, 0),
			    		getSafeStatValue(STAT_returns_punt_touchdown, 0),
			    		getSafeStatValue(STAT_touchdowns_passing, 0));
					// Only the value string of the computed stat is stored; the temporary stat
					// object is discarded.
					setStat(STAT_touchdowns_total, newStat.value, true);
				}
			}
		}catch(Exception e)
		{
			// Catches every Exception, so a malformed response does not reach the caller; it only
			// leaves the stats partly updated.
			Diagnostics.e(TAG, e);
		}	
	}
	
	/**
	 * Returns a stat's value, or "0" when the id has no stat, so the touchdown sum always gets an
	 * operand. It goes through this class's getStat, but the touchdown ids it is used for have no
	 * special case there, so the stored values come back unchanged.
	 */
	private String getSafeStatValue(int stat, int index)
	{
		SportsTeamStat stat1 = getStat(stat, index);
		if(stat1 != null)
			return stat1.value;
		return "0";
	}
	
	/**
	 * Replaces per-player leader stats from a JSON response, one block per leader category. Each
	 * block uses one section number for clearing, lookup and creation: 404 defense, 403 receiving,
	 * 402 rushing, 401 passing, 408 punting, 410 punt returns, 406 kicking, 409 kick returns. Any
	 * exception is logged and stops the remaining blocks, so an error in an early category leaves
	 * the later ones untouched.
	 */
	@Override
	public void onTeamLeadersUpdated(JSONObject resp){
		
		try
		{
			Diagnostics.v(TAG, "onTeamLeadersUpdated " + resp);
			if(resp != null)
			{
				{
					// Defense Leaders.
					JSONObject jsonObjLeaders = resp.optJSONObject("defensive_leaders");
					// A missing category, or one without a player key, is skipped, and existing
					// players of that section are kept. If player is present but is not an array,
					// getJSONArray throws and the whole method stops.
					if(jsonObjLeaders != null && jsonObjLeaders.has("player"))
					{
						JSONArray jsonArrayLeaders = jsonObjLeaders.getJSONArray("player");
						// Players of the section are cleared only when the new list has entries,
						// so an empty list keeps the old leaders instead of blanking them.
						if(jsonArrayLeaders.length() > 0)
							removeAllPlayers(404);
						
						for(int i=0; i < jsonArrayLeaders.length(); ++i)
						{
							JSONObject jsonObjPlayer = jsonArrayLeaders.optJSONObject(i);
							// Entries that are not objects, or that lack an id or the category
							// key, are skipped without affecting the others.
							if(jsonObjPlayer != null && jsonObjPlayer.has("id") && jsonObjPlayer.has("defense"))
							{
								// Reuses a player already held for this id and section. Only when
								// none is found is a new one created and added.
								Player player = getPlayerByCbsId(jsonObjPlayer.getString("id"), 404);
								if(player == null)
								{
									player = addPlayerFromTorq(jsonObjPlayer, 404);
								}
								
								// optJSONObject gives null when the category value is not an
								// object even though has() was true. setPlayerStat then does
								// nothing for each stat of that entry, but the player has already
								// been found or created.
								JSONObject defense = jsonObjPlayer.optJSONObject("defense");
								// The numeric arguments are stat ids set on the Player, not keys
								// of this team's stat map.
								setPlayerStat(player, defense, 32, "assists");
								setPlayerStat(player, defense, 33, "tackles");
								setPlayerStat(player, defense, 93, "sacks");
								setPlayerStat(player, defense, 34, "interceptions");
								setPlayerStat(player, defense, 110, "forced_fumbles");
							}
						}
					}
				}
				
				{
					// Receiving Leaders.
					JSONObject jsonObjLeaders = resp.optJSONObject("receiving_leaders");
					if(jsonObjLeaders != null && jsonObjLeaders.has("player"))
					{
						JSONArray jsonArrayLeaders = jsonObjLeaders.getJSONArray("player");
						if(jsonArrayLeaders.length() > 0)
							removeAllPlayers(403);
						
						for(int i=0; i < jsonArrayLeaders.length(); ++i)
						{
							JSONObject jsonObjPlayer = jsonArrayLeaders.optJSONObject(i);
							if(jsonObjPlayer != null && jsonObjPlayer.has("id") && jsonObjPlayer.has("receiving"))
							{
								Player player = getPlayerByCbsId(jsonObjPlayer.getString("id"), 403);
								if(player == null)
								{
									player = addPlayerFromTorq(jsonObjPlayer, 403);
								}
								
								// fantasy_points is read from the player object itself, not from
								// the category object.
								setPlayerStat(player, jsonObjPlayer, 201, "fantasy_points");
								
								JSONObject recieving = jsonObjPlayer.optJSONObject("receiving");
								setPlayerStat(player, recieving, 121, "reception_yds");
								setPlayerStat(player, recieving, 125, "reception_long");
								setPlayerStat(player, recieving, 120, "receptions");
								setPlayerStat(player, recieving, 200, "reception_targeted");
								setPlayerStat(player, recieving, 124, "reception_tds");
							}
						}
					}
				}
				
				{
					// Rushing Leaders.
					JSONObject jsonObjLeaders = resp.optJSONObject("rushing_leaders");
					if(jsonObjLeaders != null &&jsonObjLeaders.has("player"))
					{
						JSONArray jsonArrayLeaders = jsonObjLeaders.getJSONArray("player");
						if(jsonArrayLeaders.length() > 0)
							removeAllPlayers(402);
						
						for(int i=0; i < jsonArrayLeaders.length(); ++i)
						{
							JSONObject jsonObjPlayer = jsonArrayLeaders.optJSONObject(i);
							if(jsonObjPlayer != null && jsonObjPlayer.has("id") && jsonObjPlayer.has("rushing"))
							{
								Player player = getPlayerByCbsId(jsonObjPlayer.getString("id"), 402);
								if(player == null)
								{
									player = addPlayerFromTorq(jsonObjPlayer, 402);
								}
								
								setPlayerStat(player, jsonObjPlayer, 201, "fantasy_points");
								
								JSONObject recieving = jsonObjPlayer.optJSONObject("rushing");
								setPlayerStat(player, recieving, 24, "rush_tds");
								setPlayerStat(player, recieving, 22, "rush_yds");
								setPlayerStat(player, recieving, 25, "rush_long");
								setPlayerStat(player, recieving, 21, "rushes");
							}
						}
					}
				}
				
				{
					// Passing Leaders.
					JSONObject jsonObjLeaders = resp.optJSONObject("passing_leaders");
					if(jsonObjLeaders != null && jsonObjLeaders.has("player"))
					{
						JSONArray jsonArrayLeaders = jsonObjLeaders.getJSONArray("player");
						if(jsonArrayLeaders.length() > 0)
							removeAllPlayers(401);
						
						for(int i=0; i < jsonArrayLeaders.length(); ++i)
						{
							JSONObject jsonObjPlayer = jsonArrayLeaders.optJSONObject(i);
							if(jsonObjPlayer != null && jsonObjPlayer.has("id") && jsonObjPlayer.has("passing"))
							{
								Player player = getPlayerByCbsId(jsonObjPlayer.getString("id"), 401);
								if(player == null)
								{
									player = addPlayerFromTorq(jsonObjPlayer, 401);
								}
								
								setPlayerStat(player, jsonObjPlayer, 201, "fantasy_points");
								
								JSONObject recieving = jsonObjPlayer.optJSONObject("passing");
								setPlayerStat(player, recieving, 7, "interceptions");
								setPlayerStat(player, recieving, 1, "completions");
								setPlayerStat(player, recieving, 3, "passing_yds");
								setPlayerStat(player, recieving, 2, "attempts");
								setPlayerStat(player, recieving, 8, "passing_tds");
								setPlayerStat(player, recieving, 9, "passing_long");
								
							}
						}
					}
				}
				
				{
					// Punting Leaders.
					JSONObject jsonObjLeaders = resp.optJSONObject("punting_leaders");
					if(jsonObjLeaders != null && jsonObjLeaders.has("player"))
					{
						JSONArray jsonArrayLeaders = jsonObjLeaders.getJSONArray("player");
						if(jsonArrayLeaders.length() > 0)
							removeAllPlayers(408);
						
						for(int i=0; i < jsonArrayLeaders.length(); ++i)
						{
							JSONObject jsonObjPlayer = jsonArrayLeaders.optJSONObject(i);
							if(jsonObjPlayer != null && jsonObjPlayer.has("id") && jsonObjPlayer.has("punting"))
							{
								Player player = getPlayerByCbsId(jsonObjPlayer.getString("id"), 408);
								if(player == null)
								{
									player = addPlayerFromTorq(jsonObjPlayer, 408);
								}
								
								JSONObject recieving = jsonObjPlayer.optJSONObject("punting");
								// Per-player keys can differ from the team-level keys for the same
								// data, for example punt_in20 here against punts_in20 in
								// onTeamStatsUpdated.
								setPlayerStat(player, recieving, 44, "punt_long");
								setPlayerStat(player, recieving, 41, "punts");
								setPlayerStat(player, recieving, 43, "punt_in20");
								setPlayerStat(player, recieving, 47, "punt_avg");
							}
						}
					}
				}
				
				{
					// Returning Leaders.
					JSONObject jsonObjLeaders = resp.optJSONObject("punt_return_leaders");
					if(jsonObjLeaders != null && jsonObjLeaders.has("player"))
					{
						JSONArray jsonArrayLeaders = jsonObjLeaders.getJSONArray("player");
						if(jsonArrayLeaders.length() > 0)
							removeAllPlayers(410);
						
						for(int i=0; i < jsonArrayLeaders.length(); ++i)
						{
							JSONObject jsonObjPlayer = jsonArrayLeaders.optJSONObject(i);
							if(jsonObjPlayer != null && jsonObjPlayer.has("id") && jsonObjPlayer.has("punt_returns"))
							{
								Player player = getPlayerByCbsId(jsonObjPlayer.getString("id"), 410);
								if(player == null)
								{
									player = addPlayerFromTorq(jsonObjPlayer, 410);
								}
								
								JSONObject recieving = jsonObjPlayer.optJSONObject("punt_returns");
								setPlayerStat(player, recieving, 53, "punt_return_tds");
								setPlayerStat(player, recieving, 51, "punt_return_avg");
								setPlayerStat(player, recieving, 50, "punt_returns");
								setPlayerStat(player, recieving, 52, "punt_return_long");
							}
						}
					}
				}
				
				{
					// Kicking Leaders.
					JSONObject jsonObjLeaders = resp.optJSONObject("kicking_leaders");
					if(jsonObjLeaders != null && jsonObjLeaders.has("player"))
					{
						JSONArray jsonArrayLeaders = jsonObjLeaders.getJSONArray("player");
						if(jsonArrayLeaders.length() > 0)
							removeAllPlayers(406);
						
						for(int i=0; i < jsonArrayLeaders.length(); ++i)
						{
							JSONObject jsonObjPlayer = jsonArrayLeaders.optJSONObject(i);
							if(jsonObjPlayer != null && jsonObjPlayer.has("id") && jsonObjPlayer.has("kicking"))
							{
								Player player = getPlayerByCbsId(jsonObjPlayer.getString("id"), 406);
								if(player == null)
								{
									player = addPlayerFromTorq(jsonObjPlayer, 406);
								}
								
								JSONObject recieving = jsonObjPlayer.optJSONObject("kicking");
								setPlayerStat(player, recieving, 104, "extra_points");
								setPlayerStat(player, recieving, 103, "field_goal_long");
								setPlayerStat(player, recieving, 101, "field_goals");
								setPlayerStat(player, recieving, 107, "points");
								setPlayerStat(player, recieving, 105, "extra_point_att");
								setPlayerStat(player, recieving, 102, "field_goal_att");
							}
						}
					}
				}
				
				{
					// Kick Return Leaders.
					JSONObject jsonObjLeaders = resp.optJSONObject("kick_return_leaders");
					if(jsonObjLeaders != null &&jsonObjLeaders.has("player"))
					{
						JSONArray jsonArrayLeaders = jsonObjLeaders.getJSONArray("player");
						if(jsonArrayLeaders.length() > 0)
							removeAllPlayers(409);
						
						for(int i=0; i < jsonArrayLeaders.length(); ++i)
						{
							JSONObject jsonObjPlayer = jsonArrayLeaders.optJSONObject(i);
							if(jsonObjPlayer != null && jsonObjPlayer.has("id") && jsonObjPlayer.has("kick_returns"))
							{
								Player player = getPlayerByCbsId(jsonObjPlayer.getString("id"), 409);
								if(player == null)
								{
									player = addPlayerFromTorq(jsonObjPlayer, 409);
								}
								
								JSONObject recieving = jsonObjPlayer.optJSONObject("kick_returns");
								setPlayerStat(player, recieving, 55, "kick_returns");
								setPlayerStat(player, recieving, 57, "kick_return_avg");
								setPlayerStat(player, recieving, 59, "kick_return_tds");
								setPlayerStat(player, recieving, 58, "kick_return_long");
							}
						}
					}
				}
			}
		}catch(Exception e)
		{
			Diagnostics.e(TAG, e);
		}
	}
	
	/**
	 * Creates a player from a leader entry, fills its name and position properties, tags it with
	 * the section and adds it to this team. The player is returned even on paths where it was not
	 * added.
	 */
	private Player addPlayerFromTorq(JSONObject jsonObjPlayer, int section)
	{
		Player player = createPlayer();
		if(jsonObjPlayer != null)
		{
			// optString returns an empty string, not null, for a missing key, so absent name
			// fields are stored as empty properties.
			String id = jsonObjPlayer.optString("id");
			if(id != null)
			{
				player.setProperty("cbs-id", id);
				player.setProperty("first", jsonObjPlayer.optString("first_name"));
				player.setProperty("last", jsonObjPlayer.optString("last_name"));
				player.setProperty("initial", jsonObjPlayer.optString("initial"));
				String pos = jsonObjPlayer.optString("position");
				if(pos != null)
				{
					// Defensive leaders show all linebacker positions as "LB".
					if(section == 404 && pos.endsWith("LB"))
						pos = "LB";
					
					player.setProperty("position-regular", pos);
					
					player.hasTorqStats = true;
					player.setStatGroupTarget(section);
					
					this.addPlayer(player, false);
				}
			}
		}
		
		return player;
	}
	
	/**
	 * Copies one JSON field into a player stat. A null player or null JSON object does nothing. A
	 * missing key writes an empty string, since optString returns "" rather than null.
	 */
	private void setPlayerStat(Player player, JSONObject jsonObjPlayer, int stat, String key) {
		if(player == null || jsonObjPlayer == null)
		{
			return;
		}
		
		String tmp = jsonObjPlayer.optString(key);
		if(tmp != null)
		{
			player.setStat(stat, tmp);
		}
	}
	
	/**
	 * Unbolded form of helpSetStat; returns whether the field was present.
	 */
	private boolean helpSetStat(int stat, JSONObject jsonStats, String name) throws JSONException
	{
		return helpSetStat(stat, jsonStats, name, false);
	}
	
	/**
	 * Stores one JSON field as a stat and reports whether the field existed. Presence alone
	 * counts: a field whose value getValueObject cannot read, such as a bare number, is stored as
	 * an empty string and still returns true. The bold flag is assigned on every call, replacing
	 * whatever bold the stat had.
	 */
	private boolean helpSetStat(int stat, JSONObject jsonStats, String name, boolean bold) throws JSONException
	{
		if(jsonStats.has(name))
		{
			setStat(stat, getValueObject(jsonStats.get(name))).bold = bold;
			return true;
		}
		return false;
	}
	
	/**
	 * Extracts text from a JSON field. An object with a value key yields that value as a string, a
	 * plain string yields itself, and anything else yields an empty string. Examples:
	 * {"value":"12"} gives 12, {"value":12} also gives 12 because getString coerces, and a bare 12
	 * gives an empty string.
	 */
	private String getValueObject(Object val) throws JSONException
	{
		if(val != null)
		{
			if(val instanceof JSONObject)
			{
				if(((JSONObject)val).has("value"))
				{
					return ((JSONObject)val).getString("value");
				}
			}
			else if (val instanceof String)
			{
				return (String)val;
			}
		}		
		// Reached for numbers, booleans, arrays, JSONObject.NULL and objects without a value key.
		return "";
	}
	
	/**
	 * Returns the stat for display, shaping it by id. Two ids are computed on every call rather
	 * than stored. The others come from the base lookup, and some are joined with a related stat
	 * into one string. The index selects the form: several joins apply only at index 0, and field
	 * goals use a different separator there. A null from the base lookup is returned unchanged.
	 */
	@Override
	public SportsTeamStat getStat(int stat, int index)
	{
		// Special case for total turnovers: it is the sum of interceptions and fumbles lost.
		if(stat == STAT_turnovers_total)
		{
			// Example: 1 interception and 2 lost fumbles give a total of 3, with a missing part
			// counting as 0. The result is a new stat on each call and is not written into the
			// map.
			SportsTeamStat ints = getStat(STAT_passes_interceptions, index);
			SportsTeamStat fums = getStat(STAT_fumbles_lost, index);
			SportsTeamStat tmp = createAdditiveStat(stat, ints != null? ints.value : "0", fums != null? fums.value : "0");
			tmp.bold = true;	
			return tmp;
		}
		else if(stat == STAT_touchdowns_other)
		{
			SportsTeamStat ints = getStat(STAT_touchdowns_total, index);
			SportsTeamStat fums = getStat(STAT_touchdowns_passing, index);
			SportsTeamStat tmp = getStat(STAT_touchdowns_rushing, index);
			// Other touchdowns are the total minus passing minus rushing, done by prefixing those
			// two values with a minus sign before summing. Example: total 5, passing 2, rushing 1
			// gives 2.
			return createAdditiveStat(stat, ints != null? ints.value : "0", fums != null? ("-" + fums.value) : "0", tmp != null? ("-" + tmp.value) : "0");
		}
		else
		{
			// The switch is on tmp.key. Each case replaces tmp with a new combined stat, leaving
			// the object from the base class as it was apart from the empty-to-0 rewrite in
			// createCombinedStat.
			SportsTeamStat tmp = super.getStat(stat, index);
			if(tmp != null)
			{
				switch(tmp.key)
				{
				// Example: 2 converted out of 4 attempts shows 2/4, made bold at index 0. If
				// attempts are missing it shows 2/.
				case STAT_conversions_fourth_down:
				{
					tmp = createCombinedStat(tmp, STAT_conversions_fourth_down_attempts, "/");
					if(index == 0)
						tmp.bold = true;
					break;
				}
				case STAT_conversions_third_down:
					tmp = createCombinedStat(tmp, STAT_conversions_third_down_attempts, "/");
					if(index == 0)
						tmp.bold = true;
					break;
				case STAT_passes_completions:
					tmp = createCombinedStat(tmp, STAT_passes_attempts, "/");
					break;
				// Index 0 shows made and attempts as 20-25; other indexes show 20/25.
				case STAT_field_goals_made:
					if(index == 0)
						tmp = createCombinedStat(tmp, STAT_field_goal_attempts, "-");
					else
						tmp = createCombinedStat(tmp, STAT_field_goal_attempts, "/");
					break;
				// Only index 0 joins sacks with yards lost; other indexes return the plain sack
				// count.
				case STAT_sacks_against_total:
					if(index == 0)
					{
						// Strip the sign from the yards lost so they are not shown in parentheses.
						SportsTeamStat sackYards = getStat(STAT_sacks_against_yards);
						String sackYardsValue = sackYards != null ? sackYards.value : null;
						if(sackYards != null)
							sackYards.value = sackYards.value.replace("-", "");
						// Example: 3 sacks for -21 yards shows 3-21 rather than 3-(-21). The
						// stripping only changes the joined text if sackYards is the same object
						// createCombinedStat reads from mStatsMap.
						tmp = createCombinedStat(tmp, STAT_sacks_against_yards, "-");
						// Keep the stored yards value as it was parsed.
						if(sackYards != null)
							sackYards.value = sackYardsValue;
						// Cleared after the join, which copies bold from the sack stat, so this
						// row is not bold even though sacks against is a header stat.
						tmp.bold = false;
					}
					break;
				// Example: 5 punts averaging 44.2 show as 5-44.2 at index 0.
				case STAT_punts_total:
					if(index == 0)
					{
						tmp = createCombinedStat(tmp, STAT_punts_average, "-");
						tmp.bold = true;
					}
					break;
				case STAT_extra_points_made:
					tmp = createCombinedStat(tmp, STAT_extra_points_attempts, "/");
					break;
				// Only index 0 joins penalties with their yards, e.g. 7-60; other indexes show the
				// count alone.
				case STAT_penalties_total:
					if(index == 0)
						tmp = createCombinedStat(tmp, STAT_penalty_yards, "-");
					break;
				case STAT_fumbles_committed:
					if(index == 0)
					{
						// Example: 2 fumbles with 1 lost shows 2-1, and the row is not bold.
						tmp = createCombinedStat(tmp, STAT_fumbles_lost, "-");
						tmp.bold = false;
					}
					break;
				case STAT_interceptions_total:
					if(index == 0)
					{
						// Interceptions are joined with return yards. A negative yardage is
						// wrapped, e.g. 1-(-5).
						tmp = createCombinedStat(tmp, STAT_interceptions_yards, "-");
						tmp.bold = false;
					}
					break;
				case STAT_redzone_scores:
					if(index == 0)
					{
						// Red zone and goal-to-go rows read scores-attempts, e.g. 3-5, and are
						// forced bold at index 0.
						tmp = createCombinedStat(tmp, STAT_redzone_attempts, "-");
						tmp.bold = true;
					}
					break;
				case STAT_goal_togo_made:
					if(index == 0)
					{
						tmp = createCombinedStat(tmp, STAT_goal_togo_attempts, "-");
						tmp.bold = true;
					}
					break;
				case STAT_returns_punt_total:
					if(index == 0)
					{
						tmp = createCombinedStat(tmp, STAT_returns_punt_yards, "-");
					}
					break;
				case STAT_returns_kickoff_total:
					if(index == 0)
					{
						tmp = createCombinedStat(tmp, STAT_returns_kickoff_yards, "-");
					}
					break;
				}
			}
							
			return tmp;
		}
	}
	
	// Merges two stats into the form 'value<separator>othervalue'.
	private SportsTeamStat createCombinedStat(SportsTeamStat stat1,  int statToMergeKey, String seperator)
	{
		// The empty-to-0 rewrite is made on the stat passed in, not on a copy, so that stat keeps
		// 0 after this call.
		if(stat1.value.length() == 0)
		{
			stat1.value = "0";
		}
		
		// The result is a new stat carrying stat1's key and bold flag.
		SportsTeamStat result = new SportsTeamStat(stat1.key);
		result.value = stat1.value + seperator;
		// Without an opponent value, the opponent column is "-" and the partner's opponent value
		// is never appended. Otherwise the separator follows it, e.g. 18/ before 29 is added.
		if(stat1.opponentvalue == null)
		{
			result.opponentvalue = "-";
		}
		else
		{
			result.opponentvalue = stat1.opponentvalue + seperator;
		}
		result.bold = stat1.bold;

		// The partner is read straight from mStatsMap, bypassing getStat's special cases. If the
		// partner id is absent, the value ends with the bare separator, e.g. 5/.
		if(mStatsMap.indexOfKey(statToMergeKey) > -1)
		{
			SportsTeamStat merge = mStatsMap.get(statToMergeKey);
			if(merge.value.length() == 0)
			{
				result.value += "0";
			}
			else
			{
				// A negative partner is put in parentheses only with the - separator, giving
				// 1-(-5); with / it is appended as is, e.g. 3/-2.
				if(merge.value.charAt(0) == '-' && "-".equals(seperator))
				{
					result.value += ("(" + merge.value + ")");
				}
				else
				{
					result.value += merge.value;
				}
			}
			
			if(!result.opponentvalue.equals("-"))
			{
				result.opponentvalue += merge.opponentvalue;
			}
		}
		return result;
	}

	/**
	 * Display order for one stats view, built as a new array on each call. It includes the
	 * computed ids (total turnovers, other touchdowns) and the base ids of combined rows, whose
	 * partners such as attempts are not listed on their own.
	 */
	public int[] getStatIdList()
	{
		return new int[] { STAT_time_of_possession, STAT_first_downs_total, STAT_first_downs_run, STAT_first_downs_pass,
		STAT_first_downs_penalty, STAT_conversions_third_down, STAT_conversions_fourth_down, STAT_offensive_plays_yards, STAT_offensive_plays_number,
		STAT_offensive_plays_average_yards_per, STAT_rushes_yards, STAT_rushes_attempts, STAT_rushing_average_yards_per,
		STAT_passes_yards_net, STAT_passes_completions, STAT_passes_yards_average,
		STAT_sacks_against_total, STAT_penalties_total, STAT_touchdowns_total, STAT_touchdowns_rushing, STAT_touchdowns_passing,
		STAT_touchdowns_other, STAT_turnovers_total, STAT_fumbles_committed, STAT_passes_interceptions, STAT_returns_total,
		STAT_punts_total, STAT_returns_yards, STAT_returns_punt_total, STAT_returns_kickoff_total, STAT_interceptions_total, 
		STAT_redzone_scores, STAT_goal_togo_made };
	}
	
	/**
	 * Display order for the overall stats view, a new array on each call. Unlike getStatIdList, it
	 * lists several partner stats on their own rows, such as sacks against yards, penalty yards
	 * and fumbles lost.
	 */
	public int[] getOverallIdList()
	{
		return new int[] { STAT_offensive_plays_yards, STAT_offensive_plays_number, STAT_offensive_plays_average_yards_per, 
				STAT_points_scored_total, STAT_points_scored_per_game, STAT_passes_yards_gross, STAT_passes_completions, 
				STAT_passes_yards_average, STAT_passes_yards_per_attempt, STAT_passes_percentage, STAT_passes_interceptions, 
				STAT_passes_touchdowns, STAT_passer_rating, STAT_rushes_yards, STAT_rushes_attempts, STAT_rushing_average_yards_per, 
				STAT_rushes_touchdowns, STAT_rushes_longest, STAT_sacks_against_total, STAT_sacks_against_yards, STAT_touchdowns_total, 
				STAT_touchdowns_passing, STAT_touchdowns_rushing, STAT_touchdowns_defensive, STAT_three_and_out_drives, 
				STAT_field_goals_made, STAT_extra_points_made, STAT_safeties_against, STAT_sacks_total, STAT_interceptions_total,
				STAT_interceptions_yards, STAT_interceptions_touchdown, STAT_interceptions_longest, STAT_punts_total, STAT_punts_yards_gross, 
				STAT_punts_average, STAT_punts_inside_20, STAT_punts_blocked, STAT_touchbacks_total, STAT_returns_kickoff_yards, 
				STAT_returns_kickoff_total, STAT_returns_kickoff_touchdown, STAT_returns_kickoff_longest, STAT_returns_punt_yards, STAT_returns_punt_total,
				STAT_returns_punt_touchdown, STAT_returns_punt_longest, STAT_first_downs_total, STAT_first_downs_pass, STAT_first_downs_run, 
				STAT_first_downs_penalty, STAT_conversions_third_down_percentage, STAT_conversions_third_down, STAT_conversions_fourth_down_percentage,
				STAT_conversions_fourth_down, STAT_possession_duration, STAT_possession_duration_per_game, STAT_fumbles_forced_defense, 
				STAT_fumbles_committed, STAT_fumbles_lost, STAT_fumbles_opposing_touchdowns, STAT_penalties_total, STAT_penalty_yards, 
				STAT_turnovers_takeaway };
	}
	
	/**
	 * Label for a stat id. Index 0 often gets a label naming the joined form getStat builds there,
	 * e.g. Penalties-Yards for 7-60. Ids without a case, such as attempt counts, get an empty
	 * string.
	 */
	public String getStatDesc(int stat, int index)
	{
		switch(stat)
		{
		case STAT_first_downs_total:
			if(index == 0)
				return "1st Downs";
			return "First Downs";
		case STAT_first_downs_pass:
			return "Passing";
		case STAT_first_downs_run:
			return "Rushing";
		case STAT_first_downs_penalty:
			if(index == 0)
				return "Penalty";
			return "By Penalty";
		case STAT_conversions_third_down:
			// When Configuration.getScreenWidth() is below 600, a shorter label is used for the
			// non-zero indexes; index 0 ignores the width.
			if(index == 0)
				return "3RD DOWN EFFICIENCY";
			else if(Configuration.getScreenWidth() < 600)
				return "Convs/Attempts";
			return "Conversions/Attempts";
		case STAT_conversions_third_down_percentage:
				return "3rd Down Conv %"; 
		case STAT_conversions_fourth_down:
			if(index == 0)
				return "4TH DOWN EFFICIENCY";
			else if(Configuration.getScreenWidth() < 600)
				return "Convs/Attempts";
			return "Conversions/Attempts";
		case STAT_conversions_fourth_down_percentage:
			return "4th Down Conv %"; 
		case STAT_passes_yards_gross:
			if(index == 0)
				return "Pass Yards";
			return "Passing Yards";
		case STAT_passes_yards_average:
			if(index == 0)
				return "Yards Per Pass";
			return "Yards/Game";
		case STAT_passes_completions:
			if(index == 0)
				return "Completions/Attempts";
			return "Comp/Att";
		case STAT_passes_interceptions:
			if(index == 0)
				return "Interceptions Thrown";
			return "Interceptions";
		case STAT_passes_yards_net:
			if(index == 0)
				return "NET YARDS PASSING";
			return "Net Pass Yards";
		case STAT_passes_percentage:
			return "Completion %";
		case STAT_passer_rating:
			return "Rating";
		case STAT_passes_touchdowns:
			return "Touchdowns";
		case STAT_rushes_yards:
			if(index == 0)
				return "NET YARDS RUSHING";
			return "Rushing Yards";
		case STAT_rushes_attempts:
			if(index == 0)
				return "Rushes";
			return "Attempts";
		case STAT_rushes_longest:
			return "Long";
		case STAT_rushing_average_yards_per:
			if(index == 0)
				return "Yards Per Rush";
			return "Average";
		case STAT_rushes_touchdowns:
			return "Touchdowns";
		case STAT_sacks_total:
			return "Sacks";
		case STAT_sacks_against_total:
			if(index == 0)
				return "Sacked-Yards Lost";
			return "Sacks Against";
		case STAT_sacks_against_yards:
			return "Yards";
		case STAT_passes_yards_per_attempt:
			return "Yards/Att";
		case STAT_field_goals_made:
			return "Field Goals";
		case STAT_extra_points_made:
			return "Extra Points";
		case STAT_safeties_against:
			return "Safeties";
		case STAT_offensive_plays_yards:
			if(index == 0)
				return "TOTAL NET YARDS";
			return "Offensive Yards";
		case STAT_offensive_plays_number:
			return "Plays";
		case STAT_offensive_plays_average_yards_per:
			if(index == 0)
				return "Yards Per Play";
			return "Yards/Game";
		case STAT_points_scored_total:
			return "Points";
		case STAT_points_scored_per_game:
			return "Per Game";
		case STAT_punts_yards_gross:
			return "Yards";
		case STAT_punts_total:
			if(index == 0)
				return "Punts-Average";
			return "Punting";
		case STAT_punts_average:
			return "Average";
		case STAT_punts_blocked:
			return "Blocked";
		case STAT_punts_inside_20:
			return "Inside 20";
		case STAT_touchbacks_total:
			return "Touchbacks";
		case STAT_penalties_total:
			if(index == 0)
				return "Penalties-Yards";
			return "Penalties";
		case STAT_penalty_yards:
			return "Yards";
		case STAT_touchdowns_rushing:
			return "Rushing";
		case STAT_touchdowns_passing:
			return "Passing";
		case STAT_touchdowns_total:
			return "Touchdowns";
		case STAT_touchdowns_defensive:
			return "Defensive";
		case STAT_touchdowns_other:
			return "Other";
		case STAT_turnovers_takeaway:
			return "Takeaways";
		case STAT_turnovers_total:
			return "TURNOVERS";
		case STAT_possession_duration:
			return "Possession";
		case STAT_possession_duration_per_game:
			return "Per Game";			
		case STAT_time_of_possession:
			if(index == 0)
				return "Time of poss";
			    return "Possession";
		case STAT_three_and_out_drives:
			// Here the width check applies at every index.
			if(Configuration.getScreenWidth() < 600)
				return "Three and Out";
			return "Three and Out Drives";
		    
		case STAT_turnover_ratio:
			return "Turnovers";
		case STAT_returns_yards:
			return "Return Yards";
		case STAT_returns_kickoff_total:
			if(index == 0)
				return "Kickoffs-Yards";
			return "Total";
		case STAT_returns_punt_total:
			if(index == 0)
				return "Punts-Yards";
			return "Total";
		case STAT_returns_punt_touchdown:
			return "Touchdowns";
		case STAT_returns_punt_longest:
			return "Long";
		case STAT_returns_kickoff_touchdown:
			return "Touchdowns";
		case STAT_returns_kickoff_longest:
			return "Long";
		case STAT_interceptions_total:
			// Both interception ids share this index 0 label, written with an en dash rather than
			// the hyphen used in the other labels.
			if(index == 0)
				return "Interceptions–Yards";
			return "Interceptions";
		case STAT_interceptions_yards:
			if(index == 0)
				return "Interceptions–Yards";
			return "Yards";
		case STAT_interceptions_touchdown:
			return "Touchdowns";
		case STAT_interceptions_longest:
			return "Long";
		case STAT_returns_punt_yards:
			return "Punt Return Yards";
		case STAT_returns_kickoff_yards:
			return "Kick Return Yards";
		case STAT_fumbles_opposing_touchdowns:
			return "Opposing TDs";
		case STAT_fumbles_lost:
			return "Lost";
		case STAT_fumbles_forced_defense:
			return "Forced Fumbles";
		case STAT_fumbles_committed:
			if(index == 0)
				return "Fumbles-Lost";
			return "Fumbles Committed";
		case STAT_redzone_scores:
			return "RED ZONE EFFICIENCY";
		case STAT_goal_togo_made:
			return "GOAL-TO-GO EFFICIENCY";
		default:
			break;
		}
		return "";
	}
	
	
  /**
   * Maps an XML attribute name to a stat id, or 0 when the name is null or unknown; setStats
   * treats 0 as unknown. The lookup table is static and shared: it is created if absent, reused if
   * already present, and the football names are put into it on the first call only.
   */
  private static int statFromName(String name)
   {
   	if(name == null)
   	{
   		return 0;
   	}
   	
       if(mStatsLUT == null)
       {
       	mStatsLUT = new HashMap<String, Integer>();
       }
       
		// Guarded by the static flag, so the table is filled once per process instead of on every
		// attribute.
		if  (!LeagueStatsAdded) {
			LeagueStatsAdded = true;
         	mStatsLUT.put("first-downs-total", STAT_first_downs_total);
         	mStatsLUT.put("turnover-ratio", STAT_turnover_ratio);
         	
         	mStatsLUT.put("offensive-plays-yards", STAT_offensive_plays_yards); 
         	mStatsLUT.put("offensive-plays-number", STAT_offensive_plays_number);
         	mStatsLUT.put("offensive-plays-average-yards-per", STAT_offensive_plays_average_yards_per);
         	// Alias: the per-game name resolves to the same id as the plain average, so whichever
         	// attribute is parsed later overwrites the other's value.
         	mStatsLUT.put("offensive-plays-average-yards-per-game", STAT_offensive_plays_average_yards_per);
         	
         	
         	mStatsLUT.put("first-downs-total", STAT_first_downs_total);
         	mStatsLUT.put("first-downs-run", STAT_first_downs_run);
         	mStatsLUT.put("first-downs-pass", STAT_first_downs_pass);
         	mStatsLUT.put("first-downs-penalty", STAT_first_downs_penalty);
         	mStatsLUT.put("conversions-third-down", STAT_conversions_third_down);
         	mStatsLUT.put("conversions-third-down-attempts", STAT_conversions_third_down_attempts);
         	mStatsLUT.put("conversions-third-down-percentage", STAT_conversions_third_down_percentage);
         	mStatsLUT.put("conversions-fourth-down", STAT_conversions_fourth_down);
         	mStatsLUT.put("conversions-fourth-down-attempts", STAT_conversions_fourth_down_attempts);
         	mStatsLUT.put("conversions-fourth-down-percentage", STAT_conversions_fourth_down_percentage);
         	mStatsLUT.put("sacks-total", STAT_sacks_total);
         	mStatsLUT.put("sacks-yards", STAT_sacks_yards); 
         	mStatsLUT.put("rushing-average-yards-per", STAT_rushing_average_yards_per); 
         	
         	mStatsLUT.put("passes-yards-gross", STAT_passes_yards_gross);
         	mStatsLUT.put("passes-yards-net", STAT_passes_yards_net);
         	mStatsLUT.put("passes-yards-average", STAT_passes_yards_average);
         	// Same aliasing: both pass-average names fill the one yards-average stat.
         	mStatsLUT.put("passes-average-yards-per", STAT_passes_yards_average);
         	mStatsLUT.put("passes-yards-lost", STAT_passes_yards_lost);
         	mStatsLUT.put("passes-yards-per-attempt", STAT_passes_yards_per_attempt);
         	mStatsLUT.put("passes-completions", STAT_passes_completions);
         	mStatsLUT.put("passes-attempts", STAT_passes_attempts);
         	mStatsLUT.put("passes-interceptions", STAT_passes_interceptions);
         	mStatsLUT.put("passes-percentage", STAT_passes_percentage);
         	mStatsLUT.put("passes-touchdowns", STAT_passes_touchdowns);
         	mStatsLUT.put("field-goals-made", STAT_field_goals_made); 
         	mStatsLUT.put("field-goal-attempts", STAT_field_goal_attempts);
         	mStatsLUT.put("field-goals-blocked", STAT_field_goals_blocked);
         	mStatsLUT.put("field-goals-percentage", STAT_field_goals_percentage);
         	mStatsLUT.put("touchdowns-total", STAT_touchdowns_total);
         	mStatsLUT.put("touchdowns-rushing", STAT_touchdowns_rushing);
         	mStatsLUT.put("touchdowns-passing", STAT_touchdowns_passing);
         	mStatsLUT.put("touchdowns-receptions", STAT_touchdowns_receptions);
         	mStatsLUT.put("touchdowns-defensive", STAT_touchdowns_defensive);
         	mStatsLUT.put("touchdowns-against", STAT_touchdowns_against);
         	mStatsLUT.put("touchdowns-special-teams", STAT_touchdowns_special_teams);
         	mStatsLUT.put("rushes-yards", STAT_rushes_yards);
         	mStatsLUT.put("rushes-touchdowns", STAT_rushes_touchdowns);
         	mStatsLUT.put("rushes-attempts", STAT_rushes_attempts);
         	mStatsLUT.put("rushes-longest", STAT_rushes_longest);
         	mStatsLUT.put("time-of-possession", STAT_time_of_possession);
         	mStatsLUT.put("sacks-against-total", STAT_sacks_against_total);
         	mStatsLUT.put("sacks-against-yards", STAT_sacks_against_yards);
         	mStatsLUT.put("two-point-conversions-made", STAT_two_point_conversions_made);
         	mStatsLUT.put("two-point-conversions-attempts", STAT_two_point_conversions_attempts);
         	mStatsLUT.put("safeties-against", STAT_safeties_against);
         	mStatsLUT.put("extra-points-percentage", STAT_extra_points_percentage);
         	mStatsLUT.put("extra-points-blocked", STAT_extra_points_blocked);
         	mStatsLUT.put("extra-points-made", STAT_extra_points_made);
         	mStatsLUT.put("extra-points-attempts", STAT_extra_points_attempts);
         	mStatsLUT.put("interceptions-touchdown", STAT_interceptions_touchdown);
         	mStatsLUT.put("interceptions-longest", STAT_interceptions_longest);
         	mStatsLUT.put("interceptions-yards", STAT_interceptions_yards);
         	mStatsLUT.put("interceptions-total", STAT_interceptions_total);
         	mStatsLUT.put("passes-defensed", STAT_passes_defensed);
         	mStatsLUT.put("tackles-assists", STAT_tackles_assists);
         	mStatsLUT.put("tackles-total", STAT_tackles_total);
         	mStatsLUT.put("touchbacks-kickoffs", STAT_touchbacks_kickoffs);
         	mStatsLUT.put("touchbacks-total", STAT_touchbacks_total);
         	mStatsLUT.put("punts-average", STAT_punts_average);
         	mStatsLUT.put("punts-yards-gross", STAT_punts_yards_gross);
         	mStatsLUT.put("punts-yards", STAT_punts_yards);
         	mStatsLUT.put("punts-total", STAT_punts_total);
         	mStatsLUT.put("punts-blocked", STAT_punts_blocked);
         	mStatsLUT.put("punts-inside-20", STAT_punts_inside_20);
         	mStatsLUT.put("kickoffs-total", STAT_kickoffs_total);
         	mStatsLUT.put("penalty-yards", STAT_penalty_yards);
         	mStatsLUT.put("penalties-total", STAT_penalties_total);
         	mStatsLUT.put("returns-yards", STAT_returns_yards);
         	mStatsLUT.put("returns-kickoff-touchdown", STAT_returns_kickoff_touchdown);
          	mStatsLUT.put("returns-kickoff-longest", STAT_returns_kickoff_longest);
          	mStatsLUT.put("returns-kickoff-yards", STAT_returns_kickoff_yards);
          	mStatsLUT.put("returns-kickoff-total", STAT_returns_kickoff_total);
             
          	mStatsLUT.put("returns-punt-touchdown", STAT_returns_punt_touchdown);
          	mStatsLUT.put("returns-punt-longest", STAT_returns_punt_longest);  
          	mStatsLUT.put("returns-punt-yards", STAT_returns_punt_yards);
          	mStatsLUT.put("returns-punt-total", STAT_returns_punt_total);
         	mStatsLUT.put("returns-total", STAT_returns_total);
         	mStatsLUT.put("passer-rating", STAT_passer_rating);
         	mStatsLUT.put("points-scored-total", STAT_points_scored_total);
         	mStatsLUT.put("points-scored-per-game", STAT_points_scored_per_game);
         	mStatsLUT.put("three-and-out-drives", STAT_three_and_out_drives);
         	mStatsLUT.put("possession-duration", STAT_possession_duration);
         	mStatsLUT.put("possession-duration-per-game", STAT_possession_duration_per_game);
         	mStatsLUT.put("fumbles-opposing-touchdowns", STAT_fumbles_opposing_touchdowns);
         	mStatsLUT.put("fumbles-opposing-yards-gained", STAT_fumbles_opposing_yards_gained);
         	mStatsLUT.put("fumbles-opposing-recovered", STAT_fumbles_opposing_recovered);
         	mStatsLUT.put("fumbles-own-touchdowns", STAT_fumbles_own_touchdowns);
         	mStatsLUT.put("fumbles-own-yards-gained", STAT_fumbles_own_yards_gained);
         	mStatsLUT.put("fumbles-own-recovered", STAT_fumbles_own_recovered);
         	mStatsLUT.put("fumbles-lost", STAT_fumbles_lost);
         	mStatsLUT.put("fumbles-forced", STAT_fumbles_forced);
         	mStatsLUT.put("fumbles-forced-defense", STAT_fumbles_forced_defense);
         	mStatsLUT.put("fumbles-committed", STAT_fumbles_committed);
         	mStatsLUT.put("fumbles-touchdowns", STAT_fumbles_touchdowns);
         	mStatsLUT.put("yards-allowed-average", STAT_yards_allowed_average);
         	mStatsLUT.put("yards-allowed-total", STAT_yards_allowed_total);
         	mStatsLUT.put("turnovers-takeaway", STAT_turnovers_takeaway);	
         	
         	mStatsLUT.put("receptions-average-yards", STAT_receptions_average_yards);
         	mStatsLUT.put("receptions-longest", STAT_receptions_longest);
         	mStatsLUT.put("receptions-yards", STAT_receptions_yards);

         	mStatsLUT.put("punts-average-net", STAT_punts_average_net);
		}      
       
       // containsKey is checked first so get does not yield null here. The football ids put above
       // are all non-zero, so 0 marks a miss.
       if(mStatsLUT.containsKey(name))
       {
       	return mStatsLUT.get(name);
       }
       
       return 0;
   }
	
	/**
	 * Stores every recognised attribute of one stats element. Each stat id gets one
	 * SportsTeamStat, found or created, and the current competition scope chooses which of its
	 * columns the attribute fills, so team and opponent elements for the same stat share one
	 * object.
	 */
	@Override
	protected void setStats(String statTag, Attributes atts)
	{
		// Map and list are created together. The list keeps arrival order for display, while the
		// map gives lookup by id.
		if(mStatsMap == null)
		{
			mStatsMap = new SparseArray<SportsTeamStat>();
			mStatsList = new ArrayList<SportsTeamStat>();
		}
		int stat=0;
		SportsTeamStat itm=null;
		
		int length = atts.getLength();
		for(int i=0; i < length; ++i)
		{
			String val = atts.getValue(i);
			if(val != null)
			{
				String statName = atts.getLocalName(i);
				stat = statFromName(statName);
				
				// A 0 id means the name is unknown. competition-scope itself is expected on the
				// element and is skipped silently; any other unknown name is logged.
				if(stat != 0)
				{
					// A name repeated across elements, for example once per scope, updates the
					// existing stat rather than adding a second entry to the list.
					if(mStatsMap.indexOfKey(stat) < 0)
					{
						// Each stat appears in the list once for each comp type so if the stat didn't already exist its a new stat.
						itm = new SportsTeamStat(stat);
						mStatsMap.put(stat, itm);
						mStatsList.add(itm); // Keeps the stats in the order they arrive instead of sorted by key
					}
					else
					{
						itm = mStatsMap.get(stat);
					}

					// Example: passes-attempts="31" parsed with scope 2 sets the opponentvalue of
					// stat 445 to 31; with scope 1 or any other scope it sets value.
					switch( mCompetitionScope )
					{
					case 1:
						itm.value = val;
						break;
					case 2:
						itm.opponentvalue = val;
						break;
					default:
						itm.value = val;
						break;
					}
					
					for(int i1=0; i1 < headerstats.length; ++i1)
					{
						if(itm.key == headerstats[i1])
						{
							itm.bold = true;
							break;
						}
					}						
				}
				else if(!statName.equals("competition-scope"))
				{
					// This stat is not known.
					Diagnostics.e(TAG, "invalid stat="+ statName);
				}
			}
		}	
	}
	
	/**
	 * Returns the constant 3 for every football team.
	 */
	@Override
	public int getParticipantType()
	{
		return 3;
	}
}
