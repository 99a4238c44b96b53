/*
 * Fixed numeric ids, one per stats table, running from 1 to 18 with no gaps or repeats.
 */
package com.cydevia.teampage.stats.playerstats.ui.model

enum class PlayerStatsTableIds(@get:JvmName("tableIdValue") val tableId: Int) {
    OFFENSE_PASSING(1),
    OFFENSE_RUSHING(2),
    OFFENSE_RECEIVING(3),
    DEFENSE_TACKLES(4),
    DEFENSE_INTERCEPTIONS(5),
    SPECIAL_KICKING(6),
    SPECIAL_FIELD_GOALS(7),
    SPECIAL_PUNTING(8),
    SPECIAL_PUNT_RETURNS(9),
    SPECIAL_KICKOFF_RETURNS(10),
    BASEBALL_PLAYER_HITTING(11),
    BASEBALL_PLAYER_PITCHING(12),
    BASEBALL_PLAYER_FIELDING(13),
    BASKETBALL_PLAYER(14),
    HOCKEY_PLAYER_SKATER(15),
    HOCKEY_PLAYER_GOALIE(16),
    SOCCER_PLAYER(17),
    SOCCER_GOALKEEPER(18);

    fun getTableId(): Int = tableId
}
