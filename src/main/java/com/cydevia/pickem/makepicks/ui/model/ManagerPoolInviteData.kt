/*
 * Builds a UI summary of a pool's invite details from an entry-picks query response, with a
 * localized game-mode label.
 */
package com.cydevia.pickem.makepicks.ui.model

import com.cydevia.pickem.makepicks.viewmodel.getInviteUrl
import com.cydevia.pickem.makepicks.viewmodel.getSeasonYear
import com.cydevia.pickem.makepicks.viewmodel.isSurvivor
import com.cydevia.picks.EntryPicksQuery
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * Small UI model holding several fields about the pool.
 */
data class ManagerPoolInviteData(
    val inviteUrl:String?,
    val seasonYear:String?,
    val gameMode:String,
    val poolName:String
) {
    companion object {
        public fun build(response: EntryPicksQuery.Data) : ManagerPoolInviteData {
            // The label comes from string resources through the SportCaster instance, and any
            // response not flagged as survivor gets the pickem label.
            val type = if (response.isSurvivor()) SportCaster.getInstance().getString(R.string.pickem_create_pool_survivor) else SportCaster.getInstance().getString(R.string.pickem_create_pool_pickem)
            // Stays null when getSeasonYear returns null, because the safe call skips toString.
            var seasonYear = response.getSeasonYear()?.toString()
            return ManagerPoolInviteData(
                inviteUrl = response.getInviteUrl(),
                seasonYear = seasonYear,
                gameMode = type,
                poolName = response.commonEntry.pool.name
            )
        }
    }
}
