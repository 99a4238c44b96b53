/*
 * Holds one football team's statistics as SportsTeamStat entries keyed by the integer STAT_ ids,
 * plus playoff status, record and per-group player leaders. Data arrives by two routes: SAX
 * attributes go through parseMetadata and parseStats, which reach setStats and the name-to-id
 * table built by statFromName; JSON feeds go through onTeamStatsUpdated and onTeamLeadersUpdated.
 * On the read side, getStat rebuilds paired entries such as made and attempts into one display
 * string with createCombinedStat, and computes turnovers and other touchdowns on each call.
 * getStatIdList, getOverallIdList and getStatDesc supply the display order and labels for each
 * useCase. The instance shares mStatsMap, mStatsList and mCompetitionScope with Team, and the
 * static mStatsLUT with every instance; parseStats must set the scope before setStats writes
 * values.
 */
package com.handmark.data.sports.football;

import android.os.Parcel;

import com.handmark.data.Configuration;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsOutcomeTotal;
import com.handmark.data.sports.SportsTeamStat;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.handmark.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.Attributes;

/**
 * Every STAT_ id is both a key into mStatsMap and a case label in the switches of getStat and
 * getStatDesc, so the ids have to stay distinct compile-time constants.
 */
public class FootballTeam extends Team {
	private static final String TAG = "FootballTeam";
	
	/**
	 * The first four strings are compared with the clinched-playoff-with property in
	 * getPlayoffStatus, and the last two with the competition-scope attribute in parseStats.
	 */
	private static final String wild_card = "wild-card";
	private static final String division = "division";
	private static final String division_homefield = "division-homefield";
	private static final String playoff = "playoff";
	private static final String league = "league";
	private static final String team_opposing = "team-opposing";

	/**
	 * This static flag makes statFromName put the football names into the shared mStatsLUT only
	 * once per process, however many teams are created. It is set before the entries are added.
	 */
	private static boolean LeagueStatsAdded = false;
	public static final int STAT_touchdowns_total = 480;
	public static final int STAT_touchdowns_rushing = 481;
	public static final int STAT_touchdowns_passing = 482;
	public static final int STAT_touchdowns_receptions = 483;
	public static final int STAT_touchdowns_defensive = 484;
	public static final int STAT_touchdowns_against = 485;
	public static final int STAT_touchdowns_special_teams = 486;
	public static final int STAT_offensive_plays_yards = 420;
	public static final int STAT_offensive_plays_number = 421;
	public static final int STAT_offensive_plays_average_yards_per = 422;
	public static final int STAT_first_downs_total = 401;
	public static final int STAT_first_downs_run = 402;
	public static final int STAT_first_downs_pass = 403;
	public static final int STAT_first_downs_penalty = 404;
	public static final int STAT_conversions_third_down = 405;
	public static final int STAT_conversions_third_down_attempts = 406;
	public static final int STAT_conversions_third_down_percentage = 407;
	public static final int STAT_conversions_fourth_down = 408;
	public static final int STAT_conversions_fourth_down_attempts = 409;
	public static final int STAT_conversions_fourth_down_percentage = 410;
	public static final int STAT_sacks_total = 460;
	public static final int STAT_sacks_yards = 461;
	public static final int STAT_rushing_average_yards_per = 433;
	public static final int STAT_passes_yards_gross = 440;
	public static final int STAT_passes_yards_net = 441;
	public static final int STAT_passes_yards_average = 446;
	public static final int STAT_passes_yards_lost = 442;
	public static final int STAT_passes_yards_per_attempt = 443;
	public static final int STAT_passes_completions = 444;
	public static final int STAT_passes_attempts = 445;
	public static final int STAT_passes_interceptions = 448;
	public static final int STAT_passes_percentage = 449;
	public static final int STAT_passes_touchdowns = 451;
	public static final int STAT_field_goals_made = 470;
	public static final int STAT_field_goal_attempts = 471;
	public static final int STAT_field_goals_blocked = 473;
	public static final int STAT_field_goals_percentage = 472;
	public static final int STAT_rushes_yards = 430;
	public static final int STAT_rushes_touchdowns = 434;
	public static final int STAT_rushes_attempts = 431;
	public static final int STAT_rushes_longest = 432;
	public static final int STAT_time_of_possession = 552;
	public static final int STAT_turnover_ratio = 553;
	public static final int STAT_sacks_against_total = 462;
	public static final int STAT_sacks_against_yards = 463;
	public static final int STAT_two_point_conversions_made = 490;
	public static final int STAT_two_point_conversions_attempts = 491;
	public static final int STAT_safeties_against = 492;
	public static final int STAT_extra_points_percentage = 493;
	public static final int STAT_extra_points_blocked = 494;
	public static final int STAT_extra_points_made = 495;
	public static final int STAT_extra_points_attempts = 496;
	public static final int STAT_tackles_assists = 497;
	public static final int STAT_tackles_total = 498;
	public static final int STAT_touchbacks_kickoffs = 499;
	public static final int STAT_touchbacks_total = 507;
	public static final int STAT_punts_average = 500;
	public static final int STAT_punts_yards_gross = 501;
	public static final int STAT_punts_yards = 502;
	public static final int STAT_punts_total = 503;
	public static final int STAT_punts_blocked = 504;
	public static final int STAT_punts_inside_20 = 505;
	public static final int STAT_kickoffs_total = 506;
	public static final int STAT_returns_yards = 510;
	public static final int STAT_returns_punt_touchdown = 511;
	public static final int STAT_returns_punt_longest = 512;
	public static final int STAT_returns_punt_yards = 513;
	public static final int STAT_returns_punt_total = 514;
	public static final int STAT_returns_punt_fair_caught = 582;
	public static final int STAT_returns_kickoff_touchdown = 515;
	public static final int STAT_returns_kickoff_longest = 516;
	public static final int STAT_returns_kickoff_yards = 517;
	public static final int STAT_returns_kickoff_total = 518;
	public static final int STAT_returns_total = 519;
	public static final int STAT_interceptions_touchdown = 520;
	public static final int STAT_interceptions_longest = 521;
	public static final int STAT_interceptions_yards = 522;
	public static final int STAT_interceptions_total = 523;
	public static final int STAT_penalty_yards = 524;
	public static final int STAT_penalties_total = 525;
	public static final int STAT_passes_defensed = 447;
	public static final int STAT_points_scored_total = 554;
	public static final int STAT_points_scored_per_game = 555;
	public static final int STAT_three_and_out_drives = 556;
	public static final int STAT_possession_duration = 550;
	public static final int STAT_possession_duration_per_game = 551;
	public static final int STAT_fumbles_opposing_touchdowns = 530;
	public static final int STAT_fumbles_opposing_yards_gained = 531;
	public static final int STAT_fumbles_opposing_recovered = 532;
	public static final int STAT_fumbles_own_touchdowns = 533;
	public static final int STAT_fumbles_own_yards_gained = 534;
	public static final int STAT_fumbles_own_recovered = 535;
	public static final int STAT_fumbles_lost = 536;
	public static final int STAT_fumbles_forced = 537;
	public static final int STAT_fumbles_forced_defense = 539;
	public static final int STAT_fumbles_committed = 540;
	public static final int STAT_fumbles_touchdowns = 541;
	public static final int STAT_yards_allowed_average = 560;
	public static final int STAT_yards_allowed_total = 561;
	public static final int STAT_turnovers_takeaway = 570;
	public static final int STAT_receptions_average_yards = 571;
	public static final int STAT_receptions_longest = 572;
	public static final int STAT_receptions_yards = 573;
	public static final int STAT_punts_average_net = 574;
	public static final int STAT_redzone_scores = 577;
	public static final int STAT_goal_togo_made = 579;
	public static final int STAT_goal_togo_attempts = 578;
	public static final int STAT_touchdowns_other = 576;
	public static final int STAT_turnovers_total= 575;
	public static final int STAT_punts_touch_back = 584;
	public static final int STAT_safeties_defensive = 581;
	public static final int STAT_field_goal_long = 580;
	public static final int STAT_punts_long = 583;
	public static final int STAT_passes_long = 585;
	public static final int STAT_redzone_attempts = 586;
	public final static int STAT_passer_rating = 450;

	/**
	 * setStats sets bold on any stat whose key appears in this array. The JSON path never reads it
	 * and passes its own bold flag to helpSetStat instead.
	 */
	private int[] headerstats = { STAT_first_downs_total, STAT_offensive_plays_yards, STAT_rushes_yards, STAT_passes_yards_net,
			STAT_punts_total, STAT_returns_yards, STAT_penalties_total, STAT_fumbles_committed, STAT_time_of_possession,
			STAT_passes_yards_gross, STAT_sacks_against_total, STAT_touchdowns_total, STAT_field_goals_made, STAT_sacks_total,
			STAT_interceptions_total, STAT_returns_kickoff_yards, STAT_returns_punt_yards, STAT_conversions_third_down_percentage,
			STAT_conversions_fourth_down_percentage, STAT_points_scored_total, STAT_three_and_out_drives, STAT_extra_points_made,
			STAT_safeties_against, STAT_fumbles_forced_defense, STAT_possession_duration, STAT_turnovers_takeaway };

	public FootballTeam(int sportcode) {
		super(sportcode);
	}

	public FootballTeam(Parcel source) {
		super(source);
	}

	public FootballTeam(int sportcode, Attributes atts) {
		super(sportcode, atts);
	}


	public int getParticipantType() {
		return 3;
	}

	/**
	 * addPlayerFromTorq gets its players from this factory, so every leader created from JSON is a
	 * FootballPlayer.
	 */
	@Override
	protected Player createPlayer() {
		return new FootballPlayer();
	}

	
	
	
	/**
	 * If clinched-playoff-with is present, only that property is stored. The time-of-possession
	 * and turnover-ratio stats and the base-class parsing are then skipped for that element.
	 */
	public void parseMetadata(Attributes atts) {
		String value = atts.getValue("clinched-playoff-with");
		if (value != null) {
			setProperty("clinched-playoff-with", value);
		} else {
	
			value = atts.getValue("time-of-possession");
			if (value != null) {
				// setStat returns the stored SportsTeamStat, so the bold flag can be set on it in
				// place.
				setStat(STAT_time_of_possession, value).bold = true;
			}
	
			value = atts.getValue("turnover-ratio");
			if (value != null) {
				SportsTeamStat stat = setStat(STAT_turnover_ratio, value);
				stat.bold = true;
			}
			// The base class parses the remaining attributes after the two football stats have
			// been stored.
			super.parseMetadata(atts);
		}

	}

	/**
	 * The scope persists in mCompetitionScope. A league scope makes setStats write value (1), and
	 * team-opposing makes it write opponentvalue (2). A missing or unknown scope leaves the
	 * previous setting in place, so an element without the attribute inherits the scope of the
	 * last element that had one.
	 */
	public void parseStats(String element_name, Attributes atts) {
		String scope = atts.getValue("competition-scope");
		if (scope != null) {
			if (scope.equals(league)) {
				mCompetitionScope = 1;
			} else if (scope.equals(team_opposing)) {
				mCompetitionScope = 2;
			}
		}

		// The competition-scope attribute itself also reaches setStats. There statFromName returns
		// 0 for it, and the error log skips that name explicitly.
		setStats(element_name, atts);
	}

	/**
	 * Tries three sources in order: the events-all totals, then home plus away totals, then Team's
	 * getRecord. The first source is used even when it produces an empty string, so there is no
	 * fallback once events-all exists. getWins, getLosses and getTies are expected to return
	 * non-null strings, because their lengths are read directly.
	 */
	public String getRecord() {
		String s;
		SportsOutcomeTotal outcometotal = getOutcomeTotal("events-all");
		if (outcometotal != null) {
			String wins = outcometotal.getWins();
			// An empty win or loss count yields an empty record rather than a partial one such as
			// "-5".
			if (wins.length() == 0) {
				return "";
			}

			String losses = outcometotal.getLosses();
			if (losses.length() == 0) {
				return "";
			}
			StringBuilder str = new StringBuilder(wins);
			str.append('-');
			str.append(losses);

			// Ties are shown only when they are nonzero. For example, wins "10", losses "5" and
			// ties "1" give "10-5-1", while ties "0" or "" give "10-5".
			String ties = outcometotal.getTies();
			if ((ties.length() > 0) && (!ties.equals("0"))) {
				str.append('-');
				str.append(ties);
			}

			return str.toString();
		}
		// Both splits must exist. With only one of them, the base record is used instead.
		SportsOutcomeTotal homerecord = getOutcomeTotal("events-home");
		SportsOutcomeTotal awayrecord = getOutcomeTotal("events-away");
		if (homerecord != null && awayrecord != null) {
			// The counts are summed as integers, and ties are not part of this form. For example,
			// home 6-2 and away 4-3 give "10-5".
			int iwins = Utils.ParseInteger(homerecord.getWins()) + Utils.ParseInteger(awayrecord.getWins());
			int ilosses = Utils.ParseInteger(homerecord.getLosses()) + Utils.ParseInteger(awayrecord.getLosses());
	
			StringBuilder str = new StringBuilder(String.valueOf(iwins));
			str.append('-');
			str.append(String.valueOf(ilosses));
			s = str.toString();
		} else {
			s = super.getRecord();
		}

		return s;
	}

	/**
	 * Converts the clinched-playoff-with property into a one-character standings marker: playoff
	 * gives "x", wild-card "y", division "z" and division-homefield "*". Any other value,
	 * including an absent one, gives "". getPropertyValue must return a non-null string, since its
	 * length is read directly.
	 */
	public String getPlayoffStatus() {
		String status = "";
		status = getPropertyValue("clinched-playoff-with");
		if (status.length() > 0) {
			if (status.equals(playoff)) {
				return "x";
			} else if (status.equals(wild_card)) {
				return "y";
			} else if (status.equals(division)) {
				return "z";
			} else if (status.equals(division_homefield)) {
				return "*";
			}
		}
		return "";
	}

	/**
	 * Each optional section of the JSON is mapped key by key into team stats through helpSetStat,
	 * which returns true only when the key was present. The touchdown components OR that result
	 * into recalculateTouchDowns, so the total is rebuilt only when at least one of them arrived.
	 * One try block covers everything: an exception stops processing at that point and is only
	 * logged, so the sections already applied stay written.
	 */
	public void onTeamStatsUpdated(JSONObject teamStatsObject) {
		try {
			Diagnostics.v(TAG, "onTeamStatsUpdated " + teamStatsObject);
			if (teamStatsObject != null) {
				boolean recalculateTouchDowns = false;
				if (teamStatsObject.has("kicking")) {
					JSONObject kickingObject = teamStatsObject.getJSONObject("kicking");
					// Every helpSetStat call assigns bold, so a stat marked bold by setStats
					// becomes plain after a JSON update unless the four-argument form passes true.
					helpSetStat(STAT_field_goal_attempts, kickingObject, "fg_attempts");
					helpSetStat(STAT_field_goal_long, kickingObject, "fg_long");
					helpSetStat(STAT_extra_points_attempts, kickingObject, "epts_attempts");
					helpSetStat(STAT_extra_points_made, kickingObject, "epts_made");
					helpSetStat(STAT_field_goals_made, kickingObject, "fg_made");
				}
				if (teamStatsObject.has("kick")) {
					JSONObject kickObject = teamStatsObject.getJSONObject("kick");
					helpSetStat(STAT_returns_kickoff_longest, kickObject, "kickreturn_long");
					helpSetStat(STAT_returns_kickoff_total, kickObject, "kickreturns");
					helpSetStat(STAT_returns_kickoff_yards, kickObject, "kickreturn_yds");
					// Kick return touchdowns are one of the five values summed into the total at
					// the end.
					boolean recalculateTemp = helpSetStat(STAT_returns_kickoff_touchdown, kickObject, "kickreturn_tds");
					recalculateTouchDowns = recalculateTouchDowns || recalculateTemp;
				}
				if (teamStatsObject.has("offensive")) {
					JSONObject offensiveObject = teamStatsObject.getJSONObject("offensive");
					helpSetStat(STAT_fumbles_lost, offensiveObject, "fumbles_lost");
					helpSetStat(STAT_redzone_scores, offensiveObject, "redzone_scores");
					helpSetStat(STAT_conversions_fourth_down, offensiveObject, "fourth_downs_converted");
					helpSetStat(STAT_offensive_plays_number, offensiveObject, "plays");
					helpSetStat(STAT_first_downs_pass, offensiveObject, "first_downs_passing");
					helpSetStat(STAT_fumbles_committed, offensiveObject, "fumbles");
					// The true argument keeps bold on the main row stats in the JSON path, since
					// headerstats is consulted only by setStats.
					helpSetStat(STAT_first_downs_total, offensiveObject, "first_downs", true);
					helpSetStat(STAT_first_downs_run, offensiveObject, "first_downs_rushing");
					helpSetStat(STAT_penalties_total, offensiveObject, "penalties", true);
					helpSetStat(STAT_conversions_third_down, offensiveObject, "third_downs_converted");
					helpSetStat(STAT_time_of_possession, offensiveObject, "time_of_possession", true);
					helpSetStat(STAT_offensive_plays_average_yards_per, offensiveObject, "yards_per_play");
					helpSetStat(STAT_goal_togo_attempts, offensiveObject, "goaltogo_attempts");
					helpSetStat(STAT_penalty_yards, offensiveObject, "penalty_yds");
					helpSetStat(STAT_redzone_attempts, offensiveObject, "redzone_attempts");
					helpSetStat(STAT_offensive_plays_yards, offensiveObject, "total_yds", true);
					// First downs by penalty have their own key, separate from the penalty
					// count stored above.
					helpSetStat(STAT_first_downs_penalty, offensiveObject, "first_downs_penalty");
					// This stored value is never returned through getStat, because getStat
					// recomputes STAT_turnovers_total from passing interceptions and fumbles lost
					// on each call.
					helpSetStat(STAT_turnovers_total, offensiveObject, "turnovers");
					helpSetStat(STAT_conversions_fourth_down_attempts, offensiveObject, "fourth_downs", true);
					helpSetStat(STAT_goal_togo_made, offensiveObject, "goaltogo_made");
					helpSetStat(STAT_conversions_third_down_attempts, offensiveObject, "third_downs", true);
				}
				// Defensive interceptions go to STAT_interceptions_total, while interceptions
				// thrown, from the passing section, go to STAT_passes_interceptions.
				if (teamStatsObject.has("defensive")) {
					JSONObject defensiveObject = teamStatsObject.getJSONObject("defensive");
					helpSetStat(STAT_tackles_assists, defensiveObject, "assists");
					helpSetStat(STAT_tackles_total, defensiveObject, "tackles");
					helpSetStat(STAT_fumbles_own_recovered, defensiveObject, "fumbles_recovered");
					helpSetStat(STAT_sacks_total, defensiveObject, "sacks");
					helpSetStat(STAT_safeties_defensive, defensiveObject, "safeties");
					helpSetStat(STAT_interceptions_total, defensiveObject, "interceptions");
					helpSetStat(STAT_sacks_yards, defensiveObject, "sack_yards");
					helpSetStat(STAT_returns_yards, defensiveObject, "return_yards", true);
					helpSetStat(STAT_interceptions_yards, defensiveObject, "interception_yds");
					boolean recalculateTemp = helpSetStat(STAT_interceptions_touchdown, defensiveObject, "interception_tds");
					recalculateTouchDowns = recalculateTouchDowns || recalculateTemp;
					// Fumble return touchdowns also trigger the recalculation, although the sum
					// below lists only five ids.
					recalculateTemp = helpSetStat(STAT_fumbles_own_touchdowns, defensiveObject, "fumbleret_tds");
					recalculateTouchDowns = recalculateTouchDowns || recalculateTemp;
					helpSetStat(STAT_fumbles_own_yards_gained, defensiveObject, "fumbleret_yds");
				}
				if (teamStatsObject.has("rushing")) {
					JSONObject rushingObject = teamStatsObject.getJSONObject("rushing");
					// Rushing touchdowns are stored under the touchdown-breakdown id rather than
					// STAT_rushes_touchdowns, and that breakdown id is what the total and
					// touchdowns_other read.
					boolean recalculateTemp = helpSetStat(STAT_touchdowns_rushing, rushingObject, "rush_tds");
					recalculateTouchDowns = recalculateTouchDowns || recalculateTemp;
					helpSetStat(STAT_rushes_yards, rushingObject, "rush_yds", true);
					helpSetStat(STAT_rushes_longest, rushingObject, "rush_long");
					helpSetStat(STAT_rushes_attempts, rushingObject, "rushes");
					helpSetStat(STAT_rushing_average_yards_per, rushingObject, "yards_per_rush");
				}
				if (teamStatsObject.has("receiving")) {
					JSONObject receivingObject = teamStatsObject.getJSONObject("receiving");
					helpSetStat(STAT_receptions_yards, receivingObject, "reception_yds");
					helpSetStat(STAT_receptions_longest, receivingObject, "reception_long");
					// Receptions are written to the same id as passing completions. The passing
					// section runs later, so its completions value overwrites this one whenever
					// both sections are present.
					helpSetStat(STAT_passes_completions, receivingObject, "receptions");
					boolean recalculateTemp = helpSetStat(STAT_touchdowns_receptions, receivingObject, "reception_tds");
					recalculateTouchDowns = recalculateTouchDowns || recalculateTemp;
				}
				if (teamStatsObject.has("punt_return")) {
					JSONObject puntReturnObject = teamStatsObject.getJSONObject("punt_return");
					helpSetStat(STAT_returns_punt_fair_caught, puntReturnObject, "puntreturn_fc");
					helpSetStat(STAT_returns_punt_total, puntReturnObject, "puntreturns");
					helpSetStat(STAT_returns_punt_longest, puntReturnObject, "puntreturn_long");
					helpSetStat(STAT_returns_punt_yards, puntReturnObject, "puntreturn_yds");
					boolean recalculateTemp = helpSetStat(STAT_returns_punt_touchdown, puntReturnObject, "puntreturn_tds");
					recalculateTouchDowns = recalculateTouchDowns || recalculateTemp;
				}
				if (teamStatsObject.has("punting")) {
					JSONObject puntingObject = teamStatsObject.getJSONObject("punting");
					helpSetStat(STAT_punts_blocked, puntingObject, "punt_blk");
					helpSetStat(STAT_punts_long, puntingObject, "punt_long");
					helpSetStat(STAT_punts_total, puntingObject, "punts");
					helpSetStat(STAT_punts_inside_20, puntingObject, "punts_in20");
					helpSetStat(STAT_punts_average, puntingObject, "yards_per_punt", true);
					helpSetStat(STAT_punts_touch_back, puntingObject, "punts_tb");
					helpSetStat(STAT_punts_yards_gross, puntingObject, "punt_yds");
				}
				// Passing runs last among the sections, which matters only for
				// STAT_passes_completions, which receiving also writes.
				if (teamStatsObject.has("passing")) {
					JSONObject passingObject = teamStatsObject.getJSONObject("passing");		
					helpSetStat(STAT_passes_interceptions, passingObject, "interceptions");
					helpSetStat(STAT_passes_completions, passingObject, "completions");
					helpSetStat(STAT_sacks_against_yards, passingObject, "sacked_yds");
					helpSetStat(STAT_sacks_against_total, passingObject, "sacked");
					helpSetStat(STAT_passes_yards_gross, passingObject, "passing_yds");
					helpSetStat(STAT_passes_attempts, passingObject, "attempts");
					boolean recalculateTemp = helpSetStat(STAT_touchdowns_passing, passingObject, "passing_tds");
					recalculateTouchDowns = recalculateTouchDowns || recalculateTemp;
					helpSetStat(STAT_passes_yards_average, passingObject, "yards_per_pass");
					helpSetStat(STAT_passes_long, passingObject, "passing_long");
					helpSetStat(STAT_passes_yards_net, passingObject, "passing_yds_net", true);
				}

				// The five components are read back through getSafeStatValue, so any that were
				// never set count as "0". This includes those not present in this update but
				// stored earlier.
				if (recalculateTouchDowns) {
					SportsTeamStat stat = createAdditiveStat(
							STAT_touchdowns_total,
							getSafeStatValue(STAT_returns_kickoff_touchdown, 0),
							getSafeStatValue(STAT_interceptions_touchdown, 0),
							getSafeStatValue(STAT_touchdowns_rushing, 0),
							getSafeStatValue(STAT_returns_punt_touchdown, 0),
							getSafeStatValue(STAT_touchdowns_passing, 0));
					// The rebuilt total replaces any touchdowns-total value stored earlier by XML
					// or JSON.
					setStat(STAT_touchdowns_total, stat.value, true);
				}
			}
		} catch (Exception ex) {
			Diagnostics.e(TAG, ex);
		}
	}

	/**
	 * Goes through the overridden getStat. The five touchdown ids it is used with are not
	 * special-cased there, so their raw stored text comes back, or "0" when the stat does not
	 * exist. useCase 0 is passed for all of them.
	 */
	private String getSafeStatValue(int statId, int usecase) {
		SportsTeamStat stat = getStat(statId, usecase);
		return stat != null ? stat.value : "0";
	}

	/**
	 * Handles eight leader groups in turn, keyed by group id: defensive 404, receiving 403,
	 * rushing 402, passing 401, punting 408, punt return 410, kicking 406 and kick return 409.
	 * Each group is cleared only when its player array is non-empty, so an empty array keeps the
	 * previous leaders. Each entry needs an id and its group's stats object. The player is looked
	 * up by id within the group or created, and then the listed JSON keys are copied onto it. All
	 * groups share one try block: a JSONException, for example when "player" is not an array,
	 * stops the remaining groups.
	 */
	public void onTeamLeadersUpdated(JSONObject teamLeadersObject) {
		try {
			Diagnostics.v(TAG, "onTeamLeadersUpdated " + teamLeadersObject);
			if (teamLeadersObject != null) {
				// player stat group 404: defensive leaders
				JSONObject defensiveLeadersObject = teamLeadersObject.optJSONObject("defensive_leaders");
				if (defensiveLeadersObject  != null && defensiveLeadersObject.has("player")) {
					JSONArray playersArray = defensiveLeadersObject.getJSONArray("player");
					if (playersArray.length() > 0) {
						// After the clear, a lookup finds only players added earlier in this same
						// array. A duplicated id therefore updates one Player instead of adding a
						// second one.
						removeAllPlayers(404);
					}
					for (int i = 0; i < playersArray.length(); i++) {
						JSONObject playerJson = playersArray.optJSONObject(i);
						if (playerJson != null && playerJson.has("id") && playerJson.has("defense")) {
							Player player = getPlayerByCbsId(playerJson.getString("id"), 404);
							if (player == null) {
								player = addPlayerFromTorq(playerJson, 404);
							}
							JSONObject stats = playerJson.optJSONObject("defense");
							// These numeric keys are passed to Player.setStat and never enter the
							// team's mStatsMap.
							setPlayerStat(player, stats, 32, "assists");
							setPlayerStat(player, stats, 33, "tackles");
							setPlayerStat(player, stats, 93, "sacks");
							setPlayerStat(player, stats, 34, "interceptions");
							setPlayerStat(player, stats, 110, "forced_fumbles");
						}
					}
				}
				// player stat group 403: receiving leaders
				JSONObject receivingLeadersObject = teamLeadersObject.optJSONObject("receiving_leaders");
				if (receivingLeadersObject  != null && receivingLeadersObject.has("player")) {
					JSONArray playersArray = receivingLeadersObject.getJSONArray("player");
					if (playersArray.length() > 0) {
						removeAllPlayers(403);
					}
					for (int i = 0; i < playersArray.length(); i++) {
						JSONObject playerJson = playersArray.optJSONObject(i);
						if (playerJson != null && playerJson.has("id") && playerJson.has("receiving")) {
							Player player = getPlayerByCbsId(playerJson.getString("id"), 403);
							if (player == null) {
								player = addPlayerFromTorq(playerJson, 403);
							}
							// Fantasy points sit on the player object itself, not inside the
							// nested receiving object, so the outer JSON is passed here.
							setPlayerStat(player, playerJson, 201, "fantasy_points");
							JSONObject stats = playerJson.optJSONObject("receiving");
							setPlayerStat(player, stats, 121, "reception_yds");
							setPlayerStat(player, stats, 125, "reception_long");
							setPlayerStat(player, stats, 120, "receptions");
							setPlayerStat(player, stats, 200, "reception_targeted");
							setPlayerStat(player, stats, 124, "reception_tds");
						}
					}
				}
				// player stat group 402: rushing leaders
				JSONObject rushingLeadersObject = teamLeadersObject.optJSONObject("rushing_leaders");
				if (rushingLeadersObject  != null && rushingLeadersObject.has("player")) {
					JSONArray playersArray = rushingLeadersObject.getJSONArray("player");
					if (playersArray.length() > 0) {
						removeAllPlayers(402);
					}
					for (int i = 0; i < playersArray.length(); i++) {
						JSONObject playerJson = playersArray.optJSONObject(i);
						if (playerJson != null && playerJson.has("id") && playerJson.has("rushing")) {
							Player player = getPlayerByCbsId(playerJson.getString("id"), 402);
							if (player == null) {
								player = addPlayerFromTorq(playerJson, 402);
							}
							setPlayerStat(player, playerJson, 201, "fantasy_points");
							JSONObject stats = playerJson.optJSONObject("rushing");
							setPlayerStat(player, stats, 24, "rush_tds");
							setPlayerStat(player, stats, 22, "rush_yds");
							setPlayerStat(player, stats, 25, "rush_long");
							setPlayerStat(player, stats, 21, "rushes");
						}
					}
				}
				// player stat group 401: passing leaders
				JSONObject passingLeadersObject = teamLeadersObject.optJSONObject("passing_leaders");
				if (passingLeadersObject  != null && passingLeadersObject.has("player")) {
					JSONArray playersArray = passingLeadersObject.getJSONArray("player");
					if (playersArray.length() > 0) {
						removeAllPlayers(401);
					}
					for (int i = 0; i < playersArray.length(); i++) {
						JSONObject playerJson = playersArray.optJSONObject(i);
						if (playerJson != null && playerJson.has("id") && playerJson.has("passing")) {
							Player player = getPlayerByCbsId(playerJson.getString("id"), 401);
							if (player == null) {
								player = addPlayerFromTorq(playerJson, 401);
							}
							setPlayerStat(player, playerJson, 201, "fantasy_points");
							JSONObject stats = playerJson.optJSONObject("passing");
							setPlayerStat(player, stats, 7, "interceptions");
							setPlayerStat(player, stats, 1, "completions");
							setPlayerStat(player, stats, 3, "passing_yds");
							setPlayerStat(player, stats, 2, "attempts");
							setPlayerStat(player, stats, 8, "passing_tds");
							setPlayerStat(player, stats, 9, "passing_long");
						}
					}
				}
				// player stat group 408: punting leaders
				JSONObject puntingLeadersObject = teamLeadersObject.optJSONObject("punting_leaders");
				if (puntingLeadersObject  != null && puntingLeadersObject.has("player")) {
					JSONArray playersArray = puntingLeadersObject.getJSONArray("player");
					if (playersArray.length() > 0) {
						removeAllPlayers(408);
					}
					for (int i = 0; i < playersArray.length(); i++) {
						JSONObject playerJson = playersArray.optJSONObject(i);
						if (playerJson != null && playerJson.has("id") && playerJson.has("punting")) {
							Player player = getPlayerByCbsId(playerJson.getString("id"), 408);
							if (player == null) {
								player = addPlayerFromTorq(playerJson, 408);
							}
							JSONObject stats = playerJson.optJSONObject("punting");
							setPlayerStat(player, stats, 44, "punt_long");
							setPlayerStat(player, stats, 41, "punts");
							// Punting reads punt_in20 and punt_avg, while the team punting section
							// uses punts_in20 and yards_per_punt. Each feed uses its own key
							// names.
							setPlayerStat(player, stats, 43, "punt_in20");
							setPlayerStat(player, stats, 47, "punt_avg");
						}
					}
				}
				// player stat group 410: punt return leaders
				JSONObject puntReturnLeadersObject = teamLeadersObject.optJSONObject("punt_return_leaders");
				if (puntReturnLeadersObject  != null && puntReturnLeadersObject.has("player")) {
					JSONArray playersArray = puntReturnLeadersObject.getJSONArray("player");
					if (playersArray.length() > 0) {
						removeAllPlayers(410);
					}
					for (int i = 0; i < playersArray.length(); i++) {
						JSONObject playerJson = playersArray.optJSONObject(i);
						if (playerJson != null && playerJson.has("id") && playerJson.has("punt_returns")) {
							Player player = getPlayerByCbsId(playerJson.getString("id"), 410);
							if (player == null) {
								player = addPlayerFromTorq(playerJson, 410);
							}
							JSONObject stats = playerJson.optJSONObject("punt_returns");
							setPlayerStat(player, stats, 53, "punt_return_tds");
							setPlayerStat(player, stats, 51, "punt_return_avg");
							setPlayerStat(player, stats, 50, "punt_returns");
							setPlayerStat(player, stats, 52, "punt_return_long");
						}
					}
				}
				// player stat group 406: kicking leaders
				JSONObject kickingLeadersObject = teamLeadersObject.optJSONObject("kicking_leaders");
				if (kickingLeadersObject  != null && kickingLeadersObject.has("player")) {
					JSONArray playersArray = kickingLeadersObject.getJSONArray("player");
					if (playersArray.length() > 0) {
						removeAllPlayers(406);
					}
					for (int i = 0; i < playersArray.length(); i++) {
						JSONObject playerJson = playersArray.optJSONObject(i);
						if (playerJson != null && playerJson.has("id") && playerJson.has("kicking")) {
							Player player = getPlayerByCbsId(playerJson.getString("id"), 406);
							if (player == null) {
								player = addPlayerFromTorq(playerJson, 406);
							}
							JSONObject stats = playerJson.optJSONObject("kicking");
							setPlayerStat(player, stats, 104, "extra_points");
							setPlayerStat(player, stats, 103, "field_goal_long");
							setPlayerStat(player, stats, 101, "field_goals");
							setPlayerStat(player, stats, 107, "points");
							setPlayerStat(player, stats, 105, "extra_point_att");
							setPlayerStat(player, stats, 102, "field_goal_att");
						}
					}
				}
				// player stat group 409: kick return leaders
				JSONObject kickReturnLeaders = teamLeadersObject.optJSONObject("kick_return_leaders");
				if (kickReturnLeaders  != null && kickReturnLeaders.has("player")) {
					JSONArray playersArray = kickReturnLeaders.getJSONArray("player");
					if (playersArray.length() > 0) {
						removeAllPlayers(409);
					}
					for (int i = 0; i < playersArray.length(); i++) {
						JSONObject playerJson = playersArray.optJSONObject(i);
						if (playerJson != null && playerJson.has("id") && playerJson.has("kick_returns")) {
							Player player = getPlayerByCbsId(playerJson.getString("id"), 409);
							if (player == null) {
								player = addPlayerFromTorq(playerJson, 409);
							}
							JSONObject stats = playerJson.optJSONObject("kick_returns");
							setPlayerStat(player, stats, 55, "kick_returns");
							setPlayerStat(player, stats, 57, "kick_return_avg");
							setPlayerStat(player, stats, 59, "kick_return_tds");
							setPlayerStat(player, stats, 58, "kick_return_long");
						}
					}
				}

			}
		} catch (Exception ex) {
			Diagnostics.e(TAG, ex);
		}
	}


	/**
	 * Builds a Player from a leader entry: name fields, id and position become properties, the
	 * stat group is recorded, and the player is added to the team. optString returns an empty
	 * string for a missing key rather than null, so a player missing those keys is still added
	 * with empty properties. The player is returned even if it was not added, so the caller can
	 * always write stats to it.
	 */
	private Player addPlayerFromTorq(JSONObject playerJson, int statTarget) {
		Player player = createPlayer();
		if (playerJson != null) {
			String cbdPlayerId = playerJson.optString("id");
			if (cbdPlayerId != null) {
				player.setProperty("cbs-id", cbdPlayerId);
				player.setProperty("first", playerJson.optString("first_name"));
				player.setProperty("last", playerJson.optString("last_name"));
				player.setProperty("initial", playerJson.optString("initial"));
				String position = playerJson.optString("position");
				if (position != null) {
					// defensive leaders: any linebacker position is shown as LB
					if (statTarget == 404) {
						if (position.endsWith("LB")) {
							position = "LB";
						}
						
					}
					player.setProperty("position-regular", position);
					player.hasTorqStats = true;
					player.setStatGroupTarget(statTarget);
					addPlayer(player, false);
				}
			}
		}

		return player;
	}


	/**
	 * Skips quietly when the player or the stats object is null. A key absent from stats still
	 * writes a stat, with an empty value, because optString returns "" instead of null.
	 */
	private void setPlayerStat(Player player, JSONObject stats, int key, String jsonObjectKey) {
		if (player != null && stats != null) {
			String statValue = stats.optString(jsonObjectKey);
			if (statValue != null) {
				player.setStat(key, statValue);
			}
		}
	}

	

	/**
	 * Shorthand for the common case where the stat should not be bold.
	 */
	private boolean helpSetStat(int key, JSONObject currentObject, String statKey) throws JSONException {
		return helpSetStat(key, currentObject, statKey, false);
	}

	/**
	 * Returns true whenever the key exists, even if its value turns out empty, which is how
	 * onTeamStatsUpdated detects that a touchdown component arrived. The stat is created or
	 * overwritten through setStat, and bold is always assigned.
	 */
	private boolean helpSetStat(int key, JSONObject currentObject, String statKey, boolean bold) throws JSONException {
		boolean statExists = false;
		if (currentObject.has(statKey)) {
			SportsTeamStat stat = setStat(key, getValueObject(currentObject.get(statKey)));
			stat.bold = bold;
			statExists = true;
		}
		return statExists;
	}

	/**
	 * Accepts either a wrapper object with a "value" field or a plain string. For example,
	 * {"value":"12"} gives "12" and "12" gives "12". A bare JSON number, a wrapper without
	 * "value", or null gives "", which is still stored as the stat's value.
	 */
	private String getValueObject(Object stubObject) throws JSONException {
		if (stubObject != null) {
			if (stubObject instanceof JSONObject) {
				JSONObject object = (JSONObject) stubObject;
				if (object.has("value")) {
					return object.getString("value");
				}
			} else if (stubObject instanceof String) {
				return (String) stubObject;
			}
		}
		return "";
	}

	
	
	/**
	 * Two ids are computed from other stats on every call: turnovers as interceptions thrown plus
	 * fumbles lost, and other touchdowns as the total minus passing and rushing touchdowns. Every
	 * other id comes from Team. For paired stats, that result is replaced by a new object from
	 * createCombinedStat, so setting fields on the returned stat does not touch the stored
	 * primary. useCase 0 picks the "-" joined forms and the bold choices used when it is 0; other
	 * use cases get "/" forms or the raw stat.
	 */
	@Override
	public SportsTeamStat getStat(int statid, int useCase) {
		SportsTeamStat stat = null;
		if (statid == STAT_turnovers_total) {
			// Neither sub-id is handled specially here, so the recursion returns their stored
			// stats. For example, "2" interceptions and "1" fumble lost are passed as "2" and "1",
			// with "0" standing in for a missing stat.
			SportsTeamStat intercepts = getStat(STAT_passes_interceptions, useCase);          
			SportsTeamStat fumbles = getStat(STAT_fumbles_lost, useCase);
			stat = createAdditiveStat(statid,
					intercepts != null ? intercepts.value : "0",
					fumbles != null ? fumbles.value : "0");
			stat.bold = true;
		} else if (statid == STAT_touchdowns_other) {
			SportsTeamStat total = getStat(STAT_touchdowns_total, useCase);
			SportsTeamStat pass = getStat(STAT_touchdowns_passing, useCase);
			SportsTeamStat rush = getStat(STAT_touchdowns_rushing, useCase);
			// Subtraction is expressed by prefixing a minus sign to the text. For example, total
			// "33", passing "20" and rushing "12" are passed as "33", "-20" and "-12".
			stat = createAdditiveStat(statid,
					total != null ? total.value : "0",
					pass != null ? "-" + pass.value : "0",
					rush != null ? "-" + rush.value : "0");
		} else {
			stat = super.getStat(statid, useCase);
			if (stat != null) {
				switch (stat.key) {
					// For example, 5 conversions with 12 attempts becomes "5/12", bold only when
					// useCase is 0.
					case STAT_conversions_third_down:
						stat = createCombinedStat(stat, STAT_conversions_third_down_attempts, "/");
						if (useCase == 0)
							stat.bold = true;
						break;
					case STAT_conversions_fourth_down:
						stat = createCombinedStat(stat, STAT_conversions_fourth_down_attempts, "/");
						if (useCase == 0)
							stat.bold = true;
						break;
					case STAT_passes_completions:
						stat = createCombinedStat(stat, STAT_passes_attempts, "/");
						break;
					// Only useCase 0 combines sacks with yards. Other use cases return the count
					// alone.
					case STAT_sacks_against_total:
						if (useCase == 0) {
							// Minus signs are stripped from the yardage that the one-argument
							// getStat returns. createCombinedStat then reads mStatsMap directly,
							// so the result shows "3-21" only if that getStat hands back the
							// stored instance. Otherwise a stored "-21" is wrapped, giving
							// "3-(-21)".
							SportsTeamStat yardstat = getStat(STAT_sacks_against_yards);
							if (yardstat != null) {
								yardstat.value = yardstat.value.replace("-", "");
							}
							stat = createCombinedStat(stat, STAT_sacks_against_yards, "-");
							stat.bold = false;
						}
						break;
					// For example, 2 made out of 3 attempts shows "2-3" when useCase is 0 and
					// "2/3" otherwise.
					case STAT_field_goals_made:
						if (useCase == 0)
							stat = createCombinedStat(stat, STAT_field_goal_attempts, "-");
						else
							stat = createCombinedStat(stat, STAT_field_goal_attempts, "/");
						break;
					case STAT_extra_points_made:
						stat = createCombinedStat(stat, STAT_extra_points_attempts, "/");
						break;
					// Pairs the punt count with the average, for example 5 punts at 44.2 become
					// "5-44.2". Other use cases return the count alone.
					case STAT_punts_total:
						if (useCase == 0) {
							stat = createCombinedStat(stat, STAT_punts_average, "-");
							stat.bold = true;
						}
						break;
					case STAT_returns_punt_total:
						if (useCase == 0)
							stat = createCombinedStat(stat, STAT_returns_punt_yards, "-");
						break;
					case STAT_returns_kickoff_total:
						if (useCase == 0)
							stat = createCombinedStat(stat, STAT_returns_kickoff_yards, "-");
						break;
					// The combined interceptions-yards row is not bold, even though headerstats or
					// JSON may have marked the count bold.
					case STAT_interceptions_total:
						if (useCase == 0) {
							stat = createCombinedStat(stat, STAT_interceptions_yards, "-");
							stat.bold = false;
						}
						break;
					case STAT_penalties_total:
						if (useCase == 0)
							stat = createCombinedStat(stat, STAT_penalty_yards, "-");
						break;
					case STAT_fumbles_committed:
						if (useCase == 0) {
							stat = createCombinedStat(stat, STAT_fumbles_lost, "-");
							stat.bold = false;
						}
						break;
					// Red zone and goal-to-go rows read "scores-attempts", for example "3-4", and
					// are bold in useCase 0.
					case STAT_redzone_scores:
						if (useCase == 0) {
							stat = createCombinedStat(stat, STAT_redzone_attempts, "-");
							stat.bold = true;
						}
						break;
					case STAT_goal_togo_made:
						if (useCase == 0) {
							stat = createCombinedStat(stat, STAT_goal_togo_attempts, "-");
							stat.bold = true;
						}
						break;
				}
			}
		}
		return stat;
	}

	/**
	 * Builds a new stat whose value is the primary value, the delimiter, and then the sub-stat's
	 * value from mStatsMap. The sub value is "0" when empty and wrapped in parentheses when it is
	 * negative and the delimiter is "-", so 3 and "-21" give "3-(-21)". When the sub-stat is
	 * absent, the value ends with the bare delimiter, for example "5/". mStatsMap must already
	 * exist, because containsKey is called on it.
	 */
	private SportsTeamStat createCombinedStat(SportsTeamStat stat, int substatid, String delimiter) {
		// This writes "0" into the stat that was passed in, so an empty primary also reads "0"
		// through that object afterwards.
		if (stat.value.length() == 0) {
			stat.value = "0";
		}
		SportsTeamStat stat2 = new SportsTeamStat(stat.key);
		stat2.value = stat.value + delimiter;
		// A missing opponent value becomes "-", and the sub-stat's opponent value is then not
		// appended. Otherwise the opponent text is joined the same way as the value, but without
		// the empty or negative handling.
		if (stat.opponentvalue == null) {
			stat2.opponentvalue = "-";
		} else {
			stat2.opponentvalue = stat.opponentvalue + delimiter;
		}
		stat2.bold = stat.bold;
		if (mStatsMap.containsKey(substatid)) {
			SportsTeamStat subone = mStatsMap.get(substatid);
			if (subone.value.length() == 0) {
				stat2.value = stat2.value + "0";
			} else {
				if ((subone.value.charAt(0) == '-') && "-".equals(delimiter)) {
					StringBuilder valBuilder = new StringBuilder("(");
					valBuilder.append(subone.value).append(')');
					stat2.value = stat2.value + valBuilder.toString();
				} else {
					stat2.value = stat2.value + subone.value;
				}
			}
			if (!stat2.opponentvalue.equals("-")) {
				stat2.opponentvalue = stat2.opponentvalue + subone.opponentvalue;
			}
		}
		return stat2;
	}

	/**
	 * Returns the ids to display in order, as a new array on each call. The tablet list is shorter
	 * and has no touchdown, turnover, red zone or goal-to-go rows. The phone list starts with time
	 * of possession and includes touchdowns_other and turnovers_total, which exist only as values
	 * computed in getStat.
	 */
	public int[] getStatIdList() {
		if (Configuration.isTabletLayout()) {
			return new int[] { STAT_first_downs_total, STAT_first_downs_run, STAT_first_downs_pass, STAT_first_downs_penalty,
					STAT_conversions_third_down, STAT_conversions_fourth_down, STAT_offensive_plays_yards,
					STAT_offensive_plays_number, STAT_offensive_plays_average_yards_per, STAT_rushes_yards,
					STAT_rushes_attempts, STAT_rushing_average_yards_per, STAT_passes_yards_net, STAT_passes_completions,
					STAT_passes_yards_average, STAT_sacks_against_total, STAT_punts_total, STAT_returns_yards,
					STAT_returns_punt_total, STAT_returns_kickoff_total, STAT_interceptions_total, STAT_penalties_total,
					STAT_fumbles_committed, STAT_time_of_possession };
		} else {
			return new int[] { STAT_time_of_possession, STAT_first_downs_total, STAT_first_downs_run, STAT_first_downs_pass,
					STAT_first_downs_penalty, STAT_conversions_third_down, STAT_conversions_fourth_down,
					STAT_offensive_plays_yards, STAT_offensive_plays_number, STAT_offensive_plays_average_yards_per,
					STAT_rushes_yards, STAT_rushes_attempts, STAT_rushing_average_yards_per, STAT_passes_yards_net,
					STAT_passes_completions, STAT_passes_yards_average, STAT_sacks_against_total, STAT_penalties_total,
					STAT_touchdowns_total, STAT_touchdowns_rushing, STAT_touchdowns_passing, STAT_touchdowns_other,
					STAT_turnovers_total, STAT_fumbles_committed, STAT_passes_interceptions, STAT_returns_total,
					STAT_punts_total, STAT_returns_yards, STAT_returns_punt_total, STAT_returns_kickoff_total,
					STAT_interceptions_total, STAT_redzone_scores, STAT_goal_togo_made };
		}
	}

	/**
	 * Returns a fixed ordering of season-style ids, as a new array on each call. Many of these
	 * have no special case in getStat, so their stored values are shown unchanged.
	 */
	public int[] getOverallIdList() {
		return new int[] { STAT_offensive_plays_yards, STAT_offensive_plays_number, STAT_offensive_plays_average_yards_per,
				STAT_points_scored_total, STAT_points_scored_per_game, STAT_passes_yards_gross,
				STAT_passes_completions, STAT_passes_yards_average, STAT_passes_yards_per_attempt, STAT_passes_percentage,
				STAT_passes_interceptions, STAT_passes_touchdowns, STAT_passer_rating, STAT_rushes_yards, STAT_rushes_attempts,
				STAT_rushing_average_yards_per, STAT_rushes_touchdowns, STAT_rushes_longest, STAT_sacks_against_total,
				STAT_sacks_against_yards, STAT_touchdowns_total, STAT_touchdowns_passing, STAT_touchdowns_rushing,
				STAT_touchdowns_defensive, STAT_three_and_out_drives, STAT_field_goals_made, STAT_extra_points_made,
				STAT_safeties_against, STAT_sacks_total, STAT_interceptions_total, STAT_interceptions_yards,
				STAT_interceptions_touchdown, STAT_interceptions_longest, STAT_punts_total, STAT_punts_yards_gross,
				STAT_punts_average, STAT_punts_inside_20, STAT_punts_blocked, STAT_touchbacks_total,
				STAT_returns_kickoff_yards, STAT_returns_kickoff_total, STAT_returns_kickoff_touchdown,
				STAT_returns_kickoff_longest, STAT_returns_punt_yards, STAT_returns_punt_total,
				STAT_returns_punt_touchdown, STAT_returns_punt_longest, STAT_first_downs_total, STAT_first_downs_pass,
				STAT_first_downs_run, STAT_first_downs_penalty, STAT_conversions_third_down_percentage,
				STAT_conversions_third_down, STAT_conversions_fourth_down_percentage, STAT_conversions_fourth_down,
				STAT_possession_duration, STAT_possession_duration_per_game, STAT_fumbles_forced_defense, STAT_fumbles_committed,
				STAT_fumbles_lost, STAT_fumbles_opposing_touchdowns, STAT_penalties_total, STAT_penalty_yards,
				STAT_turnovers_takeaway };
	}

	/**
	 * Maps a stat id to its row label. Where useCase matters, 0 gives the game-style label, for
	 * example "TOTAL NET YARDS" instead of "Offensive Yards". Ids with no case, and helper ids
	 * such as the attempt counts that are shown only inside a combined row, get "". A screen width
	 * below 600 switches a few labels to shorter text.
	 */
	public String getStatDesc(final int statid, int useCase) {
		final String str;
		switch (statid) {
		case STAT_touchdowns_total:
			str = "Touchdowns";
			break;
		case STAT_touchdowns_rushing:
			str = "Rushing";
			break;
		case STAT_touchdowns_passing:
			str = "Passing";
			break;
		case STAT_touchdowns_receptions:
			str = "";
			break;
		case STAT_touchdowns_defensive:
			str = "Defensive";
			break;
		case STAT_touchdowns_against:
			str = "";
			break;
		case STAT_touchdowns_special_teams:
			str = "";
			break;
		case STAT_touchdowns_other:
			str = "Other";
			break;
		case STAT_offensive_plays_yards:
			str = (useCase == 0) ? "TOTAL NET YARDS" : "Offensive Yards";
			break;
		case STAT_offensive_plays_number:
			str = "Plays";
			break;
		case STAT_offensive_plays_average_yards_per:
			str = (useCase == 0) ? "Yards Per Play" : "Yards/Game";
			break;
		case STAT_first_downs_total:
			str = (useCase == 0) ? "1st Downs" : "First Downs";
			break;
		case STAT_first_downs_run:
			str = "Rushing";
			break;
		case STAT_first_downs_pass:
			str = "Passing";
			break;
		case STAT_first_downs_penalty:
			str = (useCase == 0) ? "Penalty" : "By Penalty";
			break;
		case STAT_conversions_third_down:
			// In useCase 0, this row shows the combined "made/attempts" value built in getStat, so
			// the label describes the ratio rather than a count.
			if (useCase == 0) {
				str = "3RD DOWN EFFICIENCY";
			} else {
				str = (Configuration.getScreenWidth() < 600) ? "Convs/Attempts" : "Conversions/Attempts";
			}
			break;
		case STAT_conversions_third_down_attempts:
			str = "";
			break;
		case STAT_conversions_third_down_percentage:
			str = "3rd Down Conv %";
			break;
		case STAT_conversions_fourth_down:
			if (useCase == 0) {
				str = "4TH DOWN EFFICIENCY";
			} else {
				str = (Configuration.getScreenWidth() < 600) ? "Convs/Attempts" : "Conversions/Attempts";
			}
			break;
		case STAT_conversions_fourth_down_attempts:
			str = "";
			break;
		case STAT_conversions_fourth_down_percentage:
			str = "4th Down Conv %";
			break;
		case STAT_sacks_total:
			str = "Sacks";
			break;
		case STAT_sacks_yards:
			str = "";
			break;
		case STAT_rushing_average_yards_per:
			str = (useCase == 0) ? "Yards Per Rush" : "Average";
			break;
		case STAT_passes_yards_gross:
			str = (useCase == 0) ? "Pass Yards" : "Passing Yards";
			break;
		case STAT_passes_yards_net:
			str = (useCase == 0) ? "NET YARDS PASSING" : "Net Pass Yards";
			break;
		case STAT_passes_yards_average:
			str = (useCase == 0) ? "Yards Per Pass" : "Yards/Game";
			break;
		case STAT_passes_yards_lost:
			str = "";
			break;
		case STAT_passes_yards_per_attempt:
			str = "Yards/Att";
			break;
		case STAT_passes_completions:
			str = (useCase == 0) ? "Completions/Attempts" : "Comp/Att";
			break;
		case STAT_passes_attempts:
			str = "";
			break;
		case STAT_passes_interceptions:
			str = (useCase == 0) ? "Interceptions Thrown" : "Interceptions";
			break;
		case STAT_passes_percentage:
			str = "Completion %";
			break;
		case STAT_passer_rating:
			str = "Rating";
			break;
		case STAT_passes_touchdowns:
			str = "Touchdowns";
			break;
		case STAT_field_goals_made:
			str = "Field Goals";
			break;
		case STAT_field_goal_attempts:
			str = "";
			break;
		case STAT_field_goals_blocked:
			str = "";
			break;
		case STAT_field_goals_percentage:
			str = "";
			break;
		case STAT_rushes_yards:
			str = (useCase == 0) ? "NET YARDS RUSHING" : "Rushing Yards";
			break;
		case STAT_rushes_touchdowns:
			str = "Touchdowns";
			break;
		case STAT_rushes_attempts:
			str = (useCase == 0) ? "Rushes" : "Attempts";
			break;
		case STAT_rushes_longest:
			str = "Long";
			break;
		case STAT_time_of_possession:
			str = (useCase == 0) ? "Time of poss" : "Possession";
			break;
		case STAT_turnover_ratio:
			str = "Turnovers";
			break;
		case STAT_sacks_against_total:
			str = (useCase == 0) ? "Sacked-Yards Lost" : "Sacks Against";
			break;
		case STAT_sacks_against_yards:
			str = "Yards";
			break;
		case STAT_two_point_conversions_made:
			str = "";
			break;
		case STAT_two_point_conversions_attempts:
			str = "";
			break;
		case STAT_safeties_against:
			str = "Safeties";
			break;
		case STAT_extra_points_percentage:
			str = "";
			break;
		case STAT_extra_points_blocked:
			str = "";
			break;
		case STAT_extra_points_made:
			str = "Extra Points";
			break;
		case STAT_extra_points_attempts:
			str = "";
			break;
		case STAT_tackles_assists:
			str = "";
			break;
		case STAT_tackles_total:
			str = "";
			break;
		case STAT_touchbacks_kickoffs:
			str = "";
			break;
		case STAT_touchbacks_total:
			str = "Touchbacks";
			break;
		case STAT_punts_average:
			str = "Average";
			break;
		case STAT_punts_yards_gross:
			str = "Yards";
			break;
		case STAT_punts_yards:
			str = "";
			break;
		case STAT_punts_total:
			str = (useCase == 0) ? "Punts-Average" : "Punting";
			break;
		case STAT_punts_blocked:
			str = "Blocked";
			break;
		case STAT_punts_inside_20:
			str = "Inside 20";
			break;
		case STAT_kickoffs_total:
			str = "";
			break;
		case STAT_penalty_yards:
			str = "Yards";
			break;
		case STAT_penalties_total:
			str = (useCase == 0) ? "Penalties-Yards" : "Penalties";
			break;
		case STAT_returns_yards:
			str = "Return Yards";
			break;
		case STAT_returns_kickoff_touchdown:
			str = "Touchdowns";
			break;
		case STAT_returns_kickoff_longest:
			str = "Long";
			break;
		case STAT_returns_kickoff_yards:
			str = "Kick Return Yards";
			break;
		case STAT_returns_kickoff_total:
			str = (useCase == 0) ? "Kickoffs-Yards" : "Total";
			break;
		case STAT_returns_punt_touchdown:
			str = "Touchdowns";
			break;
		case STAT_returns_punt_longest:
			str = "Long";
			break;
		case STAT_returns_punt_yards:
			str = "Punt Return Yards";
			break;
		case STAT_returns_punt_total:
			str = (useCase == 0) ? "Punts-Yards" : "Total";
			break;
		case STAT_returns_total:
			str = "";
			break;
		case STAT_interceptions_touchdown:
			str = "Touchdowns";
			break;
		case STAT_interceptions_longest:
			str = "Long";
			break;
		case STAT_interceptions_yards:
			// Both the yards id and the count id share the "Interceptions–Yards" label, joined by
			// an en dash, in useCase 0, because getStat shows them together in one row.
			str = (useCase == 0) ? "Interceptions\u2013Yards" : "Yards";
			break;
		case STAT_interceptions_total:
			str = (useCase == 0) ? "Interceptions\u2013Yards" : "Interceptions";
			break;
		case STAT_passes_defensed:
			str = "";
			break;
		case STAT_points_scored_total:
			str = "Points";
			break;
		case STAT_points_scored_per_game:
			str = "Per Game";
			break;
		case STAT_turnovers_total :
			str = "TURNOVERS";
			break;
		case STAT_turnovers_takeaway:
			str = "Takeaways";
			break;
		case STAT_three_and_out_drives:
			str = Configuration.getScreenWidth() < 600 ? "Three and Out" : "Three and Out Drives";
			break;
		case STAT_possession_duration:
			str = "Possession";
			break;
		case STAT_possession_duration_per_game:
			str = "Per Game";
			break;
		case STAT_fumbles_opposing_touchdowns:
			str = "Opposing TDs";
			break;
		case STAT_fumbles_own_recovered:
			str = "";
			break;
		case STAT_fumbles_lost:
			str = "Lost";
			break;
		case STAT_fumbles_forced_defense:
			str = "Forced Fumbles";
			break;
		case STAT_fumbles_committed:
			str = (useCase == 0) ? "Fumbles-Lost" : "Fumbles Committed";
			break;
		case STAT_punts_average_net:
			str = "";
			break;
		case STAT_redzone_scores:
			str = "RED ZONE EFFICIENCY";
			break;
		case STAT_goal_togo_made:
			str = "GOAL-TO-GO EFFICIENCY";
			break;
		default:
			str = "";
			break;
		}
		return str;
	}

	/**
	 * Maps an attribute local name to a stat id using the static mStatsLUT, which all teams share.
	 * A null key gives 0 before the table is touched, and an unknown name also gives 0; setStats
	 * treats 0 as "not a stat". For example, "rushes-yards" gives 430, and "unknown-name" gives 0.
	 */
	private static int statFromName(String key) {
		int id;
		if (key == null) {
			id = 0;
		} else {
			// The table is created here if it is still null. Otherwise the football names are
			// added to whatever map already exists.
			if (mStatsLUT == null) {
				mStatsLUT = new HashMap<String, Integer>();
			}
			if (!LeagueStatsAdded) {
				LeagueStatsAdded = true;
				mStatsLUT.put("first-downs-total", Integer.valueOf(STAT_first_downs_total));
				mStatsLUT.put("turnover-ratio", Integer.valueOf(STAT_turnover_ratio));
				mStatsLUT.put("offensive-plays-yards", Integer.valueOf(STAT_offensive_plays_yards));
				mStatsLUT.put("offensive-plays-number", Integer.valueOf(STAT_offensive_plays_number));
				mStatsLUT.put("offensive-plays-average-yards-per", Integer.valueOf(STAT_offensive_plays_average_yards_per));
				// Several names are aliases for the same id: both yards-per-play spellings map to
				// one stat, and "passes-average-yards-per" shares the id of
				// "passes-yards-average". Putting "first-downs-total" twice stores the same value
				// again.
				mStatsLUT.put("offensive-plays-average-yards-per-game", Integer.valueOf(STAT_offensive_plays_average_yards_per));
				mStatsLUT.put("first-downs-total", Integer.valueOf(STAT_first_downs_total));
				mStatsLUT.put("first-downs-run", Integer.valueOf(STAT_first_downs_run));
				mStatsLUT.put("first-downs-pass", Integer.valueOf(STAT_first_downs_pass));
				mStatsLUT.put("first-downs-penalty", Integer.valueOf(STAT_first_downs_penalty));
				mStatsLUT.put("conversions-third-down", Integer.valueOf(STAT_conversions_third_down));
				mStatsLUT.put("conversions-third-down-attempts", Integer.valueOf(STAT_conversions_third_down_attempts));
				mStatsLUT.put("conversions-third-down-percentage", Integer.valueOf(STAT_conversions_third_down_percentage));
				mStatsLUT.put("conversions-fourth-down", Integer.valueOf(STAT_conversions_fourth_down));
				mStatsLUT.put("conversions-fourth-down-attempts", Integer.valueOf(STAT_conversions_fourth_down_attempts));
				mStatsLUT.put("conversions-fourth-down-percentage", Integer.valueOf(STAT_conversions_fourth_down_percentage));
				mStatsLUT.put("sacks-total", Integer.valueOf(STAT_sacks_total));
				mStatsLUT.put("sacks-yards", Integer.valueOf(STAT_sacks_yards));
				mStatsLUT.put("rushing-average-yards-per", Integer.valueOf(STAT_rushing_average_yards_per));
				mStatsLUT.put("passes-yards-gross", Integer.valueOf(STAT_passes_yards_gross));
				mStatsLUT.put("passes-yards-net", Integer.valueOf(STAT_passes_yards_net));
				mStatsLUT.put("passes-yards-average", Integer.valueOf(STAT_passes_yards_average));
				mStatsLUT.put("passes-average-yards-per", Integer.valueOf(STAT_passes_yards_average));
				mStatsLUT.put("passes-yards-lost", Integer.valueOf(STAT_passes_yards_lost));
				mStatsLUT.put("passes-yards-per-attempt", Integer.valueOf(STAT_passes_yards_per_attempt));
				mStatsLUT.put("passes-completions", Integer.valueOf(STAT_passes_completions));
				mStatsLUT.put("passes-attempts", Integer.valueOf(STAT_passes_attempts));
				mStatsLUT.put("passes-interceptions", Integer.valueOf(STAT_passes_interceptions));
				mStatsLUT.put("passes-percentage", Integer.valueOf(STAT_passes_percentage));
				mStatsLUT.put("passes-touchdowns", Integer.valueOf(STAT_passes_touchdowns));
				mStatsLUT.put("field-goals-made", Integer.valueOf(STAT_field_goals_made));
				mStatsLUT.put("field-goal-attempts", Integer.valueOf(STAT_field_goal_attempts));
				mStatsLUT.put("field-goals-blocked", Integer.valueOf(STAT_field_goals_blocked));
				mStatsLUT.put("field-goals-percentage", Integer.valueOf(STAT_field_goals_percentage));
				mStatsLUT.put("touchdowns-total", Integer.valueOf(STAT_touchdowns_total));
				mStatsLUT.put("touchdowns-rushing", Integer.valueOf(STAT_touchdowns_rushing));
				mStatsLUT.put("touchdowns-passing", Integer.valueOf(STAT_touchdowns_passing));
				mStatsLUT.put("touchdowns-receptions", Integer.valueOf(STAT_touchdowns_receptions));
				mStatsLUT.put("touchdowns-defensive", Integer.valueOf(STAT_touchdowns_defensive));
				mStatsLUT.put("touchdowns-against", Integer.valueOf(STAT_touchdowns_against));
				mStatsLUT.put("touchdowns-special-teams", Integer.valueOf(STAT_touchdowns_special_teams));
				mStatsLUT.put("rushes-yards", Integer.valueOf(STAT_rushes_yards));
				mStatsLUT.put("rushes-touchdowns", Integer.valueOf(STAT_rushes_touchdowns));
				mStatsLUT.put("rushes-attempts", Integer.valueOf(STAT_rushes_attempts));
				mStatsLUT.put("rushes-longest", Integer.valueOf(STAT_rushes_longest));
				mStatsLUT.put("time-of-possession", Integer.valueOf(STAT_time_of_possession));
				mStatsLUT.put("sacks-against-total", Integer.valueOf(STAT_sacks_against_total));
				mStatsLUT.put("sacks-against-yards", Integer.valueOf(STAT_sacks_against_yards));
				mStatsLUT.put("two-point-conversions-made", Integer.valueOf(STAT_two_point_conversions_made));
				mStatsLUT.put("two-point-conversions-attempts", Integer.valueOf(STAT_two_point_conversions_attempts));
				mStatsLUT.put("safeties-against", Integer.valueOf(STAT_safeties_against));
				mStatsLUT.put("extra-points-percentage", Integer.valueOf(STAT_extra_points_percentage));
				mStatsLUT.put("extra-points-blocked", Integer.valueOf(STAT_extra_points_blocked));
				mStatsLUT.put("extra-points-made", Integer.valueOf(STAT_extra_points_made));
				mStatsLUT.put("extra-points-attempts", Integer.valueOf(STAT_extra_points_attempts));
				mStatsLUT.put("interceptions-touchdown", Integer.valueOf(STAT_interceptions_touchdown));
				mStatsLUT.put("interceptions-longest", Integer.valueOf(STAT_interceptions_longest));
				mStatsLUT.put("interceptions-yards", Integer.valueOf(STAT_interceptions_yards));
				mStatsLUT.put("interceptions-total", Integer.valueOf(STAT_interceptions_total));
				mStatsLUT.put("passes-defensed", Integer.valueOf(STAT_passes_defensed));
				mStatsLUT.put("tackles-assists", Integer.valueOf(STAT_tackles_assists));
				mStatsLUT.put("tackles-total", Integer.valueOf(STAT_tackles_total));
				mStatsLUT.put("touchbacks-kickoffs", Integer.valueOf(STAT_touchbacks_kickoffs));
				mStatsLUT.put("touchbacks-total", Integer.valueOf(STAT_touchbacks_total));
				mStatsLUT.put("punts-average", Integer.valueOf(STAT_punts_average));
				mStatsLUT.put("punts-yards-gross", Integer.valueOf(STAT_punts_yards_gross));
				mStatsLUT.put("punts-yards", Integer.valueOf(STAT_punts_yards));
				mStatsLUT.put("punts-total", Integer.valueOf(STAT_punts_total));
				mStatsLUT.put("punts-blocked", Integer.valueOf(STAT_punts_blocked));
				mStatsLUT.put("punts-inside-20", Integer.valueOf(STAT_punts_inside_20));
				mStatsLUT.put("kickoffs-total", Integer.valueOf(STAT_kickoffs_total));
				mStatsLUT.put("penalty-yards", Integer.valueOf(STAT_penalty_yards));
				mStatsLUT.put("penalties-total", Integer.valueOf(STAT_penalties_total));
				mStatsLUT.put("returns-yards", Integer.valueOf(STAT_returns_yards));
				mStatsLUT.put("returns-kickoff-touchdown", Integer.valueOf(STAT_returns_kickoff_touchdown));
				mStatsLUT.put("returns-kickoff-longest", Integer.valueOf(STAT_returns_kickoff_longest));
				mStatsLUT.put("returns-kickoff-yards", Integer.valueOf(STAT_returns_kickoff_yards));
				mStatsLUT.put("returns-kickoff-total", Integer.valueOf(STAT_returns_kickoff_total));
				mStatsLUT.put("returns-punt-touchdown", Integer.valueOf(STAT_returns_punt_touchdown));
				mStatsLUT.put("returns-punt-longest", Integer.valueOf(STAT_returns_punt_longest));
				mStatsLUT.put("returns-punt-yards", Integer.valueOf(STAT_returns_punt_yards));
				mStatsLUT.put("returns-punt-total", Integer.valueOf(STAT_returns_punt_total));
				mStatsLUT.put("returns-total", Integer.valueOf(STAT_returns_total));
				mStatsLUT.put("passer-rating", Integer.valueOf(STAT_passer_rating));
				mStatsLUT.put("points-scored-total", Integer.valueOf(STAT_points_scored_total));
				mStatsLUT.put("points-scored-per-game", Integer.valueOf(STAT_points_scored_per_game));
				mStatsLUT.put("three-and-out-drives", Integer.valueOf(STAT_three_and_out_drives));
				mStatsLUT.put("possession-duration", Integer.valueOf(STAT_possession_duration));
				mStatsLUT.put("possession-duration-per-game", Integer.valueOf(STAT_possession_duration_per_game));
				mStatsLUT.put("fumbles-opposing-touchdowns", Integer.valueOf(STAT_fumbles_opposing_touchdowns));
				mStatsLUT.put("fumbles-opposing-yards-gained", Integer.valueOf(STAT_fumbles_opposing_yards_gained));
				mStatsLUT.put("fumbles-opposing-recovered", Integer.valueOf(STAT_fumbles_opposing_recovered));
				mStatsLUT.put("fumbles-own-touchdowns", Integer.valueOf(STAT_fumbles_own_touchdowns));
				mStatsLUT.put("fumbles-own-yards-gained", Integer.valueOf(STAT_fumbles_own_yards_gained));
				mStatsLUT.put("fumbles-own-recovered", Integer.valueOf(STAT_fumbles_own_recovered));
				mStatsLUT.put("fumbles-lost", Integer.valueOf(STAT_fumbles_lost));
				mStatsLUT.put("fumbles-forced", Integer.valueOf(STAT_fumbles_forced));
				mStatsLUT.put("fumbles-forced-defense", Integer.valueOf(STAT_fumbles_forced_defense));
				mStatsLUT.put("fumbles-committed", Integer.valueOf(STAT_fumbles_committed));
				mStatsLUT.put("fumbles-touchdowns", Integer.valueOf(STAT_fumbles_touchdowns));
				mStatsLUT.put("yards-allowed-average", Integer.valueOf(STAT_yards_allowed_average));
				mStatsLUT.put("yards-allowed-total", Integer.valueOf(STAT_yards_allowed_total));
				mStatsLUT.put("turnovers-takeaway", Integer.valueOf(STAT_turnovers_takeaway));
				mStatsLUT.put("receptions-average-yards", Integer.valueOf(STAT_receptions_average_yards));
				mStatsLUT.put("receptions-longest", Integer.valueOf(STAT_receptions_longest));
				mStatsLUT.put("receptions-yards", Integer.valueOf(STAT_receptions_yards));
				mStatsLUT.put("punts-average-net", Integer.valueOf(STAT_punts_average_net));
			}

			// A missing entry comes back as null and is turned into 0, so unknown attributes do
			// not throw.
			Integer id2 = mStatsLUT.get(key);
			id = id2 == null ? 0 : id2.intValue();
		}
		return id;
	}

	/**
	 * Walks every attribute of one SAX element. Each recognised name is turned into a stat id, the
	 * stat is fetched or created once, and the text is written to value or opponentvalue according
	 * to mCompetitionScope. A new stat is added to both mStatsMap and mStatsList, so the list
	 * keeps first-seen order without duplicates, and later elements only overwrite fields. For
	 * example, with scope 2, rushes-yards="120" sets opponentvalue "120" on stat 430.
	 */
	protected void setStats(String element_name, Attributes atts) {
		// The map and the list are created together, so a null map implies the list has not been
		// created yet either.
		if (mStatsMap == null) {
			mStatsMap = new HashMap<Integer, SportsTeamStat>();
			mStatsList = new ArrayList<SportsTeamStat>();
		}

		SportsTeamStat stat;
		int s;
		String value;
		String key;
		int count = atts.getLength();
		for (int i = 0; i < count; i++) {
			value = atts.getValue(i);
			// Attributes without a value are skipped, and no stat entry is created for them.
			if (value == null) {
				continue;
			}
			key = atts.getLocalName(i);
			s = statFromName(key);
			if (s != 0) {
				if (!mStatsMap.containsKey(s)) {
					stat = new SportsTeamStat(s);
					mStatsMap.put(s, stat);
					mStatsList.add(stat);
				} else {
					stat = mStatsMap.get(s);
				}
				// Scope 1 and any other value, including one never set by parseStats, both write
				// the team's own value. Only scope 2 writes the opponent column.
				switch (mCompetitionScope) {
				case 1:
					stat.value = value;
					break;

				case 2:
					stat.opponentvalue = value;
					break;

				default:
					stat.value = value;
					break;
				}
				// This only ever sets bold; nothing here clears it. A JSON update through
				// helpSetStat may reset it later.
				for (int headerstat = 0; headerstat < headerstats.length; ++headerstat) {
					if (stat.key == headerstats[headerstat]) {
						stat.bold = true;
						break;
					}
				}
			} else if (!key.equals("competition-scope")) {
				Diagnostics.e(TAG, "invalid stat=" + key);
			}
		}
	}
}
