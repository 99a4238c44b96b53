/*
 * Header row for the punting section. It holds no stats, and its only behaviour is returning the
 * SPECIAL_PUNTING table id.
 */
package com.cydevia.teampage.stats.playerstats.ui.model.football.headers

import com.cydevia.teampage.stats.playerstats.ui.model.IPlayerStatsItem
import com.cydevia.teampage.stats.playerstats.ui.model.ISectionHeader
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds

class FootballPuntingHeader : IPlayerStatsItem, ISectionHeader {
    override fun getTableId(): Int = PlayerStatsTableIds.SPECIAL_PUNTING.tableId
}
