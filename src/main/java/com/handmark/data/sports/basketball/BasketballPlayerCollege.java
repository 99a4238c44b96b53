/*
 * Variant of BasketballPlayer whose stat groups drop flagrant fouls: getStatGroupCount repeats the
 * parent's grouping, including the 600-width switch, but leaves STAT_flagrant_fouls out of the
 * usecase 1 list and the usecase 2 fouls group. Parsing, labels and lookups are all inherited, so
 * values reach the groups through the parent's setStats, onPlayerStatsUpdated and processStats
 * exactly as for the parent.
 */
package com.handmark.data.sports.basketball;

import com.handmark.data.Configuration;

import org.xml.sax.Attributes;

public class BasketballPlayerCollege extends BasketballPlayer
{
    public BasketballPlayerCollege()
    {
    }

    /**
     * Passes the XML attributes straight to the BasketballPlayer constructor.
     */
    public BasketballPlayerCollege(final Attributes atts)
    {
        super(atts);
    }

    /**
     * Same grouping as the parent, minus STAT_flagrant_fouls in usecases 1 and 2; like the parent,
     * it builds only while mStatGroups is null.
     */
    @Override
    public int getStatGroupCount(int usecase)
    {
        if (mStatGroups == null)
        {
            if (usecase == 0)
            {
                // The usecase 0 groups match the parent's, so made stats still appear as
                // made/attempted pairs through the inherited getStatInternal.
                processStats("", usecase, STATGROUP_GROUP1,
                        new int[]{STAT_points_scored_total, STAT_assists_total, STAT_rebounds_total, STAT_steals_total,
                                STAT_blocks_total, STAT_turnovers_total});
                processStats("", usecase, BasketballPlayer.STATGROUP_GROUP2,
                        new int[]{STAT_field_goals_made, STAT_free_throws_made, STAT_three_pointers_made,
                                STAT_personal_fouls, STAT_minutes_played});
            }
            else if (usecase == 1)
            {
                // Identical to the parent's PLAYERS list except that flagrant fouls are absent, so
                // it ends with technical fouls and ejections.
                processStats("PLAYERS", usecase, STATGROUP_GROUP1,
                        new int[]{STAT_games_played, STAT_games_started, STAT_average_minutes_per_game,
                                STAT_points_scored_per_game, STAT_assists_per_game, STAT_turnovers_per_game,
                                STAT_rebounds_per_game, STAT_rebounds_offensive_per_game,
                                STAT_rebounds_defensive_per_game, STAT_steals_per_game, STAT_blocks_per_game,
                                STAT_personal_fouls_average,
                                STAT_field_goals_made, STAT_field_goals_attempted, STAT_field_goals_percentage,
                                STAT_free_throws_made, STAT_free_throws_attempted, STAT_free_throws_percentage,
                                STAT_three_pointers_made, STAT_three_pointers_attempted, STAT_three_pointers_percentage,
                                STAT_minutes_played,
                                STAT_points_scored_total,
                                STAT_rebounds_offensive, STAT_rebounds_defensive, STAT_rebounds_total,
                                STAT_assists_total, STAT_turnovers_total, STAT_assist_turnover_ratio,
                                STAT_steals_total, STAT_blocks_total, STAT_personal_fouls, STAT_disqualifications,
                                STAT_technical_fouls, STAT_ejections});
            }
            else if (usecase == 2)
            {
                // Screens 600 or wider get the same extra columns as the parent: minutes played,
                // turnovers total and rebounds total.
                int width = Configuration.getScreenWidth();

                // Offense groups; wider screens show extra columns
                if (width >= 600)
                {
                    processStats("OFFENSE", usecase, STATGROUP_POINTS,
                            new int[]{STAT_games_played, STAT_games_started, STAT_minutes_played, STAT_average_minutes_per_game,
                            		STAT_points_scored_total, STAT_points_scored_per_game});
                }
                else
                {
                    processStats("OFFENSE", usecase, STATGROUP_POINTS,
                            new int[]{STAT_games_played, STAT_games_started, STAT_average_minutes_per_game,
                                    STAT_points_scored_total, STAT_points_scored_per_game});
                }
                // The field-goal, free-throw and three-point groups are the same three-column sets
                // as the parent's.
                processStats("OFFENSE", usecase, STATGROUP_FIELD_GOALS,
                        new int[]{STAT_field_goals_made, STAT_field_goals_attempted, STAT_field_goals_percentage});
                processStats("OFFENSE", usecase, STATGROUP_FREE_THROWS,
                        new int[]{STAT_free_throws_made, STAT_free_throws_attempted, STAT_free_throws_percentage});
                processStats("OFFENSE", usecase, STATGROUP_3PT_FG,
                        new int[]{STAT_three_pointers_made, STAT_three_pointers_attempted, STAT_three_pointers_percentage});
                if (width >= 600)
                {
                    processStats("OFFENSE", usecase, STATGROUP_ASSISTS,
                            new int[]{STAT_assists_total, STAT_assists_per_game, STAT_turnovers_total, STAT_turnovers_per_game, STAT_assist_turnover_ratio});
                }
                else
                {
                    processStats("OFFENSE", usecase, STATGROUP_ASSISTS,
                            new int[]{STAT_assists_total, STAT_assists_per_game, STAT_turnovers_per_game, STAT_assist_turnover_ratio});
                }

                // Defense groups
                if (width >= 600)
                {
                    processStats("DEFENSE", usecase, STATGROUP_REBOUNDS,
                            new int[]{STAT_rebounds_offensive, STAT_rebounds_offensive_per_game,
                                    STAT_rebounds_defensive, STAT_rebounds_defensive_per_game,
                                    STAT_rebounds_total, STAT_rebounds_per_game});
                }
                else
                {
                    processStats("DEFENSE", usecase, STATGROUP_REBOUNDS,
                            new int[]{STAT_rebounds_offensive, STAT_rebounds_offensive_per_game,
                                    STAT_rebounds_defensive, STAT_rebounds_defensive_per_game,
                                    STAT_rebounds_per_game});
                }
                processStats("DEFENSE", usecase, STATGROUP_STEALS_BLOCKS,
                        new int[]{STAT_steals_total, STAT_steals_per_game, STAT_blocks_total, STAT_blocks_per_game});
                // Five fouls columns instead of the parent's six, with flagrant fouls omitted.
                processStats("DEFENSE", usecase, STATGROUP_FOULS,
                        new int[]{STAT_personal_fouls, STAT_personal_fouls_average, STAT_disqualifications,
                                STAT_technical_fouls, STAT_ejections});
            }
        }

        // super here is BasketballPlayer.getStatGroupCount, which builds its own lists, flagrant
        // fouls included, only if mStatGroups is still null at this point, and then defers to
        // Player for the count.
        return super.getStatGroupCount(usecase);
    }
}
