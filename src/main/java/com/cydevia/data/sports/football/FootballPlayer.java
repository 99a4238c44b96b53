/*
 * Turns football player stats from parsed XML attributes into numeric stat keys, builds the stat
 * groups shown on each tab, and supplies column headers and a stat group chosen by position.
 * setStats fills mStatsMap as attribute rows arrive. It translates attribute names through the
 * static lookup table that statFromName builds on first use, and maps field-goal distance rows
 * onto bucket keys. getStatGroupCount later builds the groups once, calling processStats for each
 * group; processStats reads values through getStatInternal, hides a group whose key stat is empty
 * or zero, and pads later gaps with a dash. getPositionGroup turns the cached position into one of
 * those groups, and createStatGroupFromCbsCareerStats builds a separate group from a career node.
 */
package com.cydevia.data.sports.football;

import android.content.Context;
import android.os.Parcel;

import com.cydevia.data.sports.Player;
import com.cydevia.data.sports.SportsObject;
import com.cydevia.data.sports.SportsStat;
import com.cydevia.debug.Diagnostics;
import com.cydevia.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;

/**
 * Football subclass of Player that works on the inherited mStatsMap, mStatGroups, mStatsLUT and
 * hasTorqStats; processStats does nothing until setStats has created mStatsMap.
 */
public class FootballPlayer extends Player {
	/**
	 * Log tag for the invalid-stat messages that setStats writes through Diagnostics.
	 */
	private static final String TAG = "FootballPlayer";
	/**
	 * Passer rating text that processStats treats as empty; the whole passing group is dropped
	 * only when the rating equals this text exactly, so "0" or "0.00" would not match.
	 */
	private static final String EMPTY_RATING = "0.0";
	/**
	 * Group keys stored in StatGroup.key and matched by getPositionGroup; they sit in the 400s,
	 * above every stat key (which run no higher than 201), so group and stat keys never collide.
	 */
	public static final int STATGROUP_PASSING =			401;
	public static final int STATGROUP_RUSHING =			402;
	public static final int STATGROUP_RECEIVING =		403;
	public static final int STATGROUP_DEFENSIVE =		404;
	public static final int STATGROUP_INTERCEPTIONS =	405;
	public static final int STATGROUP_KICKING =			406;
	public static final int STATGROUP_FIELDGOAL =		407;
	public static final int STATGROUP_PUNTING =			408;
	public static final int STATGROUP_KICKRETURN =		409;
	public static final int STATGROUP_PUNTRETURN =		410;
	/**
	 * Stat keys used as mStatsMap keys; the numbers are neither contiguous nor ordered by
	 * category, so a new stat needs an unused number, a name in statFromName, a place in a group
	 * table and a header in getStatAbbr.
	 */
	public static final int STAT_passes_completions =					1;
	public static final int STAT_passes_attempts =						2;
	public static final int STAT_passes_yards_gross =					3;
	public static final int STAT_passes_yards_average =					4;
	public static final int STAT_passes_yards_lost =					5;
	public static final int STAT_passes_yards_per_attempt =				6;
	public static final int STAT_passes_interceptions =					7;
	public static final int STAT_passes_touchdowns =					8;
	public static final int STAT_passes_longest =						9;
	public static final int STAT_passes_defensed =						10;
	public static final int STAT_passer_rating =						11;
	public static final int STAT_passes_percentage =					12;
	public static final int STAT_rushes_attempts =						21;
	public static final int STAT_rushes_yards =							22;
	public static final int STAT_rushes_average_yards_per =				23;
	public static final int STAT_rushes_touchdowns =					24;
	public static final int STAT_rushes_longest =						25;
	public static final int STAT_tackles_total =						31;
	public static final int STAT_tackles_assists =						32;
	public static final int STAT_tackles_solo =							33;
	public static final int STAT_interceptions_total =					34;
	public static final int STAT_interceptions_average =				35;
	public static final int STAT_interceptions_longest =				36;
	public static final int STAT_interceptions_touchdown =				37;
	public static final int STAT_interceptions_yards =					90;
	public static final int STAT_fumbles_own_yards_gained =				112;
	public static final int STAT_fumbles_forced_defense =				110;
	public static final int STAT_fumbles_committed =					114;
	public static final int STAT_fumbles_lost =							116;
	public static final int STAT_punts_total =							41;
	public static final int STAT_punts_average =						42;
	public static final int STAT_punts_average_net =					47;
	public static final int STAT_punts_inside_20 =						43;
	public static final int STAT_punts_longest =						44;
	public static final int STAT_punts_yards_gross =					46;
	public static final int STAT_punts_yards_net =						48;
	public static final int STAT_punts_blocked =						45;
	public static final int STAT_returns_punt_total =					50;
	public static final int STAT_returns_punt_average =					51;
	public static final int STAT_returns_punt_longest =					52;
	public static final int STAT_returns_punt_touchdown =				53;
	public static final int STAT_returns_kickoff_total =				55;
	public static final int STAT_returns_kickoff_yards =				56;
	public static final int STAT_returns_kickoff_average =				57;
	public static final int STAT_returns_kickoff_longest =				58;
	public static final int STAT_returns_kickoff_touchdown =			59;
	public static final int STAT_returns_punt_yards =					54;
	public static final int STAT_returns_yards =						60;
	public static final int STAT_returns_total =						61;
	public static final int STAT_touchdowns_total =						150;
	public static final int STAT_single_points =						151;
	public static final int STAT_touchbacks_total =						91;
	public static final int STAT_touchbacks_punts =						98;	//Shows up in punting WITH others
	public static final int STAT_kickoffs_total =						154;
	public static final int STAT_turnovers_takeaway =					152;
	public static final int STAT_punts_yards =							155;
	public static final int STAT_average_starting_position =			153;
	public static final int STAT_fumbles_opposing_touchdowns =			111;
	public static final int STAT_fumbles_own_recovered =				113;
	public static final int STAT_fumbles_touchdowns =					115;
	public static final int STAT_fair_catches =							92;
	public static final int STAT_sacks_total =							93;
	public static final int STAT_sacks_against_total =					94;
	public static final int STAT_sacks_against_safeties =				95;
	public static final int STAT_sacks_yards =							96;
	public static final int STAT_sacks_against_yards =					97;
	public static final int STAT_receptions_total =						120;
	public static final int STAT_receptions_yards =						121;
	public static final int STAT_receptions_average_yards =				122;
	public static final int STAT_receptions_average_yards_per =			123;
	public static final int STAT_receptions_touchdowns =				124;
	public static final int STAT_receptions_longest =					125;
	/**
	 * Fantasy points and receptions targets have no statFromName entry, so the named-attribute
	 * path in setStats does not fill them; they appear only in the tab 0 tables used when
	 * hasTorqStats is set.
	 */
	public static final int STAT_fantasy_points =						201;
	public static final int STAT_receptions_targets =					200;

	//Field Goal STATS
	public static final int STAT_field_goals_percentage =				100;
	public static final int STAT_field_goals_made =						101;//This appears as [field_goals_made/field_goal_attempts] in the player page stats.
	public static final int STAT_field_goal_attempts =					102;//This stat is basically handled by 101
	public static final int STAT_field_goal_longest =					103;
	public static final int STAT_extra_points_made =					104;
	public static final int STAT_extra_points_attempts =				105;//This stat is basically handled by 104
	public static final int STAT_extra_points_percentage =				106;
	public static final int STAT_kicking_points =						107;
	/**
	 * Distance bucket pairs filled by setStats from rows that carry minimum-distance; the attempts
	 * keys are read only so getStatInternal can pair them with their made keys.
	 */
	public static final int STAT_fg_1_19_made =							74;
	public static final int STAT_fg_1_19_attempts =						75;	//basically handled by 74
	public static final int STAT_fg_20_29_made =						76;
	public static final int STAT_fg_20_29_attempts =					77;	//basically handled by 76
	public static final int STAT_fg_30_39_made =						78;
	public static final int STAT_fg_30_39_attempts =					79;	//basically handled by 78
	public static final int STAT_fg_40_49_made =						80;
	public static final int STAT_fg_40_49_attempts =					81;	//basically handled by 80
	public static final int STAT_fg_50_plus_made =						82;
	public static final int STAT_fg_50_plus_attempts =					83;	//basically handled by 82
	
	/**
	 * Guards the one-time insertion of football names into the shared static mStatsLUT; because
	 * the flag is static it is set once per process, not once per player.
	 */
	private static boolean LeagueStatsAdded = false;

	/**
	 * Position codes returned by getPositionConstant; 0 is left for an unknown position and also
	 * serves as the not-yet-resolved marker in mPlayerPosition.
	 */
	public static final int POSITION_c =			1;
	public static final int POSITION_g =			2;
	public static final int POSITION_k =			3;
	public static final int POSITION_p =			4;
	public static final int POSITION_s =			5;
	public static final int POSITION_t =			6;
	public static final int POSITION_cb =			7;
	public static final int POSITION_de =			8;
	public static final int POSITION_dt =			9;
	public static final int POSITION_lb =			10;
	public static final int POSITION_nt =			11;
	public static final int POSITION_qb =			12;
	public static final int POSITION_rb =			13;
	public static final int POSITION_te =			14;
	public static final int POSITION_wr =			15;
	public static final String defense = "defense";
	public static final String offense = "offense";
	public static final String special_teams = "special-teams";
	public static final int SOURCE_offense = 0;
	public static final int SOURCE_defense = 1;
	public static final int SOURCE_special_teams = 2;
	
	/**
	 * Holds the cache of the position #
	 */
	protected int mPlayerPosition = 0;

	public FootballPlayer() {
		super();
	}

	public FootballPlayer(Parcel p) {
		super(p);
	}
	
	/**
	 * Attribute parsing is left to Player; mPlayerPosition stays 0 until getPlayerPosition first
	 * runs.
	 */
	public FootballPlayer(Attributes attributes) {
		super(attributes);
	}

	/**
	 * Returns the group that matches the player's position among the groups built for the tab, or
	 * null if the position is unknown or processStats dropped that group, for example a
	 * quarterback with pass attempts "0", whose passing group is never added.
	 */
	public StatGroup getPositionGroup(int layout, int tab) {
		// Resolves the position through getPlayerPosition, which fills the cache on first use.
		// Unknown positions map to group 0 and give null.
		int groupId = getGroupFromPosition(getPlayerPosition());

		if (groupId != 0) {
			// The loop bound comes from getStatGroupCount, which builds the groups on its first
			// call, so no separate setup step is needed before this lookup.
			for (int i = 0; i < this.getStatGroupCount(tab); i++) {
				StatGroup sg = this.getStatGroup(i);
				if (sg.key == groupId) {
					return sg;
				}
			}
		}

		return null;
	}

	/**
	 * Descriptions reuse the short column headers, so tab 1 gets the shorter forms such as LG.
	 */
	public String getStatDesc(int statKey, int tab) {
		return getStatAbbr(statKey, tab);
	}

	/**
	 * Builds the stat groups once, on the first call made while mStatGroups is null, and then
	 * takes the count from Player. The tab passed on that first call decides which tables are
	 * built; later calls with another tab skip the building and see the existing groups.
	 */
	public int getStatGroupCount(int tab) {
		if (mStatGroups == null) {
			// Tab 0 uses compact tables with empty captions. With hasTorqStats set, passing,
			// receiving and rushing each gain a trailing fantasy-points column, receiving also
			// leads with targets, and defense gains forced fumbles.
			if (tab == 0) {
				if (hasTorqStats) {
					// processStats appends new groups, so the order of these calls is the group
					// order in mStatGroups; on tab 0, receiving comes before rushing.
					processStats("", tab, STATGROUP_PASSING,		new int[] { STAT_passes_completions, STAT_passes_yards_gross, STAT_passes_touchdowns, STAT_passes_interceptions, STAT_fantasy_points });
				} else {
					processStats("", tab, STATGROUP_PASSING,		new int[] { STAT_passes_completions, STAT_passes_yards_gross, STAT_passes_touchdowns, STAT_passes_interceptions });
				}
				if (hasTorqStats) {
					processStats("", tab, STATGROUP_RECEIVING,		new int[] { STAT_receptions_targets, STAT_receptions_total, STAT_receptions_yards, STAT_receptions_touchdowns, STAT_fantasy_points });
				} else {
					processStats("", tab, STATGROUP_RECEIVING,		new int[] { STAT_receptions_total, STAT_receptions_yards, STAT_receptions_touchdowns });
				}
				if (hasTorqStats) {
					processStats("", tab, STATGROUP_RUSHING,		new int[] { STAT_rushes_attempts, STAT_rushes_yards, STAT_rushes_touchdowns, STAT_rushes_longest, STAT_fantasy_points });
				} else {
					processStats("", tab, STATGROUP_RUSHING,		new int[] { STAT_rushes_attempts, STAT_rushes_yards, STAT_rushes_touchdowns, STAT_rushes_longest });
				}
				// The kicking, punting and return tables on tab 0 are the same whether or not
				// hasTorqStats is set.
				processStats("", tab, STATGROUP_KICKING,			new int[] { STAT_field_goals_made, STAT_field_goal_longest, STAT_extra_points_made, STAT_kicking_points });
				processStats("", tab, STATGROUP_PUNTING,			new int[] { STAT_punts_total, STAT_punts_average_net, STAT_punts_longest, STAT_punts_inside_20 });
				processStats("", tab, STATGROUP_KICKRETURN,			new int[] { STAT_returns_kickoff_total, STAT_returns_kickoff_average, STAT_returns_kickoff_longest, STAT_returns_kickoff_touchdown });
				processStats("", tab, STATGROUP_PUNTRETURN,			new int[] { STAT_returns_punt_total, STAT_returns_punt_average, STAT_returns_punt_longest, STAT_returns_punt_touchdown });
				if (hasTorqStats) {
					processStats("", tab, STATGROUP_DEFENSIVE, new int[] { STAT_tackles_solo, STAT_sacks_total, STAT_interceptions_total, STAT_fumbles_forced_defense });
				} else {
					processStats("", tab, STATGROUP_DEFENSIVE, new int[] { STAT_tackles_solo, STAT_sacks_total, STAT_interceptions_total });
				}
			} else if (tab == 1) {
				// Tab 1 captions become each group's tab field and split the groups into OFFENSE,
				// DEFENSE and SPECIAL TEAMS sections. The passing table has no separate
				// interceptions column because getStatInternal pairs touchdowns with interceptions
				// on this tab.
				processStats("OFFENSE",		tab, STATGROUP_PASSING,		new int[] { STAT_passes_completions, STAT_passes_yards_gross, STAT_passes_touchdowns, STAT_passer_rating });
				processStats("OFFENSE",		tab, STATGROUP_RUSHING,		new int[] { STAT_rushes_attempts, STAT_rushes_yards, STAT_rushes_average_yards_per, STAT_rushes_longest, STAT_rushes_touchdowns });
				processStats("OFFENSE",		tab, STATGROUP_RECEIVING,		new int[] { STAT_receptions_total, STAT_receptions_yards, STAT_receptions_average_yards, STAT_receptions_longest, STAT_receptions_touchdowns });
				processStats("DEFENSE",		tab, STATGROUP_DEFENSIVE,		new int[] { STAT_tackles_total, STAT_tackles_solo, STAT_tackles_assists, STAT_sacks_total, STAT_fumbles_forced_defense });
				processStats("DEFENSE",		tab, STATGROUP_INTERCEPTIONS,	new int[] { STAT_interceptions_total, STAT_interceptions_yards, STAT_interceptions_average, STAT_interceptions_longest, STAT_interceptions_touchdown });
				// Field goals and extra points appear as single columns; getStatInternal pairs
				// each with its attempts key.
				processStats("SPECIAL TEAMS",	tab, STATGROUP_KICKING,		new int[] { STAT_field_goals_made, STAT_field_goals_percentage, STAT_field_goal_longest,	 STAT_extra_points_made, STAT_kicking_points });
				// Only the made keys are listed for the distance groups; their attempts reach the
				// columns through the pairing in getStatInternal.
				processStats("SPECIAL TEAMS",	tab, STATGROUP_FIELDGOAL,		new int[] { STAT_fg_1_19_made, STAT_fg_20_29_made, STAT_fg_30_39_made, STAT_fg_40_49_made, STAT_fg_50_plus_made });
				processStats("SPECIAL TEAMS",	tab, STATGROUP_PUNTING,		new int[] { STAT_punts_total, STAT_punts_average,	 STAT_touchbacks_punts, STAT_punts_inside_20, STAT_punts_longest });
				processStats("SPECIAL TEAMS",	tab, STATGROUP_PUNTRETURN,	new int[] { STAT_returns_punt_total, STAT_returns_punt_yards, STAT_returns_punt_average, STAT_returns_punt_longest, STAT_returns_punt_touchdown });
				processStats("SPECIAL TEAMS",	tab, STATGROUP_KICKRETURN,	new int[] { STAT_returns_kickoff_total, STAT_returns_kickoff_yards, STAT_returns_kickoff_average, STAT_returns_kickoff_longest, STAT_returns_kickoff_touchdown });
			} else if (tab == 2) {
				// Tab 2 differs from tab 1 only in an interceptions column for passing and a
				// fair-catch column for punt returns; touchdowns are not paired on this tab, so
				// interceptions need their own column. Any tab other than 0, 1 or 2 builds nothing
				// here.
				processStats("OFFENSE",		 tab, STATGROUP_PASSING,		new int[] { STAT_passes_completions, STAT_passes_yards_gross, STAT_passes_touchdowns, STAT_passes_interceptions, STAT_passer_rating });
				processStats("OFFENSE",		 tab, STATGROUP_RUSHING,		new int[] { STAT_rushes_attempts, STAT_rushes_yards, STAT_rushes_average_yards_per, STAT_rushes_longest, STAT_rushes_touchdowns });
				processStats("OFFENSE",		 tab, STATGROUP_RECEIVING,		new int[] { STAT_receptions_total, STAT_receptions_yards, STAT_receptions_average_yards, STAT_receptions_longest, STAT_receptions_touchdowns });
				processStats("DEFENSE",		 tab, STATGROUP_DEFENSIVE,		new int[] { STAT_tackles_total, STAT_tackles_solo, STAT_tackles_assists, STAT_sacks_total, STAT_fumbles_forced_defense });
				processStats("DEFENSE",		 tab, STATGROUP_INTERCEPTIONS,	new int[] { STAT_interceptions_total, STAT_interceptions_yards, STAT_interceptions_average, STAT_interceptions_longest, STAT_interceptions_touchdown });
				processStats("SPECIAL TEAMS",	 tab, STATGROUP_KICKING,		new int[] { STAT_field_goals_made, STAT_field_goals_percentage, STAT_field_goal_longest, STAT_extra_points_made, STAT_kicking_points });
				processStats("SPECIAL TEAMS",	 tab, STATGROUP_FIELDGOAL,		new int[] { STAT_fg_1_19_made, STAT_fg_20_29_made, STAT_fg_30_39_made, STAT_fg_40_49_made, STAT_fg_50_plus_made });
				processStats("SPECIAL TEAMS",	 tab, STATGROUP_PUNTING,		new int[] { STAT_punts_total, STAT_punts_average, STAT_touchbacks_punts, STAT_punts_inside_20, STAT_punts_longest });
				processStats("SPECIAL TEAMS",	 tab, STATGROUP_PUNTRETURN,	new int[] { STAT_returns_punt_total, STAT_fair_catches, STAT_returns_punt_yards, STAT_returns_punt_average, STAT_returns_punt_longest, STAT_returns_punt_touchdown });
				processStats("SPECIAL TEAMS",	 tab, STATGROUP_KICKRETURN,	new int[] { STAT_returns_kickoff_total, STAT_returns_kickoff_yards, STAT_returns_kickoff_average, STAT_returns_kickoff_longest, STAT_returns_kickoff_touchdown });
			}
		}

		return super.getStatGroupCount(tab);
	}

	/**
	 * Maps the position-regular property to a POSITION_ constant on first use and caches it.
	 * Because 0 marks both an unknown position and an unresolved one, a player with an
	 * unrecognised position re-reads and re-parses the property on every call.
	 */
	public int getPlayerPosition() {
		if (mPlayerPosition == 0) {
			String pos = getPropertyValue("position-regular");
			mPlayerPosition = getPositionConstant(pos);
		}

		return mPlayerPosition;
	}

	/**
	 * Lowercases the abbreviation and matches it exactly, so "QB" and "qb" both give POSITION_qb;
	 * anything unmatched, including an empty string, gives 0.
	 */
	private static int getPositionConstant(String posDesc) {
		posDesc = posDesc.toLowerCase();

		if (posDesc.equals("c")) {
			return POSITION_c;
		} else if (posDesc.equals("g")) {
			return POSITION_g;
		} else if (posDesc.equals("k")) {
			return POSITION_k;
		} else if (posDesc.equals("p")) {
			return POSITION_p;
		} else if (posDesc.equals("s")) {
			return POSITION_s;
		} else if (posDesc.equals("t")) {
			return POSITION_t;
		} else if (posDesc.equals("cb")) {
			return POSITION_cb;
		} else if (posDesc.equals("de")) {
			return POSITION_de;
		} else if (posDesc.equals("dt")) {
			return POSITION_dt;
		} else if (posDesc.contains("lb")) {
			return POSITION_lb;
		} else if (posDesc.equals("nt")) {
			return POSITION_nt;
		} else if (posDesc.equals("qb")) {
			return POSITION_qb;
		} else if (posDesc.equals("rb")) {
			return POSITION_rb;
		} else if (posDesc.equals("te")) {
			return POSITION_te;
		} else if (posDesc.equals("wr")) {
			return POSITION_wr;
		}

		return 0;
	}

	public String getPositionDesc(Context ctx, int position) {
		String desc = "";

		return desc;
	}

	public String getPositionAbbr(Context ctx, int position) {
		String desc = "";

		return desc;
	}

	/**
	 * Public entry point that takes a raw abbreviation, for example "QB" to POSITION_qb to
	 * STATGROUP_PASSING; unrecognised text ends as 0.
	 */
	public static int getGroupFromPosition(String posAbbr) {
		return getGroupFromPosition(getPositionConstant(posAbbr));
	}

	/**
	 * Folds each position into the one group shown for it: offensive linemen share the receiving
	 * group with tight ends and receivers, and every defensive position uses the defensive group.
	 * A 0 or any other value gives 0, which getPositionGroup treats as no group.
	 */
	private static int getGroupFromPosition(int pos) {
		switch (pos) {
			case POSITION_c:
			case POSITION_g:
			case POSITION_t:
			case POSITION_te:
			case POSITION_wr:
				return STATGROUP_RECEIVING;

			case POSITION_cb:
			case POSITION_de:
			case POSITION_dt:
			case POSITION_lb:
			case POSITION_nt:
			case POSITION_s:
				return STATGROUP_DEFENSIVE;

			case POSITION_k:
				return STATGROUP_KICKING;

			case POSITION_p:
				return STATGROUP_PUNTING;

			case POSITION_qb:
				return STATGROUP_PASSING;
				
			case POSITION_rb:
				return STATGROUP_RUSHING;
		}

		return 0;
	}

	/**
	 * Display string for a stat: looks up the stored value and, for some keys, passes it to
	 * createCombinedStat with a partner key and separator. Completions pair with attempts unless
	 * tab is -1, both tackle pairings apply only on tab 0, field goals always pair with attempts,
	 * and extra points pair unless tab is 4. A missing key, or no map yet, gives an empty string
	 * rather than null.
	 */
	public String getStat(int statKey, int tab) {
		SportsStat stat = null;
		if (mStatsMap != null && mStatsMap.containsKey(statKey)) {
			stat = mStatsMap.get(statKey);

			if (stat.key == STAT_passes_completions && tab != -1) {
				stat = createCombinedStat(stat, STAT_passes_attempts, "/");
			} else if (stat.key == STAT_tackles_total && tab == 0) {
				stat = createCombinedStat(stat, STAT_tackles_solo, "/");
			} else if (stat.key == STAT_tackles_solo && tab == 0) {
				stat = createCombinedStat(stat, STAT_tackles_assists, "-");
			} else if (stat.key == STAT_field_goals_made) {
				stat = createCombinedStat(stat, STAT_field_goal_attempts, "/");
			} else if (stat.key == STAT_extra_points_made && tab != 4) {
				stat = createCombinedStat(stat, STAT_extra_points_attempts, "/");
			}
		}

		return stat != null ? stat.value : "";
	}

	/**
	 * Returns the SportsStat that processStats puts into groups, or null when the key is absent,
	 * which processStats treats as a gap. Unlike getStat, it pairs completions on every tab, pairs
	 * touchdowns with interceptions on tab 1 to match the TD/INT header, and pairs each field-goal
	 * distance bucket with its attempts. When no branch applies, the stored object itself is
	 * returned, so changes to it reach mStatsMap.
	 */
	@Override
	protected SportsStat getStatInternal(int statKey, int tab) {
		SportsStat stat = null;
		if (mStatsMap != null && mStatsMap.containsKey(statKey)) {
			stat = mStatsMap.get(statKey);

			if (stat.key == STAT_passes_completions) {
				stat = createCombinedStat(stat, STAT_passes_attempts, "/");
			} else if (stat.key == STAT_tackles_total && tab == 0) {
				stat = createCombinedStat(stat, STAT_tackles_solo, "/");
			} else if (stat.key == STAT_tackles_solo && tab == 0) {
				stat = createCombinedStat(stat, STAT_tackles_assists, "-");
			} else if (stat.key == STAT_passes_touchdowns && tab == 1) {
				stat = createCombinedStat(stat, STAT_passes_interceptions, "/");
			} else if (stat.key == STAT_fg_1_19_made) {
				stat = createCombinedStat(stat, STAT_fg_1_19_attempts, "/");
			} else if (stat.key == STAT_fg_20_29_made) {
				stat = createCombinedStat(stat, STAT_fg_20_29_attempts, "/");
			} else if (stat.key == STAT_fg_30_39_made) {
				stat = createCombinedStat(stat, STAT_fg_30_39_attempts, "/");
			} else if (stat.key == STAT_fg_40_49_made) {
				stat = createCombinedStat(stat, STAT_fg_40_49_attempts, "/");
			} else if (stat.key == STAT_fg_50_plus_made) {
				stat = createCombinedStat(stat, STAT_fg_50_plus_attempts, "/");
			} else if (stat.key == STAT_field_goals_made) {
				stat = createCombinedStat(stat, STAT_field_goal_attempts, "/");
			} else if (stat.key == STAT_extra_points_made) {
				stat = createCombinedStat(stat, STAT_extra_points_attempts, "/");
			}
		}

		return stat;
	}

	/**
	 * Translates an "fb-"-prefixed attribute name into a stat key, building the shared table on
	 * the first call. Null or unknown names give 0, which setStats takes as a signal to log the
	 * attribute instead of storing it. Both fb-passes-yards-average and
	 * fb-passes-average-yards-per-game land on STAT_passes_yards_average.
	 */
	private static int statFromName(String statName) {
		if (statName == null) {
			return 0;
		}

		// The map is created only if absent, so entries already in the shared static map are kept.
		if (mStatsLUT == null) {
			mStatsLUT = new HashMap<String, Integer>();
		}

		// The flag is set before the puts, so the football names are inserted once per process;
		// every key carries the fb- prefix that setStats adds.
		if (!LeagueStatsAdded) {
			LeagueStatsAdded =	true;
			mStatsLUT.put("fb-passes-longest", STAT_passes_longest);
			mStatsLUT.put("fb-passes-completions", STAT_passes_completions);
			mStatsLUT.put("fb-passes-attempts", STAT_passes_attempts);
			mStatsLUT.put("fb-passes-percentage", STAT_passes_percentage);
			mStatsLUT.put("fb-passes-yards-gross", STAT_passes_yards_gross);
			mStatsLUT.put("fb-passes-yards-average", STAT_passes_yards_average);
			mStatsLUT.put("fb-passes-average-yards-per-game", STAT_passes_yards_average);
			mStatsLUT.put("fb-passes-yards-lost", STAT_passes_yards_lost);
			mStatsLUT.put("fb-passes-yards-per-attempt", STAT_passes_yards_per_attempt);
			mStatsLUT.put("fb-passes-interceptions", STAT_passes_interceptions);
			mStatsLUT.put("fb-passes-touchdowns", STAT_passes_touchdowns);
			mStatsLUT.put("fb-passer-rating", STAT_passer_rating);
			mStatsLUT.put("fb-receptions-total", STAT_receptions_total);
			mStatsLUT.put("fb-receptions-yards", STAT_receptions_yards);
			mStatsLUT.put("fb-receptions-average-yards", STAT_receptions_average_yards);
			mStatsLUT.put("fb-receptions-average-yards-per", STAT_receptions_average_yards_per);
			mStatsLUT.put("fb-receptions-touchdowns", STAT_receptions_touchdowns);
			mStatsLUT.put("fb-receptions-longest", STAT_receptions_longest);
			mStatsLUT.put("fb-rushes-attempts", STAT_rushes_attempts);
			mStatsLUT.put("fb-rushes-yards", STAT_rushes_yards);
			mStatsLUT.put("fb-rushing-average-yards-per", STAT_rushes_average_yards_per);
			mStatsLUT.put("fb-rushes-touchdowns", STAT_rushes_touchdowns);
			mStatsLUT.put("fb-rushes-longest", STAT_rushes_longest);
			mStatsLUT.put("fb-tackles-total", STAT_tackles_total);
			mStatsLUT.put("fb-tackles-assists", STAT_tackles_assists);
			mStatsLUT.put("fb-tackles-solo", STAT_tackles_solo);
			mStatsLUT.put("fb-interceptions-total", STAT_interceptions_total);
			mStatsLUT.put("fb-interceptions-average", STAT_interceptions_average);
			mStatsLUT.put("fb-interceptions-longest", STAT_interceptions_longest);
			mStatsLUT.put("fb-interceptions-touchdown", STAT_interceptions_touchdown);
			mStatsLUT.put("fb-interceptions-yards", STAT_interceptions_yards);
			mStatsLUT.put("fb-fumbles-forced-defense", STAT_fumbles_forced_defense);
			mStatsLUT.put("fb-fumbles-opposing-touchdowns", STAT_fumbles_opposing_touchdowns);
			mStatsLUT.put("fb-fumbles-own-yards-gained", STAT_fumbles_own_yards_gained);
			mStatsLUT.put("fb-fumbles-own-recovered", STAT_fumbles_own_recovered);
			mStatsLUT.put("fb-fumbles-committed", STAT_fumbles_committed);
			mStatsLUT.put("fb-fumbles-touchdowns", STAT_fumbles_touchdowns);
			mStatsLUT.put("fb-fumbles-lost", STAT_fumbles_lost);
			mStatsLUT.put("fb-punts-total", STAT_punts_total);
			mStatsLUT.put("fb-punts-average", STAT_punts_average);
			mStatsLUT.put("fb-punts-average-net", STAT_punts_average_net);
			mStatsLUT.put("fb-punts-yards-gross", STAT_punts_yards_gross);
			mStatsLUT.put("fb-punts-yards-net", STAT_punts_yards_net);
			mStatsLUT.put("fb-punts-inside-20", STAT_punts_inside_20);
			mStatsLUT.put("fb-punts-longest", STAT_punts_longest);
			mStatsLUT.put("fb-punts-blocked", STAT_punts_blocked);
			mStatsLUT.put("fb-punts-yards", STAT_punts_yards);
			mStatsLUT.put("fb-returns-punt-total", STAT_returns_punt_total);
			mStatsLUT.put("fb-returns-punt-average", STAT_returns_punt_average);
			mStatsLUT.put("fb-returns-punt-longest", STAT_returns_punt_longest);
			mStatsLUT.put("fb-returns-punt-touchdown", STAT_returns_punt_touchdown);
			mStatsLUT.put("fb-returns-punt-yards", STAT_returns_punt_yards);
			mStatsLUT.put("fb-returns-kickoff-total", STAT_returns_kickoff_total);
			mStatsLUT.put("fb-returns-kickoff-yards", STAT_returns_kickoff_yards);
			mStatsLUT.put("fb-returns-kickoff-average", STAT_returns_kickoff_average);
			mStatsLUT.put("fb-returns-kickoff-longest", STAT_returns_kickoff_longest);
			mStatsLUT.put("fb-returns-kickoff-touchdown", STAT_returns_kickoff_touchdown);
			mStatsLUT.put("fb-returns-yards", STAT_returns_yards);
			mStatsLUT.put("fb-returns-total", STAT_returns_total);
			mStatsLUT.put("fb-touchdowns-total", STAT_touchdowns_total);
			mStatsLUT.put("fb-touchbacks-total", STAT_touchbacks_total);
			mStatsLUT.put("fb-touchbacks-punts", STAT_touchbacks_punts);
			mStatsLUT.put("fb-fair-catches", STAT_fair_catches);
			mStatsLUT.put("fb-sacks-against-total", STAT_sacks_against_total);
			mStatsLUT.put("fb-sacks-against-yards", STAT_sacks_against_yards);
			mStatsLUT.put("fb-sacks-against-safeties", STAT_sacks_against_safeties);
			mStatsLUT.put("fb-sacks-total", STAT_sacks_total);
			mStatsLUT.put("fb-sacks-yards", STAT_sacks_yards);
			mStatsLUT.put("fb-passes-defensed", STAT_passes_defensed);
			mStatsLUT.put("fb-field-goals-percentage", STAT_field_goals_percentage);
			mStatsLUT.put("fb-field-goals-made", STAT_field_goals_made);
			mStatsLUT.put("fb-field-goal-attempts", STAT_field_goal_attempts);
			mStatsLUT.put("fb-field-goal-longest", STAT_field_goal_longest);
			mStatsLUT.put("fb-kicking-points", STAT_kicking_points);
			mStatsLUT.put("fb-single-points", STAT_single_points);
			mStatsLUT.put("fb-extra-points-attempts", STAT_extra_points_attempts);
			mStatsLUT.put("fb-extra-points-made", STAT_extra_points_made);
			mStatsLUT.put("fb-extra-points-percentage", STAT_extra_points_percentage);
			mStatsLUT.put("fb-turnovers-takeaway", STAT_turnovers_takeaway);
			mStatsLUT.put("fb-average-starting-position", STAT_average_starting_position);
			mStatsLUT.put("fb-kickoffs-total", STAT_kickoffs_total);
		}

		if (mStatsLUT.containsKey(statName)) {
			return mStatsLUT.get(statName);
		}

		return 0;
	}

	/**
	 * Builds one group from the listed keys and adds it to mStatGroups, or refreshes an existing
	 * group with the same key. Any failed check returns at once and hides the group, and an
	 * existing group with that key then keeps its old stats. A missing stat before any present one
	 * also hides the group, while a later missing stat becomes a "-" placeholder so the columns
	 * stay aligned with the table.
	 */
	protected void processStats(String caption, int tab, int groupKey, int[] StatTable) {
		if (mStatsMap != null) {
			boolean anyValid = false;
			ArrayList<SportsStat> grouped = null;
			// Table order is column order, and the first key decides whether the group can appear
			// at all, since only a gap before any valid stat aborts.
			for (int stat : StatTable) {
				SportsStat sportsStat = getStatInternal(stat, tab);
				if (sportsStat != null) {
					// Passing groups need a pass-attempts value that is neither empty nor "0". The
					// check runs for each present stat, so attempts "0" hides the group even when
					// other passing stats exist.
					if (groupKey == STATGROUP_PASSING) {
						SportsStat attempts = getStatInternal(STAT_passes_attempts, tab);
						if (attempts == null || attempts.value.length() == 0 || attempts.value.equals("0")) {
							return;
						}
					} else if (groupKey == STATGROUP_FIELDGOAL) {
						SportsStat att = getStatInternal(STAT_field_goal_attempts, tab);
						SportsStat extraPtsAtt = getStatInternal(STAT_extra_points_attempts, tab);
						if ((att == null || att.value.length() == 0 || att.value.equals("0")) &&
								(extraPtsAtt == null || extraPtsAtt.value.length() == 0 || extraPtsAtt.value.equals("0"))) {
							return;
						}
					}

					// Skip the whole stat group when one of these key stats is empty:
					// 1. Passer Rating showing with 0.0. Suppress when it shows up as 0.0
					if (sportsStat.key == STAT_passer_rating) {
						if (sportsStat.value.equals(EMPTY_RATING)) {
							return;
						} else {
							// Cuts the rating to one decimal place without rounding: "95.47" has
							// its dot at index 2, so substring(0, 4) gives "95.4". The cut text is
							// written into the object getStatInternal returned, which for this key
							// is the stored stat itself; a repeat cut of "95.4" changes nothing.
							int dot = sportsStat.value.indexOf('.');

							if (dot != -1) {
								sportsStat.value = sportsStat.value.substring(0, dot + 2);
							}
						}
					}
					// 2. Tackles showing with 0. Suppress when it is 0.
					else if (sportsStat.key == STAT_tackles_total) {
						// Only a tackle total of exactly "0" hides the defensive group; an empty
						// total is kept.
						if (sportsStat.value.equals("0")) {
							return;
						}
					}
					// 3. Receptions showing with 0. Suppress when it is 0.
					else if (sportsStat.key == STAT_receptions_total && !hasTorqStats) {
						if (sportsStat.value.equals("0")) {
							return;
						}
					} else if (sportsStat.key == STAT_rushes_attempts) {
						if (sportsStat.value.length() == 0 || sportsStat.value.equals("0")) {
							return;
						}
					}
					// anyValid turns true only after the checks pass, so a placeholder can never
					// be the first column.
					anyValid = true;
				} else {
					// A missing leading stat drops the group; later gaps get a placeholder
					if (!anyValid) {
						return;
					}
					// The placeholder keeps the missing key, so headers from getStatAbbr still
					// line up with the table; its value is a plain dash.
					sportsStat = new SportsStat(stat);
					sportsStat.value = "-";
				}
				if (grouped == null) {
					grouped = new ArrayList<SportsStat>();
				}
				grouped.add(sportsStat);
			}
			// An existing group with the same key is reused, so repeated builds replace stats in
			// place rather than add duplicates. A new group records the caption in tab and the
			// numeric tab in usecase.
			if (anyValid) {
				StatGroup group = this.getStatGroupInternal(groupKey);
				if (group == null) {
					group = new StatGroup();
					group.key = groupKey;
					group.tab = caption;
					group.usecase = tab;
					mStatGroups.add(group);
				}
				// Clearing and refilling keeps the same group object, so anything already holding
				// it sees the new stats.
				group.stats.clear();
				group.stats.addAll(grouped);
			}
		}
	}

	/**
	 * Handles one parsed stats element and its attributes, creating the map and list on first use.
	 * A row with minimum-distance is a field-goal distance bucket whose made and attempts values
	 * go into the matching bucket pair; every other row is read as a set of named stats.
	 */
	protected void setStats(String context, Attributes attrs) {
		if (mStatsMap == null) {
			mStatsMap = new HashMap<Integer, SportsStat>();
			mStatsList = new ArrayList<SportsStat>();
		}

		String distance = attrs.getValue("minimum-distance");
		if (distance != null) {
			String made = attrs.getValue("made");
			String attempts = attrs.getValue("attempts");

			// Only distances "1", "20", "30", "40" and "50" are recognised, and any other value
			// stores nothing. A missing made or attempts attribute reaches setStat as null.
			switch (distance) {
				case "1":
					// 1-19
					setStat(STAT_fg_1_19_made, made);
					setStat(STAT_fg_1_19_attempts, attempts);
					break;
	
				case "20":
					// 20-29
					setStat(STAT_fg_20_29_made, made);
					setStat(STAT_fg_20_29_attempts, attempts);
					break;
	
				case "30":
					// 30-39
					setStat(STAT_fg_30_39_made, made);
					setStat(STAT_fg_30_39_attempts, attempts);
					break;
	
				case "40":
					// 40-49
					setStat(STAT_fg_40_49_made, made);
					setStat(STAT_fg_40_49_attempts, attempts);
					break;
	
				case "50":
					// 50+
					setStat(STAT_fg_50_plus_made, made);
					setStat(STAT_fg_50_plus_attempts, attempts);
					break;
			}
		} else {
			// Each non-empty attribute is looked up as "fb-" plus its local name; for example,
			// passes-attempts becomes fb-passes-attempts and key 2. Empty values are skipped
			// before the lookup, so they are neither stored nor logged.
			int attribCount = attrs.getLength();

			for (int i = 0; i < attribCount; i++) {
				String text = attrs.getValue(i);

				if (text != null && text.length() > 0) {
					String name = attrs.getLocalName(i);
					int statMapping = statFromName("fb-" + name);
					if (statMapping != 0) {
						setStat(statMapping, text);
					} else if (!name.equals("competition-scope")) {
						// catch bogus stats that really shouldn't be there...
						Diagnostics.e(TAG, "invalid stat=" + name);
					}
				}
			}
		}
	}
	
	/**
	 * Builds a detached StatGroup from a career stats node, chosen by its stat-group-name
	 * property, with usecase fixed at 1 and values read from the node rather than from mStatsMap.
	 * Paired columns are joined here as "a/b" strings rather than through createCombinedStat. The
	 * group is returned without being added to mStatGroups, and an unrecognised category returns
	 * an empty group whose key keeps StatGroup's default.
	 */
	public StatGroup createStatGroupFromCbsCareerStats(SportsObject node, String source) {
		StatGroup group = new StatGroup();
		String category = node.getPropertyValue("stat-group-name");
		
		if (category.equals("passing")) {
			group.tab = "Passing";
			group.key = STATGROUP_PASSING;
			group.usecase = 1;
			group.stats.add(createStat(STAT_passes_completions, 
					node.getPropertyValue("completions") + "/" + node.getPropertyValue("attempts")));
			group.stats.add(createStat(STAT_passes_yards_gross, node.getPropertyValue("yards")));
			group.stats.add(createStat(STAT_passes_touchdowns, 
					node.getPropertyValue("touchdowns") + "/" + node.getPropertyValue("interceptions")));
			group.stats.add(createStat(STAT_passer_rating, node.getPropertyValue("rating")));
		} else if (category.equals("rushing")) {
			group.tab = "Rushing";
			group.key = STATGROUP_RUSHING;
			group.usecase = 1;
			group.stats.add(createStat(STAT_rushes_attempts, node.getPropertyValue("attempts")));
			group.stats.add(createStat(STAT_rushes_yards, node.getPropertyValue("yards")));
			group.stats.add(createStat(STAT_rushes_average_yards_per, node.getPropertyValue("average")));
			group.stats.add(createStat(STAT_rushes_longest, node.getPropertyValue("longest")));
			group.stats.add(createStat(STAT_rushes_touchdowns, node.getPropertyValue("touchdowns")));
		} else if (category.equals("receiving")) {
			group.tab = "Receiving";
			group.key = STATGROUP_RECEIVING;
			group.usecase = 1;
			group.stats.add(createStat(STAT_receptions_total, node.getPropertyValue("receptions")));
			group.stats.add(createStat(STAT_receptions_yards, node.getPropertyValue("yards")));
			group.stats.add(createStat(STAT_receptions_average_yards, node.getPropertyValue("average")));
			group.stats.add(createStat(STAT_receptions_longest, node.getPropertyValue("longest")));
			group.stats.add(createStat(STAT_receptions_touchdowns, node.getPropertyValue("touchdowns")));
		} else if (category.equals("defensive")) {
			group.tab = "Tackles";
			group.key = STATGROUP_DEFENSIVE;
			group.usecase = 1;
			// Solo tackles come from the tackles property, and the total adds assists to that
			// value, both cut to whole numbers: tackles "30" and assists 12 give a total of 42 and
			// solo 30.
			float solo = Utils.ParseFloat(node.getPropertyValue("tackles"));
			float total = (float)node.getPropertyValueInt("assists") + solo;
			group.stats.add(createStat(STAT_tackles_total, Integer.toString((int)total)));
			group.stats.add(createStat(STAT_tackles_solo, Integer.toString((int)solo)));
			group.stats.add(createStat(STAT_tackles_assists, node.getPropertyValue("assists")));
			group.stats.add(createStat(STAT_sacks_total, node.getPropertyValue("sacks")));
			group.stats.add(createStat(STAT_fumbles_forced_defense, Integer.toString(node.getPropertyValueInt("fumbles_forced"))));
		} else if (category.equals("kicking")) {
			group.tab = "Kicking";
			group.key = STATGROUP_KICKING;
			group.usecase = 1;
			// Points: 3 per field goal plus 1 per extra point
			int extra = node.getPropertyValueInt("made_total") * 3 + node.getPropertyValueInt("extra_points_made");
			group.stats.add(createStat(STAT_field_goals_made, node.getPropertyValue("made_total") + "/" + node.getPropertyValue("attempt_total")));
			group.stats.add(createStat(STAT_field_goals_percentage, node.getPropertyValue("field_goal_percentage")));
			group.stats.add(createStat(STAT_field_goal_longest, node.getPropertyValue("longest")));
			group.stats.add(createStat(STAT_extra_points_made, node.getPropertyValue("extra_points_made") + "/" + node.getPropertyValue("extra_points_attempted")));
			// With 20 field goals and 35 extra points, the points column reads 20 * 3 + 35 = 95.
			group.stats.add(createStat(STAT_kicking_points, Integer.toString(extra)));
		} else if (category.equals("fieldgoals")) {
			group.tab = "Field Goals";
			group.key = STATGROUP_FIELDGOAL;
			group.usecase = 1;
			// The five distance columns read made and attempt properties suffixed 19, 29, 39, 49
			// and 50, matching the bucket keys that setStats fills.
			group.stats.add(createStat(STAT_fg_1_19_made, node.getPropertyValue("made_19") + "/" + node.getPropertyValue("attempt_19")));
			group.stats.add(createStat(STAT_fg_20_29_made, node.getPropertyValue("made_29") + "/" + node.getPropertyValue("attempt_29")));
			group.stats.add(createStat(STAT_fg_30_39_made, node.getPropertyValue("made_39") + "/" + node.getPropertyValue("attempt_39")));
			group.stats.add(createStat(STAT_fg_40_49_made, node.getPropertyValue("made_49") + "/" + node.getPropertyValue("attempt_49")));
			group.stats.add(createStat(STAT_fg_50_plus_made, node.getPropertyValue("made_50") + "/" + node.getPropertyValue("attempt_50")));
		} else if (category.equals("punting")) {
			group.tab = "Punting";
			group.key = STATGROUP_PUNTING;
			group.usecase = 1;
			group.stats.add(createStat(STAT_punts_total, node.getPropertyValue("punts")));
			group.stats.add(createStat(STAT_punts_average, node.getPropertyValue("average")));
			group.stats.add(createStat(STAT_touchbacks_punts, node.getPropertyValue("touchbacks")));
			group.stats.add(createStat(STAT_punts_inside_20, node.getPropertyValue("inside_20")));
			group.stats.add(createStat(STAT_punts_longest, node.getPropertyValue("longest")));
		} else if (category.equals("punt_returns")) {
			group.tab = "Punt Returns";
			group.key = STATGROUP_PUNTRETURN;
			group.usecase = 1;
			group.stats.add(createStat(STAT_returns_punt_total, node.getPropertyValue("returns")));
			group.stats.add(createStat(STAT_returns_punt_yards, node.getPropertyValue("yards")));
			group.stats.add(createStat(STAT_returns_punt_average, node.getPropertyValue("average")));
			group.stats.add(createStat(STAT_returns_punt_longest, node.getPropertyValue("longest")));
			group.stats.add(createStat(STAT_returns_punt_touchdown, node.getPropertyValue("touchdowns")));
		} else if (category.equals("kick_returns")) {
			group.tab = "Kickoff Returns";
			group.key = STATGROUP_KICKRETURN;
			group.usecase = 1;
			group.stats.add(createStat(STAT_returns_kickoff_total, node.getPropertyValue("returns")));
			group.stats.add(createStat(STAT_returns_kickoff_yards, node.getPropertyValue("yards")));
			group.stats.add(createStat(STAT_returns_kickoff_average, node.getPropertyValue("average")));
			group.stats.add(createStat(STAT_returns_kickoff_longest, node.getPropertyValue("longest")));
			group.stats.add(createStat(STAT_returns_kickoff_touchdown, node.getPropertyValue("touchdowns")));
		}
		return group;
	}
	
	/**
	 * Column header for a stat key. On tab 1 several headers switch to shorter forms: LG for
	 * longest, # for counts, and TD/INT for passing touchdowns to match the pairing in
	 * getStatInternal. Keys without a case, including fantasy points and receptions targets,
	 * return an empty string.
	 */
	public static String getStatAbbr(int statKey, int tab) {
		switch (statKey) {
			case STAT_passes_completions:
				return "C/ATT";
			case STAT_passes_touchdowns:
				if (tab == 1) {
					return "TD/INT";
				}
				return "TD";
			case STAT_passes_interceptions:
				return "INT";
			case STAT_passes_yards_gross:
				return "YDS";
			case STAT_passer_rating:
				return "RTG";
			case STAT_tackles_total:
				return "TOT";
			case STAT_tackles_assists:
				return "AST";
			case STAT_tackles_solo:
				return "SOLO";
			case STAT_sacks_total:
				return "SCK";
			case STAT_interceptions_total:
				if (tab == 1) {
					return "#";
				}
				return "INT";
			case STAT_interceptions_longest:
				if (tab == 1) {
					return "LG";
				}
				return "LNG";
			case STAT_returns_punt_longest:
				if (tab == 1) {
					return "LG";
				}
				return "LNG";
			case STAT_punts_longest:
				if (tab == 1) {
					return "LG";
				}
				return "LNG";
			case STAT_rushes_attempts:
				return "ATT";
			case STAT_rushes_yards:
			case STAT_receptions_yards:
			case STAT_interceptions_yards:
				return "YDS";
			case STAT_rushes_longest:
				if (tab == 1) {
					return "LG";
				}
				return "LNG";
			case STAT_receptions_longest:
				if (tab == 1) {
					return "LG";
				}
				return "LNG";
			case STAT_rushes_touchdowns:
			case STAT_interceptions_touchdown:
			case STAT_receptions_touchdowns:
			case STAT_returns_punt_touchdown:
				return "TD";
			case STAT_touchbacks_punts:
				return "TB";
			case STAT_fumbles_forced_defense:
				return "FF";
			case STAT_rushes_average_yards_per:
			case STAT_receptions_average_yards:
			case STAT_interceptions_average:
			case STAT_returns_kickoff_average:
			case STAT_returns_punt_average:
			case STAT_punts_average:
				return "AVG";
			case STAT_receptions_total:
				return "REC";
			case STAT_punts_total:
			case STAT_returns_punt_total:
			case STAT_returns_kickoff_total:
				if (tab == 1) {
					return "#";
				}
				return "TOT";
			case STAT_fair_catches:
				return "FC";
			case STAT_punts_inside_20:
				return "I20";
			case STAT_returns_punt_yards:
				return "YDS";
			case STAT_field_goal_longest:
				if (tab == 1) {
					return "LG";
				}
				return "LNG";
			case STAT_kicking_points:
				return "PTS";
			case STAT_extra_points_made:
				return "XP";
			case STAT_field_goals_percentage:
				return "FG%";
			case STAT_field_goals_made:
				return "FG";
			case STAT_returns_kickoff_longest:
				if (tab == 1) {
					return "LG";
				}
				return "LNG";
			case STAT_returns_kickoff_yards:
				return "YDS";
			case STAT_returns_kickoff_touchdown:
				return "TD";
			// Distance bucket headers; under each one, getStatInternal pairs the bucket's made
			// value with its attempts.
			case STAT_fg_1_19_made:
				return "10s";
			case STAT_fg_20_29_made:
				return "20s";
			case STAT_fg_30_39_made:
				return "30s";
			case STAT_fg_40_49_made:
				return "40s";
			case STAT_fg_50_plus_made:
				return "50+";
		}

		return "";
	}
	
	public int getParticipantType() {
		return 4;
	}

}
