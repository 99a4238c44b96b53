/*
 * Turns a pool's metadata and the current user into the ordered rows of the settings menu. build
 * chooses one of three lists. A challenge pool, where isBpm is false, gets only pool settings,
 * notifications and help, and a bracket pool gives managers and members different lists. Each
 * helper appends to the caller's list, so the order of the add calls is the order shown on screen.
 */
package com.cydevia.brackets.settings.ui.adapter

import com.cydevia.brackets.pool.viewmodel.model.BracketsPoolUser
import com.cydevia.brackets.settings.ui.BracketsPoolSettings
import com.cydevia.brackets.settings.ui.model.BracketsPoolMetaData
import com.cydevia.brackets.settings.ui.model.BracketsPoolSettingsLeavePoolOptionModel
import com.cydevia.brackets.settings.ui.model.BracketsPoolSettingsOptionModel
import com.cydevia.pickem.poolsettings.user.model.PicksPoolUserSettingsManagerModel

/**
 * @param poolMetaData   pool to build its corresponding options menu list
 * @param poolUser       the pool player
 */
object BracketsPoolSettingsDataList {

    /**
     * Returns a new list on each call; the fragment submits it to the adapter, whose diff callback
     * compares it with the previous list.
     */
    fun build(poolMetaData: BracketsPoolMetaData, poolUser: BracketsPoolUser): List<IBracketsPoolUserSettingsItem> {
        val settingsList = mutableListOf<IBracketsPoolUserSettingsItem>()
        if (poolMetaData.isBpm) {
            // For brackets ( not challenge pool )
            if (poolUser.isManager) {
                // A manager gets seven rows, with leave pool placed before the manager-only invite
                // and manage options.
                buildManagerList(settingsList, poolUser.canLeavePool)
            } else {
                buildMemberList(settingsList, poolMetaData.isOpenInvitesEnabled, poolUser.canLeavePool)
            }
        } else {
            buildChallengePoolList(settingsList)
        }

        return settingsList
    }

    /**
     * Managers always get the invite row, whatever isOpenInvitesEnabled says.
     */
    private fun buildManagerList(settingsList: MutableList<IBracketsPoolUserSettingsItem>, canUserLeavePool: Boolean) {
        settingsList.run {
            add(BracketsPoolSettingsOptionModel(BracketsPoolSettings.POOL_SETTINGS))
            add(BracketsPoolSettingsOptionModel(BracketsPoolSettings.NOTIFICATIONS))
            add(BracketsPoolSettingsOptionModel(BracketsPoolSettings.HELP))
            // The leave row is always added; canUserLeavePool is handed to the row rather than
            // deciding whether the row appears.
            add(BracketsPoolSettingsLeavePoolOptionModel(canUserLeavePool))
            // This row separates the shared options from the manager-only ones and is drawn
            // without bound data.
            add(PicksPoolUserSettingsManagerModel())
            add(BracketsPoolSettingsOptionModel(BracketsPoolSettings.INVITE_PLAYERS))
            add(BracketsPoolSettingsOptionModel(BracketsPoolSettings.MANAGE_PLAYERS))
        }
    }

    private fun buildMemberList(settingsList: MutableList<IBracketsPoolUserSettingsItem>, isOpenInvitesEnabledB: Boolean, canUserLeavePool: Boolean) {
        settingsList.run {
            add(BracketsPoolSettingsOptionModel(BracketsPoolSettings.POOL_SETTINGS))
            add(BracketsPoolSettingsOptionModel(BracketsPoolSettings.NOTIFICATIONS))
            add(BracketsPoolSettingsOptionModel(BracketsPoolSettings.HELP))
            // Members see invite only when open invites are enabled; with them disabled the list
            // is four rows: pool settings, notifications, help, leave.
            if (isOpenInvitesEnabledB) {
                add(BracketsPoolSettingsOptionModel(BracketsPoolSettings.INVITE_PLAYERS))
            }
            add(BracketsPoolSettingsLeavePoolOptionModel(canUserLeavePool))
        }
    }

    /**
     * Challenge pools get no leave or invite rows, whatever the user's role.
     */
    private fun buildChallengePoolList(settingsList: MutableList<IBracketsPoolUserSettingsItem>) {
        settingsList.run {
            add(BracketsPoolSettingsOptionModel(BracketsPoolSettings.POOL_SETTINGS))
            add(BracketsPoolSettingsOptionModel(BracketsPoolSettings.NOTIFICATIONS))
            add(BracketsPoolSettingsOptionModel(BracketsPoolSettings.HELP))
        }
    }
}
