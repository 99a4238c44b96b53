/*
 * Section header for the kickoff returns table. It holds no fields, and its only behaviour is
 * returning the SPECIAL_KICKOFF_RETURNS table id.
 */
package com.cydevia.teampage.stats.playerstats.ui.model.football.headers

import com.cydevia.teampage.stats.playerstats.ui.model.IPlayerStatsItem
import com.cydevia.teampage.stats.playerstats.ui.model.ISectionHeader
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds

class FootballKickoffReturnsHeader : IPlayerStatsItem, ISectionHeader {
    override fun getTableId(): Int = PlayerStatsTableIds.SPECIAL_KICKOFF_RETURNS.tableId
}
