/*
 * Header for the tackles table. It reports DEFENSE_TACKLES, the same id that FootballPlayerTackles
 * rows return, and carries no stats.
 */
package com.cydevia.teampage.stats.playerstats.ui.model.football.headers

import com.cydevia.teampage.stats.playerstats.ui.model.IPlayerStatsItem
import com.cydevia.teampage.stats.playerstats.ui.model.ISectionHeader
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds

class FootballTacklesHeader : IPlayerStatsItem, ISectionHeader {
    override fun getTableId(): Int = PlayerStatsTableIds.DEFENSE_TACKLES.tableId
}
