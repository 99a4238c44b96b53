/*
 * Models a basketball team's statistics. XML attributes from a SAX parse and later JSON live
 * updates are mapped onto numeric stat ids and stored through the inherited setStat, mStatsMap and
 * mStatsList, where each stat holds a team value and an opponent value. statFromName turns
 * hyphenated attribute names into ids through a static lookup table that is filled on first use.
 * setStats, parseStats and parsePenaltyStats route each value into value or opponentvalue
 * according to the competition scope. The id lists and getStatDesc supply the rows and labels,
 * getStat joins made/attempted pairs, and the JSON handlers recompute rebound totals and shooting
 * percentages and track which players are on court.
 */
package com.handmark.data.sports.basketball;

import android.os.Parcel;

import com.handmark.data.Constants;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsObject;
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

public class BasketballTeam extends Team 
{
	/**
	 * Tag passed to Diagnostics for every error and warning logged by this class.
	 */
	private static final String TAG = "BasketballTeam";
	
	/**
	 * Stat ids are used as keys in mStatsMap and as values in statFromName's table; none is 0,
	 * because statFromName returns 0 to mean an unknown name.
	 */
	public static final int STAT_timeouts_left = 260;
	public static final int STAT_largest_lead = 261;
	public static final int STAT_fouls_total = 240;
	public static final int STAT_average_minutes_per_game = 262;
	public static final int STAT_field_goals_made = 201;
	public static final int STAT_field_goals_attempted = 202;
	public static final int STAT_field_goals_percentage = 203;
	public static final int STAT_three_pointers_made = 204;
	public static final int STAT_three_pointers_attempted = 205;
	public static final int STAT_three_pointers_percentage = 206;
	public static final int STAT_free_throws_made = 207;
	public static final int STAT_free_throws_attempted = 208;
	public static final int STAT_free_throws_percentage = 209;
	public static final int STAT_points_scored_total = 250;
	public static final int STAT_assists_per_game = 231;
	public static final int STAT_assists_total = 230;
	public static final int STAT_points_scored_in_paint = 253;
	public static final int STAT_points_scored_on_second_chance = 254;
	public static final int STAT_points_scored_on_fast_break = 255;
	public static final int STAT_points_scored_per_game = 256;
	public static final int STAT_rebounds_total = 210;
	public static final int STAT_rebounds_per_game = 213;
	public static final int STAT_rebounds_defensive = 211;
	public static final int STAT_rebounds_defensive_per_game = 214;
	public static final int STAT_rebounds_offensive = 212;
	public static final int STAT_rebounds_offensive_per_game = 215;
	public static final int STAT_team_rebounds_total = 220;	//team-rebounds
	public static final int STAT_team_rebounds_per_game = 223;
	public static final int STAT_team_rebounds_defensive = 221;
	public static final int STAT_team_rebounds_offensive = 222;
	public static final int STAT_steals_total = 232;
	public static final int STAT_steals_per_game = 233;
	public static final int STAT_blocks_total = 234;
	public static final int STAT_blocks_per_game = 235;
	public static final int STAT_team_turnovers_total = 236;
	public static final int STAT_team_turnovers_per_game = 237;
	public static final int STAT_turnovers_per_game = 238;
	public static final int STAT_turnovers_total = 239;

	public static final int STAT_personal_fouls = 270;
	public static final int STAT_personal_fouls_average = 271;
	public static final int STAT_technical_fouls_label = 272;
	public static final int STAT_technical_fouls_player = 273;
	public static final int STAT_technical_fouls_team = 274;
	public static final int STAT_technical_fouls_coach = 275;
	public static final int STAT_technical_fouls_bench = 276;
	
	public static final int STAT_flagrant_fouls = 277;
	public static final int STAT_disqualifications = 278;
	public static final int STAT_ejections_label = 280;
	public static final int STAT_ejections_player = 281;
	public static final int STAT_ejections_coach = 282;
	public static final int STAT_violations_label = 290;
	public static final int STAT_violations_shot_clock = 291;
	public static final int STAT_violations_illegal_defense = 292;
	public static final int STAT_violations_off_3_seconds = 293;
	
	/**
	 * Values of the competition-scope attribute; parseStats and parsePenaltyStats compare against
	 * them to choose between the team value and the opponent value.
	 */
	private static final String team_opposing = "team-opposing";
	private static final String league = "league";
	
	/**
	 * Static, so the basketball names are put into the shared lookup table only once per process,
	 * on the first statFromName call from any instance.
	 */
	private static boolean LeagueStatsAdded = false;
    
	/**
	 * Holds the raw attributes of the most recent penalty element, or the per-period foul counts
	 * from JSON; it stays null until one of those arrives.
	 */
	private SportsObject penaltyStats = null;

	// stats that are displayed in bold as headers
	private int[] headerstats = { 
			STAT_field_goals_made, STAT_three_pointers_made, STAT_free_throws_made, 
			STAT_rebounds_total, STAT_assists_total, STAT_steals_total, 
			STAT_blocks_total, STAT_fouls_total, STAT_team_turnovers_total,
			STAT_points_scored_total, STAT_turnovers_total,STAT_flagrant_fouls,
	   		STAT_personal_fouls, 
	   		};
	
	public BasketballTeam(int sportcode)
	{
		super(sportcode);
	}
	
	/**
	 * The three label stats get a one-space value and bold here, so they exist as headings even if
	 * the feed never sends them; statFromName has no names for them, so nothing parsed can
	 * overwrite them.
	 */
	public BasketballTeam(int sportcode, Attributes atts)
	{
		super(sportcode, atts);
		setStat(STAT_ejections_label, " ").bold = true;		// always display as a category with area below
		setStat(STAT_violations_label, " ").bold = true;
		setStat(STAT_technical_fouls_label, " ").bold = true;		
	}
	
	public BasketballTeam(Parcel in){
		super(in);
	}
	
	@Override
	public int getParticipantType()
	{
		return 5;
	}
	
	/**
	 * Overrides the base factory, so players this team creates are BasketballPlayer instances.
	 */
	@Override
	protected Player createPlayer()
	{
		return new BasketballPlayer();
	}
	
	/**
	 * Each attribute is applied only when present, so a missing one leaves any earlier value
	 * untouched; only fouls-total is marked bold.
	 */
	@Override
	public void parseMetadata(Attributes atts)
	{
		super.parseMetadata(atts);
		
		String value = atts.getValue("fouls-total");
		if (value != null)
			setStat(STAT_fouls_total, value).bold = true;		

		value = atts.getValue("average-minutes-per-game");
		if (value != null)
			setStat(STAT_average_minutes_per_game, value);
	
		value = atts.getValue("largest-lead");
		if (value != null)
			setStat(STAT_largest_lead, value);

		value = atts.getValue("timeouts-left");
		if (value != null)
			setStat(STAT_timeouts_left, value);
	}
	
	/**
	 * Example: type "flagrant-fouls", count "3" and scope "league" set stat 277 to "3" and mark it
	 * bold because it is a header stat. An unknown type or a missing scope stores no stat, but
	 * penaltyStats is still replaced.
	 */
	public void parsePenaltyStats(Attributes atts)
	{
		String type = atts.getValue("type");
		String count = atts.getValue("count");

		if (type != null && count != null)
		{
			int s = statFromName(type);
			if (s != 0)
			{
				String scope = atts.getValue("competition-scope");
				if (scope != null)
				{
					// A league-scoped count creates the stat if needed and writes the team's own
					// value.
					if (scope.equals(league))
					{
						SportsTeamStat stat = setStat(s, count);
						int size = headerstats.length;
						for (int i = 0; i < size; i ++)
						{
							if (stat.key == headerstats[i])
							{
								stat.bold = true;
								break;
							}
						}
					}
					else if (scope.equals(team_opposing))
					{
						// An opposing count is recorded only on a stat that already exists, so the
						// league element for the same type has to be parsed first or the opponent
						// count is dropped.
						SportsTeamStat stat = getStat(s);
						if (stat != null)
							stat.opponentvalue = count;
					}
				}
			}
		}
		// Runs for every call, even when no stat was set, so penaltyStats always reflects the last
		// penalty element seen.
		penaltyStats = new SportsObject(atts);
	}
	
	/**
	 * Converts the scope attribute into the code that setStats reads: league 1, team-opposing 2,
	 * conference 3, conference-opposing 4. A missing or unrecognised value gives 0, and the reset
	 * to 0 keeps a previous element's scope from carrying over.
	 */
	@Override
	public void parseStats(String element_name, Attributes atts)
	{
		mCompetitionScope = 0;
		String value = atts.getValue("competition-scope");
		if (value != null)
		{
			if (value.equals(league))
				mCompetitionScope = 1;
			else if (value.equals(team_opposing))
				mCompetitionScope = 2;
			else if (value.equals("conference"))
				mCompetitionScope = 3;
			else if (value.equals("conference-opposing"))
				mCompetitionScope = 4;				
		}
		setStats(element_name, atts);	// do standard stats parsing
	}

	public SportsObject getPenaltyStats()
	{
		return penaltyStats;
	}
	
//utility function for combined stats	    
	@Override
	public SportsTeamStat getStat(int statid, int usecase)
	{
		SportsTeamStat stat = super.getStat(statid, usecase);
		if (stat != null)
		{
			if ((stat.key == STAT_field_goals_made) && (usecase == 0))
				stat = createCombinedStat(stat, STAT_field_goals_attempted, "/");
			else if ((stat.key == STAT_three_pointers_made) && (usecase == 0))
				stat = createCombinedStat(stat, STAT_three_pointers_attempted, "/");
			else if ((stat.key == STAT_free_throws_made) && (usecase == 0))
				stat = createCombinedStat(stat, STAT_free_throws_attempted, "/");
		}
		return stat;
	}
	
	/**
	 * Builds a new stat under the made stat's key, so writing to the result does not alter the
	 * stored pair. The exception is an empty made or attempted value, which is written back to the
	 * stored stat as "0". Example: made "" and attempted "0" give "0/0". If no attempted stat
	 * exists, the result keeps a trailing separator, as in "12/".
	 */
	private SportsTeamStat createCombinedStat(SportsTeamStat stat, int altStatId, String sep)
	{
		if (stat.value.length() == 0)
			stat.value = "0";

		// initialize the stat with defaults values by cloning the one that was passed in
		SportsTeamStat altstat = new SportsTeamStat(stat.key);
		altstat.value = stat.value + sep;
		altstat.opponentvalue = stat.opponentvalue + sep;
		altstat.bold = stat.bold;

		// Reads the attempted stat straight from the map, so it is never itself combined, and the
		// opponent values are joined the same way as the team values.
		if (mStatsMap.containsKey(altStatId))
		{
			SportsTeamStat substat = mStatsMap.get(altStatId);
			
			if (substat.value.length() == 0)
				substat.value = "0";
			
			altstat.value += substat.value;
			altstat.opponentvalue += substat.opponentvalue;
		}
		
		return altstat;
	}
	
	/**
	 * Ids for the compact stat list. The attempted ids are left out because getStat with usecase 0
	 * already folds them into the made rows.
	 */
	@Override
	public int[] getStatIdList()
	{
		return new int [] {
				STAT_field_goals_made,				
				STAT_field_goals_percentage,
				STAT_three_pointers_made,
				STAT_three_pointers_percentage,
				STAT_free_throws_made,
				STAT_free_throws_percentage,
				STAT_rebounds_total, 
				STAT_rebounds_offensive,				
				STAT_rebounds_defensive,
				STAT_assists_total,
				STAT_steals_total,
				STAT_blocks_total,
				STAT_team_turnovers_total,
		   		STAT_fouls_total,
			};
	}
	
	/**
	 * Full id list for the overall view. Each label id comes directly before its sub-stats, so
	 * "Technical Fouls", "Ejections" and "Violations" sit as headings above their Player, Coach
	 * and other rows.
	 */
	@Override
	public int[] getOverallIdList()
	{		
		return new int [] {
				STAT_points_scored_total, 
				STAT_points_scored_per_game,				
				STAT_field_goals_made, 
				STAT_field_goals_attempted, 
				STAT_field_goals_percentage,
				STAT_free_throws_made,
				STAT_free_throws_attempted, 
				STAT_free_throws_percentage,
				STAT_three_pointers_made,
				STAT_three_pointers_attempted, 
				STAT_three_pointers_percentage,
				STAT_rebounds_total, 
				STAT_rebounds_per_game,
				STAT_rebounds_offensive,
				STAT_rebounds_offensive_per_game,
				STAT_rebounds_defensive,
				STAT_rebounds_defensive_per_game,
				STAT_team_rebounds_total, 
				STAT_team_rebounds_per_game,
				STAT_assists_total,
				STAT_assists_per_game,
				STAT_steals_total,
				STAT_steals_per_game,
				STAT_blocks_total,
				STAT_blocks_per_game,
				STAT_turnovers_total,
				STAT_turnovers_per_game,
				STAT_team_turnovers_total,
				STAT_team_turnovers_per_game,
				STAT_personal_fouls,
				STAT_personal_fouls_average,
				STAT_disqualifications,
				STAT_technical_fouls_label,
				STAT_technical_fouls_team,
				STAT_technical_fouls_player,
				STAT_technical_fouls_coach,
				STAT_technical_fouls_bench,
				STAT_flagrant_fouls,
				STAT_ejections_label,
				STAT_ejections_player,
				STAT_ejections_coach,
				STAT_violations_label,
				STAT_violations_shot_clock,
				STAT_violations_illegal_defense,
				STAT_violations_off_3_seconds, 
			};
	}

	/**
	 * Returns the display label for a stat id. Usecase 0 picks a short or standalone wording for
	 * some stats; for example, field goal percentage is "Field Goal %" there and "Percentage"
	 * otherwise. Labels such as "Average" or "Attempted" rely on the row above for context, and an
	 * id with no case gives an empty string.
	 */
	@Override
	public String getStatDesc(int stat, int usecase) 
	{
		String sDesc = "";
		switch (stat)
		{
			case STAT_points_scored_total:
			{
				sDesc = "Points";
				break;
			}
			case STAT_points_scored_per_game:
			{
				sDesc = "Average";
				break;
			}
			case STAT_field_goals_made:
			{
				sDesc = "Field Goals";
				break;
			}
			case STAT_field_goals_attempted:
			{
				sDesc = "Attempted";
				break;
			}
			case STAT_field_goals_percentage:
			{
				sDesc = (usecase == 0) ? "Field Goal %" : "Percentage";
				break;
			}
			case STAT_three_pointers_made:
			{
				sDesc = (usecase == 0) ? "3-Pointers" : "3 PT Field Goals"; 
				break;
			}
			case STAT_three_pointers_attempted:
			{
				sDesc = "Attempted";
				break;
			}
			case STAT_three_pointers_percentage:
			{
				sDesc =  (usecase == 0) ? "3-Point %" : "Percentage";
				break;
			}
			case STAT_free_throws_made:
			{
				sDesc = "Free Throws";
				break;
			}
			case STAT_free_throws_attempted:
			{
				sDesc = "Attempted";
				break;
			}
			case STAT_free_throws_percentage:
			{
				sDesc = (usecase == 0) ? "Free Throw %" : "Percentage";
				break;
			}
			case STAT_rebounds_total:
			{
				sDesc = "Rebounds";
				break;
			}
			case STAT_rebounds_per_game:
			{
				sDesc = "Rebounds/Game";
				break;
			}
			case STAT_rebounds_defensive:
			{
				sDesc = "Defensive";
				break;
			}
			case STAT_rebounds_defensive_per_game:
			{
				sDesc = "Defensive/Game";
				break;
			}
			case STAT_rebounds_offensive:
			{
				sDesc = "Offensive";
				break;
			}
			case STAT_rebounds_offensive_per_game:
			{
				sDesc = "Offensive/Game";
				break;
			}
			case STAT_team_rebounds_total:
			{
				sDesc = "Team";
				break;
			}
			case STAT_team_rebounds_per_game:
			{
				sDesc = "Team/Game";
				break;
			}
			case STAT_assists_total:
			{
				sDesc = "Assists";
				break;
			}
			case STAT_assists_per_game:
			{
				sDesc = "Average";
				break;
			}
			case STAT_steals_total:
			{
				sDesc = "Steals";
				break;
			}
			case STAT_steals_per_game:
			{
				sDesc = "Average";
				break;
			}
			case STAT_blocks_total:
			{
				sDesc = "Blocks";
				break;
			}
			case STAT_blocks_per_game:
			{
				sDesc = "Average";
				break;
			}
			case STAT_turnovers_total:
			{
				sDesc = "Turnovers";
				break;
			}
			case STAT_turnovers_per_game:
			{
				sDesc = "Average";
				break;
			}
			case STAT_team_turnovers_total:
			{
				sDesc = (usecase == 0) ? "Turnovers" : "Team Turnovers";
				break;
			}
			case STAT_team_turnovers_per_game:
			{
				sDesc = "Team Average";
				break;
			}
			case STAT_fouls_total:
			{
				sDesc = "Fouls";
				break;
			}
			case STAT_personal_fouls:
			{
				sDesc = "Personal Fouls";
				break;
			}
			case STAT_personal_fouls_average:
			{
				sDesc = "Average";
				break;
			}
			case STAT_flagrant_fouls:
			{
				sDesc = "Flagrant Fouls";
				break;
			}
			case STAT_disqualifications:
			{
				sDesc = "Disqualifications";
				break;
			}
			case STAT_ejections_label:
			{
				sDesc = "Ejections";		// Label on one line, then sub-stats below
				break;	
			}
			case STAT_ejections_player:
			{
				sDesc = "Player";
				break;
			}
			case STAT_ejections_coach:
			{
				sDesc = "Coach";
				break;
			}
			case STAT_violations_label:
			{
				sDesc = "Violations";		// Label on one line, then sub-stats below
				break;	
			}
			case STAT_violations_shot_clock:
			{
				sDesc = "Shot Clock";
				break;	
			}
			case STAT_violations_illegal_defense:
			{
				sDesc = "Illegal Defense";
				break;	
			}
			case STAT_violations_off_3_seconds:
			{
				sDesc = "Offensive 3 Seconds";
				break;	
			}
			case STAT_technical_fouls_label:
			{
				sDesc = "Technical Fouls";
				break;
			}
			case STAT_technical_fouls_player:
			{
				sDesc = "Player";
				break;			
			}
			case STAT_technical_fouls_team:
			{
				sDesc = "Team";
				break;			
			}
			case STAT_technical_fouls_coach:
			{
				sDesc = "Coach";
				break;		
			}
			case STAT_technical_fouls_bench:
			{
				sDesc = "Bench";
				break;			
			}
		}
		return sDesc;
	}	
	
	/**
	 * Maps a hyphenated stat name to its id. Example: "three-pointers-made" returns 204. Null,
	 * unknown names and "competition-scope" return 0, and callers treat 0 as no stat.
	 */
	private static int statFromName(String statname)
	{
		int s = 0;						// unknown field name, so return 0
		if (statname != null)
		{
			// The table is shared and static, so it is created here only if no earlier call has
			// done so.
			if (mStatsLUT == null)		// init the name to statid lookup table
				mStatsLUT = new HashMap<String, Integer>();
			
			// The flag is set before the puts, and the puts only add entries, so a later call with
			// a table that already exists does not add the names again.
			if (!LeagueStatsAdded)
			{
				LeagueStatsAdded = true;
				mStatsLUT.put("timeouts-left", STAT_timeouts_left);
				mStatsLUT.put("largest-lead", STAT_largest_lead);
				mStatsLUT.put("fouls-total", STAT_fouls_total);
				mStatsLUT.put("average-minutes-per-game", STAT_average_minutes_per_game);
				
				mStatsLUT.put("field-goals-made", STAT_field_goals_made);
				mStatsLUT.put("field-goals-attempted", STAT_field_goals_attempted);
				mStatsLUT.put("field-goals-percentage", STAT_field_goals_percentage);
				
				mStatsLUT.put("three-pointers-made", STAT_three_pointers_made);
				mStatsLUT.put("three-pointers-attempted", STAT_three_pointers_attempted);
				mStatsLUT.put("three-pointers-percentage", STAT_three_pointers_percentage);

				mStatsLUT.put("free-throws-made", STAT_free_throws_made);
				mStatsLUT.put("free-throws-attempted", STAT_free_throws_attempted);
				mStatsLUT.put("free-throws-percentage", STAT_free_throws_percentage);

				mStatsLUT.put("points-scored-total", STAT_points_scored_total);
				mStatsLUT.put("assists-per-game", STAT_assists_per_game);
				mStatsLUT.put("assists-total", STAT_assists_total);
				
				mStatsLUT.put("points-scored-in-paint", STAT_points_scored_in_paint);
				mStatsLUT.put("points-scored-on-second-chance", STAT_points_scored_on_second_chance);
				mStatsLUT.put("points-scored-on-fast-break", STAT_points_scored_on_fast_break);
				mStatsLUT.put("points-scored-per-game", STAT_points_scored_per_game);

				mStatsLUT.put("rebounds-total", STAT_rebounds_total);
				mStatsLUT.put("rebounds-per-game", STAT_rebounds_per_game);
				mStatsLUT.put("rebounds-defensive", STAT_rebounds_defensive);
				mStatsLUT.put("rebounds-defensive-per-game", STAT_rebounds_defensive_per_game);
				mStatsLUT.put("rebounds-offensive", STAT_rebounds_offensive);
				mStatsLUT.put("rebounds-offensive-per-game", STAT_rebounds_offensive_per_game);
				mStatsLUT.put("team-rebounds-total", STAT_team_rebounds_total);	
				mStatsLUT.put("team-rebounds-per-game", STAT_team_rebounds_per_game);
				mStatsLUT.put("team-rebounds-defensive", STAT_team_rebounds_defensive);
				mStatsLUT.put("team-rebounds-offensive", STAT_team_rebounds_offensive);
				
				mStatsLUT.put("steals-total", STAT_steals_total);
				mStatsLUT.put("steals-per-game", STAT_steals_per_game);
				mStatsLUT.put("blocks-total", STAT_blocks_total);
				mStatsLUT.put("blocks-per-game", STAT_blocks_per_game);
				mStatsLUT.put("team-turnovers-total", STAT_team_turnovers_total);
				mStatsLUT.put("team-turnovers-per-game", STAT_team_turnovers_per_game);
				mStatsLUT.put("turnovers-per-game", STAT_turnovers_per_game);
				mStatsLUT.put("turnovers-total", STAT_turnovers_total);

				mStatsLUT.put("personal-fouls", STAT_personal_fouls); 
				mStatsLUT.put("personal-fouls-average", STAT_personal_fouls_average); 
				mStatsLUT.put("technical-fouls-player", STAT_technical_fouls_player);
				mStatsLUT.put("technical-fouls-team", STAT_technical_fouls_team);
				mStatsLUT.put("technical-fouls-coach", STAT_technical_fouls_coach);
				mStatsLUT.put("technical-fouls-bench", STAT_technical_fouls_bench);
				mStatsLUT.put("flagrant-fouls", STAT_flagrant_fouls);
				mStatsLUT.put("disqualifications", STAT_disqualifications);	
				mStatsLUT.put("ejections-player", STAT_ejections_player);
				mStatsLUT.put("ejections-coach", STAT_ejections_coach);
				mStatsLUT.put("violations-shot-clock", STAT_violations_shot_clock);
				mStatsLUT.put("violations-illegal-defense", STAT_violations_illegal_defense);
				mStatsLUT.put("violations-off-3-seconds", STAT_violations_off_3_seconds);									
			}

			// A key lookup comes first because unboxing the result of get for a missing name would
			// throw.
			if (mStatsLUT.containsKey(statname))
				s = mStatsLUT.get(statname).intValue();
		}
		return s;
	}
	
	/**
	 * Walks every attribute of the element. Each known name finds its stat or creates one, then
	 * stores the value in the slot chosen by mCompetitionScope, which parseStats sets before
	 * calling here. Unknown names are logged, and the scope attribute itself is skipped quietly.
	 */
	@Override
	protected void setStats(String element_name, Attributes atts)
	{
		// The map and the list are created together, so code that finds the map can also rely on
		// the list.
		if (mStatsMap == null)		//statid to game object map (for stats lookup)
		{
			mStatsMap = new HashMap<Integer, SportsTeamStat>();
			mStatsList = new ArrayList<SportsTeamStat>();
		}
		
		SportsTeamStat stat;	
		String key, value;
		int s;
		for (int i = 0, count = atts.getLength(); i < count; i ++)
		{
			value = atts.getValue(i);
			if (value != null)
			{
				key = atts.getLocalName(i);
				s = statFromName(key);
				if (s != 0)
				{
					// A new stat goes into both the map, for lookup by id, and the list, which
					// keeps first-seen order. A repeated name updates the same object, so each id
					// appears once in the list.
					if (!mStatsMap.containsKey(s))
					{
						stat = new SportsTeamStat(s);
						mStatsMap.put(s, stat);
						mStatsList.add(stat);
					}
					else
						stat = mStatsMap.get(s);
					
					switch (mCompetitionScope)
					{
						case 1:
							stat.value = value;
							break;
							
						case 2:
							stat.opponentvalue = value;
							break;
							
						// Conference values are discarded, yet the stat entry is still created
						// above, so the id appears in the list even if no league value ever comes.
						case 3:
						case 4:
							break;
							
						default:
							stat.value = value;		// default will just set the first stat value(team or player)
							break;
					}
					
					// Header stats are bolded every time they are set, whatever the scope.
					int size = headerstats.length;
					for (int j = 0; j < size; j ++)
					{
						if (stat.key == headerstats[j])
						{
							stat.bold = true;
							break;
						}
					}
				}
				else if (!key.equals("competition-scope"))
					Diagnostics.e(TAG, "invalid stat=" + key);
			}
		}
	}

	/**
	 * Builds a new list on each call, empty rather than null when there are no players; it
	 * includes only players whose on-court property is exactly "yes", as set by onRosterUpdated.
	 */
	public ArrayList<Player> getPlayersOnCourt()
	{
		ArrayList<Player> oncourt = new ArrayList<Player>();
		if (players != null)
		{
			for (Player p : players)
			{
				if (p != null)
					if (p.getPropertyValue("on-court").equals("yes"))
						oncourt.add(p);
			}
		}
		return oncourt;
	}

	/**
	 * Applies a JSON team update. Known underscore keys in "stats" are mapped to stat ids, and
	 * every other key is ignored. Derived totals and percentages are recomputed after the loop,
	 * because keys come in any order and made and attempted counts must both be current.
	 * Per-period fouls go into penaltyStats. Any exception ends the remaining processing and is
	 * logged.
	 */
	@Override
	public void onTeamStatsUpdated(JSONObject teamStatsObject)
	{
		if(teamStatsObject != null)
		{
			try
			{
				// parse general stats
				if(teamStatsObject.has("stats"))
		  	 	{
		  			JSONObject statsObject = teamStatsObject.getJSONObject("stats");
		  			Iterator<?> statKeys = statsObject.keys();
		  			boolean recalcFieldGoalPercent = false, recalcFreeThrowPercent = false;
		  			boolean recalcThreePointPercent = false, recalcRebounds = false;
	  			    while(statKeys.hasNext())
	  			    {
	  			    	String key = (String)statKeys.next();
	  			    	// -1 marks a key with no mapping, so nothing is set for it.
	  			    	int mappedStat = -1;
	  			    	if("technicals".equals(key))
	  			    	{
	  			    		mappedStat = BasketballTeam.STAT_technical_fouls_team; // not sure if this is correct or what all needs to show in the UI
	  			    	}
	  			    	else if("free_throws_made".equals(key))
	  			    	{
	  			    		mappedStat = BasketballTeam.STAT_free_throws_made;
	  			    		recalcFreeThrowPercent = true;
	  			    	}
	  			    	else if("assists".equals(key))
	  			    	{
	  			    		mappedStat = BasketballTeam.STAT_assists_total;
	  			    	}
	  			    	else if("fouls".equals(key))
	  			    	{
	  			    		mappedStat = BasketballTeam.STAT_fouls_total;
	  			    	}
	  			    	else if("three_point_field_goals_attempted".equals(key))
	  			    	{
	  			    		mappedStat = BasketballTeam.STAT_three_pointers_attempted;
	  			    		recalcThreePointPercent = true;
	  			    	}
	  			    	else if("disqualifications".equals(key))
	  			    	{
	  			    		mappedStat = BasketballTeam.STAT_disqualifications;
	  			    	}
	  			    	else if("ejections".equals(key))
	  			    	{
	  			    		mappedStat = BasketballTeam.STAT_ejections_player;	// not sure if this is correct or what all needs to show in the UI
	  			    	}
	  			    	else if("fastbreak_points".equals(key))
	  			    	{
	  			    		mappedStat = BasketballTeam.STAT_points_scored_on_fast_break;
	  			    	}
	  			    	else if("field_goals_attempted".equals(key))
	  			    	{
	  			    		mappedStat = BasketballTeam.STAT_field_goals_attempted;
	  			    		recalcFieldGoalPercent = true;
	  			    	}
	  			    	else if("offensive_rebounds".equals(key))
	  			    	{
	  			    		mappedStat = BasketballTeam.STAT_rebounds_offensive;
	  			    		recalcRebounds = true;
	  			    	}
	  			    	else if("blocks".equals(key))
	  			    	{
	  			    		mappedStat = BasketballTeam.STAT_blocks_total;
	  			    	}
	  			    	else if("turnovers".equals(key))
	  			    	{
	  			    		mappedStat = BasketballTeam.STAT_team_turnovers_total;
	  			    	}
	  					else if("free_throws_attempted".equals(key))
	  					{
	  			    		mappedStat = BasketballTeam.STAT_free_throws_attempted;
	  			    		recalcFreeThrowPercent = true;
	  			    	}
	  					else if("three_point_field_goals_made".equals(key))
	  			    	{
	  			    		mappedStat = BasketballTeam.STAT_three_pointers_made;
	  			    		recalcThreePointPercent = true;
	  			    	}
	  					else if("defensive_rebounds".equals(key))
	  			    	{
	  			    		mappedStat = BasketballTeam.STAT_rebounds_defensive;
	  			    		recalcRebounds = true;
	  			    	}
	  					else if("steals".equals(key))
	  			    	{
	  			    		mappedStat = BasketballTeam.STAT_steals_total;
	  			    	}
	  					else if("points".equals(key))
	  			    	{
	  			    		mappedStat = BasketballTeam.STAT_points_scored_total;
	  			    	}
	  					else if("field_goals_made".equals(key))
	  			    	{
	  			    		mappedStat = BasketballTeam.STAT_field_goals_made;
	  			    		recalcFieldGoalPercent = true;
	  			    	}
	  					
	  					if(mappedStat != -1)
	  					{
	  						// Only the team value is written, and the stat is created if it does
	  						// not exist yet.
	  						setStat(mappedStat, statsObject.getString(key));
	  					}
	  			    }
	  			    // total is not triggered with an update, so if offensive or defensive rebounds were updated, add them up and set the total
	  			    if(recalcRebounds)
	  			    {
	  			    	int offensive = Utils.ParseInteger(getStat(BasketballTeam.STAT_rebounds_offensive).value);
	  			    	int defensive = Utils.ParseInteger(getStat(BasketballTeam.STAT_rebounds_defensive).value);
	  			    	setStat(BasketballTeam.STAT_rebounds_total, String.valueOf(offensive + defensive));
	  			    }
	  			    // same with percentages
	  			    if(recalcFieldGoalPercent)
	  			    {
	  			    	// Each percentage has its own try, so a failure in one still lets the
	  			    	// others be recomputed.
	  			    	try
	  			    	{
		  			    	// calculate this manually
		  			    	String value = getStat(BasketballTeam.STAT_field_goals_made).value;
		  			    	// Only the part before a slash is kept, so a value already in "35/80"
		  			    	// form still reads as 35 made. With 80 attempts the ratio is 0.4375,
		  			    	// which Constants.percentFormatter formats; zero attempts leaves "0"
		  			    	// instead of dividing.
		  			    	String[] statSplit = value.split("/");
		  			    	int made = Utils.ParseInteger(statSplit[0]);
		  			    	// Attempts are read as a double so the division is floating point and
		  			    	// not integer division.
		  			    	double attempts = (double)Utils.ParseInteger(getStat(BasketballTeam.STAT_field_goals_attempted).value);
		  			    	String percentString = "0";
		  			    	if(attempts != 0.0)
		  			    		percentString = Constants.percentFormatter.format(made / attempts);
		  			    	setStat(BasketballTeam.STAT_field_goals_percentage, percentString);
	  			    	}
	  			    	catch(Exception ex)
	  			    	{
	  			    		Diagnostics.w(TAG, ex);
	  			    	}
	  			    }
	  			    if(recalcFreeThrowPercent)
	  			    {
	  			    	try
	  			    	{
	  			    		// calculate this manually
		  			    	String value = getStat(BasketballTeam.STAT_free_throws_made).value;
		  			    	// Same rule as the field goal recompute: the made count before any
		  			    	// slash is divided by the attempts, and zero attempts gives "0".
		  			    	String[] statSplit = value.split("/");
		  			    	int made = Utils.ParseInteger(statSplit[0]);
		  			    	double attempts = (double)Utils.ParseInteger(getStat(BasketballTeam.STAT_free_throws_attempted).value);
		  			    	String percentString = "0";
		  			    	if(attempts != 0.0)
		  			    		percentString = Constants.percentFormatter.format(made / attempts);
		  			    	setStat(BasketballTeam.STAT_free_throws_percentage, percentString);
	  			    	}
	  			    	catch(Exception ex)
	  			    	{
	  			    		Diagnostics.w(TAG, ex);
	  			    	}
	  			    }
	  			    if(recalcThreePointPercent)
	  			    {
	  			    	try
	  			    	{
	  			    		// calculate this manually
		  			    	String value = getStat(BasketballTeam.STAT_three_pointers_made).value;
		  			    	// Same rule for three-pointers, using the made and attempted
		  			    	// three-pointer stats.
		  			    	String[] statSplit = value.split("/");
		  			    	int made = Utils.ParseInteger(statSplit[0]);
		  			    	double attempts = (double)Utils.ParseInteger(getStat(BasketballTeam.STAT_three_pointers_attempted).value);
		  			    	String percentString = "0";
		  			    	if(attempts != 0.0)
		  			    		percentString = Constants.percentFormatter.format(made / attempts);
		  			    	setStat(BasketballTeam.STAT_three_pointers_percentage, percentString);
	  			    	}
	  			    	catch(Exception ex)
	  			    	{
	  			    		Diagnostics.w(TAG, ex);
	  			    	}
	  			    }
		  	 	}
	  			// parse fouls per period
	  			if(teamStatsObject.has("fouls_per_period"))
	  			{
	
	  				// Each period key is copied as a property onto penaltyStats, which is created
	  				// if no penalty element was parsed. Properties already set from XML stay
	  				// unless a period key replaces them.
	  				JSONObject fpp = teamStatsObject.getJSONObject("fouls_per_period");
	  				Iterator<?> fppKeys = fpp.keys();
	  				if(penaltyStats == null)
	  				{
	  					penaltyStats = new SportsObject();
	  				}
	  	  			while(fppKeys.hasNext())
	  	  			{
	  	  				String period = (String)fppKeys.next();
	  	  				penaltyStats.setProperty(period, fpp.getString(period));
	  	  			}
	  			}
			}
			catch (Exception ex)
			{
				Diagnostics.e(TAG, ex);
			}
		}
	}

	/**
	 * Each array element is matched to an existing player by its id. An unknown id creates and
	 * adds a BasketballPlayer from the same object before that player applies its own stats. An
	 * exception stops the remaining elements.
	 */
	@Override
	public void onPlayerStatsUpdated(JSONArray playersArray)
	{
		if(playersArray != null)
		{
			try
			{
				for(int i=0; i<playersArray.length(); i++)
				{
					JSONObject aPlayer = playersArray.getJSONObject(i);
					String id = aPlayer.getString("id");
					Player p = getPlayerByCbsId(id);
					if(p == null)
					{
						p = new BasketballPlayer(aPlayer);
						addPlayer(p, false);
					}
					p.onPlayerStatsUpdated(aPlayer);
				}
			}
			catch (Exception ex)
			{
				Diagnostics.e(TAG, ex);
			}
			
		}
	}

	/**
	 * Handles three optional roster sections in order: bench, starters, on court. Players missing
	 * from the team are created and added from the entry. Starters get stat 4 set to "1".
	 */
	@Override
	public void onRosterUpdated(JSONObject teamRoster)
	{
		try
		{
			if(teamRoster.has("on_bench"))
			{
				JSONObject benchObject = teamRoster.getJSONObject("on_bench");
				if(benchObject.has("player"))
				{
					JSONArray benchRiders = benchObject.getJSONArray("player");
					for(int i=0; i<benchRiders.length(); i++)
					{
						JSONObject pObject = benchRiders.getJSONObject(i);
						Player p = getPlayerByCbsId(pObject.getString("id"));
						if(p == null)
						{
							p = new BasketballPlayer(pObject);
							addPlayer(p, false);
						}
					}
				}
			}
			if(teamRoster.has("starters"))
			{
				JSONObject startersObject = teamRoster.getJSONObject("starters");
				if(startersObject.has("player"))
				{
					JSONArray starters = startersObject.getJSONArray("player");
					for(int i=0; i<starters.length(); i++)
					{
						JSONObject pObject = starters.getJSONObject(i);
						Player p = getPlayerByCbsId(pObject.getString("id"));
						if(p == null)
						{
							p = new BasketballPlayer(pObject);
							addPlayer(p, false);
						}
						p.setStat(4, "1");
					}
				}	
			}
			if(teamRoster.has("on_court"))
			{
				JSONObject onCourtObject = teamRoster.getJSONObject("on_court");
				if(onCourtObject.has("player"))
				{
					// Every player, including any just added from the bench or starters, is first
					// marked off court, so players who left the court since the last update lose
					// their "yes".
					for(int i=0; i<getPlayersCount(); i++)
					{
						Player p = getPlayerByPosition(i);
						p.setProperty("on-court", "no");
					}
					JSONArray onCourtPlayers = onCourtObject.getJSONArray("player");
					for(int i=0; i<onCourtPlayers.length(); i++)
					{
						JSONObject pObject = onCourtPlayers.getJSONObject(i);
						Player p = getPlayerByCbsId(pObject.getString("id"));
						if(p == null)
						{
							p = new BasketballPlayer(pObject);
							addPlayer(p, false);
						}
						// Players listed on court are marked after the reset, so only the current
						// list ends up with "yes".
						p.setProperty("on-court", "yes");
					}
				}
			}
		}
		catch (Exception ex)
		{
			Diagnostics.e(TAG, ex);
		}
	}
}
