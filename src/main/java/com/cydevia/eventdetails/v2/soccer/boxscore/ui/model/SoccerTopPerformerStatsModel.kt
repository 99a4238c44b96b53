/*
 * Gathers the players of both teams into three leaderboards, one each for goals, assists and
 * shots. For each stat, build keeps only players whose count is above zero and appends away
 * players before home players. It then sorts each list so the highest count comes first.
 */
package com.cydevia.eventdetails.v2.soccer.boxscore.ui.model

class SoccerTopPerformerStatsModel(val combinedTeamTopPerformersGoals: List<SoccerPlayerModel>,
                                   val combinedTeamTopPerformersAssists: List<SoccerPlayerModel>,
                                   val combinedTeamTopPerformersShots: List<SoccerPlayerModel>) {

    companion object {
        fun build(awayTeamPlayers: List<SoccerPlayerModel>?, homeTeamPlayers: List<SoccerPlayerModel>?): SoccerTopPerformerStatsModel {
            val combinedTeamTopPerformersGoals: MutableList<SoccerPlayerModel> = mutableListOf()
            val combinedTeamTopPerformersAssists: MutableList<SoccerPlayerModel> = mutableListOf()
            val combinedTeamTopPerformersShots: MutableList<SoccerPlayerModel> = mutableListOf()

            // A null count is read as 0, so players without a value are skipped. A null team list
            // adds nothing, and with both lists null all three leaderboards are empty.
            awayTeamPlayers?.filter { player -> (player.goals ?: 0) > 0 }?.let { players -> combinedTeamTopPerformersGoals.addAll(players) }
            homeTeamPlayers?.filter { player -> (player.goals ?: 0) > 0 }?.let { players -> combinedTeamTopPerformersGoals.addAll(players) }
            awayTeamPlayers?.filter { player -> (player.assists ?: 0) > 0 }?.let { players -> combinedTeamTopPerformersAssists.addAll(players) }
            homeTeamPlayers?.filter { player -> (player.assists ?: 0) > 0 }?.let { players -> combinedTeamTopPerformersAssists.addAll(players) }
            awayTeamPlayers?.filter { player -> (player.shots ?: 0) > 0 }?.let { players -> combinedTeamTopPerformersShots.addAll(players) }
            homeTeamPlayers?.filter { player -> (player.shots ?: 0) > 0 }?.let { players -> combinedTeamTopPerformersShots.addAll(players) }

            // Ties on the stat are broken by lastName in ascending order, and because sortWith is
            // stable, a full tie keeps away players before home players. Example: goals 2 for "b",
            // 1 for "a" and 2 for "a" sort as 2 "a", 2 "b", 1 "a".
            combinedTeamTopPerformersGoals.sortWith(compareByDescending<SoccerPlayerModel>{ it.goals }.thenBy{ it.lastName })
            combinedTeamTopPerformersAssists.sortWith(compareByDescending<SoccerPlayerModel>{ it.assists }.thenBy{ it.lastName })
            combinedTeamTopPerformersShots.sortWith(compareByDescending<SoccerPlayerModel>{ it.shots }.thenBy{ it.lastName })

            return SoccerTopPerformerStatsModel(combinedTeamTopPerformersGoals, combinedTeamTopPerformersAssists, combinedTeamTopPerformersShots)
        }
    }
}
