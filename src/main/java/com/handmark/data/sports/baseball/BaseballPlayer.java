/*
 * Holds a baseball player's statistics in four integer-keyed maps: offense, pitching and defense
 * maps selected by a shape or season number of 1, 2 or 3, and the inherited general map for any
 * other number. Stats arrive from JSON handlers that translate key names by hand, and from XML
 * attributes that parseStats and setStats resolve through the shared name table in statFromName.
 * Career objects are turned straight into a StatGroup by createStatGroupFromCbsCareerStats.
 * getStatGroupCount rebuilds the display groups through processStats whenever mStatGroups has been
 * cleared, reading values back through getStatInternal. getStatAbbr supplies the label for each
 * stat id it knows, in a long or short form chosen by the season number.
 */
package com.handmark.data.sports.baseball;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcel;

import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsObject;
import com.handmark.data.sports.SportsStat;
import com.handmark.debug.Diagnostics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.Attributes;
import com.handmark.data.sports.SportsProperty;

/**
 * The stat maps below use HashMap with boxed Integer keys, which is what this lint suppression
 * covers.
 */
@SuppressLint("UseSparseArrays")
public class BaseballPlayer extends Player {
	/**
	 * Stat ids run from 1 to 122 and serve both as map keys and as the switch cases of
	 * getStatAbbr; 0 is not used as an id because statFromName returns 0 to mean an unknown name.
	 */
	public static final int STAT_plate_appearances = 1;
	public static final int STAT_hit_by_pitch = 2;
	public static final int STAT_stolen_bases_caught = 3;
	public static final int STAT_stolen_bases = 4;
	public static final int STAT_on_base_percentage = 5;
	public static final int STAT_grounded_into_double_play = 6;
	public static final int STAT_sac_bunts = 7;
	public static final int STAT_sac_flies = 8;
	public static final int STAT_home_runs = 9;
	public static final int STAT_triples = 10;
	public static final int STAT_doubles = 11;
	public static final int STAT_strikeouts = 12;
	public static final int STAT_bases_on_balls = 13;
	public static final int STAT_slugging_percentage = 14;
	public static final int STAT_total_bases = 15;
	public static final int STAT_rbi = 16;
	public static final int STAT_hits = 17;
	public static final int STAT_at_bats = 18;
	public static final int STAT_runs_scored = 19;
	public static final int STAT_average = 20;
	public static final int STAT_assists = 21;
	public static final int STAT_walks_and_hits_per_inning = 22;
	public static final int STAT_fly_balls_allowed = 23;
	public static final int STAT_ground_balls_allowed = 24;
	public static final int STAT_stolen_bases_allowed = 25;
	public static final int STAT_inherited_runners_stranded = 26;
	public static final int STAT_inherited_runners_total = 27;
	public static final int STAT_opponent_batting_average = 28;
	public static final int STAT_saves = 29;
	public static final int STAT_losses = 30;
	public static final int STAT_wins = 31;
	public static final int STAT_balks = 32;
	public static final int STAT_pick_offs = 33;
	public static final int STAT_era = 34;
	public static final int STAT_earned_runs = 35;
	public static final int STAT_wild_pitches = 36;
	public static final int STAT_pitch_count = 37;
	public static final int STAT_innings_pitched = 38;
	public static final int STAT_home_runs_allowed = 39;
	public static final int STAT_runs_allowed = 40;
	public static final int STAT_ground_into_double_play = 41;
	public static final int STAT_ground_ball_fly_ball_allowed_ratio = 42;
	public static final int STAT_run_support = 43;
	public static final int STAT_caught_stealing = 44;
	public static final int STAT_sacrifice_flies_allowed = 45;
	public static final int STAT_batters_triples_against = 46;
	public static final int STAT_batters_doubles_against = 47;
	public static final int STAT_batters_on_base_percentage_against = 48;
	public static final int STAT_batters_slugging_percentage_against = 49;
	public static final int STAT_winning_percentage = 50;
	public static final int STAT_games_pitched = 51;
	public static final int STAT_games_complete = 52;
	public static final int STAT_shutouts = 53;
	public static final int STAT_saves_opportunities = 54;
	public static final int STAT_saves_blown = 55;
	public static final int STAT_holds = 56;
	public static final int STAT_errors_wild_pitch = 57;
	public static final int STAT_homeruns_per_9 = 58;
	public static final int STAT_strikeouts_per_9 = 59;
	public static final int STAT_bases_on_balls_intentional = 60;
	public static final int STAT_quality_starts = 61;
	public static final int STAT_pitches_per_inning = 62;
	public static final int STAT_pitches_per_start = 63;
	public static final int STAT_sacrifice_bunts_allowed = 64;
	public static final int STAT_games_played = 65;
	public static final int STAT_innings_played = 66;
	public static final int STAT_fielding_chances = 67;
	public static final int STAT_errors = 68;
	public static final int STAT_putouts = 69;
	public static final int STAT_triple_plays = 70;
	public static final int STAT_double_plays = 71;
	public static final int STAT_games_started = 72;
	public static final int STAT_walks_per_strikeout = 73;
	public static final int STAT_walks_per_plate_appearance = 74;
	public static final int STAT_pitched_to_per_plate_appearance = 75;
	public static final int STAT_ground_ball_fly_ball_hit_ratio = 76;
	public static final int STAT_percentage_ground_balls = 77;
	public static final int STAT_ground_balls_hit = 78;
	public static final int STAT_fly_balls_hit = 79;
	public static final int STAT_percentage_flys_pops = 80;
	public static final int STAT_hits_extra_base = 81;
	public static final int STAT_on_base_plus_slugging_percentage = 82;
	public static final int STAT_runs_created = 83;
	public static final int STAT_stolen_bases_average = 84;
	public static final int STAT_stolen_base_attempts = 85;
	public static final int STAT_bunts = 86;
	public static final int STAT_at_bats_per_home_run = 87;
	public static final int STAT_singles = 88;
	public static final int STAT_catcher_fielding_percentage = 89;
	public static final int STAT_catcher_errors = 90;
	public static final int STAT_pitcher_pickoffs = 91;
	public static final int STAT_catcher_pickoffs = 92;
	public static final int STAT_catcher_earned_runs_average = 93;
	public static final int STAT_errors_passed_ball = 94;
	public static final int STAT_event_credit = 95;
	public static final int STAT_range_factor = 96;
	public static final int STAT_fielding_percentage = 97;
	public static final int STAT_zone_rating = 98;
	public static final int STAT_pitching_sequence_number = 99;
	public static final int STAT_hits_allowed = 100;
	public static final int STAT_strikeouts_allowed = 101;
	public static final int STAT_bases_on_balls_allowed = 102;
	public static final int STAT_batters_at_bats_against = 103;
	public static final int STAT_batters_total_against = 104;
	public static final int STAT_total_bases_allowed = 105;
	public static final int STAT_hit_batsmen = 106;
	public static final int STAT_pitched_to = 107;
	public static final int STAT_sac_hits = 108;
	public static final int STAT_left_on_base = 109;
	public static final int STAT_zone1_percentage = 110;
	public static final int STAT_zone2_percentage = 111;
	public static final int STAT_zone3_percentage = 112;
	public static final int STAT_zone4_percentage = 113;
	public static final int STAT_zone5_percentage = 114;
	public static final int STAT_zone6_percentage = 115;
	public static final int STAT_zone7_percentage = 116;
	public static final int STAT_zone8_percentage = 117;
	public static final int STAT_zone9_percentage = 118;
	public static final int STAT_whip = 119;
	public static final int STAT_ground_outs = 120;
	public static final int STAT_fly_outs = 121;
	public static final int STAT_profile_strikeouts = 122;

	/**
	 * Group keys for StatGroup; their values 1, 2 and 3 also match the shape numbers that setStat
	 * and setStats use to pick the offense, pitching and defense maps, so passing
	 * STATGROUP_HITTING as a shape stores into mStatsMap_o.
	 */
	public static final int STATGROUP_HITTING = 1;
	public static final int STATGROUP_PITCHING = 2;
	public static final int STATGROUP_FIELDING = 3;

	/**
	 * Log tag for every Diagnostics call in this class.
	 */
	private static final String TAG = "BaseballPlayer";

	/**
	 * Created lazily by setStat or setStats on the first write with shape 1; getStatInternal reads
	 * it for season 1 and for STAT_average under any season.
	 */
	protected HashMap<Integer, SportsStat> mStatsMap_o = null; // offense stats
																// map (use
																// getStatInternal
																// to get any
																// stat)
	protected HashMap<Integer, SportsStat> mStatsMap_p = null; // pitching stats
																// map (use
																// getStatInternal
																// to get any
																// stat)
	protected HashMap<Integer, SportsStat> mStatsMap_d = null; // defensive stats
																// map (use
																// getStatInternal
																// to get any
																// stat)
	private static boolean LeagueStatsAdded = false;
	/**
	 * Returned by getPlayerPosition; no code in this class assigns it after this initializer.
	 */
	protected int mPlayerPosition = 0;

	/**
	 * Sport code 3 is set by each constructor here except the Parcel one; clone relies on this
	 * constructor to get it.
	 */
	public BaseballPlayer() {
		mSportCode = 3;
	}
	
	/**
	 * Leaves all state, including the sport code, to the superclass's Parcel reading.
	 */
	public BaseballPlayer(Parcel src) {
		super(src);
	}
	
	/**
	 * Copies the JSON fields into string properties; optString yields an empty string for a
	 * missing key, so each property is set even when its field is absent.
	 */
	public BaseballPlayer(JSONObject aPlayer) throws JSONException {
		String first = aPlayer.optString("first_name");
		setProperty("first", first);
		
		String last = aPlayer.optString("last_name");
		setProperty("last", last);
		
		// The jersey is stored under the "uniform-number" property name and the id under "cbs-id".
		String jersey = aPlayer.optString("jersey");
		setProperty("uniform-number", jersey);
		
		String playerId = aPlayer.optString("id");
		setProperty("cbs-id", playerId);
		
		// The one position value feeds three properties: position-scope is what getPositionDesc
		// returns, position-regular drives the career group choices, and position decides the
		// pitcher placeholder in processStats.
		String positionScope = aPlayer.optString("position");
		setProperty("position-scope", positionScope);
		setProperty("position-regular", positionScope);
		
		setProperty("position", positionScope);
		mSportCode = 3;
	}

	public BaseballPlayer(Attributes atts) {
		super(atts);
		mSportCode = 3;
	}

	/**
	 * Builds the copy with the default constructor, then copies each collection with
	 * HashMap.clone, ArrayList.clone or putAll; these are shallow copies, so the SportsStat and
	 * SportsProperty objects are shared and changing a stat's value through one player shows
	 * through the other. mCompetitionScope, mPlayerPosition and the built stat groups are not
	 * copied.
	 */
	@Override
	public Player clone() {
		BaseballPlayer player = new BaseballPlayer();
		if (mStatsMap_o != null) {
			player.mStatsMap_o = (HashMap<Integer, SportsStat>) mStatsMap_o
					.clone();
		}
		if (mStatsMap_p != null) {
			player.mStatsMap_p = (HashMap<Integer, SportsStat>) mStatsMap_p
					.clone();
		}
		if (mStatsMap_d != null) {
			player.mStatsMap_d = (HashMap<Integer, SportsStat>) mStatsMap_d
					.clone();
		}
		if (mStatsMap != null) {
			player.mStatsMap = (HashMap<Integer, SportsStat>) mStatsMap.clone();
		}
		if (event_actions != null) {
			player.event_actions = (ArrayList) event_actions.clone();
		}
		if (positions != null) {
			player.positions = (ArrayList) positions.clone();
		}
		if (rankings != null) {
			player.rankings = (ArrayList) rankings.clone();
		}
		if (ratings != null) {
			player.ratings = (ArrayList) ratings.clone();
		}
		if (properties != null) {
			player.properties = new HashMap<String, SportsProperty>();
			player.properties.putAll(properties);
		}
		// ID is copied by reference; when it is null the new player's field is simply left unset.
		if (ID != null) {
			player.ID = ID;
		}
		return player;
	}

	/**
	 * Fixed participant type code returned for every baseball player.
	 */
	@Override
	public int getParticipantType() {
		return 8;
	}

	@Override
	public int getPlayerPosition() {
		return mPlayerPosition;
	}

	/**
	 * Delegates to getPositionDesc, so abbreviation and description are the same position-scope
	 * text whatever the context or season.
	 */
	@Override
	public String getPositionAbbr(Context context, int season_id) {
		return getPositionDesc(context, season_id);
	}

	@Override
	public String getPositionDesc(Context context, int season_id) {
		return getPropertyValue("position-scope");
	}

	/**
	 * Runs the superclass parsing first, then narrows the scope: "event" becomes 5 and
	 * "events-all" becomes 6; any other or missing value leaves whatever the superclass set. Scope
	 * 6 later makes parseStats move usecase 0 stats into the offense map, and setStat and setStats
	 * store values for 5 and 6 through their default branch.
	 */
	@Override
	public void parseMetadata(Attributes atts) {
		super.parseMetadata(atts);
		if (atts != null) {
			String type = atts.getValue("competition-scope");
			if (type != null) {
				if (type.equals("event")) {
					mCompetitionScope = 5;
				} else if (type.equals("events-all")) {
					mCompetitionScope = 6;
				}
			}
		}
	}

	/**
	 * Translates the "batting" JSON keys into stat ids one by one. With isYtd the values go into
	 * the offense map via the three-argument setStat; otherwise they go through the inherited
	 * two-argument setStat. Each key has its own try, so a key that throws is logged and the loop
	 * goes on to the next key. After the loop the groups are dropped and rebuilt for shape 0.
	 */
	public void onPlayerBattingStatsUpdated(JSONObject aPlayer, boolean isYtd) {
		if (null != aPlayer) {
			// Set as soon as a player object is passed, even if it holds no "batting" object.
			hasTorqStats = true;

			JSONObject statsObject = aPlayer.optJSONObject("batting");
			if (null != statsObject) {
				Iterator<String> statsIter = statsObject.keys();
				// Key order from JSONObject.keys is not defined, and nothing below depends on it
				// because each key writes only its own ids.
				while (statsIter.hasNext()) {
					try {
						String key = statsIter.next();
						int lfStat;
						// The JSON names use underscores and differ from the hyphenated XML names
						// in statFromName, for example "homeruns" against "home-runs", so they are
						// matched here rather than through that table.
						if (key.equals("caught_stealing")) {
							lfStat = BaseballPlayer.STAT_caught_stealing;
						} else if (key.equals("hit_by_pitch")) {
							lfStat = BaseballPlayer.STAT_hit_by_pitch;
						} else if (key.equals("onbase_percentage")) {
							lfStat = BaseballPlayer.STAT_on_base_percentage;
						} else if (key.equals("homeruns")) {
							lfStat = BaseballPlayer.STAT_home_runs;
						} else if (key.equals("singles")) {
							lfStat = BaseballPlayer.STAT_singles;
						} else if (key.equals("at_bats")) {
							lfStat = BaseballPlayer.STAT_at_bats;
							// For "at_bats": "4" with isYtd, the offense map ends up holding "4"
							// under STAT_at_bats from this write and under STAT_plate_appearances
							// from the shared write below.
							if (isYtd) {
								setStat(lfStat,	statsObject.getString(key), BaseballPlayer.STATGROUP_HITTING);
							} else {
								setStat(lfStat, statsObject.getString(key));
							}
							// the same value is also stored as plate appearances
							lfStat = BaseballPlayer.STAT_plate_appearances;
						} else if (key.equals("sacrifice_flies")) {
							lfStat = BaseballPlayer.STAT_sac_flies;
						} else if (key.equals("base_on_balls")) {
							lfStat = BaseballPlayer.STAT_bases_on_balls;
						} else if (key.equals("sacrifice_hits")) {
							lfStat = BaseballPlayer.STAT_sac_hits;
						} else if (key.equals("hits")) {
							lfStat = BaseballPlayer.STAT_hits;
						} else if (key.equals("RBI")) {
							lfStat = BaseballPlayer.STAT_rbi;
						} else if (key.equals("stolen_bases")) {
							lfStat = BaseballPlayer.STAT_stolen_bases;
						} else if (key.equals("slugging_percentage")) {
							lfStat = BaseballPlayer.STAT_slugging_percentage;
						} else if (key.equals("batting_average")) {
							lfStat = BaseballPlayer.STAT_average;
						} else if (key.equals("grounded_into_double_play")) {
							lfStat = BaseballPlayer.STAT_grounded_into_double_play;
						} else if (key.equals("left_on_base")) {
							lfStat = BaseballPlayer.STAT_left_on_base;
						} else if (key.equals("triples")) {
							lfStat = BaseballPlayer.STAT_triples;
						} else if (key.equals("doubles")) {
							lfStat = BaseballPlayer.STAT_doubles;
						} else if (key.equals("runs")) {
							lfStat = BaseballPlayer.STAT_runs_scored;
						} else if (key.equals("strikeouts")) {
							lfStat = BaseballPlayer.STAT_strikeouts;
						} else if (key.equals("total_bases")) {
							lfStat = BaseballPlayer.STAT_total_bases;
						} else {
							// Keys with no mapping are logged as warnings and marked with -1 so
							// the write below is skipped.
							Diagnostics.w(TAG, "Unmapped BB batting stat "
									+ key);
							lfStat = -1;
						}

						// -1 is the skip marker; every real stat id is positive.
						if (-1 != lfStat) {
							if (isYtd) {
								setStat(lfStat,
										statsObject.getString(key),
										BaseballPlayer.STATGROUP_HITTING);
							} else {
								setStat(lfStat, statsObject.getString(key));
							}
						}
					} catch (Exception e) {
						Diagnostics.e(TAG, e);
					}
				}

				// Clearing mStatGroups makes getStatGroupCount rebuild instead of returning groups
				// built before these values arrived; the rebuild uses the shape 0 HITTERS and
				// PITCHERS lists.
				mStatGroups = null;
				getStatGroupCount(0);
			}
		}
	}

	/**
	 * Same key translation for the "pitching" object, into the pitching map when isYtd and through
	 * the inherited two-argument setStat otherwise. Here one try wraps the whole loop, so the
	 * first key that throws ends the pass and later keys are not stored. The stat groups are not
	 * reset here.
	 */
	public void onPlayerPitchingStatsUpdated(JSONObject aPlayer, boolean isYtd) {
		if (null != aPlayer) {
			try {
				hasTorqStats = true;

				JSONObject statsObject = aPlayer.optJSONObject("pitching");
				if (null != statsObject) {
					Iterator<String> statsIter = statsObject.keys();
					while (statsIter.hasNext()) {
						String key = statsIter.next();
						int lfStat;

						if (key.equals("WHIP")) {
							lfStat = BaseballPlayer.STAT_whip;
						} else if (key.equals("won_lost_percentage")) {
							lfStat = BaseballPlayer.STAT_winning_percentage;
						} else if (key.equals("homeruns_allowed")) {
							lfStat = BaseballPlayer.STAT_home_runs_allowed;
						} else if (key.equals("pitches_thrown")) {
							lfStat = BaseballPlayer.STAT_pitch_count;
						} else if (key.equals("ERA")) {
							lfStat = BaseballPlayer.STAT_era;
						} else if (key.equals("runs_allowed")) {
							lfStat = BaseballPlayer.STAT_runs_allowed;
						} else if (key.equals("innings_pitched")) {
							lfStat = BaseballPlayer.STAT_innings_pitched;
						} else if (key.equals("earned_runs_allowed")) {
							lfStat = BaseballPlayer.STAT_earned_runs;
						} else if (key.equals("saves")) {
							lfStat = BaseballPlayer.STAT_saves;
						} else if (key.equals("batters_hit_by_pitch")) {
							// Batters hit by the pitcher reuse the batter id STAT_hit_by_pitch
							// rather than STAT_hit_batsmen.
							lfStat = BaseballPlayer.STAT_hit_by_pitch;
						} else if (key.equals("losses")) {
							lfStat = BaseballPlayer.STAT_losses;
						} else if (key.equals("hits_allowed")) {
							lfStat = BaseballPlayer.STAT_hits_allowed;
						} else if (key.equals("base_on_balls_allowed")) {
							// The id depends on where the value goes: year-to-date values take
							// STAT_bases_on_balls, which the shape 1 PITCHING list shows, while
							// the others take STAT_bases_on_balls_allowed, which the shape 0
							// PITCHERS list shows.
							if (isYtd) {
								lfStat = BaseballPlayer.STAT_bases_on_balls;
							} else {
								lfStat = BaseballPlayer.STAT_bases_on_balls_allowed;
							}
						} else if (key.equals("strikeouts_thrown")) {
							lfStat = BaseballPlayer.STAT_strikeouts_allowed;
						} else if (key.equals("wins")) {
							lfStat = BaseballPlayer.STAT_wins;
						} else {
							// Unmapped pitching keys are logged as warnings and skipped through
							// the -1 marker.
							Diagnostics.w(TAG,
									"Unmapped BB pitching stat " + key);
							lfStat = -1;
						}

						// Same split as batting: year-to-date values go to the pitching map under
						// STATGROUP_PITCHING as the shape, the rest to the inherited two-argument
						// setStat.
						if (-1 != lfStat) {
							if (isYtd) {
								setStat(lfStat,
										statsObject.getString(key),
										BaseballPlayer.STATGROUP_PITCHING);
							} else {
								setStat(lfStat, statsObject.getString(key));
							}
						}
					}
				}
			} catch (Exception e) {
				Diagnostics.e(TAG, e);
			}
		}
	}

	/**
	 * Stores the nine zone percentages through the inherited two-argument setStat; any other key
	 * is ignored without a log, and a null object only logs a warning.
	 */
	public void onPlayerZoneStatsUpdated(JSONObject zones) {
		if (null == zones) {
			Diagnostics.w(TAG, "Zones object null!");
		} else {
			Iterator<String> it = zones.keys();
			while (it.hasNext()) {
				String key = it.next();
				if ("zone1_percentage".equals(key)) {
					setStat(BaseballPlayer.STAT_zone1_percentage,
							zones.optString(key));
				} else if ("zone2_percentage".equals(key)) {
					setStat(BaseballPlayer.STAT_zone2_percentage,
							zones.optString(key));
				} else if ("zone3_percentage".equals(key)) {
					setStat(BaseballPlayer.STAT_zone3_percentage,
							zones.optString(key));
				} else if ("zone4_percentage".equals(key)) {
					setStat(BaseballPlayer.STAT_zone4_percentage,
							zones.optString(key));
				} else if ("zone5_percentage".equals(key)) {
					setStat(BaseballPlayer.STAT_zone5_percentage,
							zones.optString(key));
				} else if ("zone6_percentage".equals(key)) {
					setStat(BaseballPlayer.STAT_zone6_percentage,
							zones.optString(key));
				} else if ("zone7_percentage".equals(key)) {
					setStat(BaseballPlayer.STAT_zone7_percentage,
							zones.optString(key));
				} else if ("zone8_percentage".equals(key)) {
					setStat(BaseballPlayer.STAT_zone8_percentage,
							zones.optString(key));
				} else if ("zone9_percentage".equals(key)) {
					setStat(BaseballPlayer.STAT_zone9_percentage,
							zones.optString(key));
				}
			}
		}
	}

	/**
	 * Routes XML stat elements into setStats after two adjustments. atts must be non-null, since
	 * usecase 3 reads it here and setStats always reads its length.
	 */
	public void parseStats(String element_name, Attributes atts, int usecase) {
		// Usecase 3 writes to the defense map, so only entries without a position attribute land
		// there.
		if (usecase == 3) {
			String atvalue = atts.getValue("position");
			if (atvalue != null) {
				// entries carrying a position attribute are skipped here
				return;
			}
		}

		// With an "events-all" scope (6, from parseMetadata) the general usecase 0 is redirected
		// to 1, so those totals are stored in the offense map instead of the general map.
		if (usecase == 0 && mCompetitionScope == 6) {
			usecase = 1;
		}

		setStats(element_name, atts, usecase);
	}

	/**
	 * The description is the abbreviation; passing season 1 to getStatAbbr is what yields the
	 * spelled-out labels.
	 */
	@Override
	public String getStatDesc(int stat_id, int season_id) {
		return getStatAbbr(stat_id, season_id);
	}

	/**
	 * Picks a label by stat id, with season_id choosing its form: 1 gives a spelled-out name for
	 * many stats, 2 and 3 change a few short forms, and other values give the plain abbreviation.
	 * Ids without a case, such as STAT_winning_percentage or the zone percentages, fall through to
	 * an empty string.
	 */
	public static String getStatAbbr(int stat_id, int season_id) {
		switch (stat_id) {
		case STAT_plate_appearances:
			return season_id == 1 ? "Plate Appearances"
					: "PA";
		case STAT_hit_by_pitch:
			return season_id == 1 ? "Hit by Pitch" : "HBP";
		case STAT_stolen_bases_caught:
			return season_id == 1 ? "Caught Stealing"
					: "CS";
		case STAT_stolen_bases:
			return season_id == 1 ? "Stolen Bases" : "SB";
		case STAT_on_base_percentage:
			return season_id == 1 ? "On-Base Percentage"
					: "OBP";
		case STAT_grounded_into_double_play:
			return season_id == 1 ? "Grounded into Double Play"
					: "GIDP";
		// Some stats, like this one, return one label for every season_id.
		case STAT_sac_bunts:
			return "SH";
		case STAT_sac_flies:
			return season_id == 1 ? "Sacrifice Flies"
					: "SF";
		case STAT_home_runs:
			return "HR";
		case STAT_triples:
			return season_id == 1 ? "Triples" : "3B";
		case STAT_doubles:
			return season_id == 1 ? "Doubles" : "2B";
		case STAT_strikeouts:
			return season_id == 1 ? "Strikeouts" : "SO";
		case STAT_bases_on_balls:
			return season_id == 1 ? "Walks" : "BB";
		case STAT_slugging_percentage:
			return season_id == 1 ? "Slugging Percentage"
					: "SLG";
		case STAT_total_bases:
			return season_id == 1 ? "Total Bases" : "TB";
		case STAT_rbi:
			return "RBI";
		case STAT_hits:
			// Season 3 is tested first, so STAT_hits gives "HITS" for 3, "Hits" for 1 and "H"
			// otherwise.
			return season_id == 3 ? "HITS"
					: (season_id == 1 ? "Hits" : "H");
		case STAT_at_bats:
			return season_id == 1 ? "At Bats" : "AB";
		case STAT_runs_scored:
			return season_id == 3 ? "RUNS"
					: (season_id == 1 ? "Runs" : "R");
		// Example: STAT_average gives "Average" for season 1, "AVG" for 2 or 3, and "BA" for 0 or
		// any other number.
		case STAT_average:
			return season_id == 1 ? "Average"
					: ((season_id == 3 || season_id == 2) ? "AVG"
							: "BA");
		case STAT_assists:
			return season_id == 1 ? "Assists" : "A";
		case STAT_walks_and_hits_per_inning:
			return season_id == 1 ? "Men on Base per 9"
					: "WHIP";
		case STAT_fly_balls_allowed:
			return "FB";
		case STAT_ground_balls_allowed:
			return "GB";
		case STAT_stolen_bases_allowed:
			return season_id == 1 ? "Stolen Bases Allowed"
					: "SB";
		case STAT_inherited_runners_stranded:
			return "IRS";
		case STAT_inherited_runners_total:
			return "IR";
		case STAT_opponent_batting_average:
			return "AVG";
		case STAT_saves:
			return "SV";
		case STAT_losses:
			return "L";
		case STAT_wins:
			// For seasons 2 and 3 the wins column is labelled "W-L"; the career profile group
			// stores a combined wins-losses string under this id.
			return (season_id == 3 || season_id == 2) ? "W-L"
					: "W";
		case STAT_balks:
			return season_id == 1 ? "Balks" : "BK";
		case STAT_pick_offs:
			return "PK";
		case STAT_era:
			return "ERA";
		case STAT_earned_runs:
			return season_id == 1 ? "Earned Runs" : "ER";
		case STAT_wild_pitches:
			return season_id == 1 ? "Wild Pitches" : "WP";
		case STAT_pitch_count:
			return "PIT";
		case STAT_innings_pitched:
			return "IP";
		case STAT_home_runs_allowed:
			return season_id == 1 ? "Home Runs" : "HR";
		case STAT_runs_allowed:
			return season_id == 1 ? "Runs" : "R";
		case STAT_ground_into_double_play:
			return "GIDP";
		case STAT_ground_ball_fly_ball_allowed_ratio:
			return "G/F";
		case STAT_run_support:
			return "SUP";
		case STAT_caught_stealing:
			return season_id == 1 ? "Caught Stealing"
					: "CS";
		case STAT_batters_triples_against:
			return "3B";
		case STAT_batters_doubles_against:
			return "2B";
		case STAT_batters_on_base_percentage_against:
			return "OBP";
		case STAT_batters_slugging_percentage_against:
			return "SLG";
		case STAT_games_pitched:
			return season_id == 1 ? "Games Played" : "GP";
		case STAT_games_complete:
			return season_id == 1 ? "Complete Games"
					: "CG";
		case STAT_shutouts:
			return season_id == 1 ? "Shutouts" : "SHO";
		case STAT_saves_opportunities:
			return "SVO";
		case STAT_saves_blown:
			return "BS";
		case STAT_holds:
			return "HLD";
		case STAT_homeruns_per_9:
			return "HR/9";
		case STAT_strikeouts_per_9:
			return "K/9";
		case STAT_bases_on_balls_intentional:
			return season_id == 1 ? "Intentional Walks"
					: "IBB";
		case STAT_quality_starts:
			return "QS";
		case STAT_pitches_per_inning:
			return "P/IP";
		case STAT_pitches_per_start:
			return "P/GS";
		case STAT_games_played:
			return season_id == 1 ? "Games Played" : "GP";
		case STAT_innings_played:
			return "INN";
		case STAT_fielding_chances:
			return season_id == 1 ? "Total Chances" : "TC";
		case STAT_errors:
			return season_id == 1 ? "Errors" : "E";
		case STAT_putouts:
			return season_id == 1 ? "Putouts" : "PO";
		case STAT_triple_plays:
			return "TP";
		case STAT_double_plays:
			return season_id == 1 ? "Double Plays" : "DP";
		case STAT_games_started:
			return season_id == 1 ? "Games Started" : "GS";
		case STAT_walks_per_strikeout:
			return "BB/K";
		case STAT_walks_per_plate_appearance:
			return "BB/PA";
		case STAT_pitched_to_per_plate_appearance:
			return "P/PA";
		case STAT_ground_ball_fly_ball_hit_ratio:
			return season_id == 1 ? "Ground to Fly Outs"
					: "G/F";
		case STAT_percentage_ground_balls:
			return "GB%";
		case STAT_ground_balls_hit:
			return "GB";
		case STAT_fly_balls_hit:
			return "FB";
		case STAT_percentage_flys_pops:
			return "FB%";
		case STAT_hits_extra_base:
			return "XBH";
		case STAT_on_base_plus_slugging_percentage:
			return "OPS";
		case STAT_runs_created:
			return "RC";
		case STAT_stolen_base_attempts:
			return "SBA";
		case STAT_bunts:
			return "BNT";
		case STAT_at_bats_per_home_run:
			return "AB/HR";
		case STAT_singles:
			return "1B";
		case STAT_pitcher_pickoffs:
			return season_id == 1 ? "Pickoffs" : "PPK";
		case STAT_catcher_pickoffs:
			return "CPK";
		case STAT_catcher_earned_runs_average:
			return "CERA";
		case STAT_errors_passed_ball:
			return "PB";
		case STAT_range_factor:
			return "RF";
		case STAT_fielding_percentage:
			return season_id == 1 ? "Fielding Percentage"
					: "%";
		case STAT_hits_allowed:
			return "Hits";
		case STAT_hit_batsmen:
			return "Hits by Pitch";
		case STAT_sac_hits:
			return season_id == 1 ? "Sacrifice Hits" : "SH";

		// In this class these three ids are filled only by createStatGroupFromCbsCareerStats, and
		// their labels do not vary by season.
		case STAT_ground_outs:
			return "Ground outs";
		case STAT_fly_outs:
			return "Fly outs";
		case STAT_profile_strikeouts:
			return "SO/BB";
		}
		// Reached for any id without a case, including 0 and ids above 122.
		return "";
	}

	/**
	 * Builds the display groups only when mStatGroups is null, so code that changes stats must
	 * clear it first, as the batting handler does. Shape 0 builds HITTERS and PITCHERS from shape
	 * 0 lookups; shape 1 builds HITTING, PITCHING and FIELDING from the offense, pitching and
	 * defense maps via shapes 1, 2 and 3; any other shape builds nothing here. The count itself
	 * comes from the superclass.
	 */
	@Override
	public int getStatGroupCount(int shape) {
		if (mStatGroups == null) {
			if (shape == 0) {
				// Shape 0 lookups go to the general map, except STAT_average, which
				// getStatInternal always takes from the offense map.
				processStats("HITTERS", 0, BaseballPlayer.STATGROUP_HITTING,
						new int[] { BaseballPlayer.STAT_at_bats,
								BaseballPlayer.STAT_runs_scored,
								BaseballPlayer.STAT_hits,
								BaseballPlayer.STAT_rbi,
								BaseballPlayer.STAT_home_runs,
								BaseballPlayer.STAT_bases_on_balls,
								BaseballPlayer.STAT_strikeouts,
								BaseballPlayer.STAT_average } );
				// This list uses the allowed ids, which setStats fills for shape 0 pitching
				// elements by renaming hits, strikeouts and bases-on-balls.
				processStats("PITCHERS", 0, BaseballPlayer.STATGROUP_PITCHING,
						new int[] { BaseballPlayer.STAT_innings_pitched,
								BaseballPlayer.STAT_hits_allowed,
								BaseballPlayer.STAT_runs_allowed,
								BaseballPlayer.STAT_earned_runs,
								BaseballPlayer.STAT_bases_on_balls_allowed,
								BaseballPlayer.STAT_strikeouts_allowed,
								BaseballPlayer.STAT_home_runs_allowed,
								BaseballPlayer.STAT_era } );
			} else if (shape == 1) {
				// A stat id listed twice, as STAT_home_runs is here, appears twice in the group's
				// list but only once in its statsmap.
				processStats("HITTING", 1, STATGROUP_HITTING,
						new int[] { BaseballPlayer.STAT_at_bats,
								BaseballPlayer.STAT_runs_scored,
								BaseballPlayer.STAT_hits,
								BaseballPlayer.STAT_home_runs,
								BaseballPlayer.STAT_rbi,
								BaseballPlayer.STAT_average,
								BaseballPlayer.STAT_on_base_percentage,
								BaseballPlayer.STAT_slugging_percentage,
								BaseballPlayer.STAT_on_base_plus_slugging_percentage,
								BaseballPlayer.STAT_stolen_bases,
								BaseballPlayer.STAT_stolen_bases_caught,
								BaseballPlayer.STAT_strikeouts,
								BaseballPlayer.STAT_bases_on_balls,
								BaseballPlayer.STAT_singles,
								BaseballPlayer.STAT_doubles,
								BaseballPlayer.STAT_triples,
								BaseballPlayer.STAT_home_runs,
								BaseballPlayer.STAT_at_bats_per_home_run,
								BaseballPlayer.STAT_total_bases,
								BaseballPlayer.STAT_hits_extra_base,
								BaseballPlayer.STAT_runs_created,
								BaseballPlayer.STAT_bases_on_balls_intentional,
								BaseballPlayer.STAT_hit_by_pitch,
								BaseballPlayer.STAT_walks_per_strikeout,
								BaseballPlayer.STAT_bunts,
								BaseballPlayer.STAT_sac_bunts,
								BaseballPlayer.STAT_sac_flies,
								BaseballPlayer.STAT_grounded_into_double_play,
								BaseballPlayer.STAT_plate_appearances,
								BaseballPlayer.STAT_pitched_to_per_plate_appearance,
								BaseballPlayer.STAT_walks_per_plate_appearance,
								BaseballPlayer.STAT_ground_balls_hit,
								BaseballPlayer.STAT_percentage_ground_balls,
								BaseballPlayer.STAT_fly_balls_hit,
								BaseballPlayer.STAT_percentage_flys_pops,
								BaseballPlayer.STAT_ground_ball_fly_ball_hit_ratio,
								BaseballPlayer.STAT_games_played});

				// PITCHING is built with shape 2, so its values come from mStatsMap_p, which the
				// year-to-date pitching handler fills.
				processStats("PITCHING", 2, STATGROUP_PITCHING, new int[] { BaseballPlayer.STAT_innings_pitched,
								BaseballPlayer.STAT_wins,
								BaseballPlayer.STAT_losses,
								BaseballPlayer.STAT_saves,
								BaseballPlayer.STAT_era,
								BaseballPlayer.STAT_walks_and_hits_per_inning,
								BaseballPlayer.STAT_strikeouts,
								BaseballPlayer.STAT_bases_on_balls,
								BaseballPlayer.STAT_hits,
								BaseballPlayer.STAT_runs_allowed,
								BaseballPlayer.STAT_earned_runs,
								BaseballPlayer.STAT_games_pitched,
								BaseballPlayer.STAT_games_started,
								BaseballPlayer.STAT_quality_starts,
								BaseballPlayer.STAT_games_complete,
								BaseballPlayer.STAT_shutouts,
								BaseballPlayer.STAT_saves,
								BaseballPlayer.STAT_saves_blown,
								BaseballPlayer.STAT_saves_opportunities,
								BaseballPlayer.STAT_holds,
								BaseballPlayer.STAT_inherited_runners_total,
								BaseballPlayer.STAT_inherited_runners_stranded,
								BaseballPlayer.STAT_opponent_batting_average,
								BaseballPlayer.STAT_batters_on_base_percentage_against,
								BaseballPlayer.STAT_batters_slugging_percentage_against,
								BaseballPlayer.STAT_batters_doubles_against,
								BaseballPlayer.STAT_batters_triples_against,
								BaseballPlayer.STAT_home_runs_allowed,
								BaseballPlayer.STAT_homeruns_per_9,
								BaseballPlayer.STAT_bases_on_balls_intentional,
								BaseballPlayer.STAT_ground_into_double_play,
								BaseballPlayer.STAT_stolen_bases_allowed,
								BaseballPlayer.STAT_caught_stealing,
								BaseballPlayer.STAT_pick_offs,
								BaseballPlayer.STAT_balks,
								BaseballPlayer.STAT_wild_pitches,
								BaseballPlayer.STAT_pitch_count,
								BaseballPlayer.STAT_pitches_per_start,
								BaseballPlayer.STAT_pitches_per_inning,
								BaseballPlayer.STAT_strikeouts_per_9,
								BaseballPlayer.STAT_ground_balls_allowed,
								BaseballPlayer.STAT_fly_balls_allowed,
								BaseballPlayer.STAT_ground_ball_fly_ball_allowed_ratio,
								BaseballPlayer.STAT_run_support});

				// FIELDING uses shape 3, the defense map, which parseStats fills for usecase 3.
				processStats("FIELDING", 3, STATGROUP_FIELDING, new int[] { BaseballPlayer.STAT_games_played,
								BaseballPlayer.STAT_games_started,
								BaseballPlayer.STAT_innings_played,
								BaseballPlayer.STAT_fielding_chances,
								BaseballPlayer.STAT_putouts,
								BaseballPlayer.STAT_assists,
								BaseballPlayer.STAT_errors,
								BaseballPlayer.STAT_fielding_percentage,
								BaseballPlayer.STAT_double_plays,
								BaseballPlayer.STAT_triple_plays,
								BaseballPlayer.STAT_range_factor,
								BaseballPlayer.STAT_stolen_bases_caught,
								BaseballPlayer.STAT_errors_passed_ball,
								BaseballPlayer.STAT_catcher_earned_runs_average,
								BaseballPlayer.STAT_catcher_pickoffs,
								BaseballPlayer.STAT_pitcher_pickoffs });
			}
		}
		return super.getStatGroupCount(shape);
	}

	/**
	 * Resolves a hyphenated XML attribute name to a stat id, returning 0 for null or unknown
	 * names. mStatsLUT is a static table declared outside this class; the static LeagueStatsAdded
	 * flag makes the baseball names go in once per class load, on the first call with a non-null
	 * name, after which lookups only read the table.
	 */
	private static int statFromName(String name) {
		int stat_id = 0;
		if (name != null) {
			// An existing table is kept, so the baseball names are added alongside whatever it
			// already holds.
			if (mStatsLUT == null) {
				mStatsLUT = new HashMap<String, Integer>();
			}
			if (!LeagueStatsAdded) {
				LeagueStatsAdded = true;
				mStatsLUT.put("plate-appearances", STAT_plate_appearances);
				mStatsLUT.put("hit-by-pitch", STAT_hit_by_pitch);
				mStatsLUT.put("stolen-bases-caught", STAT_stolen_bases_caught);
				mStatsLUT.put("stolen-bases", STAT_stolen_bases);
				mStatsLUT.put("on-base-percentage", STAT_on_base_percentage);
				mStatsLUT.put("grounded-into-double-play",
						STAT_grounded_into_double_play);
				mStatsLUT.put("sac-bunts", STAT_sac_bunts);
				mStatsLUT.put("sac-flies", STAT_sac_flies);
				mStatsLUT.put("home-runs", STAT_home_runs);
				mStatsLUT.put("triples", STAT_triples);
				mStatsLUT.put("doubles", STAT_doubles);
				mStatsLUT.put("strikeouts", STAT_strikeouts);
				mStatsLUT.put("bases-on-balls", STAT_bases_on_balls);
				mStatsLUT.put("slugging-percentage",
						STAT_slugging_percentage);
				mStatsLUT.put("total-bases", STAT_total_bases);
				mStatsLUT.put("rbi", STAT_rbi);
				mStatsLUT.put("hits", STAT_hits);
				mStatsLUT.put("at-bats", STAT_at_bats);
				mStatsLUT.put("runs-scored", STAT_runs_scored);
				mStatsLUT.put("average", STAT_average);
				mStatsLUT.put("assists", STAT_assists);
				mStatsLUT.put("walks-and-hits-per-inning",
						STAT_walks_and_hits_per_inning);
				mStatsLUT.put("fly-balls-allowed", STAT_fly_balls_allowed);
				mStatsLUT.put("ground-balls-allowed",
						STAT_ground_balls_allowed);
				mStatsLUT.put("stolen-bases-allowed",
						STAT_stolen_bases_allowed);
				mStatsLUT.put("inherited-runners-stranded",
						STAT_inherited_runners_stranded);
				mStatsLUT.put("inherited-runners-total",
						STAT_inherited_runners_total);
				mStatsLUT.put("opponent-batting-average",
						STAT_opponent_batting_average);
				mStatsLUT.put("saves", STAT_saves);
				mStatsLUT.put("losses", STAT_losses);
				mStatsLUT.put("wins", STAT_wins);
				mStatsLUT.put("balks", STAT_balks);
				mStatsLUT.put("pick-offs", STAT_pick_offs);
				mStatsLUT.put("era", STAT_era);
				mStatsLUT.put("earned-runs", STAT_earned_runs);
				mStatsLUT.put("wild-pitches", STAT_wild_pitches);
				mStatsLUT.put("pitch-count", STAT_pitch_count);
				mStatsLUT.put("innings-pitched", STAT_innings_pitched);
				mStatsLUT.put("home-runs-allowed", STAT_home_runs_allowed);
				mStatsLUT.put("runs-allowed", STAT_runs_allowed);
				mStatsLUT.put("ground-into-double-play",
						STAT_ground_into_double_play);
				mStatsLUT.put("ground-ball-fly-ball-allowed-ratio",
						STAT_ground_ball_fly_ball_allowed_ratio);
				mStatsLUT.put("run-support", STAT_run_support);
				mStatsLUT.put("caught-stealing", STAT_caught_stealing);
				mStatsLUT.put("sacrifice-flies-allowed",
						STAT_sacrifice_flies_allowed);
				mStatsLUT.put("batters-triples-against",
						STAT_batters_triples_against);
				mStatsLUT.put("batters-doubles-against",
						STAT_batters_doubles_against);
				mStatsLUT.put("batters-on-base-percentage-against",
						STAT_batters_on_base_percentage_against);
				mStatsLUT.put("batters-slugging-percentage-against",
						STAT_batters_slugging_percentage_against);
				mStatsLUT.put("winning-percentage", STAT_winning_percentage);
				mStatsLUT.put("games-pitched", STAT_games_pitched);
				mStatsLUT.put("games-complete", STAT_games_complete);
				mStatsLUT.put("shutouts", STAT_shutouts);
				mStatsLUT.put("saves-opportunities", STAT_saves_opportunities);
				mStatsLUT.put("saves-blown", STAT_saves_blown);
				mStatsLUT.put("holds", STAT_holds);
				mStatsLUT.put("errors-wild-pitch",
						STAT_errors_wild_pitch);
				mStatsLUT.put("homeruns-per-9", STAT_homeruns_per_9);
				mStatsLUT.put("strikeouts-per-9", STAT_strikeouts_per_9);
				mStatsLUT.put("bases-on-balls-intentional",
						STAT_bases_on_balls_intentional);
				mStatsLUT.put("quality-starts", STAT_quality_starts);
				mStatsLUT.put("pitches-per-inning",
						STAT_pitches_per_inning);
				mStatsLUT.put("pitches-per-start",
						STAT_pitches_per_start);
				mStatsLUT.put("sacrifice-bunts-allowed",
						STAT_sacrifice_bunts_allowed);
				mStatsLUT.put("games-played", STAT_games_played);
				mStatsLUT.put("innings-played", STAT_innings_played);
				mStatsLUT.put("fielding-chances", STAT_fielding_chances);
				mStatsLUT.put("errors", STAT_errors);
				mStatsLUT.put("putouts", STAT_putouts);
				mStatsLUT.put("triple-plays", STAT_triple_plays);
				mStatsLUT.put("double-plays", STAT_double_plays);
				mStatsLUT.put("games-started", STAT_games_started);
				mStatsLUT.put("walks-per-strikeout",
						STAT_walks_per_strikeout);
				mStatsLUT.put("walks-per-plate-appearance",
						STAT_walks_per_plate_appearance);
				mStatsLUT.put("pitched-to-per-plate-appearance",
						STAT_pitched_to_per_plate_appearance);
				mStatsLUT.put("ground-ball-fly-ball-hit-ratio",
						STAT_ground_ball_fly_ball_hit_ratio);
				mStatsLUT.put("percentage-ground-balls",
						STAT_percentage_ground_balls);
				mStatsLUT.put("ground-balls-hit", STAT_ground_balls_hit);
				mStatsLUT.put("fly-balls-hit", STAT_fly_balls_hit);
				mStatsLUT.put("percentage-flys-pops",
						STAT_percentage_flys_pops);
				mStatsLUT.put("hits-extra-base", STAT_hits_extra_base);
				mStatsLUT.put("on-base-plus-slugging-percentage",
						STAT_on_base_plus_slugging_percentage);
				mStatsLUT.put("runs-created", STAT_runs_created);
				mStatsLUT.put("stolen-bases-average", STAT_stolen_bases_average);
				mStatsLUT.put("stolen-base-attempts", STAT_stolen_base_attempts);
				mStatsLUT.put("bunts", STAT_bunts);
				mStatsLUT.put("at-bats-per-home-run", STAT_at_bats_per_home_run);
				mStatsLUT.put("singles", STAT_singles);
				mStatsLUT.put("catcher-fielding-percentage",
						STAT_catcher_fielding_percentage);
				mStatsLUT.put("catcher-errors", STAT_catcher_errors);
				mStatsLUT.put("pitcher-pickoffs", STAT_pitcher_pickoffs);
				mStatsLUT.put("catcher-pickoffs", STAT_catcher_pickoffs);
				mStatsLUT.put("catcher-earned-runs-average",
						STAT_catcher_earned_runs_average);
				mStatsLUT.put("errors-passed-ball", STAT_errors_passed_ball);
				mStatsLUT.put("event-credit", STAT_event_credit);
				mStatsLUT.put("range-factor", STAT_range_factor);
				mStatsLUT.put("fielding-percentage", STAT_fielding_percentage);
				mStatsLUT.put("zone-rating", STAT_zone_rating);
				mStatsLUT.put("pitching-sequence-number",
						STAT_pitching_sequence_number);
				mStatsLUT.put("hits-allowed", STAT_hits_allowed);
				mStatsLUT.put("strikeouts-allowed", STAT_strikeouts_allowed);
				mStatsLUT.put("bases-on-balls-allowed",
						STAT_bases_on_balls_allowed);
				mStatsLUT.put("batters-at-bats-against",
						STAT_batters_at_bats_against);
				mStatsLUT.put("batters-total-against",
						STAT_batters_total_against);
				mStatsLUT.put("total-bases-allowed", STAT_total_bases_allowed);
				mStatsLUT.put("hit-batsmen", STAT_hit_batsmen);
				mStatsLUT.put("pitched-to", STAT_pitched_to);
				mStatsLUT.put("sac-hits", STAT_sac_hits);
				mStatsLUT.put("left-on-base", STAT_left_on_base);
				mStatsLUT.put("whip", STAT_whip);
				
				// Zone names are registered in both hyphen and underscore spellings, so either
				// form of attribute name resolves to the same id.
				mStatsLUT.put("zone1-percentage", STAT_zone1_percentage);
				mStatsLUT.put("zone2-percentage", STAT_zone2_percentage);
				mStatsLUT.put("zone3-percentage", STAT_zone3_percentage);
				mStatsLUT.put("zone4-percentage", STAT_zone4_percentage);
				mStatsLUT.put("zone5-percentage", STAT_zone5_percentage);
				mStatsLUT.put("zone6-percentage", STAT_zone6_percentage);
				mStatsLUT.put("zone7-percentage", STAT_zone7_percentage);
				mStatsLUT.put("zone8-percentage", STAT_zone8_percentage);
				mStatsLUT.put("zone9-percentage", STAT_zone9_percentage);
				
				mStatsLUT.put("zone1_percentage", STAT_zone1_percentage);
				mStatsLUT.put("zone2_percentage", STAT_zone2_percentage);
				mStatsLUT.put("zone3_percentage", STAT_zone3_percentage);
				mStatsLUT.put("zone4_percentage", STAT_zone4_percentage);
				mStatsLUT.put("zone5_percentage", STAT_zone5_percentage);
				mStatsLUT.put("zone6_percentage", STAT_zone6_percentage);
				mStatsLUT.put("zone7_percentage", STAT_zone7_percentage);
				mStatsLUT.put("zone8_percentage", STAT_zone8_percentage);
				mStatsLUT.put("zone9_percentage", STAT_zone9_percentage);
			}
			// containsKey guards the unboxing, since get on a missing name would return null.
			if (mStatsLUT.containsKey(name)) {
				stat_id = mStatsLUT.get(name).intValue();
			}
		}
		return stat_id;
	}

	/**
	 * Returns the stored text, or an empty string when the chosen map has no entry.
	 */
	@Override
	public String getStat(int stat, int season_id) {
		SportsStat playerstat = getStatInternal(stat, season_id);
		return playerstat != null ? playerstat.value : "";
	}

	/**
	 * Picks the map by season_id: 1 gives offense, 2 pitching, 3 defense and anything else the
	 * general map, while STAT_average is always read from offense. So
	 * getStatInternal(STAT_average, 2) reads mStatsMap_o, and getStatInternal(STAT_era, 0) reads
	 * mStatsMap. A map not yet created yields null.
	 */
	@Override
	protected SportsStat getStatInternal(int stat, int season_id) {
		HashMap<Integer, SportsStat> statsmap;
		if (season_id == 1
				|| stat == STAT_average) {
			statsmap = mStatsMap_o;
		} else if (season_id == 2) {
			statsmap = mStatsMap_p;
		} else if (season_id == 3) {
			statsmap = mStatsMap_d;
		} else {
			statsmap = mStatsMap;
		}

		return ((statsmap != null) && statsmap.containsKey(Integer
				.valueOf(stat))) ? statsmap.get(Integer.valueOf(stat)) : null;
	}

	/**
	 * Builds one display group: looks up each id for the given shape, substitutes a new SportsStat
	 * with a placeholder value for each missing one, and then stores the list in the group for
	 * statgroup. The list order follows stat_ids.
	 */
	protected void processStats(String tab, int shape, int statgroup,
			int[] stat_ids) {
		ArrayList<SportsStat> slist = null;

		boolean bFirstStat = true;
		// bExists decides whether the group is kept; bPitching only changes the placeholder text.
		boolean bExists = false;
		boolean bPitching = false;

		for (int stat_id : stat_ids) {
			SportsStat stat = getStatInternal(stat_id, shape);

			if (stat != null) {
				bExists = true;
			} else {
				// The check runs for each missing stat until a stored one has been found. For
				// PITCHERS and PITCHING tabs a miss does not count as existing, so those groups
				// are kept only when at least one stat was found; every other tab is kept even
				// with no stored stats at all.
				if (!bExists) {
					if (tab.equals("PITCHERS") || tab.equals("PITCHING")) {
						// A player whose position is P, RP or SP gets "0.0" as placeholder instead
						// of "0".
						String position = getPropertyValue("position");
						if (position.equals("P") || position.equals("RP")
								|| position.equals("SP")) {
							bPitching = true;
						}
					} else {
						bExists = true; // for other groups we include
										// everything
					}
				}
				// The placeholder goes only into this group's list, not into any of the player's
				// stat maps.
				stat = new SportsStat(stat_id);

				if (bFirstStat) { // stat is non-existing so we show 0 instead
									// of '-'
					if (bPitching) { // special case - pitchers are shown with
										// '0.0' for first stat
						stat.value = "0.0";
					} else {
						stat.value = "0";
					}
				} else {
					stat.value = "-";
				}
			}
			// slist is created on the first id, so it stays null only for an empty stat_ids array,
			// which also leaves bExists false and adds no group.
			if (slist == null) {
				slist = new ArrayList<SportsStat>();
			}
			slist.add(stat);
		}

		// Reuses the group getStatGroupInternal returns for this key, or creates and appends one;
		// either way its list and statsmap are replaced, so stats from an earlier build do not
		// linger.
		if (bExists) {
			Player.StatGroup sgroup = getStatGroupInternal(statgroup);
			if (sgroup == null) {
				sgroup = new Player.StatGroup();
				sgroup.key = statgroup;
				sgroup.tab = tab;
				sgroup.usecase = shape;
				mStatGroups.add(sgroup);
			}
			sgroup.stats.clear();
			sgroup.stats.addAll(slist);

			// statsmap is keyed by each stat's key, so an id listed twice keeps one entry.
			sgroup.statsmap = new HashMap<Integer, SportsStat>();
			for (SportsStat s : slist) {
				sgroup.statsmap.put(s.key, s);
			}
		}
	}

	/**
	 * Writes one value into the map for shape: 1 offense, 2 pitching, 3 defense, anything else the
	 * general map, each created on first use (the general one together with mStatsList). The entry
	 * is created even when the value is then not written. stat_value must be non-null.
	 */
	private void setStat(int stat_key, String stat_value, int shape) {
		HashMap<Integer, SportsStat> statsmap;
		if (shape == 1) {
			if (mStatsMap_o == null)
				mStatsMap_o = new HashMap<Integer, SportsStat>();
			statsmap = mStatsMap_o;
		} else if (shape == 2) {
			if (mStatsMap_p == null)
				mStatsMap_p = new HashMap<Integer, SportsStat>();
			statsmap = mStatsMap_p;
		} else if (shape == 3) {
			if (mStatsMap_d == null)
				mStatsMap_d = new HashMap<Integer, SportsStat>();
			statsmap = mStatsMap_d;
		} else {
			if (mStatsMap == null) {
				mStatsMap = new HashMap<Integer, SportsStat>();
				mStatsList = new ArrayList<SportsStat>();
			}
			statsmap = mStatsMap;
		}

		SportsStat stat;
		// Reuses an existing entry, so a later value replaces an earlier one in place.
		if (!statsmap.containsKey(stat_key)) {
			stat = new SportsStat();
			stat.key = stat_key;
			statsmap.put(stat_key, stat);
		} else {
			stat = statsmap.get(stat_key);
		}

		// "NaN" is stored as "0", so a feed value of "NaN" shows as zero.
		if (stat_value.equals("NaN")) {
			stat_value = "0";
		}

		// The value is written for scope 1 and for any scope other than 2, 3 and 4, including 5
		// and 6 from parseMetadata; for 2, 3 and 4 the entry keeps its previous or default value.
		switch (mCompetitionScope) {
		case 1:
			stat.value = stat_value;
			break;
		case 2:
			break;
		case 3:
			break;
		case 4:
			break;
		default:
			stat.value = stat_value;
			break;
		}
	}

	/**
	 * Same map choice as setStat, but fills it from every attribute of one XML element, resolving
	 * each name through statFromName. atts must be non-null.
	 */
	protected void setStats(String element_name, Attributes atts, int shape) {
		HashMap<Integer, SportsStat> statsmap;
		if (shape == 1) {
			if (mStatsMap_o == null)
				mStatsMap_o = new HashMap<Integer, SportsStat>();
			statsmap = mStatsMap_o;
		} else if (shape == 2) {
			if (mStatsMap_p == null)
				mStatsMap_p = new HashMap<Integer, SportsStat>();
			statsmap = mStatsMap_p;
		} else if (shape == 3) {
			if (mStatsMap_d == null)
				mStatsMap_d = new HashMap<Integer, SportsStat>();
			statsmap = mStatsMap_d;
		} else {
			if (mStatsMap == null) {
				mStatsMap = new HashMap<Integer, SportsStat>();
				mStatsList = new ArrayList<SportsStat>();
			}
			statsmap = mStatsMap;
		}

		int len = atts.getLength();
		for (int i = 0; i < len; i += 1) {
			String v = atts.getValue(i);
			// Empty attribute values are skipped, so they never overwrite a stored value.
			if (v == null || v.length() <= 0)
				continue;

			String k = atts.getLocalName(i);
			// Pitching elements reuse batting attribute names; under shape 0 they are renamed to
			// the allowed ids so they do not overwrite the batter's values in the general map.
			// Example: a stats-baseball-pitching element with hits="5" stores "5" under
			// STAT_hits_allowed, not STAT_hits.
			if (shape == 0) {
				if (k.equals("hits")
						&& element_name.equals("stats-baseball-pitching")) {
					k = "hits-allowed";
				} else if (k.equals("strikeouts")
						&& element_name.equals("stats-baseball-pitching")) {
					k = "strikeouts-allowed";
				} else if (k.equals("bases-on-balls")
						&& element_name.equals("stats-baseball-pitching")) {
					k = "bases-on-balls-allowed";
				}
			}

			// statFromName returns 0 for names it does not know, which is the skip condition.
			int stat_key = statFromName(k);
			if (stat_key != 0) {
				SportsStat stat;
				if (!statsmap.containsKey(stat_key)) {
					stat = new SportsStat();
					stat.key = stat_key;
					statsmap.put(stat_key, stat);
				} else {
					stat = statsmap.get(stat_key);
				}

				String stat_value = v;
				if (stat_value.equals("NaN")) {
					stat_value = "0";
				}

				// Same scope rule as setStat: only scopes 2, 3 and 4 leave the value unwritten.
				switch (mCompetitionScope) {
				case 1:
					stat.value = stat_value;
					break;
				case 2:
					break;
				case 3:
					break;
				case 4:
					break;
				default:
					stat.value = stat_value;
					break;
				}

			} else if (!k.equals("competition-scope")) {
				// Unknown names are logged as errors, except competition-scope, which
				// parseMetadata handles.
				Diagnostics.e(TAG, "invalid stat=" + k);
			}
		}
	}

	/**
	 * Builds a new StatGroup from the string properties of one career object. stat-group-name
	 * picks the layout: profile, fielding, pitching or batting; any other name returns an empty
	 * group. Both stat-group-name and the player's position-regular must be non-null.
	 */
	@Override
	public Player.StatGroup createStatGroupFromCbsCareerStats(SportsObject s,
			String key) {
		Player.StatGroup lfStatGroups = new Player.StatGroup();

		String groupName = s.getPropertyValue("stat-group-name");
		// Uppercased so a lower-case "p" still matches "P" in the checks below.
		String position = getPropertyValue("position-regular").toUpperCase();
		// The profile group has no tab, key 0 and usecase 3. A non-empty innings_pitched selects a
		// pitcher summary; otherwise non-pitchers get a batting summary, and a "P" with no innings
		// gets no stats.
		if (groupName.equals("profile")) {
			lfStatGroups.tab = null;
			lfStatGroups.key = 0;
			lfStatGroups.usecase = 3;
			if (s.getPropertyValue("innings_pitched").length() > 0) {
				// Stores wins and losses as one string, so wins "12" and losses "7" give "12-7".
				lfStatGroups.stats
						.add(createStat(
								BaseballPlayer.STAT_wins,
								s.getPropertyValue("wins") + "-"
										+ s.getPropertyValue("losses")));
				lfStatGroups.stats.add(createStat(
						BaseballPlayer.STAT_era,
						s.getPropertyValue("earned_run_average")));
				lfStatGroups.stats.add(createStat(
						BaseballPlayer.STAT_innings_pitched,
						s.getPropertyValue("innings_pitched")));
				lfStatGroups.stats.add(createStat(BaseballPlayer.STAT_saves,
						s.getPropertyValue("saves")));
				// Strikeouts and walks joined with a slash, for example "150/40", under the id
				// labelled "SO/BB".
				lfStatGroups.stats.add(createStat(
						BaseballPlayer.STAT_profile_strikeouts,
						s.getPropertyValue("strikeouts") + "/"
								+ s.getPropertyValue("walks")));
			} else if (!position.equals("P")) {
				lfStatGroups.stats.add(createStat(BaseballPlayer.STAT_average,
						s.getPropertyValue("average")));
				lfStatGroups.stats.add(createStat(BaseballPlayer.STAT_home_runs,
						s.getPropertyValue("homeruns")));
				lfStatGroups.stats.add(createStat(BaseballPlayer.STAT_rbi,
						s.getPropertyValue("runs_batted_in")));
				lfStatGroups.stats.add(createStat(BaseballPlayer.STAT_hits,
						s.getPropertyValue("hits")));
				lfStatGroups.stats.add(createStat(
						BaseballPlayer.STAT_runs_scored,
						s.getPropertyValue("runs")));
			}
		} else if (groupName.equals("fielding")) {
			lfStatGroups.key = BaseballPlayer.STATGROUP_FIELDING;
			lfStatGroups.usecase = 1;
			lfStatGroups.verticallayout = true;

			// Key "9999" gets the plain "Fielding" tab; any other key labels the tab by the
			// object's position, falling back to the player's, with C and OF spelled out. Example:
			// "SS" gives "Fielding - SS" and "C" gives "Fielding - Catcher".
			if (key.equals("9999")) {
				lfStatGroups.tab = "Fielding";
			} else {
				String newPos = s.getPropertyValue("position");
				if (newPos.length() == 0) {
					newPos = position;
				}
				lfStatGroups.tab = "Fielding - ";
				if (newPos.equals("C")) {
					lfStatGroups.tab += "Catcher";
				} else if (newPos.equals("OF")) {
					lfStatGroups.tab += "Outfield";
				} else {
					lfStatGroups.tab += newPos;
				}
			}
			lfStatGroups.stats.add(createStat(
					BaseballPlayer.STAT_games_played,
					s.getPropertyValue("games_played")));
			lfStatGroups.stats.add(createStat(
					BaseballPlayer.STAT_games_started,
					s.getPropertyValue("games_started")));
			lfStatGroups.stats.add(createStat(
					BaseballPlayer.STAT_fielding_chances,
					s.getPropertyValue("total_chances")));
			lfStatGroups.stats.add(createStat(BaseballPlayer.STAT_putouts,
					s.getPropertyValue("put_outs")));
			lfStatGroups.stats.add(createStat(BaseballPlayer.STAT_assists,
					s.getPropertyValue("assists")));
			lfStatGroups.stats.add(createStat(BaseballPlayer.STAT_errors,
					s.getPropertyValue("errors")));
			lfStatGroups.stats.add(createStat(
					BaseballPlayer.STAT_double_plays,
					s.getPropertyValue("double_plays")));
			lfStatGroups.stats.add(createStat(
					BaseballPlayer.STAT_fielding_percentage,
					s.getPropertyValue("fielding_percentage")));
		} else if (groupName.equals("pitching")) {
			// The object's "hits", "runs" and "homeruns" go to the allowed ids here, and
			// "men_on_base_per_9" to STAT_walks_and_hits_per_inning, whose season 1 label is "Men
			// on Base per 9".
			lfStatGroups.tab = "Pitching";
			lfStatGroups.key = BaseballPlayer.STATGROUP_PITCHING;
			lfStatGroups.usecase = 1;
			lfStatGroups.verticallayout = true;

			lfStatGroups.stats.add(createStat(
					BaseballPlayer.STAT_games_pitched,
					s.getPropertyValue("games_played")));
			lfStatGroups.stats.add(createStat(
					BaseballPlayer.STAT_games_started,
					s.getPropertyValue("games_started")));
			lfStatGroups
					.stats.add(createStat(BaseballPlayer.STAT_games_complete,
							s.getPropertyValue("complete_games")));
			lfStatGroups.stats.add(createStat(BaseballPlayer.STAT_shutouts,
					s.getPropertyValue("shutouts")));
			lfStatGroups.stats.add(createStat(BaseballPlayer.STAT_hits_allowed,
					s.getPropertyValue("hits")));
			lfStatGroups.stats.add(createStat(BaseballPlayer.STAT_runs_allowed,
					s.getPropertyValue("runs")));
			lfStatGroups.stats.add(createStat(BaseballPlayer.STAT_earned_runs,
					s.getPropertyValue("earned_runs")));
			lfStatGroups.stats.add(createStat(
					BaseballPlayer.STAT_home_runs_allowed,
					s.getPropertyValue("homeruns")));
			lfStatGroups.stats.add(createStat(
					BaseballPlayer.STAT_hit_batsmen,
					s.getPropertyValue("hits_by_pitch")));
			lfStatGroups.stats.add(createStat(
					BaseballPlayer.STAT_bases_on_balls_intentional,
					s.getPropertyValue("intentional_walks")));
			lfStatGroups.stats.add(createStat(
					BaseballPlayer.STAT_ground_outs,
					s.getPropertyValue("ground_outs")));
			lfStatGroups.stats.add(createStat(BaseballPlayer.STAT_fly_outs,
					s.getPropertyValue("fly_outs")));
			lfStatGroups.stats.add(createStat(
					BaseballPlayer.STAT_ground_ball_fly_ball_hit_ratio,
					s.getPropertyValue("ground_to_fly_outs")));
			lfStatGroups.stats.add(createStat(
					BaseballPlayer.STAT_stolen_bases_allowed,
					s.getPropertyValue("stolen_bases")));
			lfStatGroups.stats.add(createStat(
					BaseballPlayer.STAT_caught_stealing,
					s.getPropertyValue("caught_stealing")));
			lfStatGroups.stats.add(createStat(
					BaseballPlayer.STAT_pitcher_pickoffs,
					s.getPropertyValue("pickoffs")));
			lfStatGroups.stats.add(createStat(BaseballPlayer.STAT_balks,
					s.getPropertyValue("balks")));
			lfStatGroups.stats.add(createStat(BaseballPlayer.STAT_wild_pitches,
					s.getPropertyValue("wild_pitches")));
			lfStatGroups.stats.add(createStat(
					BaseballPlayer.STAT_plate_appearances,
					s.getPropertyValue("plate_appearances")));
			lfStatGroups
					.stats.add(createStat(
							BaseballPlayer.STAT_walks_and_hits_per_inning,
							s.getPropertyValue("men_on_base_per_9")));
			lfStatGroups.stats.add(createStat(
					BaseballPlayer.STAT_slugging_percentage,
					s.getPropertyValue("slugging_percentage")));
		} else if (groupName.equals("batting")) {
			// Batting rows built for every position, with extra rows for pitchers below.
			lfStatGroups.tab = "Batting";
			lfStatGroups.key = BaseballPlayer.STATGROUP_HITTING;
			lfStatGroups.usecase = 1;
			lfStatGroups.verticallayout = true;

			lfStatGroups.stats.add(createStat(
					BaseballPlayer.STAT_games_played,
					s.getPropertyValue("games_played")));
			lfStatGroups.stats.add(createStat(BaseballPlayer.STAT_at_bats,
					s.getPropertyValue("at_bats")));
			// Only players whose position-regular is "P" get average, home runs, RBI, hits and
			// runs in this group, placed between at-bats and doubles.
			if (position.equals("P")) {
				// Pitchers
				lfStatGroups.stats.add(createStat(BaseballPlayer.STAT_average,
						s.getPropertyValue("average")));
				lfStatGroups.stats.add(createStat(BaseballPlayer.STAT_home_runs,
						s.getPropertyValue("homeruns")));
				lfStatGroups.stats.add(createStat(BaseballPlayer.STAT_rbi,
						s.getPropertyValue("runs_batted_in")));
				lfStatGroups.stats.add(createStat(BaseballPlayer.STAT_hits,
						s.getPropertyValue("hits")));
				lfStatGroups.stats.add(createStat(
						BaseballPlayer.STAT_runs_scored,
						s.getPropertyValue("runs")));
			}
			lfStatGroups.stats.add(createStat(BaseballPlayer.STAT_doubles,
					s.getPropertyValue("doubles")));
			lfStatGroups.stats.add(createStat(BaseballPlayer.STAT_triples,
					s.getPropertyValue("triples")));
			lfStatGroups.stats.add(createStat(
					BaseballPlayer.STAT_bases_on_balls,
					s.getPropertyValue("walks")));
			lfStatGroups.stats.add(createStat(BaseballPlayer.STAT_strikeouts,
					s.getPropertyValue("strikeouts")));
			lfStatGroups.stats.add(createStat(BaseballPlayer.STAT_stolen_bases,
					s.getPropertyValue("stolen_bases")));
			lfStatGroups.stats.add(createStat(
					BaseballPlayer.STAT_caught_stealing,
					s.getPropertyValue("caught_stealing")));
			lfStatGroups.stats.add(createStat(
					BaseballPlayer.STAT_on_base_percentage,
					s.getPropertyValue("on_base_percentage")));
			lfStatGroups.stats.add(createStat(
					BaseballPlayer.STAT_slugging_percentage,
					s.getPropertyValue("slugging_percentage")));
			lfStatGroups.stats.add(createStat(
					BaseballPlayer.STAT_total_bases,
					s.getPropertyValue("total_bases")));
			lfStatGroups.stats.add(createStat(
					BaseballPlayer.STAT_sac_flies,
					s.getPropertyValue("sacrifice_flies")));
			lfStatGroups.stats.add(createStat(
					BaseballPlayer.STAT_sac_hits,
					s.getPropertyValue("sacrifice_hits")));
			lfStatGroups.stats.add(createStat(
					BaseballPlayer.STAT_hit_by_pitch,
					s.getPropertyValue("hit_by_pitch")));
			lfStatGroups.stats.add(createStat(
					BaseballPlayer.STAT_bases_on_balls_intentional,
					s.getPropertyValue("intentional_walks")));
			lfStatGroups.stats.add(createStat(
					BaseballPlayer.STAT_grounded_into_double_play,
					s.getPropertyValue("grounded_into_double_play")));
		}

		// With no matching group name the group is returned as created, with no stats.
		return lfStatGroups;
	}

}
