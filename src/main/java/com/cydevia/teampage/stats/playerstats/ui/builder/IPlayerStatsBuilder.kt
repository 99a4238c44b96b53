package com.cydevia.teampage.stats.playerstats.ui.builder

import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTeam

/**
 * A team page player stats builder interface
 */
interface IPlayerStatsBuilder {
    /**
     * Produces the team model; implementations choose which categories it holds.
     */
    fun build(): PlayerStatsTeam
}
