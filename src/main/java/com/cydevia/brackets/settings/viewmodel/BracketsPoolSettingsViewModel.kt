/*
 * Backs the brackets pool settings screen by forwarding remove-player and leave-pool requests to a
 * server manager as suspend calls that return a Result, and by sending analytics events for the
 * screen. Tracking goes through the single omnitureData instance. Whether the pool user is a
 * manager chooses the page name and the module name, and the companion constants supply the click
 * texts and module labels.
 */
package com.cydevia.brackets.settings.viewmodel

import androidx.lifecycle.ViewModel

import com.cydevia.brackets.pool.viewmodel.model.BracketsPoolUser
import com.cydevia.brackets.settings.server.ApolloBracketsLeavePoolManager
import com.cydevia.brackets.settings.ui.model.BracketsPoolMetaData
import com.cydevia.utils.OmnitureData

class BracketsPoolSettingsViewModel : ViewModel() {

    private val manager = ApolloBracketsLeavePoolManager()
    /**
     * Null until setupOmnitureData runs, so call that first: trackPageView and both click trackers
     * do nothing while it is null.
     */
    var omnitureData: OmnitureData? = null
    var inConfigChange: Boolean = false


    suspend fun removePlayerFromPool(userId: String, poolId: String): Result<Boolean> {
        return manager.removePlayer(userId, poolId)
    }

    suspend fun leavePool(poolId: String): Result<Boolean> {
        // The manager takes a list of pool ids, so the one id is wrapped in a single-element list.
        return manager.leavePool(listOf(poolId))
    }


    fun setupOmnitureData(poolMetaData: BracketsPoolMetaData, poolUser: BracketsPoolUser?) {
        // A null poolUser, or one whose isManager is not true, gets the participant page name.
        val omnitureDataPage = if (poolUser?.isManager == true) "bracket settings menu manager" else "bracket settings menu participant"
        omnitureData = OmnitureData.newInstance(omnitureDataPage)
        omnitureData?.setBracketsAttributes(
            poolMetaData.leagueId,
            !poolMetaData.isBpm
        )
    }

    fun trackPageView() {
        omnitureData?.trackState("BracketsPoolSettingsFragment")
    }

    /**
     * The module name follows the user's role, while the module location follows the option.
     */
    fun trackSettingOptionClick(option: String,  poolUser: BracketsPoolUser?) {
        omnitureData?.apply {
            trackAction("brackets interaction") {
                setModuleName(if (poolUser?.isManager == true) BRACKETS_SETTINGS_MANAGER_MODULE_NAME
                             else BRACKETS_SETTINGS_PARTICIPANT_MODULE_NAME)
                setModuleLocation(when (option) {
                    // For example, "invite players" is reported under "Manager tools", and
                    // "notifications" or any other text falls to "Settings".
                    BRACKETS_SETTINGS_OPTION_MANAGE_PLAYERS, BRACKETS_SETTINGS_OPTION_INVITE_PLAYERS ->  BRACKETS_SETTINGS_MANAGER_TOOLS_MODULE_LOCATION
                    else -> BRACKETS_SETTINGS_MODULE_LOCATION
                })
                setModuleAction("click")
                setModuleCampaign("brackets")
                setClickText(option)
            }
        }
    }

    /**
     * Module name and location are fixed here; only the click text varies per call.
     */
    fun trackLeavePoolClick(clickText: String) {
        omnitureData?.apply {
            trackAction("brackets interaction") {
                setModuleName(BRACKETS_SETTINGS_LEAVE_POOL_MODULE_NAME)
                setModuleLocation(BRACKETS_SETTINGS_MODULE_LOCATION)
                setModuleAction("click")
                setModuleCampaign("brackets")
                this.setClickText(clickText)
            }
        }
    }

    companion object {
        const val BRACKETS_SETTINGS_LEAVE_POOL_OK = "Leave"
        const val BRACKETS_SETTINGS_LEAVE_POOL_CANCEL = "cancel"

        /**
         * Public option texts, of which only MANAGE_PLAYERS and INVITE_PLAYERS get special
         * handling in trackSettingOptionClick.
         */
        const val BRACKETS_SETTINGS_OPTION_MANAGE_PLAYERS = "manage players"
        const val BRACKETS_SETTINGS_OPTION_INVITE_PLAYERS = "invite players"
        const val BRACKETS_SETTINGS_OPTION_POOL_SETTINGS = "pool settings"
        const val BRACKETS_SETTINGS_OPTION_CONTACT_SUPPORT = "contact support"
        const val BRACKETS_SETTINGS_OPTION_LEAVE_POOL = "leave pool"
        const val BRACKETS_SETTINGS_OPTION_NOTIFICATIONS = "notifications"

        private const val BRACKETS_SETTINGS_MANAGER_MODULE_NAME = "settings - manager"
        private const val BRACKETS_SETTINGS_PARTICIPANT_MODULE_NAME = "settings - participant"
        private const val BRACKETS_SETTINGS_LEAVE_POOL_MODULE_NAME = "leave pool banner"
        private const val BRACKETS_SETTINGS_MANAGER_TOOLS_MODULE_LOCATION = "Manager tools"
        private const val BRACKETS_SETTINGS_MODULE_LOCATION = "Settings"
    }
}
