/*
 * Soccer team statistics: numeric stat ids, parsing of stat attributes from XML elements into a
 * sparse map plus an ordered list, per-sport-code lists of which ids to show, and display labels
 * for each id. parseStats reads the element's competition-scope first and stores it in
 * mCompetitionScope. It then calls setStats, which maps each attribute name to an id through
 * statFromName and writes the value into either the team or the opponent slot, depending on that
 * scope. getStat adds display changes on top of the stored stats, such as a blank bold heading row
 * and a combined penalty figure. getStatDesc supplies the row labels, and players are split into
 * starters and the rest by their status property.
 */
package com.cydevia.data.sports.soccer;

import android.os.Parcel;
import android.util.SparseArray;

import com.cydevia.data.Configuration;
import com.cydevia.data.sports.Player;
import com.cydevia.data.sports.ScTeam;
import com.cydevia.data.sports.SportsTeamStat;
import com.cydevia.debug.Diagnostics;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;

public class SoccerScTeam extends ScTeam {
	private static final String TAG = SoccerScTeam.class.getSimpleName();

	/**
	 * Stat ids are the keys of mStatsMap and the values returned by statFromName. Zero is the
	 * not-found result that setStats skips, so every id here must stay non-zero and unique within
	 * this class.
	 */
	public static final int STAT_attacks_right = 805;
	public static final int STAT_attacks_center = 806;
	public static final int STAT_attacks_left = 807;
	public static final int STAT_attacks_long = 808;
	public static final int STAT_crosses = 809;
	public static final int STAT_own_goal = 810;
	public static final int STAT_goals_total_kicked = 811;
	public static final int STAT_goals_total_headed = 812;
	public static final int STAT_competition_scope = 813;
	public static final int STAT_corner_kicks = 814;
	public static final int STAT_offsides = 815;
	public static final int STAT_shots_penalty_shot_scored = 816; // combined with taken: like "2/5"
	public static final int STAT_shots_penalty_shot_taken = 817;
	public static final int STAT_shots_on_goal_total = 818;
	public static final int STAT_shots_total = 819;
	public static final int STAT_assists_total = 820;
	public static final int STAT_goals_total = 821;
	public static final int STAT_tackles = 822;
	public static final int STAT_shutouts = 823;
	public static final int STAT_catches_punches = 824;
	public static final int STAT_saves = 825;
	public static final int STAT_ejections_total = 826;
	public static final int STAT_cautions_total = 827;
	public static final int STAT_fouls_commited = 828;
	/**
	 * No attribute name maps to this id in statFromName; getStat builds it as a bold blank row
	 * that heads the attack breakdown ids that follow it in the id lists.
	 */
	public static final int STAT_attacks_label = 829;
	public static final int STAT_clears = 830;

	public static final int STAT_time_of_possession_percentage = 831;
	public static final int STAT_touches_blocks = 801;
	public static final int STAT_touches_interceptions = 802;
	public static final int STAT_touches_passes = 803;
	public static final int STAT_touches_total = 804;

	/**
	 * Any stat whose key appears here is marked bold by setStats each time a value is written to
	 * it.
	 */
	private int[] headerstats = {STAT_shots_total, STAT_crosses, STAT_saves, STAT_shots_penalty_shot_taken, STAT_shutouts, STAT_fouls_commited, STAT_offsides, STAT_corner_kicks, STAT_cautions_total, STAT_ejections_total, STAT_catches_punches, STAT_touches_total, STAT_tackles, STAT_goals_total, STAT_assists_total, STAT_clears, STAT_own_goal};

	public SoccerScTeam(int sportCode) {
		super(sportCode);
	}

	public SoccerScTeam(Parcel in)
	{
		super(in);
	}

	public SoccerScTeam(int sportCode, Attributes attributes) {
		super(sportCode,attributes);
	}

	@Override
	protected Player createPlayer() {
		return new SoccerPlayer(getSportCode());
	}

	/**
	 * Walks players by position index and keeps those whose status property equals exactly
	 * starter, skipping null slots. getSubstitutes makes the same walk and keeps the complement,
	 * so together the two lists cover every non-null player once.
	 */
	public ArrayList<Player> getStarters() {
		ArrayList<Player> starters = new ArrayList<>();

		int count = getPlayersCount();
		for(int i = 0; i < count; i++) {
			Player player = getPlayerByPosition(i);

			if(player != null) {
				String status = player.getPropertyValue("status");
				if(status.equals("starter")) {
					starters.add(player);
				}
			}
		}

		return starters;
	}

	public ArrayList<Player> getSubstitutes() {
		ArrayList<Player> substitutes = new ArrayList<>();

		int count = getPlayersCount();
		for(int i = 0; i < count; i++) {
			Player player = getPlayerByPosition(i);
			if(player != null) {
				String status = player.getPropertyValue("status");
				if(!status.equals("starter")) {
					substitutes.add(player);
				}
			}
		}

		return substitutes;
	}

	@Override
	public void parseMetadata(Attributes attributes) {
		super.parseMetadata(attributes);
		// The possession figure arrives on the metadata element rather than through setStats, so
		// it is stored here and marked bold.
		String val = attributes.getValue("time-of-possession-percentage");

		if (val!=null) {
			setStat(STAT_time_of_possession_percentage, val).bold = true;
		}
	}


	@Override
	public void parseStats(String elementFullName, Attributes attributes) {
		// Reset first so a scope from an earlier element does not carry over. A missing attribute,
		// or any value other than league or team-opposing, leaves it at 0.
		mCompetitionScope = 0;

		String scope = attributes.getValue("competition-scope");
		if (scope!=null) {
			if (scope.equals("league")) {
				mCompetitionScope = 1;
			}
			else if (scope.equals("team-opposing")) {
				mCompetitionScope = 2;
			}
		}

		// Must run after mCompetitionScope is set, because setStats reads it to decide whether
		// values go to value or to opponentvalue.
		setStats(elementFullName,attributes);
	}

	@Override
	public SportsTeamStat getStat(int key, int period) {
		// The label row has no stored data; a fresh stat with a single space as its value is built
		// on every call.
		if (key==STAT_attacks_label) {
			SportsTeamStat stat = new SportsTeamStat(key);
			// empty string to enforce looks on cell metrics
			stat.value = " ";
			stat.bold =  true;
			return stat;
		}
		else {
			SportsTeamStat stat = super.getStat(key, period);

			// Only for period 0 is the penalty row shown as scored/taken for both sides; other
			// periods return the stored stat unchanged.
			if (stat!=null && stat.key==STAT_shots_penalty_shot_scored && period==0) {
				stat = createCombinedStat(stat, STAT_shots_penalty_shot_taken,"/");
				stat.bold =  true;
			}
			return stat;
		}
	}

	/**
	 * Builds a new stat whose value is stat.value, then joinstr, then the key2 stat's value, and
	 * does the same for opponentvalue. Example: scored "2", taken "5" and joinstr "/" give "2/5";
	 * an empty scored value becomes "0" first, giving "0/5". If key2 was never stored, the result
	 * ends with the separator, as in "2/". The empty-to-"0" substitution writes into the stored
	 * stats themselves, not only into the returned copy.
	 */
	private SportsTeamStat createCombinedStat(SportsTeamStat stat, int key2, String joinstr) {
		if (stat.value.length()==0) {
			stat.value = "0";
		}
		SportsTeamStat newstat = new SportsTeamStat(stat.key);

		newstat.value = stat.value+joinstr;
		newstat.opponentvalue = stat.opponentvalue+joinstr;
		newstat.bold = stat.bold;

		if (mStatsMap.indexOfKey(key2) > -1) {
			SportsTeamStat stat2 = mStatsMap.get(key2);
			if (stat2.value.length()==0) {
				stat2.value = "0";
			}
			newstat.value = newstat.value+stat2.value;
			newstat.opponentvalue = newstat.opponentvalue+stat2.opponentvalue;
		}

		return newstat;
	}

	@Override
	public int[] getStatIdList() {

		// Sport codes without a case return this empty array, so no stat rows appear for them.
		int[]	statidlist = {};

		switch(getSportCode()) {
			case 24:
			case 20:
				statidlist = new int[] {
						STAT_goals_total,
						STAT_cautions_total,
						STAT_ejections_total
				};          
				break;

			case 16:
			case 19:
				statidlist = new int[] {
						STAT_goals_total,
						STAT_assists_total,
						STAT_shots_total,
						STAT_shots_on_goal_total,
						STAT_saves,
						STAT_shots_penalty_shot_scored,
						STAT_crosses, 
						STAT_fouls_commited, 
						STAT_offsides, 
						STAT_corner_kicks, 
						STAT_cautions_total, 
						STAT_ejections_total, 
						STAT_clears,
						STAT_catches_punches
				};          
				break;
			case 17:
				statidlist = new int[] {
						STAT_goals_total, 
						STAT_assists_total, 
						STAT_shots_total, 
						STAT_shots_on_goal_total, 
						STAT_saves, 
						STAT_shots_penalty_shot_scored, 
						STAT_crosses, 
						STAT_fouls_commited, 
						STAT_offsides, 
						STAT_corner_kicks, 
						STAT_cautions_total, 
						STAT_ejections_total, 
						STAT_time_of_possession_percentage,  
						STAT_clears,
						STAT_catches_punches
				};          
				break;
			case 21:
			case 23:
			case 26:
				statidlist = new int[] {
						STAT_goals_total, 
						STAT_assists_total, 
						STAT_shots_total, 
						STAT_shots_on_goal_total, 
						STAT_saves, 
						STAT_shots_penalty_shot_scored, 
						STAT_crosses, 
						STAT_fouls_commited, 
						STAT_offsides, 
						STAT_corner_kicks, 
						STAT_cautions_total, 
						STAT_ejections_total, 
						STAT_clears,
						STAT_catches_punches
				};          
				break;
			case 15:
			case 32:
				statidlist = new int[] {
						STAT_goals_total, 
						STAT_assists_total, 
						STAT_shots_total, 
						STAT_shots_on_goal_total, 
						STAT_saves, 
						STAT_shots_penalty_shot_scored, 
						STAT_crosses, 
						STAT_fouls_commited, 
						STAT_offsides, 
						STAT_corner_kicks, 
						STAT_cautions_total, 
						STAT_ejections_total, 
						STAT_time_of_possession_percentage,  
						STAT_clears,
						STAT_touches_total,
						STAT_touches_passes,
						STAT_touches_interceptions,
						STAT_touches_blocks, 
						STAT_catches_punches, 
						STAT_tackles,
						STAT_attacks_label,
						STAT_attacks_long,
						STAT_attacks_left,
						STAT_attacks_center,
						STAT_attacks_right
				};          
				break;
		}

		return statidlist;							
	}

	@Override
	public int[] getOverallIdList() {

		int[]	statidlist = {};

		switch(getSportCode()) {
			case 24:
			case 20:
				statidlist = new int[] {
						STAT_goals_total,
						STAT_own_goal,
						STAT_shots_penalty_shot_taken,
						STAT_shots_penalty_shot_scored,
						STAT_shutouts,
						STAT_cautions_total,
						STAT_ejections_total
				};          
				break;

			case 16:
			case 17:
			case 19:
			case 21:
			case 23:
			case 26:
				statidlist = new int[] {
						STAT_goals_total, 
						STAT_goals_total_kicked, 
						STAT_goals_total_headed, 
						STAT_own_goal, 
						STAT_assists_total, 
						STAT_shots_total, 
						STAT_shots_on_goal_total, 
						STAT_crosses, 
						STAT_saves, 
						STAT_shots_penalty_shot_taken, 
						STAT_shots_penalty_shot_scored, 
						STAT_shutouts, 
						STAT_fouls_commited, 
						STAT_offsides, 
						STAT_corner_kicks, 
						STAT_cautions_total, 
						STAT_ejections_total, 
						STAT_catches_punches
				};          
				break;
			case 15:
			case 32:
			// Unlike getStatIdList, unknown sport codes land here and get the fullest list,
			// including touches, tackles and the attacks block.
			default:
				statidlist = new int[] {
						STAT_goals_total, 
						STAT_goals_total_kicked, 
						STAT_goals_total_headed, 
						STAT_own_goal, 
						STAT_assists_total, 
						STAT_shots_total, 
						STAT_shots_on_goal_total, 
						STAT_crosses, 
						STAT_saves, 
						STAT_shots_penalty_shot_taken, 
						STAT_shots_penalty_shot_scored, 
						STAT_shutouts, 
						STAT_fouls_commited, 
						STAT_offsides, 
						STAT_corner_kicks, 
						STAT_cautions_total, 
						STAT_ejections_total, 
						STAT_catches_punches,
						STAT_touches_total,
						STAT_touches_passes,
						STAT_touches_interceptions,
						STAT_touches_blocks, 
						STAT_tackles,
						STAT_attacks_label,
						STAT_attacks_long,
						STAT_attacks_left,
						STAT_attacks_center,
						STAT_attacks_right
				};          
				break;
		}

		return statidlist;							
	}

	@Override
	public String getStatDesc(int statid, int period) {
		// Ids without a case, including any unknown id, get an empty string. For several ids,
		// period 0 gets a longer label than the per-period views do.
		String desc = "";

		switch(statid) {
			case STAT_touches_blocks:
				desc = "Blocks";
				break;
			case STAT_touches_interceptions:
				desc = "Interceptions";
				break;
			case STAT_touches_passes:
				desc = "Passes";
				break;
			case STAT_touches_total:
				desc = "Touches";
				break;
			case STAT_attacks_right:
				desc = "Right";
				break;
			case STAT_attacks_center:
				desc = "Center";
				break;
			case STAT_attacks_left:
				desc = "Left";
				break;
			case STAT_attacks_long:
				desc = "Long Ball";
				break;
			case STAT_crosses:
				desc = "Crosses";
				break;
			case STAT_own_goal:
				desc = "Own Goals";
				break;
			case STAT_goals_total_kicked:
				desc = "Kicked";
				break;
			case STAT_goals_total_headed:
				desc = "Headed";
				break;
			case STAT_corner_kicks:
				desc = "Corner Kicks";
				break;
			case STAT_offsides:
				desc = "Offsides";
				break;
			case STAT_shots_penalty_shot_scored:
				if (period==0) {
					desc = "Penalty Kicks";
				}
				else {
					desc = "Goals";
				}
				break;
			case STAT_shots_penalty_shot_taken:         
				if (period==0) {
					desc = "Penalty Kicks";
				}
				else { // shorter label for small screens
					// Below 600, the same short label as period 0 is used.
					if (Configuration.getScreenWidth() < 600) {
						desc = "Penalty Kicks";
					}
					else {
						desc = "Penalty Kick Attempts";
					}
				}
				break;
			case STAT_shots_on_goal_total: 
				if (period==0) {
					desc = "Shots on Goal";
				}
				else {
					desc = "On Goal";
				}
				break;
			case STAT_shots_total:
				desc = "Shots";
				break;
			case STAT_assists_total:
				desc = "Assists";
				break;
			case STAT_goals_total:
				desc = "Goals";
				break;
			case STAT_tackles:
				desc = "Tackles";
				break;
			case STAT_shutouts:
				desc = "Shutouts";
				break;
			case STAT_catches_punches:
				desc = "Catches";
				break;
			case STAT_saves:
				desc = "Saves";
				break;
			case STAT_ejections_total:
				desc = "Red Cards";
				break;
			case STAT_cautions_total:
				desc = "Yellow Cards";
				break;
			case STAT_time_of_possession_percentage:
				desc = "Possession %";
				break;
			case STAT_fouls_commited:
				if (period==0) {
					desc = "Fouls Committed";
				}
				else {
					desc = "Fouls";
				}
				break;
			case STAT_attacks_label:
				desc = "Attacks";
				break;
			case STAT_clears:
				desc = "Clears";
				break;
		}

		return desc;
	}		

	/**
	 * Shared by all instances: the entries below are added to the static mStatsLUT once, on the
	 * first call, and reused after that.
	 */
	private static boolean LeagueStatsAdded = false;

	/**
	 * Maps an attribute local name to a stat id. A null or unmapped name gives 0, which setStats
	 * treats as not being a stat.
	 */
	private static int statFromName(String name) {

		if (name==null) {
			return 0;
		}

		// Created here in case no other code has created the shared table yet.
		if (mStatsLUT==null) {
			mStatsLUT = new HashMap<>();
		}

		if (!LeagueStatsAdded) {
			LeagueStatsAdded = true;

			mStatsLUT.put("touches-blocks",STAT_touches_blocks);
			mStatsLUT.put("touches-interceptions",STAT_touches_interceptions);
			mStatsLUT.put("touches-passes",STAT_touches_passes);
			mStatsLUT.put("touches-total",STAT_touches_total);

			mStatsLUT.put("attacks-right",STAT_attacks_right);
			mStatsLUT.put("attacks-center",STAT_attacks_center);
			mStatsLUT.put("attacks-left",STAT_attacks_left);
			mStatsLUT.put("attacks-long",STAT_attacks_long);
			mStatsLUT.put("crosses",STAT_crosses);
			mStatsLUT.put("own-goal",STAT_own_goal);
			mStatsLUT.put("goals-total-kicked",STAT_goals_total_kicked);
			mStatsLUT.put("goals-total-headed",STAT_goals_total_headed);
			mStatsLUT.put("corner-kicks",STAT_corner_kicks);
			mStatsLUT.put("offsides",STAT_offsides);
			mStatsLUT.put("shots-penalty-shot-scored",STAT_shots_penalty_shot_scored);
			mStatsLUT.put("shots-penalty-shot-taken",STAT_shots_penalty_shot_taken);
			mStatsLUT.put("shots-on-goal-total",STAT_shots_on_goal_total);
			mStatsLUT.put("shots-total",STAT_shots_total);
			mStatsLUT.put("assists-total",STAT_assists_total);
			mStatsLUT.put("goals-total",STAT_goals_total);
			mStatsLUT.put("tackles",STAT_tackles);
			mStatsLUT.put("shutouts",STAT_shutouts);
			mStatsLUT.put("catches-punches",STAT_catches_punches);
			mStatsLUT.put("saves",STAT_saves);
			mStatsLUT.put("ejections-total",STAT_ejections_total);
			mStatsLUT.put("cautions-total",STAT_cautions_total);
			mStatsLUT.put("fouls-commited",STAT_fouls_commited);
			mStatsLUT.put("clears",STAT_clears);
			mStatsLUT.put("time-of-possession-percentage",STAT_time_of_possession_percentage);
		}

		if (mStatsLUT.containsKey(name)) {
			return mStatsLUT.get(name);
		}

		return 0;
	}

	@Override
	protected void setStats(String elementFullName, Attributes attributes) {

		SportsTeamStat stat;

		// mStatsMap gives lookup by id and mStatsList keeps stats in the order first seen; both
		// are created together so they stay in step.
		if (mStatsMap == null) {
			mStatsMap = new SparseArray<>();
			mStatsList = new ArrayList<>();
		}

		int nattrs=attributes.getLength();
		for (int i=0; i<nattrs; i++) {
			String value = attributes.getValue(i);
			if (value==null) {
				continue;
			}

			String name = attributes.getLocalName(i);

			int key = statFromName(name);
			if (key==0) {
				// competition-scope is read by parseStats from the same attributes, so it is
				// expected here and not logged.
				if (!name.equals("competition-scope")) {
					Diagnostics.e(TAG, "invalid stat="+name);
				}

				continue;
			}

			// A repeated id reuses the stored stat rather than adding a second list entry. This
			// lets a team element and an opponent element fill value and opponentvalue of the same
			// stat.
			if (mStatsMap.indexOfKey(key) < 0) {
				stat = new SportsTeamStat(key);
				mStatsMap.put(key, stat);
				mStatsList.add(stat);
			}
			else {
				stat = mStatsMap.get(key);
			}

			// Scope 2 fills the opponent column; 0, 1 and any other value write the team's own
			// value.
			switch (mCompetitionScope) {
				case 0: // any
				case 1: // league
				default:
					stat.value = value;
					break;
				case 2: // opponent
					stat.opponentvalue = value;
					break;
			}

			// Bold is set when the key is in headerstats and is never cleared here.
			for (int statkey : headerstats) {
				if (stat.key==statkey) {
					stat.bold = true;
					break;
				}
			}
		}
	}

	@Override
	public int getParticipantType() {
		return 1;
	}
}
