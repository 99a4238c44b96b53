/*
 * Holds a hockey team's statistics, parsed from XML attributes and keyed by the integer ids
 * declared below. parseStats records the competition scope and then hands the same attribute set
 * to setStats. setStats turns each attribute name into an id through statFromName and stores the
 * figure as the team's own value or the opponent's value in mStatsMap and mStatsList.
 * parseMetadata, parsePenaltyStats and parseSubScoreAttempt read fixed attribute names and store
 * them through the inherited setStat. getStatDesc, getStatIdList and getOverallIdList then supply
 * the display labels and the order in which ids are shown.
 */
package com.handmark.data.sports.hockey;

import android.os.Parcel;

import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsTeamStat;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;

public class HockeyTeam extends Team {

	/**
	 * Stat ids. None of them is 0, because statFromName returns 0 for an unknown name and setStats
	 * skips 0.
	 */
	public static final int STAT_goals_power_play = 601;
	public static final int STAT_power_play_amount = 602;
	public static final int STAT_score_attempts_on_goal = 603;

	public static final int STAT_subscore_attempts_period_1 = 604;
	public static final int STAT_subscore_attempts_period_2 = 605;
	public static final int STAT_subscore_attempts_period_3 = 606;
	public static final int STAT_subscore_attempts_period_ot = 607;

	public static final int STAT_goals_game_winning = 610;
	public static final int STAT_goals_short_handed = 612;
	public static final int STAT_goals_even_strength = 613;
	public static final int STAT_goals_empty_net = 614;
	public static final int STAT_goals_shootout = 615;
	public static final int STAT_goals_shootout_attempts = 656;
	public static final int STAT_goals_penalty_shot = 616;
	public static final int STAT_goals_overtime = 618;
	public static final int STAT_goals_game_tying = 619;
	public static final int STAT_goals_per_game = 617;
	public static final int STAT_goals_total = 620;

	public static final int STAT_assists = 630;
	public static final int STAT_assists_power_play = 631;
	public static final int STAT_assists_short_handed = 632;
	public static final int STAT_shots_penalty_shot_taken = 633;
	public static final int STAT_shots_power_play = 634;
	public static final int STAT_shots_short_handed = 635;
	public static final int STAT_scoring_chances = 636;
	public static final int STAT_shifts_average = 640;
	public static final int STAT_faceoff_losses = 641;
	public static final int STAT_faceoff_wins = 642;
	public static final int STAT_hits = 643;

	public static final int STAT_takeaways = 645;
	public static final int STAT_saves = 646;

	public static final int STAT_total_penalties = 647;
	public static final int STAT_total_penalties_major = 648;
	public static final int STAT_total_penalties_minor = 649;
	public static final int STAT_total_penalties_misconducts = 650;

	public static final int STAT_shutouts = 652;
	public static final int STAT_giveaways = 644;
	public static final int STAT_penalty_minutes = 653;
	public static final int STAT_time_played_total = 654;
	
	public static final int STAT_events_played = 655;

	/**
	 * Log tag for the invalid-stat report in setStats.
	 */
	private static final String TAG = "HockeyTeam";
	public HockeyTeam() {
		super(2);
	}

	public HockeyTeam(Attributes atts) {
		super(2, atts);
	}

	public HockeyTeam(Parcel in) {
		super(in);
	}
	
	@Override
	public int getParticipantType() {
		return 9;
	}
	
	@Override
	protected Player createPlayer() {
		return new HockeyPlayer();
	}
	
	@Override
	public void parseMetadata(Attributes atts) {
		// The base metadata is parsed first, and the two hockey stats below are then added on top
		// of it, each marked bold.
		super.parseMetadata(atts);
		
		// <metadata 
		//   score-attempts-on-goal="30" score-attempts-on-goal-opposing="29" 
		//   penalty-minutes="10" penalty-minutes-opposing="39" />

		String value = atts.getValue("score-attempts-on-goal");
		// The opposing figure is read only when the team's own figure exists, because it is stored
		// on the stat object that setStat returns. With the sample metadata, shots on goal gets
		// value 30 and opponentvalue 29.
		if (null != value) {
			final SportsTeamStat stat = setStat(STAT_score_attempts_on_goal, value);
			stat.bold = true;
			value = atts.getValue("score-attempts-on-goal-opposing");
			if (null != value) {
				stat.opponentvalue = value;
			}
		}
		// Penalty minutes follow the same pattern: 10 for the team and 39 for the opponent in the
		// sample.
		value = atts.getValue("penalty-minutes");
		if (null != value) {
			final SportsTeamStat stat = setStat(STAT_penalty_minutes, value);
			stat.bold = true;
			value = atts.getValue("penalty-minutes-opposing");
			if (null != value) {
				stat.opponentvalue = value;
			}
		}
	}

	/**
	 * Handles one penalties element per call. Every row's count goes to STAT_total_penalties, so
	 * the sample rows pass 12, then 1, then 13. The value is routed by type instead, giving minor
	 * 120 and major 20, and the total row also passes its value 160 to STAT_total_penalties after
	 * its count.
	 */
	public void parsePenaltyStats(Attributes atts) {
		// <penalties count="12" value="120" type="minor" />
		// <penalties count="1" value="20" type="major" />
		// <penalties count="13" value="160" type="total" />
		String value = atts.getValue("count");
		if (null != value) {
			final SportsTeamStat stat = setStat(STAT_total_penalties, value);
			stat.bold = true;
		}
		value = atts.getValue("value");
		if (null != value) {
			// A value with no type, or with a type other than the four matched below, is dropped.
			// The match is case-sensitive.
			final String type = atts.getValue("type");
			if (null != type) {
				if (type.equals("major")) {
					setStat(STAT_total_penalties_major, value);
				} else if (type.equals("minor")) {
					setStat(STAT_total_penalties_minor, value);
				} else if (type.equals("misconducts")) {
					setStat(STAT_total_penalties_misconducts, value);
				} else if (type.equals("total")) {
					final SportsTeamStat stat = setStat(STAT_total_penalties, value);
					stat.bold = true;
				}
			}
		}
	}

	@Override
	public void parseStats(final String element_name, final Attributes atts) {
		// Scope 1 means league figures, which setStats stores in value. Scope 2 means
		// opposing-team figures, stored in opponentvalue. When the attribute is absent or holds
		// another string, mCompetitionScope keeps what it held from an earlier call.
		String scope = atts.getValue("competition-scope");
		if (null != scope) {
			if (scope.equals("league")) {
				mCompetitionScope = 1;
			} else if (scope.equals("team-opposing")) {
				mCompetitionScope = 2;
			}
		}
		// The same attribute set, competition-scope included, goes to setStats, which skips that
		// one name without logging it.
		setStats(element_name, atts);
	}

	/**
	 * Maps the period to one of four ids. For example, period-value 1 with score-attempts 10
	 * stores 10 under STAT_subscore_attempts_period_1. Any other period string is ignored, and
	 * total-game is not read.
	 */
	@Override
	public void parseSubScoreAttempt(final Attributes atts) {
		// <sub-score-attempts period-value="1" score-attempts="10" total-game="1"/>
		// <sub-score-attempts period-value="OT" score-attempts="0" total-game="2"/>
		final String period = atts.getValue("period-value");
		if (null != period) {
			if (period.equals("1")) {
				setStat(STAT_subscore_attempts_period_1, atts.getValue("score-attempts"));
			} else if (period.equals("2")) {
				setStat(STAT_subscore_attempts_period_2, atts.getValue("score-attempts"));
			} else if (period.equals("3")) {
				setStat(STAT_subscore_attempts_period_3, atts.getValue("score-attempts"));
			} else if (period.equals("OT")) {
				setStat(STAT_subscore_attempts_period_ot, atts.getValue("score-attempts"));
			}
		}
	}

	/**
	 * Returns the display label for a stat id, or an empty string for any id without a case here,
	 * such as STAT_hits or STAT_subscore_attempts_period_ot. Only STAT_total_penalties depends on
	 * usecase: 0 gives Penalties and any other value gives Total Penalties. Power-play and
	 * short-handed assists and shots share the short labels Assists and Shots.
	 */
	@Override
	public String getStatDesc(final int stat, final int usecase) {
		String s;
		switch (stat) {
		case STAT_goals_power_play:
			s = "Power Play Goals";
			break;
		case STAT_score_attempts_on_goal:
			s = "Shots on Goal";
			break;
		case STAT_subscore_attempts_period_1:
			s = "1st Period";
			break;
		case STAT_subscore_attempts_period_2:
			s = "2nd Period";
			break;
		case STAT_subscore_attempts_period_3:
			s = "3rd Period";
			break;
		case STAT_goals_short_handed:
			s = "Short-Handed Goals";
			break;
		case STAT_goals_empty_net:
			s = "Empty Net";
			break;
		case STAT_goals_per_game:
			s = "Per Game";
			break;
		case STAT_goals_overtime:
			s = "Overtime";
			break;
		case STAT_goals_total:
			s = "Goals";
			break;
		case STAT_assists:
			s = "Assists";
			break;
		case STAT_assists_power_play:
			s = "Assists";
			break;
		case STAT_assists_short_handed:
			s = "Assists";
			break;
		case STAT_shots_power_play:
			s = "Shots";
			break;
		case STAT_shots_short_handed:
			s = "Shots";
			break;
		case STAT_faceoff_wins:
			s = "Faceoff Wins";
			break;
		case STAT_penalty_minutes:
			s = "Penalty Minutes";
			break;
		case STAT_shutouts:
			s = "Shutouts";
			break;
		case STAT_total_penalties:
			s = usecase == 0 ? "Penalties" : "Total Penalties";
			break;
		case STAT_total_penalties_major:
			s = "Major";
			break;
		case STAT_total_penalties_minor:
			s = "Minor";
			break;
		case STAT_total_penalties_misconducts:
			s = "Misconducts";
			break;
		default:
			s = "";
		}
		return s;
	}

	/**
	 * Team stat ids in display order. A new array is built on each call, so a caller can change
	 * the one it gets.
	 */
	@Override
	public int[] getStatIdList() {
		return new int[] {
			STAT_score_attempts_on_goal, STAT_subscore_attempts_period_1,
			STAT_subscore_attempts_period_2, STAT_subscore_attempts_period_3,  
			STAT_total_penalties, STAT_total_penalties_major,
			STAT_total_penalties_minor, STAT_total_penalties_misconducts,
			STAT_goals_power_play,
			STAT_faceoff_wins,
			};
	}

	/**
	 * Ids for the overall view, in display order. Several ids, such as shots on goal and the
	 * penalty totals, appear in both this list and getStatIdList.
	 */
	@Override
	public int[] getOverallIdList() {
		return new int[] {
				STAT_goals_total, STAT_goals_per_game, 
				STAT_goals_empty_net, STAT_goals_overtime,  
				STAT_assists, STAT_score_attempts_on_goal,
				STAT_shutouts,
				STAT_goals_power_play, STAT_assists_power_play,
				STAT_shots_power_play, STAT_goals_short_handed,
				STAT_assists_short_handed, STAT_shots_short_handed,
				STAT_penalty_minutes, STAT_total_penalties, 
				STAT_total_penalties_major, STAT_total_penalties_minor,
		};
	}
	
	/**
	 * Turns an attribute name into a stat id through the lookup table, filling the table with the
	 * hockey names on the first call. A null or unknown name gives 0. For example, hits gives 643,
	 * while the major and minor penalty ids have no name here and are set only through
	 * parsePenaltyStats.
	 */
	private static int statFromName(final String name) {
		int astat = 0;
		if (null != name) {
			// The table is created here only if nothing has created it yet.
			if (null == mStatsLUT) {
				mStatsLUT = new HashMap<String, Integer>();
			}
			if (!LeagueStatsAdded) {
				LeagueStatsAdded = true;
				// periods:
				mStatsLUT.put("sub-score-attempts-period-1", STAT_subscore_attempts_period_1);
				mStatsLUT.put("sub-score-attempts-period-2", STAT_subscore_attempts_period_2);
				mStatsLUT.put("sub-score-attempts-period-3", STAT_subscore_attempts_period_3);
				mStatsLUT.put("sub-score-attempts-period-ot", STAT_subscore_attempts_period_ot);
				
				mStatsLUT.put("score-attempts-on-goal",STAT_score_attempts_on_goal);

				mStatsLUT.put("shifts-average", STAT_shifts_average);
				mStatsLUT.put("faceoff-losses", STAT_faceoff_losses);
				mStatsLUT.put("faceoff-wins", STAT_faceoff_wins);
				mStatsLUT.put("hits", STAT_hits);
				mStatsLUT.put("takeaways", STAT_takeaways);
				mStatsLUT.put("saves", STAT_saves);
				mStatsLUT.put("shutouts", STAT_shutouts);

				mStatsLUT.put("goals-game-winning", STAT_goals_game_winning);
				mStatsLUT.put("goals-power-play", STAT_goals_power_play);
				mStatsLUT.put("goals-short-handed", STAT_goals_short_handed);
				mStatsLUT.put("goals-even-strength", STAT_goals_even_strength);
				mStatsLUT.put("goals-empty-net", STAT_goals_empty_net);
				mStatsLUT.put("goals-shootout", STAT_goals_shootout);
				mStatsLUT.put("goals-shootout-attempts", STAT_goals_shootout_attempts);
				mStatsLUT.put("goals-overtime", STAT_goals_overtime);
				mStatsLUT.put("goals-penalty-shot", STAT_goals_penalty_shot);
				mStatsLUT.put("goals-game-tying", STAT_goals_game_tying);
				mStatsLUT.put("goals-per-game", STAT_goals_per_game);
				mStatsLUT.put("goals-total", STAT_goals_total);
				mStatsLUT.put("assists", STAT_assists);
				mStatsLUT.put("assists-power-play", STAT_assists_power_play);
				mStatsLUT.put("assists-short-handed", STAT_assists_short_handed);
				mStatsLUT.put("power-play-amount", STAT_power_play_amount);
				mStatsLUT.put("shots-penalty-shot-taken", STAT_shots_penalty_shot_taken);
				mStatsLUT.put("shots-power-play", STAT_shots_power_play);
				mStatsLUT.put("shots-short-handed", STAT_shots_short_handed);
				mStatsLUT.put("scoring-chances", STAT_scoring_chances);
				mStatsLUT.put("giveaways", STAT_giveaways);
				mStatsLUT.put("total-penalties", STAT_total_penalties);
				mStatsLUT.put("penalty-minutes", STAT_penalty_minutes);
				mStatsLUT.put("time-played-total", STAT_time_played_total);
				mStatsLUT.put("events-played", STAT_events_played);
			}
			if (mStatsLUT.containsKey(name)) {
				astat = mStatsLUT.get(name);
			}
		}
		return astat;
	}
	
	private static boolean LeagueStatsAdded = false; // the shared lookup table is filled only once
	
	/**
	 * Ids that setStats marks bold when they arrive as attributes. Each entry is compared against
	 * the stat's key.
	 */
	private int[] headerstats = { 
			STAT_goals_power_play, STAT_score_attempts_on_goal,
			STAT_total_penalties, STAT_goals_total, STAT_shutouts,
			STAT_assists, STAT_goals_short_handed, STAT_faceoff_wins
	};
	/**
	 * Walks every attribute of the element; element_name is not used. A recognised name reuses the
	 * stat already stored under its id, or creates one and adds it to both the map and the list,
	 * so the list keeps first-seen order without duplicates. A later attribute set with scope 2
	 * therefore fills opponentvalue on the same objects that the league set filled.
	 */
	@Override
	protected void setStats(final String element_name, final Attributes atts) {		
		// Both collections are created together on first use, which keeps the map and the list in
		// step.
		if (mStatsMap == null) {
			mStatsMap = new HashMap<Integer, SportsTeamStat>();
			mStatsList = new ArrayList<SportsTeamStat>();
		}
		final int count = atts.getLength();
		for (int i = 0; i < count; ++i) {
			final String value = atts.getValue(i);
			if (value != null) {
				final String key = atts.getLocalName(i);
				int s = statFromName(key);
				if (0 != s) {
					SportsTeamStat stat = null;
					if (!mStatsMap.containsKey(s)) {
						stat = new SportsTeamStat(s);
						mStatsMap.put(s, stat);
						mStatsList.add(stat);
					} else {
						stat = mStatsMap.get(s);
					}
					// 1 = league scope, 2 = opposing team scope
					switch (mCompetitionScope) {
					case 2:
						stat.opponentvalue = value;
						break;
					// Any scope other than 2, including one never set by parseStats, writes the
					// team's own value.
					case 1:
					default:
						stat.value = value;
						break;
					}
					
					/* boldface the ones in the headerstats list */
					for ( final int bl : headerstats ) {
						if ( stat.key == bl ) {
							stat.bold = true; 
							break; 
						}
					}
				} else {
					// parseStats reads competition-scope from these same attributes, so that name
					// is not reported as an unknown stat.
					if (!key.equals("competition-scope")) {
						Diagnostics.e(TAG, "invalid stat=" + key);
					}
				}
			}
		}
	}

}
