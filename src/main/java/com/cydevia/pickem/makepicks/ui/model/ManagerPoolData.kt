/*
 * Builds the pool details shown to a manager from an entry picks query response. The build
 * function reads most fields through response extension functions, but reads the pool name
 * directly from commonEntry.pool. It resolves a localized game mode label from the SportCaster
 * instance's string resources.
 */
package com.cydevia.pickem.makepicks.ui.model

import com.cydevia.pickem.makepicks.viewmodel.getInviteUrl
import com.cydevia.pickem.makepicks.viewmodel.getPoolPassword
import com.cydevia.pickem.makepicks.viewmodel.getPoolUrl
import com.cydevia.pickem.makepicks.viewmodel.getSeasonYear
import com.cydevia.pickem.makepicks.viewmodel.isSurvivor
import com.cydevia.picks.EntryPicksQuery
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

data class ManagerPoolData(
    val inviteUrl: String?,
    val seasonYear: String?,
    val gameMode: String,
    val poolName: String,
    val poolUrl: String?,
    val poolPassword: String?
){
    companion object{
        fun build(response: EntryPicksQuery.Data) : ManagerPoolData {
            // Survivor pools get the survivor label, and every other pool gets the pick'em label.
            val gameMode = if(response.isSurvivor())
                SportCaster.getInstance().getString(R.string.pickem_create_pool_survivor)
            else
                SportCaster.getInstance().getString(R.string.pickem_create_pool_pickem)

            return ManagerPoolData(
                inviteUrl = response.getInviteUrl(),
                seasonYear = response.getSeasonYear()?.toString(),
                gameMode = gameMode,
                poolName = response.commonEntry.pool.name,
                poolUrl = response.getPoolUrl(),
                poolPassword = response.getPoolPassword())
        }
    }
}
