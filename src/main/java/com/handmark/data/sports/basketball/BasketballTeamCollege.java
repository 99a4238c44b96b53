/*
 * Team stats for college basketball. All parsing and JSON handling come from BasketballTeam; only
 * the two display id lists are overridden. The compact stat list matches the parent's, while the
 * overall list has fewer rows.
 */
package com.handmark.data.sports.basketball;

import org.xml.sax.Attributes;

public class BasketballTeamCollege extends BasketballTeam
{
	/**
	 * Same order as the parent's overall list, but it drops team technical fouls, flagrant fouls
	 * and the whole violations group, label included.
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
				STAT_technical_fouls_player,
				STAT_technical_fouls_coach,
				STAT_technical_fouls_bench,
				STAT_ejections_label,
				STAT_ejections_player,
				STAT_ejections_coach,
			};
	}

	/**
	 * Identical to the parent's compact list; the attempted ids are still left to the combined
	 * made rows.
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
	
	public BasketballTeamCollege(int sportcode)
	{
		super(sportcode);
	}
	
	/**
	 * Passes the attributes to BasketballTeam, so the three bold label stats are created here too.
	 */
	public BasketballTeamCollege(int sportcode, Attributes atts)
	{
		super(sportcode, atts);
	}
}
