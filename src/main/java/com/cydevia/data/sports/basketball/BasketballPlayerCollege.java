/*
 * Represents a college basketball player that parses and labels stats exactly as BasketballPlayer
 * does and differs only in the groups getStatGroupCount builds. Those lists match the parent's,
 * except that flagrant fouls are left out of the scenario 1 list and the scenario 2 fouls group.
 */
package com.cydevia.data.sports.basketball;

import com.cydevia.data.Configuration;

import org.xml.sax.Attributes;

public class BasketballPlayerCollege extends BasketballPlayer 
{
	public BasketballPlayerCollege() 
	{
		super();
	}
	public BasketballPlayerCollege( Attributes attrs)
	{
		super( attrs);
	}
	
	/**
	 * Builds the college groups before calling BasketballPlayer.getStatGroupCount, which skips its
	 * own build once a group has been added here, so these lists take effect. If none of these
	 * groups had a stat, mStatGroups can remain null, and the parent then builds its own lists,
	 * which include flagrant fouls.
	 */
	public int getStatGroupCount( int scenario)
	{
		if (mStatGroups == null)
		{
			if (scenario == 0)
			{
				int[] col1 = { STAT_points_scored_total, STAT_assists_total, STAT_rebounds_total, STAT_steals_total, STAT_blocks_total, STAT_turnovers_total };
				processStats("", scenario, STATGROUP_GROUP1, col1);		
				
				int[] col2 = { STAT_field_goals_made, STAT_free_throws_made, STAT_three_pointers_made, STAT_personal_fouls, STAT_minutes_played };
				processStats("", scenario, STATGROUP_GROUP2, col2);				
			}
			else if (scenario == 1)
			{
				// Same order as the parent's scenario 1 list, minus STAT_flagrant_fouls.
				int[] cols = { STAT_games_played, STAT_games_started, STAT_average_minutes_per_game, STAT_points_scored_per_game, STAT_assists_per_game, STAT_turnovers_per_game, STAT_rebounds_per_game, STAT_rebounds_offensive_per_game, STAT_rebounds_defensive_per_game, STAT_steals_per_game, STAT_blocks_per_game, STAT_personal_fouls_average, STAT_field_goals_made, STAT_field_goals_attempted, STAT_field_goals_percentage, STAT_free_throws_made, STAT_free_throws_attempted, STAT_free_throws_percentage, STAT_three_pointers_made, STAT_three_pointers_attempted, STAT_three_pointers_percentage, STAT_minutes_played, STAT_points_scored_total, STAT_rebounds_offensive, STAT_rebounds_defensive, STAT_rebounds_total, STAT_assists_total, STAT_turnovers_total, STAT_assist_turnover_ratio, STAT_steals_total, STAT_blocks_total, STAT_personal_fouls, STAT_disqualifications, STAT_technical_fouls, STAT_ejections};
				processStats("PLAYERS", scenario, STATGROUP_GROUP1, cols);
			}
			else if (scenario == 2)
			{
				// The 600 width threshold matches the parent and selects the same wide and narrow
				// column lists.
				int width = Configuration.getScreenWidth();
				
				if ( width >= 600)
				{
					int[] col1 = { STAT_games_played, STAT_games_started, STAT_minutes_played, STAT_average_minutes_per_game, STAT_points_scored_total, STAT_points_scored_per_game };
					processStats("OFFENSE", scenario, STATGROUP_POINTS, col1);
				}
				else
				{
					int[] col1 = { STAT_games_played, STAT_games_started, STAT_average_minutes_per_game, STAT_points_scored_total, STAT_points_scored_per_game };
					processStats("OFFENSE", scenario, STATGROUP_POINTS, col1);
				}
				
				int[] col2 = { STAT_field_goals_made, STAT_field_goals_attempted, STAT_field_goals_percentage };
				processStats("OFFENSE", scenario, STATGROUP_FIELD_GOALS, col2);
				
				int[] col3 = { STAT_free_throws_made, STAT_free_throws_attempted, STAT_free_throws_percentage };
				processStats("OFFENSE", scenario, STATGROUP_FREE_THROWS, col3);
				
				int[] col4 = { STAT_three_pointers_made, STAT_three_pointers_attempted, STAT_three_pointers_percentage };
				processStats("OFFENSE", scenario, STATGROUP_3PT_FG, col4);
				
				// Total turnovers are left out on narrow screens
				if ( width >= 600)
				{
					int[] col5 = { STAT_assists_total, STAT_assists_per_game, STAT_turnovers_total, STAT_turnovers_per_game, STAT_assist_turnover_ratio };
					processStats("OFFENSE", scenario, STATGROUP_ASSISTS, col5);
				}
				else
				{
					int[] col5 = { STAT_assists_total, STAT_assists_per_game, STAT_turnovers_per_game, STAT_assist_turnover_ratio };
					processStats("OFFENSE", scenario, STATGROUP_ASSISTS, col5);
				}
				
				if ( width >= 600)
				{
					int[] col6 = { STAT_rebounds_offensive, STAT_rebounds_offensive_per_game, STAT_rebounds_defensive, STAT_rebounds_defensive_per_game, STAT_rebounds_total, STAT_rebounds_per_game};
					processStats("DEFENSE", scenario, STATGROUP_REBOUNDS, col6);
				}
				else
				{
					// Total rebounds are left out on narrow screens
					int[] col6 = { STAT_rebounds_offensive, STAT_rebounds_offensive_per_game, STAT_rebounds_defensive, STAT_rebounds_defensive_per_game, STAT_rebounds_per_game};
					processStats("DEFENSE", scenario, STATGROUP_REBOUNDS, col6);
				}

				int[] col7 = { STAT_steals_total, STAT_steals_per_game, STAT_blocks_total, STAT_blocks_per_game };
				processStats("DEFENSE", scenario, STATGROUP_STEALS_BLOCKS, col7);			
				
				// Fouls group without STAT_flagrant_fouls, so a college player gets five foul
				// columns. A flagrant fouls value stored by parsePenaltyStats or setStats still
				// has no column here.
				int[] col8 = { STAT_personal_fouls, STAT_personal_fouls_average, STAT_disqualifications, STAT_technical_fouls, STAT_ejections };
				processStats("DEFENSE", scenario, STATGROUP_FOULS, col8);		
			}
		}
		
		return super.getStatGroupCount( scenario);
	}
	
}
