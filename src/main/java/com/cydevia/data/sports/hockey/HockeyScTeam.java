/*
 * Turns hockey team statistics from SAX XML attributes into SportsTeamStat entries keyed by the
 * STAT_ ids, and supplies the ordered id lists and labels used to show them. The named parsers
 * (metadata, penalties, per-period shot attempts) pick known attributes directly. parseStats first
 * records which side a stats element describes in mCompetitionScope, then passes every attribute
 * to setStats. setStats resolves each attribute name through a lazily filled static lookup table,
 * creates or reuses one stat per key, and writes the value to either this team's or the opponent's
 * field. This class changes mCompetitionScope only when a competition-scope attribute is present,
 * so a later stats element without one is written to the side chosen by the last element that had
 * it.
 */
package com.cydevia.data.sports.hockey;

import android.os.Parcel;
import android.util.SparseArray;

import com.cydevia.data.sports.Player;
import com.cydevia.data.sports.ScTeam;
import com.cydevia.data.sports.SportsTeamStat;
import com.cydevia.debug.Diagnostics;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;

public class HockeyScTeam extends ScTeam
{
	private static final String TAG = "HockeyScTeam";
	
	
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
	public static final int STAT_goals_penalty_shot = 616;
	public static final int STAT_goals_per_game = 617;
	public static final int STAT_goals_overtime = 618;
	public static final int STAT_goals_game_tying = 619;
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
	public static final int STAT_giveaways = 644;
	public static final int STAT_takeaways = 645;
	public static final int STAT_saves = 646;
	public static final int STAT_total_penalties = 647;
	public static final int STAT_total_penalties_major = 648;
	public static final int STAT_total_penalties_minor = 649;
	public static final int STAT_total_penalties_misconducts = 650;
	public static final int STAT_penalty_minutes = 653;
	public static final int STAT_shutouts = 652;
	public static final int STAT_time_played_total = 654;
	public static final int STAT_events_played = 655;
	public static final int STAT_goals_shootout_attempts = 656;
	
	/**
	 * Any stat whose key is listed here is marked bold each time setStats writes it; for example a
	 * goals-total attribute resolves to 620, which is listed, so that stat becomes bold.
	 */
	private int headerstats[] = {
		STAT_goals_power_play,
		STAT_score_attempts_on_goal,
		STAT_total_penalties,
		STAT_goals_total,
		STAT_shutouts,
		STAT_assists,
		STAT_goals_short_handed,
		STAT_faceoff_wins,
	};

	
	
	public HockeyScTeam() {
		super(2);
	}
	
	/**
	 * Rebuilds a team from a Parcel by delegating entirely to the ScTeam Parcel constructor; this
	 * class reads nothing more from the parcel.
	 */
	public HockeyScTeam(Parcel in) {
		super(in);
	}
	
	public HockeyScTeam(Attributes localAttributes) {
		super(2, localAttributes);
	}
	
	
	/**
	 * Supplies HockeyPlayer objects whenever the base class calls createPlayer.
	 */
	@Override
	protected Player createPlayer() {
		return new HockeyPlayer();
	}
	
	
	/**
	 * Runs the base metadata parsing first, then adds shots on goal and penalty minutes as bold
	 * stats. Each opposing value is read only when the team's own value is present, so an opposing
	 * figure on its own is dropped.
	 */
	@Override
	public void parseMetadata(Attributes attributes)
	{
		super.parseMetadata(attributes);

		String score_attempts_on_goal = attributes.getValue("score-attempts-on-goal");
		if (score_attempts_on_goal != null) {
			SportsTeamStat stat = setStat(STAT_score_attempts_on_goal, score_attempts_on_goal);
			stat.bold = true;
			String score_attempts_on_goal_opposing = attributes.getValue("score-attempts-on-goal-opposing");
			if (score_attempts_on_goal_opposing != null) stat.opponentvalue = score_attempts_on_goal_opposing;
		}

		String penalty_minutes = attributes.getValue("penalty-minutes");
		if (penalty_minutes != null) {
			SportsTeamStat stat = setStat(STAT_penalty_minutes, penalty_minutes);
			stat.bold = true;
			String penalty_minutes_opposing = attributes.getValue("penalty-minutes-opposing");
			if (penalty_minutes_opposing != null) stat.opponentvalue = penalty_minutes_opposing;
		}
	}

	
	/**
	 * Reads one penalty element. A count, when present, becomes the bold total. A value is filed
	 * under the bucket named by type (major, minor, misconducts or total); a value with no type,
	 * or with any other type, is ignored. Count and a total-typed value share STAT_total_penalties
	 * and value is handled second, so {count=5, type=total, value=7} leaves the total at 7.
	 */
	public void parsePenaltyStats(Attributes localAttributes) {
		String count = localAttributes.getValue("count");
		if (count != null) {
			setStat(STAT_total_penalties, count).bold = true;
		}
		String value = localAttributes.getValue("value");
		if (value != null) {
			String type = localAttributes.getValue("type");
			if (type != null) {
				if (type.equals("major")) {
					setStat(STAT_total_penalties_major, value);
				} else if (type.equals("minor")) {
					setStat(STAT_total_penalties_minor, value);
				} else if (type.equals("misconducts")) {
					setStat(STAT_total_penalties_misconducts, value);
				} else if (type.equals("total")) {
					setStat(STAT_total_penalties, value).bold = true;
				}
			}
		}
	} // parsePenaltyStats

	
	private static final String league = "league";
	private static final String team_opposing = "team-opposing";
	
	/**
	 * Maps competition-scope "league" to 1 and "team-opposing" to 2 before setStats runs, because
	 * setStats reads mCompetitionScope to decide which field of each stat gets the value. Any
	 * other scope text leaves the previous setting in place.
	 */
	@Override
	public void parseStats(String scope, Attributes attrs)
	{
		String competition_scope = attrs.getValue("competition-scope");
		if (competition_scope != null) {
			if (competition_scope.equals(league))
				mCompetitionScope = 1;
			else if (competition_scope.equals(team_opposing))
				mCompetitionScope = 2;
		}
		setStats(scope, attrs);
	}

	
	/**
	 * Stores score-attempts under its own period key only for period-value "1", "2", "3" or "OT";
	 * any other period value, or a missing one, stores nothing.
	 */
	@Override
	public void parseSubScoreAttempt(Attributes attributes) {
		String period_value = attributes.getValue("period-value");
		if (period_value != null) {
			if (period_value.equals("1")) {
				setStat(STAT_subscore_attempts_period_1, attributes.getValue("score-attempts"));
			} else if (period_value.equals("2")) {
				setStat(STAT_subscore_attempts_period_2, attributes.getValue("score-attempts"));
			} else if (period_value.equals("3")) {
				setStat(STAT_subscore_attempts_period_3, attributes.getValue("score-attempts"));
			} else if (period_value.equals("OT")) {
				setStat(STAT_subscore_attempts_period_ot, attributes.getValue("score-attempts"));
			}
		}
	}
	
	
	/**
	 * Builds a fresh array on every call, so changes a caller makes to the returned array do not
	 * affect later calls.
	 */
	@Override
	public int[] getStatIdList() {
		int[] stats = {
			STAT_score_attempts_on_goal,
			STAT_subscore_attempts_period_1,
			STAT_subscore_attempts_period_2,
			STAT_subscore_attempts_period_3,
			STAT_total_penalties,
			STAT_total_penalties_major,
			STAT_total_penalties_minor,
			STAT_total_penalties_misconducts,
			STAT_goals_power_play,
			STAT_faceoff_wins,
		};
		return stats;
	}

	
	/**
	 * Also builds a fresh array each call, holding the key set for the overall list in the order
	 * shown.
	 */
	@Override
	public int[] getOverallIdList() {
		int[] stats = {
			STAT_goals_total,
			STAT_goals_per_game,
			STAT_goals_empty_net,
			STAT_goals_overtime,
			STAT_assists,
			STAT_score_attempts_on_goal,
			STAT_shutouts,
			STAT_goals_power_play,
			STAT_assists_power_play,
			STAT_shots_power_play,
			STAT_goals_short_handed,
			STAT_assists_short_handed,
			STAT_shots_short_handed,
			STAT_penalty_minutes,
			STAT_total_penalties,
			STAT_total_penalties_major,
			STAT_total_penalties_minor,
		};
		return stats;
	}
	
	
	/**
	 * Guards the one-time filling of mStatsLUT; once it is set, later calls only look names up.
	 */
	private static boolean LeagueStatsAdded;
	
	// maps attribute names to stat keys; the table is filled on first use
	private static int statFromName(String local)
	{
		// 0 is the "no stat" result for a null or unknown name, and it works as a marker because
		// no STAT_ constant here is 0; for example "goals-total" returns 620 and "foo" returns 0.
		int ret = 0;
		if (null == local) return ret;

		if (null == mStatsLUT) mStatsLUT = new HashMap<String, Integer>();
		if (!LeagueStatsAdded) {
			LeagueStatsAdded = true;
			mStatsLUT.put("sub-score-attempts-period-1",STAT_subscore_attempts_period_1);
			mStatsLUT.put("sub-score-attempts-period-2",STAT_subscore_attempts_period_2);
			mStatsLUT.put("sub-score-attempts-period-3",STAT_subscore_attempts_period_3);
			mStatsLUT.put("sub-score-attempts-period-ot",STAT_subscore_attempts_period_ot);
			mStatsLUT.put("score-attempts-on-goal",STAT_score_attempts_on_goal);
			mStatsLUT.put("shifts-average",STAT_shifts_average);
			mStatsLUT.put("faceoff-losses",STAT_faceoff_losses);
			mStatsLUT.put("faceoff-wins",STAT_faceoff_wins);
			mStatsLUT.put("hits",STAT_hits);
			mStatsLUT.put("takeaways",STAT_takeaways);
			mStatsLUT.put("saves",STAT_saves);
			mStatsLUT.put("shutouts",STAT_shutouts);
			mStatsLUT.put("goals-game-winning",STAT_goals_game_winning);
			mStatsLUT.put("goals-power-play",STAT_goals_power_play);
			mStatsLUT.put("goals-short-handed",STAT_goals_short_handed);
			mStatsLUT.put("goals-even-strength",STAT_goals_even_strength);
			mStatsLUT.put("goals-empty-net",STAT_goals_empty_net);
			mStatsLUT.put("goals-shootout",STAT_goals_shootout);
			mStatsLUT.put("goals-shootout-attempts",STAT_goals_shootout_attempts);
			mStatsLUT.put("goals-overtime",STAT_goals_overtime);
			mStatsLUT.put("goals-penalty-shot",STAT_goals_penalty_shot);
			mStatsLUT.put("goals-game-tying",STAT_goals_game_tying);
			mStatsLUT.put("goals-per-game",STAT_goals_per_game);
			mStatsLUT.put("goals-total",STAT_goals_total);
			mStatsLUT.put("assists",STAT_assists);
			mStatsLUT.put("assists-power-play",STAT_assists_power_play);
			mStatsLUT.put("assists-short-handed",STAT_assists_short_handed);
			mStatsLUT.put("power-play-amount",STAT_power_play_amount);
			mStatsLUT.put("shots-penalty-shot-taken",STAT_shots_penalty_shot_taken);
			mStatsLUT.put("shots-power-play",STAT_shots_power_play);
			mStatsLUT.put("shots-short-handed",STAT_shots_short_handed);
			mStatsLUT.put("scoring-chances",STAT_scoring_chances);
			mStatsLUT.put("giveaways",STAT_giveaways);
			mStatsLUT.put("total-penalties",STAT_total_penalties);
			mStatsLUT.put("penalty-minutes",STAT_penalty_minutes);
			mStatsLUT.put("time-played-total",STAT_time_played_total);
			mStatsLUT.put("events-played",STAT_events_played);
		}

		if (mStatsLUT.containsKey(local)) ret = mStatsLUT.get(local);
		return ret;
	}


	/**
	 * Creates the map and list together on first use. The SparseArray finds a stat by key, while
	 * the list keeps stats in the order their keys were first seen. A key already present reuses
	 * its stat, so a repeated attribute overwrites the earlier value instead of adding a second
	 * entry.
	 */
	@Override
	protected void setStats(String scope, Attributes attrs)
	{
		if (null == mStatsMap) {
			mStatsMap = new SparseArray<>();
			mStatsList = new ArrayList<>();
		}

		SportsTeamStat stat;
		int num_attrs = attrs.getLength();
		for (int i=0; i<num_attrs; ++i) {
			String value = attrs.getValue(i);
			// An attribute with a null value is skipped before lookup, so it neither creates a
			// stat nor logs an error.
			if (null == value) continue;
			String local = attrs.getLocalName(i);
			int mapKey = statFromName(local);
			if (mapKey != 0) {
				if (mStatsMap.indexOfKey(mapKey) < 0) {
					stat = new SportsTeamStat(mapKey);
					mStatsMap.put(mapKey, stat);
					mStatsList.add(stat);
				} else {
					stat = mStatsMap.get(mapKey);
				}
				// scope 2 is the opposing team, anything else is this team's value
				switch (mCompetitionScope) {
					case 2:
						stat.opponentvalue = value;
						break;
					case 1:
						stat.value = value;
						break;
					default:
						stat.value = value;
						break;
				}
				// Bolding is checked after every write, so a header stat becomes bold whichever
				// side's value arrived.
				for (int j = 0; j < headerstats.length; j++) {
					if (stat.key == headerstats[j]) {
						stat.bold = true;
						break;
					}
				}
			} else if (!local.equals("competition-scope")) {
				// competition-scope is left out of this log because parseStats passes it along
				// with the stat attributes and it has no key.
				Diagnostics.e( TAG, "invalid stat=" + local );
			}
		}

		return;
	}
	
	
	@Override
	public int getParticipantType() {
		return 9;
	}
	
	
	/**
	 * Returns the label for a key. Type matters only for STAT_total_penalties, giving "Penalties"
	 * for 0 and "Total Penalties" otherwise. The assist and shot variants share labels, and any
	 * key not listed, such as STAT_hits, yields an empty string.
	 */
	@Override
	public String getStatDesc(int key, int type) {
		switch (key) {
		case STAT_goals_power_play: return "Power Play Goals";
		case STAT_score_attempts_on_goal: return "Shots on Goal";
		case STAT_subscore_attempts_period_1: return "1st Period";
		case STAT_subscore_attempts_period_2: return "2nd Period";
		case STAT_subscore_attempts_period_3: return "3rd Period";
		case STAT_goals_overtime: return "Overtime";
		case STAT_goals_total: return "Goals";
		case STAT_faceoff_wins: return "Faceoff Wins";
		case STAT_assists:
		case STAT_assists_power_play:
		case STAT_assists_short_handed:
			return "Assists";
		case STAT_total_penalties: if (type == 0) return "Penalties"; else return "Total Penalties";
		case STAT_total_penalties_major: return "Major";
		case STAT_total_penalties_minor: return "Minor";
		case STAT_total_penalties_misconducts: return "Misconducts";
		case STAT_penalty_minutes: return "Penalty Minutes";
		case STAT_goals_per_game: return "Per Game";
		case STAT_goals_short_handed: return "Short-Handed Goals";
		case STAT_shots_power_play:
		case STAT_shots_short_handed:
			return "Shots";
		case STAT_shutouts: return "Shutouts";
		case STAT_goals_empty_net: return "Empty Net";
		}
		return "";
	}

}
