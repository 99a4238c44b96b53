/*
 * Header for the receiving table. It returns OFFENSE_RECEIVING, the same id as
 * FootballPlayerReceiving rows, and holds no data itself.
 */
package com.cydevia.teampage.stats.playerstats.ui.model.football.headers

import com.cydevia.teampage.stats.playerstats.ui.model.IPlayerStatsItem
import com.cydevia.teampage.stats.playerstats.ui.model.ISectionHeader
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds

class FootballReceivingHeader : IPlayerStatsItem, ISectionHeader {
    override fun getTableId(): Int = PlayerStatsTableIds.OFFENSE_RECEIVING.tableId
}
