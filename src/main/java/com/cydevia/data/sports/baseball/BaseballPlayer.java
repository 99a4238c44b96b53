/*
 * Holds one baseball player's identity and statistics and turns them into display groups. Values
 * arrive from three feeds. XML attributes come through parseMetadata and parseStats/setStats, JSON
 * objects through the constructor and the onPlayer...StatsUpdated methods, and career-stat objects
 * through createStatGroupFromCbsCareerStats. Stored values are SportsStat entries keyed by the
 * integer STAT_ ids and kept in one of four maps picked by a whichstats/usecase number: 1 hitting,
 * 2 pitching, 3 fielding, anything else the general mStatsMap. getStatGroupCount later reads those
 * maps through getStatInternal and caches StatGroup tabs, filling gaps with zero placeholders,
 * while csLock serialises map reads and writes in the synchronized methods.
 */
package com.cydevia.data.sports.baseball;

import android.content.Context;
import android.os.Parcel;

import com.cydevia.data.sports.Player;
import com.cydevia.data.sports.SportsObject;
import com.cydevia.data.sports.SportsStat;
import com.cydevia.debug.Diagnostics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;
import org.xml.sax.Attributes;

/**
 * Extends Player with baseball stat ids, three extra stat maps, and the rules for filling those
 * maps and grouping them into tabs and labels.
 */
public class BaseballPlayer extends Player{
	
	/**
	 * Set by the first statFromName call in the process and never reset, so the baseball names go
	 * into the shared lookup table once per process, not once per player.
	 */
	private static boolean LeagueStatsAdded = false;
	/**
	 * Used as StatGroup.key values: processStats finds or creates tabs by them through
	 * getStatGroupInternal, and createStatGroupFromCbsCareerStats stamps them on the groups it
	 * builds.
	 */
	public static final int STATGROUP_HITTING = 1;
	public static final int STATGROUP_PITCHING = 2;
	public static final int STATGROUP_FIELDING = 3;
	
	// add in new stats with lowest number not used
	public static final int STAT_plate_appearances = 1;
	private static final int STAT_hit_by_pitch = 2;
	private static final int STAT_stolen_bases_caught = 3;
	public static final int STAT_stolen_bases = 4;
	private static final int STAT_on_base_percentage = 5;
	private static final int STAT_grounded_into_double_play = 6;
	public static final int STAT_sac_bunts = 7;
	public static final int STAT_sac_flies = 8;
	public static final int STAT_home_runs = 9;
	public static final int STAT_triples = 10;
	public static final int STAT_doubles = 11;
	public static final int STAT_strikeouts = 12;
	public static final int STAT_bases_on_balls = 13;
	private static final int STAT_slugging_percentage = 14;
	private static final int STAT_total_bases = 15;
	public static final int STAT_rbi = 16;
	public static final int STAT_hits = 17;
	public static final int STAT_at_bats = 18;
	public static final int STAT_runs_scored = 19;
	public static final int STAT_average = 20;
	private static final int STAT_assists = 21;
	private static final int STAT_walks_and_hits_per_inning = 22;
	private static final int STAT_fly_balls_allowed = 23;
	private static final int STAT_ground_balls_allowed = 24;
	private static final int STAT_stolen_bases_allowed = 25;
	private static final int STAT_inherited_runners_stranded = 26;
	private static final int STAT_inherited_runners_total = 27;
	private static final int STAT_opponent_batting_average = 28;
	public static final int STAT_saves = 29;
	public static final int STAT_losses = 30;
	public static final int STAT_wins = 31;
	private static final int STAT_balks = 32;
	private static final int STAT_pick_offs = 33;
	public static final int STAT_era = 34;
	public static final int STAT_earned_runs = 35;
	private static final int STAT_wild_pitches = 36;
	public static final int STAT_pitch_count = 37;
	public static final int STAT_innings_pitched = 38;
	private static final int STAT_home_runs_allowed = 39;
	private static final int STAT_runs_allowed = 40;
	private static final int STAT_ground_into_double_play = 41;
	private static final int STAT_ground_ball_fly_ball_allowed_ratio = 42;
	private static final int STAT_run_support = 43;
	private static final int STAT_caught_stealing = 44;
	private static final int STAT_sacrifice_flies_allowed = 45;
	private static final int STAT_batters_triples_against = 46;
	private static final int STAT_batters_doubles_against = 47;
	private static final int STAT_batters_on_base_percentage_against = 48;
	private static final int STAT_batters_slugging_percentage_against = 49;
	private static final int STAT_winning_percentage = 50;
	private static final int STAT_games_pitched = 51;
	private static final int STAT_games_complete = 52;
	private static final int STAT_shutouts = 53;
	private static final int STAT_saves_opportunities = 54;
	private static final int STAT_saves_blown = 55;
	private static final int STAT_holds = 56;
	private static final int STAT_errors_wild_pitch = 57;
	private static final int STAT_homeruns_per_9 = 58;
	private static final int STAT_strikeouts_per_9 = 59;
	public static final int STAT_bases_on_balls_intentional = 60;
	private static final int STAT_quality_starts = 61;
	private static final int STAT_pitches_per_inning = 62;
	private static final int STAT_pitches_per_start = 63;
	private static final int STAT_sacrifice_bunts_allowed = 64;
	private static final int STAT_games_played = 65;
	public static final int STAT_innings_played = 66;
	private static final int STAT_fielding_chances = 67;
	private static final int STAT_errors = 68;
	private static final int STAT_putouts = 69;
	private static final int STAT_triple_plays = 70;
	private static final int STAT_double_plays = 71;
	private static final int STAT_games_started = 72;
	private static final int STAT_walks_per_strikeout = 73;
	private static final int STAT_walks_per_plate_appearance = 74;
	private static final int STAT_pitched_to_per_plate_appearance = 75;
	private static final int STAT_ground_ball_fly_ball_hit_ratio = 76;
	private static final int STAT_percentage_ground_balls = 77;
	private static final int STAT_ground_balls_hit = 78;
	private static final int STAT_fly_balls_hit = 79;
	private static final int STAT_percentage_flys_pops = 80;
	private static final int STAT_hits_extra_base = 81;
	private static final int STAT_on_base_plus_slugging_percentage = 82;
	private static final int STAT_runs_created = 83;
	private static final int STAT_stolen_bases_average = 84;
	private static final int STAT_stolen_base_attempts = 85;
	private static final int STAT_bunts = 86;
	public static final int STAT_at_bats_per_home_run = 87;
	private static final int STAT_singles = 88;
	private static final int STAT_catcher_fielding_percentage = 89;
	private static final int STAT_catcher_errors = 90;
	private static final int STAT_pitcher_pickoffs = 91;
	private static final int STAT_catcher_pickoffs = 92;
	private static final int STAT_catcher_earned_runs_average = 93;
	private static final int STAT_errors_passed_ball = 94;
	public static final int STAT_event_credit = 95;
	private static final int STAT_range_factor = 96;
	private static final int STAT_fielding_percentage = 97;
	private static final int STAT_zone_rating = 98;
	private static final int STAT_pitching_sequence_number = 99;
	public static final int STAT_hits_allowed = 100;
	public static final int STAT_strikeouts_allowed = 101;
	public static final int STAT_bases_on_balls_allowed = 102;
	private static final int STAT_batters_at_bats_against = 103;
	private static final int STAT_batters_total_against = 104;
	private static final int STAT_total_bases_allowed = 105;
	private static final int STAT_hit_batsmen = 106;
	private static final int STAT_pitched_to = 107;
	private static final int STAT_sac_hits = 108;
	private static final int STAT_left_on_base = 109;
	/**
	 * The nine zone ids are written by onPlayerZoneStatsUpdated into the general map. statFromName
	 * also maps them from XML names in both the hyphen and the underscore spelling.
	 */
	public static final int STAT_zone1_percentage = 110;
	public static final int STAT_zone2_percentage = 111;
	public static final int STAT_zone3_percentage = 112;
	public static final int STAT_zone4_percentage = 113;
	public static final int STAT_zone5_percentage = 114;
	public static final int STAT_zone6_percentage = 115;
	public static final int STAT_zone7_percentage = 116;
	public static final int STAT_zone8_percentage = 117;
	public static final int STAT_zone9_percentage = 118;
	private static final int STAT_whip = 119;
	/**
	 * Like STAT_profile_strikeouts below, ground outs and fly outs have no entry in statFromName;
	 * only createStatGroupFromCbsCareerStats produces them.
	 */
	private static final int STAT_ground_outs = 120;
	private static final int STAT_fly_outs = 121;
	/**
	 * Display-only id that holds a combined "strikeouts/walks" string built by the profile branch
	 * of createStatGroupFromCbsCareerStats; getStatAbbr labels it SO/BB.
	 */
	private static final int STAT_profile_strikeouts = 122;

	/**
	 * Tag passed to every Diagnostics warning and error logged from this class.
	 */
	private static final String TAG = "BaseballPlayer";
	
	// detailed stats maps
	private HashMap<Integer, SportsStat> mHittingStatsMap = null;
	/**
	 * Each detailed map stays null until setStat or setStats first writes with its whichstats
	 * number (1 hitting, 2 pitching, 3 fielding). getStatInternal treats a null map as "no stat",
	 * and copy duplicates only the maps that exist.
	 */
	private HashMap<Integer, SportsStat> mPitchingStatsMap = null;
	private HashMap<Integer, SportsStat> mFieldingStatsMap = null;
	
	// lock for maps
	private final Object csLock = new Object();
	
	/**
	 * mSportCode is set in the no-arg, JSON and Attributes constructors; the Parcel constructor
	 * leaves every field to super(src).
	 */
	public BaseballPlayer() {
		super();
		mSportCode = 3;
	}
	
	public BaseballPlayer(Parcel src) {
		super(src);
	}

	/**
	 * optString returns "" for a missing key, so absent fields become empty properties rather than
	 * null.
	 */
	public BaseballPlayer(JSONObject gd) {
        // Feed keys are stored under the property names the rest of this class reads, e.g. the
        // feed's jersey becomes uniform-number and id becomes cbs-id.
        setProperty("first", gd.optString("first_name"));
        setProperty("last", gd.optString("last_name"));
        setProperty("uniform-number", gd.optString("jersey"));
        setProperty("cbs-id", gd.optString("id"));
        
        // default long and short position values to what the API provides
        String position = gd.optString("position");
        // All three position properties get the same raw value. getPositionDesc reads
        // position-scope, processStats reads position to spot pitchers, and
        // createStatGroupFromCbsCareerStats reads position-regular, so setting all three keeps
        // those paths in agreement.
        setProperty("position-scope", position);
        setProperty("position-regular", position);
        setProperty("position", position);
        mSportCode = 3;
	}
	
	public BaseballPlayer(Attributes attributes) {
		super(attributes);
		mSportCode = 3;
	}

	/**
	 * Returns a new BaseballPlayer whose maps and lists are new containers holding the same
	 * elements. Adding or removing entries in the copy leaves this player unchanged, but the
	 * SportsStat objects and list elements are shared, so changing a stat's value through one
	 * player shows in the other. Only this player's lock is taken, since the copy is still local.
	 * Fields not handled here, such as mCompetitionScope, hasTorqStats and mStatsList, keep
	 * whatever the no-arg constructor gives them.
	 */
	@Override
	public Player copy() {
		Player p = new BaseballPlayer();

		// deep copy all dynamically allocated lists and objects
		synchronized(csLock) {
			if (mHittingStatsMap != null) {
				((BaseballPlayer)p).mHittingStatsMap = new HashMap<Integer, SportsStat>(this.mHittingStatsMap.size());
				((BaseballPlayer)p).mHittingStatsMap.putAll(this.mHittingStatsMap);
			}
			if (mPitchingStatsMap != null) {
				((BaseballPlayer)p).mPitchingStatsMap = new HashMap<Integer, SportsStat>(this.mPitchingStatsMap.size());
				((BaseballPlayer)p).mPitchingStatsMap.putAll(this.mPitchingStatsMap);
			}
			if (mFieldingStatsMap != null) {
				((BaseballPlayer)p).mFieldingStatsMap = new HashMap<Integer, SportsStat>(this.mFieldingStatsMap.size());
				((BaseballPlayer)p).mFieldingStatsMap.putAll(this.mFieldingStatsMap);
			}
			if (mStatsMap != null) {
				((BaseballPlayer)p).mStatsMap = new HashMap<>(this.mStatsMap.size());
				((BaseballPlayer)p).mStatsMap.putAll(this.mStatsMap);
			}
			if (this.event_actions != null) {
				((BaseballPlayer)p).event_actions = new ArrayList<>(this.event_actions.size());
				((BaseballPlayer)p).event_actions.addAll(this.event_actions);
			}
			if (this.positions != null) {
				((BaseballPlayer)p).positions = new ArrayList<>(this.positions.size());
				((BaseballPlayer)p).positions.addAll(this.positions);	
			}
			if (this.rankings != null) {
				((BaseballPlayer)p).rankings = new ArrayList<>(this.rankings.size());
				((BaseballPlayer)p).rankings.addAll(this.rankings);	
			}
			if (this.ratings != null){
				((BaseballPlayer)p).ratings = new ArrayList<>(this.ratings.size());
				((BaseballPlayer)p).ratings.addAll(this.ratings);
			}
			if (this.properties != null) {
				((BaseballPlayer)p).properties = new HashMap<>(this.properties.size());
				((BaseballPlayer)p).properties.putAll(this.properties);	
			}
			if (this.ID != null) {
				((BaseballPlayer)p).ID = this.ID;	
			}
		}
		return p;
	}
	
	/**
	 * Both the abbreviation and the description come from the position-scope property. The context
	 * and position arguments are ignored, so a given player always returns the same string.
	 */
	@Override
	public String getPositionAbbr(Context context, int position) {
		return getPositionDesc(context, position);
	}

	@Override
	public String getPositionDesc(Context context, int position) {
		return getPropertyValue("position-scope") ;
	}

	/**
	 * After the superclass reads its metadata, competition-scope values event and events-all set
	 * scopes 5 and 6. Any other value, or a missing attribute, leaves mCompetitionScope as
	 * super.parseMetadata left it. Scope 6 later sends general-map stats to the hitting map in
	 * parseStats, and scopes 2 to 4 stop setStat and setStats from writing values.
	 */
	@Override
	public void parseMetadata(Attributes a) {
		super.parseMetadata(a);
		if (a != null) {
			String val = a.getValue("competition-scope");
			if (val != null) {
				if (val.equals("event")) {
					mCompetitionScope = 5;
				} else if (val.equals("events-all")) {
					mCompetitionScope = 6;
				}
			}
		}
	}
	
	/**
	 * Update batting stats
	 * @param batting batting stats JSON from API
	 * @param torq true if torq data
	 */
	public void onPlayerBattingStatsUpdated(JSONObject batting, boolean torq) {
		// hasTorqStats is set as soon as a non-null object arrives, even when it has no batting
		// section and nothing is stored.
		if (batting != null) {
			// flag that torq stats are available
			hasTorqStats = true;
			
			JSONObject stats = batting.optJSONObject("batting");
			if (stats != null) {
				// convert from API to stat def
				for(Iterator<String> iter = stats.keys();iter.hasNext();) {
		            // Each key is mapped inside its own try. An exception for one key, for example
		            // from getString, is logged and the loop goes on to the next key.
		            try {
		            	String apiName = iter.next();
		                
                        // -1 means "no mapping"; every STAT_ id is positive, so it cannot clash
                        // with a real id.
                        int statDef = -1;
                        if ("caught_stealing".equals(apiName)) {
                        	statDef = STAT_caught_stealing;
                        } else if ("hit_by_pitch".equals(apiName)) {
                        	statDef = STAT_hit_by_pitch;
                        } else if ("onbase_percentage".equals(apiName)) {
                        	statDef = STAT_on_base_percentage;
                        } else if ("homeruns".equals(apiName)) {
                        	statDef = STAT_home_runs;
                        } else if ("singles".equals(apiName)) {
                        	statDef = STAT_singles;
                        } else if ("at_bats".equals(apiName)) {
                        	// at_bats is written twice: straight to STAT_at_bats here, and then
                        	// through statDef to STAT_plate_appearances below. For example,
                        	// {"at_bats":"4"} leaves both ids at "4" in the same map.
                        	if (torq) {
                        		setStat(STAT_at_bats, stats.getString(apiName), 1);
                        	} else {
                        		setStat(STAT_at_bats, stats.getString(apiName));
                        	}
                        	statDef = STAT_plate_appearances;
                        } else if ("sacrifice_flies".equals(apiName)) {
                        	statDef = STAT_sac_flies;
                        } else if ("base_on_balls".equals(apiName)) {
                        	statDef = STAT_bases_on_balls;
                        } else if ("sacrifice_hits".equals(apiName)) {
                        	statDef = STAT_sac_hits;
                        } else if ("hits".equals(apiName)) {
                        	statDef = STAT_hits;
                        } else if ("RBI".equals(apiName)) {
                        	statDef = STAT_rbi;
                        } else if ("stolen_bases".equals(apiName)) {
                        	statDef = STAT_stolen_bases;
                        } else if ("slugging_percentage".equals(apiName)) {
                        	statDef = STAT_slugging_percentage;
                        } else if ("batting_average".equals(apiName)) {
                        	statDef = STAT_average;
                        } else if ("grounded_into_double_play".equals(apiName)) {
                        	statDef = STAT_grounded_into_double_play;
                        } else if ("left_on_base".equals(apiName)) {
                        	statDef = STAT_left_on_base;
                        } else if ("triples".equals(apiName)) {
                        	statDef = STAT_triples;
                        } else if ("doubles".equals(apiName)) {
                        	statDef = STAT_doubles;
                        } else if ("runs".equals(apiName)) {
                        	statDef = STAT_runs_scored;
                        } else if ("strikeouts".equals(apiName)) {
                        	statDef = STAT_strikeouts;
                        } else if ("total_bases".equals(apiName)) {
                        	statDef = STAT_total_bases;
                        } else {
                            // Unknown keys are only logged; statDef stays -1 and nothing is stored
                            // for them.
                            Diagnostics.w(TAG, "Unmapped BB batting stat " + apiName);
                        }
                        
                        if (statDef != -1) {
                        	// torq data goes to the hitting map (whichstats 1), which the detailed
                        	// HITTING tab and every STAT_average lookup read. Other data goes
                        	// through the two-argument setStat overload.
                        	if (torq) {
                        		setStat(statDef, stats.getString(apiName), 1);
                        	} else {
                        		setStat(statDef, stats.getString(apiName));	
                        	}
                        }
		            } catch(Exception e) {
		                Diagnostics.e(TAG, e);
		            }
		        }
				
				// telling the next call to getStatGroupCount to repopulate the stat group
				mStatGroups = null;
				// The rebuild is needed because processStats puts the map's own SportsStat objects
				// into the groups. Stats that were already grouped change in place, but a stat new
				// to the map was grouped as a fresh placeholder and would stay hidden until the
				// groups are rebuilt. Only the usecase 0 groups are built here.
				getStatGroupCount(0);
			}
		}
	}
	
	/**
	 * Update pitching stats
	 * @param pitching pitching stats JSON from API
	 * @param torq true if torq data
	 */
	public void onPlayerPitchingStatsUpdated(JSONObject pitching, boolean torq) {
		// Stores the entries of the pitching section, and sets hasTorqStats even when that section
		// is absent. This method leaves mStatGroups alone, so a pitching id that was not yet in a
		// map when the groups were built only shows once the groups are rebuilt.
		if (pitching != null) {
			// One try wraps the whole loop, unlike the batting loop, so the first failing key ends
			// processing and later keys in the same object are not stored.
			try {
				// flag that torq stats are available
				hasTorqStats = true;
				
				JSONObject stats = pitching.optJSONObject("pitching");
				if (stats != null) {
					for(Iterator<String> iter = stats.keys(); iter.hasNext();) {
	                    String apiName = iter.next();
	                    int statDef = -1;
	                    if ("WHIP".equals(apiName)) {
	                    	statDef = STAT_whip;
	                    } else if ("won_lost_percentage".equals(apiName)) {
	                    	statDef = STAT_winning_percentage;
	                    } else if ("homeruns_allowed".equals(apiName)) {
	                    	statDef = STAT_home_runs_allowed;
	                    } else if ("pitches_thrown".equals(apiName)) {
	                    	statDef = STAT_pitch_count;
	                    } else if ("ERA".equals(apiName)) {
	                    	statDef = STAT_era;
	                    } else if ("runs_allowed".equals(apiName)) {
	                    	statDef = STAT_runs_allowed;
	                    } else if ("innings_pitched".equals(apiName)) {
	                    	statDef = STAT_innings_pitched;
	                    } else if ("earned_runs_allowed".equals(apiName)) {
	                    	statDef = STAT_earned_runs;
	                    } else if ("saves".equals(apiName)) {
	                    	statDef = STAT_saves;
	                    } else if ("batters_hit_by_pitch".equals(apiName)) {
	                    	statDef = STAT_hit_by_pitch;
	                    } else if ("losses".equals(apiName)) {
	                    	statDef = STAT_losses;
	                    } else if ("hits_allowed".equals(apiName)) {
	                    	statDef = STAT_hits_allowed;
	                    } else if ("base_on_balls_allowed".equals(apiName)) {
	                    	// With torq the value lands under STAT_bases_on_balls, the id the
	                    	// usecase 1 PITCHING list asks for. Profile data keeps
	                    	// STAT_bases_on_balls_allowed, the id the usecase 0 PITCHERS list asks
	                    	// for.
	                    	if(torq) {
	                    		//for torq, the stat is not the same as for profiles
	                    		statDef = STAT_bases_on_balls;	                    		
	                    	} else {
	                    		statDef = STAT_bases_on_balls_allowed;
	                    	}
	                    } else if ("strikeouts_thrown".equals(apiName)) {
	                    	statDef = STAT_strikeouts_allowed;
	                    } else if ("wins".equals(apiName)) {
	                    	statDef = STAT_wins;
	                    } else {
	                        // unmapped stats
	                        Diagnostics.w(TAG, "Unmapped BB pitching stat " + apiName);
	                    }
	                    
	                    if (statDef != -1) {
	                    	// With torq, pitching values go into the pitching map (whichstats 2)
	                    	// that the PITCHING group reads.
	                    	if (torq) {
	                    		setStat(statDef, stats.getString(apiName), 2);
	                    	} else {
	                    		setStat(statDef, stats.getString(apiName));	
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
	 * Update zone stats
	 * @param zones stats JSON from API
	 */
	public void onPlayerZoneStatsUpdated(JSONObject zones) {
		// A null object is logged and ignored, leaving every zone stat as it was.
		if (zones == null) {
			Diagnostics.w(TAG, "Zones object null!");
			return;
		}
		
		// Only the nine zoneN_percentage keys are stored, each under its own id through the
		// two-argument setStat. Any other key is skipped without a log entry.
		for (Iterator<String> zoneIterator = zones.keys(); zoneIterator.hasNext(); ) {
			String key = zoneIterator.next();
			if ("zone1_percentage".equals(key)) {
            	setStat(STAT_zone1_percentage, zones.optString(key));
            } else if ("zone2_percentage".equals(key)) {
            	setStat(STAT_zone2_percentage, zones.optString(key));
            } else if ("zone3_percentage".equals(key)) {
            	setStat(STAT_zone3_percentage, zones.optString(key));
            } else if ("zone4_percentage".equals(key)) {
            	setStat(STAT_zone4_percentage, zones.optString(key));
            } else if ("zone5_percentage".equals(key)) {
            	setStat(STAT_zone5_percentage, zones.optString(key));
            } else if ("zone6_percentage".equals(key)) {
            	setStat(STAT_zone6_percentage, zones.optString(key));
            } else if ("zone7_percentage".equals(key)) {
            	setStat(STAT_zone7_percentage, zones.optString(key));
            } else if ("zone8_percentage".equals(key)) {
            	setStat(STAT_zone8_percentage, zones.optString(key));
            } else if ("zone9_percentage".equals(key)) {
            	setStat(STAT_zone9_percentage, zones.optString(key));
            }
		}
	}
	
	/**
	 * Entry point for one XML stats element. When whichstats is 3 the attribute set must be
	 * non-null, because the position check reads it before anything else.
	 */
	public void parseStats(String tag, Attributes a, int whichstats) {
		// skip stats that carry a position attribute
		if ((whichstats == 3)&&(a.getValue("position")!=null))
			return;
		
		// Under competition scope 6, values meant for the general map go to the hitting map
		// instead. For example, whichstats 0 with scope 6 becomes 1, while whichstats 2 or 3
		// passes through unchanged.
		final int compscope = mCompetitionScope;
		if ((whichstats == 0) && (compscope == 6)) {
			whichstats = 1;
		}
		setStats(tag, a, whichstats);
	}

	/**
	 * Descriptions and abbreviations share one table, so the usecase alone chooses between long
	 * and short text.
	 */
	@Override
	public String getStatDesc(int stat, int usecase) {
		return getStatAbbr(stat, usecase);
	}

	/**
	 * Builds the tab groups only while mStatGroups is null and then relies on the cache, so a
	 * later call with a different usecase reuses whatever groups are already there. Callers must
	 * set mStatGroups to null first, as the batting update does, to switch usecase or pick up
	 * newly stored stats.
	 */
	@Override
	public int getStatGroupCount(int usecase) {
		// static formated stats to always pick from
		if (mStatGroups==null) {
			// usecase 0 builds two short tabs from the general map (which_stats 0).
			// getStatInternal still reads STAT_average from the hitting map.
			if (usecase==0) {
				int statlist[] = {
					STAT_at_bats, STAT_runs_scored, STAT_hits, STAT_rbi, 
					STAT_home_runs, STAT_bases_on_balls, STAT_strikeouts, STAT_average, };
				// The HITTERS and PITCHERS labels matter: processStats drops a tab with no stored
				// stats only when its label is PITCHERS or PITCHING.
				processStats("HITTERS", 0, STATGROUP_HITTING, statlist);
				
				int pstatlist[] = {
					STAT_innings_pitched, STAT_hits_allowed, STAT_runs_allowed, STAT_earned_runs,
					STAT_bases_on_balls_allowed, STAT_strikeouts_allowed, STAT_home_runs_allowed, STAT_era, };
				processStats("PITCHERS", 0, STATGROUP_PITCHING, pstatlist);				
			} else if (usecase==1) {
				// usecase 1 builds the long HITTING, PITCHING and FIELDING tabs from the hitting,
				// pitching and fielding maps. Any other usecase builds nothing here.
				int hstatlist[] = {
					STAT_at_bats, STAT_runs_scored, STAT_hits, STAT_home_runs, STAT_rbi,
					STAT_average, STAT_on_base_percentage, STAT_slugging_percentage, STAT_on_base_plus_slugging_percentage, STAT_stolen_bases, STAT_stolen_bases_caught, 
					STAT_strikeouts, STAT_bases_on_balls, STAT_singles, STAT_doubles, STAT_triples, STAT_home_runs,
					STAT_at_bats_per_home_run, STAT_total_bases, STAT_hits_extra_base, STAT_runs_created, STAT_bases_on_balls_intentional, STAT_hit_by_pitch,
					STAT_walks_per_strikeout, STAT_bunts, STAT_sac_bunts, STAT_sac_flies, STAT_grounded_into_double_play, STAT_plate_appearances,
					STAT_pitched_to_per_plate_appearance, STAT_walks_per_plate_appearance, STAT_ground_balls_hit, STAT_percentage_ground_balls,
					STAT_fly_balls_hit, STAT_percentage_flys_pops, STAT_ground_ball_fly_ball_hit_ratio, STAT_games_played, 
				};
				processStats("HITTING", 1, STATGROUP_HITTING, hstatlist);
				
				int pstatlist[] = {
					STAT_innings_pitched, STAT_wins, STAT_losses, STAT_saves, STAT_era, STAT_walks_and_hits_per_inning, STAT_strikeouts, STAT_bases_on_balls, 
					STAT_hits, STAT_runs_allowed, STAT_earned_runs, STAT_games_pitched, STAT_games_started, STAT_quality_starts,
					STAT_games_complete, STAT_shutouts, STAT_saves, STAT_saves_blown, STAT_saves_opportunities, STAT_holds,
					STAT_inherited_runners_total, STAT_inherited_runners_stranded, STAT_opponent_batting_average, STAT_batters_on_base_percentage_against, STAT_batters_slugging_percentage_against, STAT_batters_doubles_against,
					STAT_batters_triples_against, STAT_home_runs_allowed, STAT_homeruns_per_9, STAT_bases_on_balls_intentional, STAT_ground_into_double_play,
					STAT_stolen_bases_allowed, STAT_caught_stealing, STAT_pick_offs, STAT_balks, STAT_wild_pitches, STAT_pitch_count,
					STAT_pitches_per_start, STAT_pitches_per_inning, STAT_strikeouts_per_9, STAT_ground_balls_allowed, STAT_fly_balls_allowed,
					STAT_ground_ball_fly_ball_allowed_ratio, STAT_run_support,
				};
				processStats("PITCHING", 2, STATGROUP_PITCHING, pstatlist);				
				
				int fstatlist[] = {
						STAT_games_played, STAT_games_started, STAT_innings_played, STAT_fielding_chances, STAT_putouts, STAT_assists, 
						STAT_errors, STAT_fielding_percentage, STAT_double_plays, STAT_triple_plays, STAT_range_factor, STAT_stolen_bases_caught,
						STAT_errors_passed_ball, STAT_catcher_earned_runs_average, STAT_catcher_pickoffs, STAT_pitcher_pickoffs,
				};
				processStats("FIELDING", 3, STATGROUP_FIELDING, fstatlist);				
			}
		}
		
		// The count itself is left to the superclass, after any groups above have been added to
		// mStatGroups.
		return super.getStatGroupCount(usecase);
	}

	
	/**
	 * Turns a feed attribute name into a STAT_ id, and returns 0 for null or unknown names so
	 * callers can skip them. mStatsLUT is a static table shared by every instance; the baseball
	 * entries are added to it once per process.
	 */
	private static int statFromName(String name) {
		if (name==null) return 0;
		
		// The table is created here if it is still null. Entries it already holds are kept, but a
		// baseball name equal to an existing key overwrites that key's id.
		if (mStatsLUT==null) mStatsLUT = new HashMap<String, Integer>();
		
		// make sure league specific stats are loaded
		if (LeagueStatsAdded == false) {
			LeagueStatsAdded = true;
			
			mStatsLUT.put("plate-appearances", STAT_plate_appearances);
			mStatsLUT.put("hit-by-pitch", STAT_hit_by_pitch);
			mStatsLUT.put("stolen-bases-caught", STAT_stolen_bases_caught);
			mStatsLUT.put("stolen-bases", STAT_stolen_bases);
			mStatsLUT.put("on-base-percentage", STAT_on_base_percentage);
			mStatsLUT.put("grounded-into-double-play", STAT_grounded_into_double_play);
			mStatsLUT.put("sac-bunts", STAT_sac_bunts);
			mStatsLUT.put("sac-flies", STAT_sac_flies);
			mStatsLUT.put("home-runs", STAT_home_runs);
			mStatsLUT.put("triples", STAT_triples);
			mStatsLUT.put("doubles", STAT_doubles);
			mStatsLUT.put("strikeouts", STAT_strikeouts);
			mStatsLUT.put("bases-on-balls", STAT_bases_on_balls);
			mStatsLUT.put("slugging-percentage", STAT_slugging_percentage);
			mStatsLUT.put("total-bases", STAT_total_bases);
			mStatsLUT.put("rbi", STAT_rbi);
			mStatsLUT.put("hits", STAT_hits);
			mStatsLUT.put("at-bats", STAT_at_bats);
			mStatsLUT.put("runs-scored", STAT_runs_scored);
			mStatsLUT.put("average", STAT_average);
			mStatsLUT.put("assists", STAT_assists);
			mStatsLUT.put("walks-and-hits-per-inning", STAT_walks_and_hits_per_inning);
			mStatsLUT.put("fly-balls-allowed", STAT_fly_balls_allowed);
			mStatsLUT.put("ground-balls-allowed", STAT_ground_balls_allowed);
			mStatsLUT.put("stolen-bases-allowed", STAT_stolen_bases_allowed);
			mStatsLUT.put("inherited-runners-stranded", STAT_inherited_runners_stranded);
			mStatsLUT.put("inherited-runners-total", STAT_inherited_runners_total);
			mStatsLUT.put("opponent-batting-average", STAT_opponent_batting_average);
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
			mStatsLUT.put("ground-into-double-play", STAT_ground_into_double_play);
			mStatsLUT.put("ground-ball-fly-ball-allowed-ratio", STAT_ground_ball_fly_ball_allowed_ratio);
			mStatsLUT.put("run-support", STAT_run_support);
			mStatsLUT.put("caught-stealing", STAT_caught_stealing);
			mStatsLUT.put("sacrifice-flies-allowed", STAT_sacrifice_flies_allowed);
			mStatsLUT.put("batters-triples-against", STAT_batters_triples_against);
			mStatsLUT.put("batters-doubles-against", STAT_batters_doubles_against);
			mStatsLUT.put("batters-on-base-percentage-against", STAT_batters_on_base_percentage_against);
			mStatsLUT.put("batters-slugging-percentage-against", STAT_batters_slugging_percentage_against);
			mStatsLUT.put("winning-percentage", STAT_winning_percentage);
			mStatsLUT.put("games-pitched", STAT_games_pitched);
			mStatsLUT.put("games-complete", STAT_games_complete);
			mStatsLUT.put("shutouts", STAT_shutouts);
			mStatsLUT.put("saves-opportunities", STAT_saves_opportunities);
			mStatsLUT.put("saves-blown", STAT_saves_blown);
			mStatsLUT.put("holds", STAT_holds);
			mStatsLUT.put("errors-wild-pitch", STAT_errors_wild_pitch);
			mStatsLUT.put("homeruns-per-9", STAT_homeruns_per_9);
			mStatsLUT.put("strikeouts-per-9", STAT_strikeouts_per_9);
			mStatsLUT.put("bases-on-balls-intentional", STAT_bases_on_balls_intentional);
			mStatsLUT.put("quality-starts", STAT_quality_starts);
			mStatsLUT.put("pitches-per-inning", STAT_pitches_per_inning);
			mStatsLUT.put("pitches-per-start", STAT_pitches_per_start);
			mStatsLUT.put("sacrifice-bunts-allowed", STAT_sacrifice_bunts_allowed);
			mStatsLUT.put("games-played", STAT_games_played);
			mStatsLUT.put("innings-played", STAT_innings_played);
			mStatsLUT.put("fielding-chances", STAT_fielding_chances);
			mStatsLUT.put("errors", STAT_errors);
			mStatsLUT.put("putouts", STAT_putouts);
			mStatsLUT.put("triple-plays", STAT_triple_plays);
			mStatsLUT.put("double-plays", STAT_double_plays);
			mStatsLUT.put("games-started", STAT_games_started);
			mStatsLUT.put("walks-per-strikeout", STAT_walks_per_strikeout);
			mStatsLUT.put("walks-per-plate-appearance", STAT_walks_per_plate_appearance);
			mStatsLUT.put("pitched-to-per-plate-appearance", STAT_pitched_to_per_plate_appearance);
			mStatsLUT.put("ground-ball-fly-ball-hit-ratio", STAT_ground_ball_fly_ball_hit_ratio);
			mStatsLUT.put("percentage-ground-balls", STAT_percentage_ground_balls);
			mStatsLUT.put("ground-balls-hit", STAT_ground_balls_hit);
			mStatsLUT.put("fly-balls-hit", STAT_fly_balls_hit);
			mStatsLUT.put("percentage-flys-pops", STAT_percentage_flys_pops);
			mStatsLUT.put("hits-extra-base", STAT_hits_extra_base);
			mStatsLUT.put("on-base-plus-slugging-percentage", STAT_on_base_plus_slugging_percentage);
			mStatsLUT.put("runs-created", STAT_runs_created);
			mStatsLUT.put("stolen-bases-average", STAT_stolen_bases_average);
			mStatsLUT.put("stolen-base-attempts", STAT_stolen_base_attempts);
			mStatsLUT.put("bunts", STAT_bunts);
			mStatsLUT.put("at-bats-per-home-run", STAT_at_bats_per_home_run);
			mStatsLUT.put("singles", STAT_singles);
			mStatsLUT.put("catcher-fielding-percentage", STAT_catcher_fielding_percentage);
			mStatsLUT.put("catcher-errors", STAT_catcher_errors);
			mStatsLUT.put("pitcher-pickoffs", STAT_pitcher_pickoffs);
			mStatsLUT.put("catcher-pickoffs", STAT_catcher_pickoffs);
			mStatsLUT.put("catcher-earned-runs-average", STAT_catcher_earned_runs_average);
			mStatsLUT.put("errors-passed-ball", STAT_errors_passed_ball);
			mStatsLUT.put("event-credit", STAT_event_credit);
			mStatsLUT.put("range-factor", STAT_range_factor);
			mStatsLUT.put("fielding-percentage", STAT_fielding_percentage);
			mStatsLUT.put("zone-rating", STAT_zone_rating);
			mStatsLUT.put("pitching-sequence-number", STAT_pitching_sequence_number);
			mStatsLUT.put("hits-allowed", STAT_hits_allowed);
			mStatsLUT.put("strikeouts-allowed", STAT_strikeouts_allowed);
			mStatsLUT.put("bases-on-balls-allowed", STAT_bases_on_balls_allowed);
			mStatsLUT.put("batters-at-bats-against", STAT_batters_at_bats_against);
			mStatsLUT.put("batters-total-against", STAT_batters_total_against);
			mStatsLUT.put("total-bases-allowed", STAT_total_bases_allowed);
			mStatsLUT.put("hit-batsmen", STAT_hit_batsmen);
			mStatsLUT.put("pitched-to", STAT_pitched_to);
			mStatsLUT.put("sac-hits", STAT_sac_hits);
			mStatsLUT.put("left-on-base", STAT_left_on_base);
			mStatsLUT.put("whip", STAT_whip);
			mStatsLUT.put("zone1-percentage", STAT_zone1_percentage);
			mStatsLUT.put("zone2-percentage", STAT_zone2_percentage);
			mStatsLUT.put("zone3-percentage", STAT_zone3_percentage);
			mStatsLUT.put("zone4-percentage", STAT_zone4_percentage);
			mStatsLUT.put("zone5-percentage", STAT_zone5_percentage);
			mStatsLUT.put("zone6-percentage", STAT_zone6_percentage);
			mStatsLUT.put("zone7-percentage", STAT_zone7_percentage);
			mStatsLUT.put("zone8-percentage", STAT_zone8_percentage);
			mStatsLUT.put("zone9-percentage", STAT_zone9_percentage);
			
			// Zone names are registered in both the hyphen form and the underscore form used by
			// the JSON zone feed, so either spelling maps to the same id.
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
		
		int statdef = 0;
		
		// Checking containsKey before get avoids unboxing a null Integer for an unknown name,
		// which would throw.
		if (mStatsLUT.containsKey(name)) {
			statdef = mStatsLUT.get(name);
		}
	
		return statdef;
	}

	/**
	 * Returns the stored value, or "" when the chosen map is null or lacks the id. The lock stops
	 * a concurrent setStat or setStats from creating the map or entry midway through the read.
	 */
	@Override
	public String getStat(int stat, int stats_usecase) {
		synchronized (csLock) {
			String returnVal = "";
			SportsStat sportStat = getStatInternal(stat, stats_usecase);
			if (sportStat != null) {
				returnVal = sportStat.value;
			}
			return returnVal;
		}
	}

	/**
	 * Takes no lock itself; the callers here, getStat and processStats, hold csLock around it.
	 */
	@Override
	protected SportsStat getStatInternal(int stat, int stats_usecase) {
		// Picks the map from stats_usecase, except that STAT_average always comes from the hitting
		// map. For example, getStat(STAT_average, 0) and getStat(STAT_average, 2) both look in
		// mHittingStatsMap, so an average held only in the general map reads as "".
		HashMap<Integer, SportsStat> stats_map = null;
		
		// average is always read from the detailed map
		if ((stats_usecase == 1) || (stat == STAT_average)) {
			stats_map = mHittingStatsMap;
		} else if (stats_usecase == 2) {
			stats_map = mPitchingStatsMap;
		} else if (stats_usecase == 3) {
			stats_map = mFieldingStatsMap;
		} else {
			stats_map = mStatsMap;
		}
		
		// make sure stats map is valid
		if ((stats_map!=null)&&(stats_map.containsKey(stat))) {
			return stats_map.get(stat);
		}

		// otherwise exit with null
		return null;
	}
	
	/**
	 * Builds or refreshes one tab. For each id in stats_list it takes the stored SportsStat, or a
	 * new placeholder when none is stored. It then stores that list in the StatGroup with key
	 * statgroup, creating that group and appending it to mStatGroups when getStatGroupInternal
	 * finds none.
	 */
	private void processStats(String label, int which_stats, int statgroup, int stats_list[]) {
		synchronized (csLock) {
			ArrayList<SportsStat> stats = null;
			boolean hasStats = false, isPitcher = false;
			
			// loop through stats for this label
			for (int stat : stats_list) {
				SportsStat st = getStatInternal(stat, which_stats);
				if (st != null) {
					// at least one stat in the list was already homed
					hasStats = true;
				} else {
					// non-pitching tabs are always shown; pitching tabs only when a stat exists
					if (hasStats == false) {
						// Before any stored stat has been seen, a missing stat decides how the tab
						// is treated. Non-pitching labels are kept anyway. For PITCHERS and
						// PITCHING, the player's position only sets the placeholder text, e.g.
						// position SP with no stored pitching stats gives "0.0" placeholders, but
						// hasStats stays false and the tab is not created.
						if ((label.equals("PITCHERS") == false)&&(label.equals("PITCHING") == false)) {
							hasStats = true;
						} else {
							// verify positions
							String pos = this.getPropertyValue("position");
							if (pos.equals("P") || pos.equals("RP") || pos.equals("SP")) {
								isPitcher = true;
							}
						}
					}
					
					// build default stats
					st = new SportsStat(stat);
					// isPitcher is only worked out while hasStats is still false. Once a stored
					// stat has been seen, later placeholders use whatever isPitcher was by then,
					// so a pitcher whose first listed stat is stored gets "0" placeholders.
					// Placeholders go into no stats map, so getStat still returns "" for them.
					if (isPitcher) {
						st.value = "0.0";
					} else {
						st.value = "0";
					}
				}
				// make sure list is initialized and add stat
				if (stats == null){
					stats = new ArrayList<SportsStat>();
				}
				stats.add(st);
			}
			
			// add populated stats list
			if (hasStats) {			
				// cool looking up which group to add the stats to
				StatGroup sg = null;
				// When no stat qualified, the block is skipped, so an existing group with this key
				// keeps its old list.
				if ((sg = getStatGroupInternal(statgroup)) == null) {
					// setup a new stat group
					sg = new StatGroup();
					sg.key = statgroup;
					sg.tab = label;
					sg.usecase = which_stats;
					
					// home new stat group
					mStatGroups.add(sg);
				}
				
				// home stats
				sg.stats.clear();
				// The group's list is cleared before filling, so a rebuild never duplicates
				// entries. An id listed twice in stats_list, as STAT_home_runs is in the hitting
				// list, still appears twice in stats but only once in statsmap.
				sg.stats.addAll(stats);
				
				// create the stat map and populate it
				sg.statsmap = new HashMap<Integer, SportsStat>();
				// statsmap is a new map on every rebuild, keyed by SportsStat.key, so lookups by
				// id always match the list just stored.
				for (SportsStat st : stats) {
					sg.statsmap.put(st.key, st);
				}
			}
		}
	}
	
	/**
	 * Writes one value into the map picked by whichstats (1 hitting, 2 pitching, 3 fielding,
	 * anything else the general map), creating the map and the entry when needed. val must be
	 * non-null, since it is compared with "NaN".
	 */
	private void setStat(int stat, String val, int whichstats) {

			synchronized (csLock) {
			
			// get stats map 
			HashMap<Integer, SportsStat> stats_map = null;
			if (whichstats == 1) {
				// create and homeed detailed stats map (only if this method is used)
				if (mHittingStatsMap == null) {
					mHittingStatsMap = new HashMap<Integer, SportsStat>();
				}
				stats_map = mHittingStatsMap;
			}  else if (whichstats == 2) {
				// create and homeed pitching stats map (only if this method is used)
				if (mPitchingStatsMap == null) {
					mPitchingStatsMap = new HashMap<Integer, SportsStat>();
				}
				stats_map = mPitchingStatsMap;
			}  else if (whichstats == 3) {
				// create and homeed fielding stats map (only if this method is used)
				if (mFieldingStatsMap == null) {
					mFieldingStatsMap = new HashMap<Integer, SportsStat>();
				}
				stats_map = mFieldingStatsMap;
			} else {
				// if map is not initialized yet, init now
				if (mStatsMap == null) {
					// mStatsList is allocated together with the general map, but it is not filled
					// here.
					mStatsMap = new HashMap<Integer, SportsStat>();
					mStatsList = new ArrayList<SportsStat>();
				}
				
				// get stats map reference
				stats_map = mStatsMap;
			}
			
			
			SportsStat st = null;
			
			// if stat not home, create and home
			if (stats_map.containsKey(stat)==false) {
				// Entries are reused by id, so a later write updates the same SportsStat object
				// that stat groups may already hold.
				st = new SportsStat();
				st.key = stat;
				stats_map.put(stat, st);
			} else {
				st = stats_map.get(stat);
			} 
		
			// prune out invalid value from stats feed
			if (val.equals("NaN")) {
				val = "0";
			}
		
			// update stat values, except for competition scopes 2 to 4
			switch(mCompetitionScope) {
			// Under competition scopes 2, 3 and 4 the entry is still created above, but its value
			// is left untouched. A new entry keeps SportsStat's default value and an existing one
			// keeps its previous value; for example, a feed "NaN" is stored as "0" only in other
			// scopes.
			case 2:
			case 3:
			case 4:
				break;
			default:
				st.value = val;
				break;	
			}
		}
	}

	/**
	 * Stores every non-empty attribute of one XML stats element into the map chosen by whichstats,
	 * translating each attribute name with statFromName. It follows the same map, NaN and
	 * competition-scope rules as setStat.
	 */
	protected void setStats(String tag, Attributes a, int whichstats) {
		synchronized (csLock) {
			
			// get stats map 
			HashMap<Integer, SportsStat> stats_map = null;
			if (whichstats == 1) {
				// create and homeed detailed stats map (only if this method is used)
				if (mHittingStatsMap == null) {
					mHittingStatsMap = new HashMap<Integer, SportsStat>();
				}
				stats_map = mHittingStatsMap; // need a separate map for detailed stats
			}  else if (whichstats == 2) {
				// create and homeed pitching stats map (only if this method is used)
				if (mPitchingStatsMap == null) {
					mPitchingStatsMap = new HashMap<Integer, SportsStat>();
				}
				stats_map = mPitchingStatsMap; // need a separate map for detailed stats
			} else if (whichstats == 3) {
				// create and homeed fielding stats map (only if this method is used)
				if (mFieldingStatsMap == null) {
					mFieldingStatsMap = new HashMap<Integer, SportsStat>();
				}
				stats_map = mFieldingStatsMap;
			} else {
				// if map is not initialized yet, init now
				if (mStatsMap == null) {
					mStatsMap = new HashMap<Integer, SportsStat>();
					mStatsList = new ArrayList<SportsStat>();
				}
				
				// get stats map reference
				stats_map = mStatsMap;
			}
			
			final int alen = a.getLength();
			for (int i=0; i < alen; i++) {
				String val = a.getValue(i);
				// Empty or missing values are skipped, so an empty attribute never overwrites a
				// stored value.
				if ((val != null)&&(val.length() > 0)) 
				{
					String name = a.getLocalName(i);
					int statdef = 0;
					
					// exception for MLB hits and strikeouts for pitchers:
					if (whichstats==0) {
						// In the general map, batting and pitching elements use the same names.
						// Under a stats-baseball-pitching tag these three are renamed, so hits="5"
						// is stored as STAT_hits_allowed rather than STAT_hits. The detailed maps
						// keep the plain names.
						if (name.equals("hits")&&(tag.equals("stats-baseball-pitching"))) {
							name = "hits-allowed";
						} else if (name.equals("strikeouts")&&(tag.equals("stats-baseball-pitching"))) {
							name = "strikeouts-allowed";
						} else if (name.equals("bases-on-balls")&&(tag.equals("stats-baseball-pitching"))) {
							name = "bases-on-balls-allowed";
						}
					}				
					
					//	map value to stat definition
					statdef = statFromName(name);

					// skip invalid stats (and the competition-scope attribute)
					if (statdef != 0) {
					
						SportsStat st = null;
						
						// if stat not home, create and home
						if (stats_map.containsKey(statdef)==false) {
							st = new SportsStat();
							st.key = statdef;
							stats_map.put(statdef, st);
						} else {
							st = stats_map.get(statdef);
						}
	
						// prune out invalid value from stats feed
						if (val.equals("NaN")) {
							val = "0";
						}
	
						// update stat values, except for competition scopes 2 to 4
						switch(mCompetitionScope) {
						case 2:
						case 3:
						case 4:
							break;
						default:
							st.value = val;
							break;	
						}
					} 
					else if (!name.equals("competition-scope"))
					{
						// Names with no id are logged as errors, except competition-scope, which
						// appears among the attributes as metadata.
						Diagnostics.e(TAG, "invalid stat="+name);
					}
				}
			}
		}
	}

	/**
	 * Builds a standalone StatGroup from one career-stats object, picked by its stat-group-name
	 * property: batting, profile, pitching or fielding. Any other name returns a group with
	 * default fields and no stats. Values are copied as strings through createStat and nothing is
	 * stored in this player's maps.
	 */
	@Override
	public StatGroup createStatGroupFromCbsCareerStats(SportsObject statsObject, String teamId) {
		StatGroup sg = new StatGroup();
		String myType = statsObject.getPropertyValue("stat-group-name");
		// The player's upper-cased regular position changes which batting and profile stats are
		// listed. It also names the fielding tab when the object carries no position of its own.
		String myPosition = getPropertyValue("position-regular").toUpperCase();
		switch(myType){
		case "batting":
			sg.tab = "Batting";
			sg.key = STATGROUP_HITTING;
			sg.usecase = 1;
			sg.verticallayout = true;
			sg.stats.add(createStat(STAT_games_played, statsObject.getPropertyValue("games_played")));
			sg.stats.add(createStat(STAT_at_bats, statsObject.getPropertyValue("at_bats")));
			// Average, home runs, RBI, hits and runs are added to the batting tab only for
			// position P. For other positions those five appear in the profile group instead.
			if(myPosition.equals("P")){
				sg.stats.add(createStat(STAT_average, statsObject.getPropertyValue("average")));
				sg.stats.add(createStat(STAT_home_runs, statsObject.getPropertyValue("homeruns")));
				sg.stats.add(createStat(STAT_rbi, statsObject.getPropertyValue("runs_batted_in")));
				sg.stats.add(createStat(STAT_hits, statsObject.getPropertyValue("hits")));
				sg.stats.add(createStat(STAT_runs_scored, statsObject.getPropertyValue("runs")));
			}
			sg.stats.add(createStat(STAT_doubles, statsObject.getPropertyValue("doubles")));
			sg.stats.add(createStat(STAT_triples, statsObject.getPropertyValue("triples")));
			sg.stats.add(createStat(STAT_bases_on_balls, statsObject.getPropertyValue("walks")));
			sg.stats.add(createStat(STAT_strikeouts, statsObject.getPropertyValue("strikeouts")));
			sg.stats.add(createStat(STAT_stolen_bases, statsObject.getPropertyValue("stolen_bases")));
			sg.stats.add(createStat(STAT_caught_stealing, statsObject.getPropertyValue("caught_stealing")));
			sg.stats.add(createStat(STAT_on_base_percentage, statsObject.getPropertyValue("on_base_percentage")));
			sg.stats.add(createStat(STAT_slugging_percentage, statsObject.getPropertyValue("slugging_percentage")));
			sg.stats.add(createStat(STAT_total_bases, statsObject.getPropertyValue("total_bases")));
			sg.stats.add(createStat(STAT_sac_flies, statsObject.getPropertyValue("sacrifice_flies")));
			sg.stats.add(createStat(STAT_sac_hits, statsObject.getPropertyValue("sacrifice_hits")));
			sg.stats.add(createStat(STAT_hit_by_pitch, statsObject.getPropertyValue("hit_by_pitch")));
			sg.stats.add(createStat(STAT_bases_on_balls_intentional, statsObject.getPropertyValue("intentional_walks")));
			sg.stats.add(createStat(STAT_grounded_into_double_play, statsObject.getPropertyValue("grounded_into_double_play")));
			break;
		// The profile group has no tab label, key 0 and usecase 3, which selects forms such as
		// W-L, HITS and RUNS in getStatAbbr.
		case "profile":
			sg.tab = null;
			sg.key = 0;
			sg.usecase = 3;
			// A non-empty innings_pitched marks the object as pitching data whatever the player's
			// position. Two stats are joined strings: wins 12 and losses 8 give "12-8", and
			// strikeouts 180 with walks 45 give "180/45". With no innings and position P, the
			// group stays empty.
			if(statsObject.getPropertyValue("innings_pitched").length() > 0){
				//it is a pitcher
				sg.stats.add(createStat(STAT_wins, statsObject.getPropertyValue("wins") + "-" + statsObject.getPropertyValue("losses")));
				sg.stats.add(createStat(STAT_era, statsObject.getPropertyValue("earned_run_average")));
				sg.stats.add(createStat(STAT_innings_pitched, statsObject.getPropertyValue("innings_pitched")));
				sg.stats.add(createStat(STAT_saves, statsObject.getPropertyValue("saves")));
				sg.stats.add(createStat(STAT_profile_strikeouts, statsObject.getPropertyValue("strikeouts") + "/" + statsObject.getPropertyValue("walks")));
			}else{
				//it is not a pitcher
				if(myPosition.equals("P") == false){
					sg.stats.add(createStat(STAT_average, statsObject.getPropertyValue("average")));
					sg.stats.add(createStat(STAT_home_runs, statsObject.getPropertyValue("homeruns")));
					sg.stats.add(createStat(STAT_rbi, statsObject.getPropertyValue("runs_batted_in")));
					sg.stats.add(createStat(STAT_hits, statsObject.getPropertyValue("hits")));
					sg.stats.add(createStat(STAT_runs_scored, statsObject.getPropertyValue("runs")));
				}
			}
			break;
		// Generic feed names are stored under pitching ids here, e.g. hits becomes
		// STAT_hits_allowed and games_played becomes STAT_games_pitched. As a result the labels
		// differ from the batting tab's.
		case "pitching":
			sg.tab = "Pitching";
			sg.key = STATGROUP_PITCHING;
			sg.usecase = 1;
			sg.verticallayout = true;
			
			sg.stats.add(createStat(STAT_games_pitched, statsObject.getPropertyValue("games_played")));
			sg.stats.add(createStat(STAT_games_started, statsObject.getPropertyValue("games_started")));
			sg.stats.add(createStat(STAT_games_complete, statsObject.getPropertyValue("complete_games")));
			sg.stats.add(createStat(STAT_shutouts, statsObject.getPropertyValue("shutouts")));
			sg.stats.add(createStat(STAT_hits_allowed, statsObject.getPropertyValue("hits")));
			sg.stats.add(createStat(STAT_runs_allowed, statsObject.getPropertyValue("runs")));
			sg.stats.add(createStat(STAT_earned_runs, statsObject.getPropertyValue("earned_runs")));
			sg.stats.add(createStat(STAT_home_runs_allowed, statsObject.getPropertyValue("homeruns")));
			sg.stats.add(createStat(STAT_hit_batsmen, statsObject.getPropertyValue("hits_by_pitch")));
			sg.stats.add(createStat(STAT_bases_on_balls_intentional, statsObject.getPropertyValue("intentional_walks")));
			sg.stats.add(createStat(STAT_ground_outs, statsObject.getPropertyValue("ground_outs")));
			sg.stats.add(createStat(STAT_fly_outs, statsObject.getPropertyValue("fly_outs")));
			sg.stats.add(createStat(STAT_ground_ball_fly_ball_hit_ratio, statsObject.getPropertyValue("ground_to_fly_outs")));
			sg.stats.add(createStat(STAT_stolen_bases_allowed, statsObject.getPropertyValue("stolen_bases")));
			sg.stats.add(createStat(STAT_caught_stealing, statsObject.getPropertyValue("caught_stealing")));
			sg.stats.add(createStat(STAT_pitcher_pickoffs, statsObject.getPropertyValue("pickoffs")));
			sg.stats.add(createStat(STAT_balks, statsObject.getPropertyValue("balks")));
			sg.stats.add(createStat(STAT_wild_pitches, statsObject.getPropertyValue("wild_pitches")));
			sg.stats.add(createStat(STAT_plate_appearances, statsObject.getPropertyValue("plate_appearances")));
			// men_on_base_per_9 is stored under the id whose usecase 1 label is "Men on Base per
			// 9".
			sg.stats.add(createStat(STAT_walks_and_hits_per_inning, statsObject.getPropertyValue("men_on_base_per_9")));
			sg.stats.add(createStat(STAT_slugging_percentage, statsObject.getPropertyValue("slugging_percentage")));
			break;
		case "fielding":
			sg.key = STATGROUP_FIELDING;
			sg.usecase = 1;
			sg.verticallayout = true;
			// The literal team id "9999" gets the plain Fielding tab, and teamId must be non-null.
			// Any other id gets a label with the position: OF gives "Fielding - Outfield", C gives
			// "Fielding - Catcher" and SS gives "Fielding - SS".
			if(teamId.equals("9999")){
				sg.tab = "Fielding";
			}else{
				String pos = statsObject.getPropertyValue("position");
				// Falls back to the player's own regular position when the stats object has none.
				if(pos.length() == 0){
					pos = myPosition;
				}
				sg.tab = "Fielding - ";
				switch(pos){
				case "OF":
					sg.tab = sg.tab + "Outfield";
					break;
				case "C":
					sg.tab = sg.tab + "Catcher";
					break;
				default:
					sg.tab = sg.tab + pos;
					break;
				}
			}
			
			sg.stats.add(createStat(STAT_games_played, statsObject.getPropertyValue("games_played")));
			sg.stats.add(createStat(STAT_games_started, statsObject.getPropertyValue("games_started")));
			sg.stats.add(createStat(STAT_fielding_chances, statsObject.getPropertyValue("total_chances")));
			sg.stats.add(createStat(STAT_putouts, statsObject.getPropertyValue("put_outs")));
			sg.stats.add(createStat(STAT_assists, statsObject.getPropertyValue("assists")));
			sg.stats.add(createStat(STAT_errors, statsObject.getPropertyValue("errors")));
			sg.stats.add(createStat(STAT_double_plays, statsObject.getPropertyValue("double_plays")));
			sg.stats.add(createStat(STAT_fielding_percentage, statsObject.getPropertyValue("fielding_percentage")));
			break;
		default:
			break;
		}
		
		return sg;
	}

	/**
	 * Returns the label for an id. usecase 1 gives the long form where one exists, and a few ids
	 * have special text for usecases 2 or 3. Ids with a single label ignore usecase. Unknown ids,
	 * and ids with no case here such as STAT_whip or the zone ids, give "".
	 */
	public static String getStatAbbr(int stat, int usecase) {
		switch(stat){
		case STAT_plate_appearances: {
			if(usecase==1)
				return "Plate Appearances";
			else
				return "PA";
		}
		case STAT_hit_by_pitch: {
			if(usecase==1)
				return "Hit by Pitch";
			else
				return "HBP";
		}
		case STAT_stolen_bases_caught: {
			if(usecase==1)
				return "Caught Stealing";
			else
				return "CS";
		}
		case STAT_stolen_bases: {
			if(usecase==1)
				return "Stolen Bases";
			else
				return "SB";
		}
		case STAT_on_base_percentage: {
			if(usecase==1)
				return "On-Base Percentage";
			else
				return "OBP";
		}
		case STAT_grounded_into_double_play: {
			if(usecase==1)
				return "Grounded into Double Play";
			else
				return "GIDP";
		}
		case STAT_sac_bunts: return "SH";
		case STAT_sac_flies: {
			if(usecase==1)
				return "Sacrifice Flies";
			else
				return "SF";
		}
		case STAT_home_runs: return "HR";
		case STAT_triples: {
			if(usecase==1)
				return "Triples";
			else
				return "3B";
		}
		case STAT_doubles: {
			if(usecase==1)
				return "Doubles";
			else
				return "2B";
		}
		case STAT_strikeouts: {
			if(usecase==1)
				return "Strikeouts";
			else
				return "SO";
		}
		case STAT_bases_on_balls: {
			if(usecase==1)
				return "Walks";
			else
				return "BB";
		}
		case STAT_slugging_percentage: {
			if(usecase==1)
				return "Slugging Percentage";
			else
				return "SLG";
		}
		case STAT_total_bases: {
			if(usecase==1)
				return "Total Bases";
			else
				return "TB";
		}
		case STAT_rbi: return "RBI";
		// Hits and runs have three forms: usecase 3 gives HITS or RUNS, 1 gives Hits or Runs, and
		// any other usecase gives H or R.
		case STAT_hits: {
			if(usecase==3)
				return "HITS";
			else if(usecase==1)
				return "Hits";
			else
				return "H";
		}
		case STAT_at_bats: {
			if(usecase==1)
				return "At Bats";
			else
				return "AB";
		}
		case STAT_runs_scored: {
			if(usecase==3)
				return "RUNS";
			else if(usecase==1)
				return "Runs";
			else
				return "R";
		}
		// For example, usecase 1 gives Average, 2 or 3 give AVG, and 0 gives BA.
		case STAT_average: {
			if (usecase==1)
				return "Average";
			else if(usecase==3 || usecase == 2)
				return "AVG";
			else
				return "BA";
		}
		case STAT_assists: {
			if(usecase==1)
				return "Assists";
			else 
				return "A";
		}
		case STAT_walks_and_hits_per_inning: {
			if(usecase==1)
				return "Men on Base per 9";
			else
				return "WHIP";
		}
		case STAT_fly_balls_allowed: return "FB";
		case STAT_ground_balls_allowed: return "GB";
		case STAT_stolen_bases_allowed: {
			if(usecase==1)
				return "Stolen Bases Allowed";
			else 
				return "SB";
		}
		case STAT_inherited_runners_stranded: return "IRS";
		case STAT_inherited_runners_total: return "IR";
		case STAT_opponent_batting_average: return "AVG";
		case STAT_saves: return "SV";
		case STAT_losses: return "L";
		// W-L for usecases 2 and 3 matches the joined wins-losses string that the profile group
		// stores under STAT_wins.
		case STAT_wins: {
			if(usecase==3 || usecase == 2)
				return "W-L";
			else
				return "W";
		}
		case STAT_balks: {
			if(usecase==1)
				return "Balks";
			else
				return "BK";
		}
		case STAT_pick_offs: return "PK";
		case STAT_era: return "ERA";
		case STAT_earned_runs: {
			if(usecase==1)
				return "Earned Runs";
			else
				return "ER";
		}
		case STAT_wild_pitches: {
			if(usecase==1)
				return "Wild Pitches";
			else
				return "WP";
		}
		case STAT_pitch_count: return "PIT";
		case STAT_innings_pitched: return "IP";
		case STAT_home_runs_allowed: {
			if(usecase==1)
				return "Home Runs";
			else
				return "HR";
		}
		case STAT_runs_allowed: {
			if(usecase==1)
				return "Runs";
			else
				return "R";
		}
		case STAT_ground_into_double_play: return "GIDP";
		case STAT_ground_ball_fly_ball_allowed_ratio: return "G/F";
		case STAT_run_support: return "SUP";
		case STAT_caught_stealing: {
			if(usecase==1)
				return "Caught Stealing";
			else
				return "CS";
		}
		case STAT_batters_triples_against: return "3B";
		case STAT_batters_doubles_against: return "2B";
		case STAT_batters_on_base_percentage_against: return "OBP";
		case STAT_batters_slugging_percentage_against: return "SLG";
		case STAT_games_pitched: {
			if(usecase==1)
				return "Games Played";
			else
				return "GP";
		}
		case STAT_games_complete: {
			if(usecase==1)
				return "Complete Games";
			else
				return "CG";
		}
		case STAT_shutouts: {
			if(usecase==1)
				return "Shutouts";
			else
				return "SHO";
		}
		case STAT_saves_opportunities: return "SVO";
		case STAT_saves_blown: return "BS";
		case STAT_holds: return "HLD";
		case STAT_homeruns_per_9: return "HR/9";
		case STAT_strikeouts_per_9: return "K/9";
		case STAT_bases_on_balls_intentional: {
			if(usecase==1)
				return "Intentional Walks";
			else
				return "IBB";
		}
		case STAT_quality_starts: return "QS";
		case STAT_pitches_per_inning: return "P/IP";
		case STAT_pitches_per_start: return "P/GS";
		case STAT_games_played: {
			if(usecase==1)
				return "Games Played";
			else
				return "GP";
		}
		case STAT_innings_played: return "INN";
		case STAT_fielding_chances: {
			if(usecase==1)
				return "Total Chances";
			else
				return "TC";
		}
		case STAT_errors: {
			if(usecase==1)
				return "Errors";
			else
				return "E";
		}
		case STAT_putouts: {
			if(usecase==1)
				return "Putouts";
			else
				return "PO";
		}
		case STAT_triple_plays: return "TP";
		case STAT_double_plays: {
			if(usecase==1)
				return "Double Plays";
			else
				return "DP";
		}
		case STAT_games_started: {
			if(usecase==1)
				return "Games Started";
			else
				return "GS";
		}
		case STAT_walks_per_strikeout: return "BB/K";
		case STAT_walks_per_plate_appearance: return "BB/PA";
		case STAT_pitched_to_per_plate_appearance: return "P/PA";
		case STAT_ground_ball_fly_ball_hit_ratio: {
			if(usecase==1)
				return "Ground to Fly Outs";
			else
				return "G/F";
		}
		case STAT_percentage_ground_balls: return "GB%";
		case STAT_ground_balls_hit: return "GB";
		case STAT_fly_balls_hit: return "FB";
		case STAT_percentage_flys_pops: return "FB%";
		case STAT_hits_extra_base: return "XBH";
		case STAT_on_base_plus_slugging_percentage: return "OPS";
		case STAT_runs_created: return "RC"; 
		case STAT_stolen_base_attempts: return "SBA";
		case STAT_bunts: return "BNT";
		case STAT_at_bats_per_home_run: return "AB/HR";
		case STAT_singles: return "1B";
		case STAT_pitcher_pickoffs: {
			if(usecase==1)
				return "Pickoffs";
			else
				return "PPK";
		}
		case STAT_catcher_pickoffs: return "CPK";
		case STAT_catcher_earned_runs_average: return "CERA";
		case STAT_errors_passed_ball: return "PB";
		case STAT_range_factor: return "RF";
		case STAT_fielding_percentage: {
			if(usecase==1)
				return "Fielding Percentage";
			else
				return "%";
		}
		// These two ids return the same long label for every usecase.
		case STAT_hits_allowed: return "Hits";
		case STAT_hit_batsmen: return "Hits by Pitch";
		case STAT_sac_hits: {
			if(usecase==1)
				return "Sacrifice Hits";
			else
				return "SH";
		}
		case STAT_ground_outs: return "Ground outs";
		case STAT_fly_outs: return "Fly outs";
		// Matches the joined strikeouts/walks string that the profile group stores under this id.
		case STAT_profile_strikeouts: return "SO/BB";
		default: return "";
		}
	}
	
	/**
	 * A fixed participant type for every baseball player, independent of its stats and properties.
	 */
	@Override
	public int getParticipantType() {
		return 8;
	}
	
    /**
     * Always 0 here; the position text is kept in the position properties instead.
     */
    @Override
    public int getPlayerPosition() {
    	return 0;
    }
}
