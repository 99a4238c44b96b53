/*
 * Turns a PickemPoolUserSettingsQuery.Data result into a read-only payload of pool settings for
 * the user view model. The companion build reads each value through the server-side extension
 * functions and takes the game mode from PickemPoolSettingsParseUtils. It then hands all of them
 * to the constructor.
 */
package com.cydevia.pickem.poolsettings.user.viewmodel

import com.cydevia.pickem.poolsettings.common.GameMode
import com.cydevia.pickem.poolsettings.common.PickemPoolSettingsParseUtils
import com.cydevia.pickem.poolsettings.server.getInviteUrl
import com.cydevia.pickem.poolsettings.server.getPoolName
import com.cydevia.pickem.poolsettings.server.getPoolUrl
import com.cydevia.pickem.poolsettings.server.getSeasonYear
import com.cydevia.pickem.poolsettings.server.isManager
import com.cydevia.pickem.poolsettings.server.useCustomGames
import com.cydevia.picks.footballpickem.PickemPoolUserSettingsQuery

/**
 * Every property is a val. Only inviteUrl may be null.
 */
class PickemPoolUserSettingsPayload(
    val poolName: String,
    val isManager: Boolean,
    val poolUrl: String,
    val inviteUrl: String?,
    val seasonYear: Int,
    val gameMode: GameMode,
    val useCustomGames: Boolean,
) {

    companion object {
        /**
         * A null from isManager() becomes false, so the payload always carries a definite manager
         * flag. Every other value is stored exactly as its extension returns it.
         */
        fun build(poolSettings: PickemPoolUserSettingsQuery.Data): PickemPoolUserSettingsPayload =
            PickemPoolUserSettingsPayload(
                poolName = poolSettings.getPoolName(),
                isManager = poolSettings.isManager() ?: false,
                poolUrl = poolSettings.getPoolUrl(),
                inviteUrl = poolSettings.getInviteUrl(),
                seasonYear = poolSettings.getSeasonYear(),
                gameMode = PickemPoolSettingsParseUtils.getGameMode(poolSettings),
                useCustomGames = poolSettings.useCustomGames(),
            )
    }
}
