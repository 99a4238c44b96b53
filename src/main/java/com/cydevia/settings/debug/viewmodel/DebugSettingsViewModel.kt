/*
 * Drives the creation of test pools from debug settings. Callers pick a setup, then request
 * creation with a display name and a survivor flag. The chosen setup lives in currentOPMPoolSetup,
 * and requestCreatePool reads it to decide which request-manager call to make. Results and errors
 * come back through LiveData taken from that same request manager, so observers see whatever the
 * manager posts.
 */
package com.cydevia.settings.debug.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cydevia.common.Consumable
import com.cydevia.pickem.createpool.server.DebugOPMPoolSettingsRequestManager
import com.cydevia.pickem.createpool.server.DebugOPMPoolSetups
import com.cydevia.pickem.lobby.server.data.PickemSeasonDataSource

import kotlinx.coroutines.launch

class DebugSettingsViewModel : ViewModel() {

    private val seasonIdsStorage = PickemSeasonDataSource()
    private val debugOPMPoolSettingsRequestManager = DebugOPMPoolSettingsRequestManager()
    /**
     * Defaults to STRAIGHT_UP_SPREAD. It has a public setter, so assigning it directly works the
     * same as calling setDebugOPMPoolSetup.
     */
    var currentOPMPoolSetup: DebugOPMPoolSetups = DebugOPMPoolSetups.STRAIGHT_UP_SPREAD
    /**
     * Wraps each response in a new Consumable, so every emission gets its own wrapper.
     */
    val createPoolResponseLiveData: LiveData<Consumable<String>> =
        debugOPMPoolSettingsRequestManager.createPoolResponseLiveData.map { response -> Consumable(response) }
    /**
     * This is the request manager's own MutableLiveData instance, not a copy, so a value set
     * through it reaches every observer of the manager's error stream.
     */
    val createPoolErrorLiveData: MutableLiveData<String?> = debugOPMPoolSettingsRequestManager.createPoolErrorLiveData

    fun requestCreatePool(displayName: String, isSurvivor: Boolean) {
        // Runs in viewModelScope, so a request still in flight is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            // A missing season ID becomes an empty string instead of stopping the request.
            val pickemSeasonId = seasonIdsStorage.getPickemSeasonId() ?: ""
            val survivorSeasonId = seasonIdsStorage.getSurvivorSeasonId() ?: ""

            // isSurvivor chooses the ID only for the first six setups. For example,
            // isSurvivor=true with NFL sends the survivor ID.
            var seasonId: String = survivorSeasonId
            if (!isSurvivor) {
                seasonId = pickemSeasonId
            }

            // The setup is read here, inside the coroutine after the ID lookups, and not at the
            // moment requestCreatePool was called.
            when (currentOPMPoolSetup) {
                DebugOPMPoolSetups.STRAIGHT_UP_SPREAD -> debugOPMPoolSettingsRequestManager.createStraightUpPool(
                    displayName,
                    seasonId
                )
                DebugOPMPoolSetups.CBS_SPREAD -> debugOPMPoolSettingsRequestManager.createCBSSpreadPool(
                    displayName,
                    seasonId
                )
                DebugOPMPoolSetups.STRAIGHT_UP_PICKS -> debugOPMPoolSettingsRequestManager.createStraightUpPicksPool(
                    displayName,
                    seasonId
                )
                DebugOPMPoolSetups.COLLEGE -> debugOPMPoolSettingsRequestManager.createCollegePool(
                    displayName,
                    seasonId
                )
                DebugOPMPoolSetups.NFL -> debugOPMPoolSettingsRequestManager.createNFLPool(
                    displayName,
                    seasonId
                )
                DebugOPMPoolSetups.LEAGUES_COMBO -> debugOPMPoolSettingsRequestManager.createComboPool(
                    displayName,
                    seasonId
                )
                // The weighted and pick-less setups always send the pickem season ID and ignore
                // isSurvivor.
                DebugOPMPoolSetups.WEIGHTED_MAX_MIN -> debugOPMPoolSettingsRequestManager.createWeightedMaxMinPool(
                    displayName,
                    pickemSeasonId
                )
                // Passes a fixed 5 as the extra argument, the same value used by the other two
                // calls that take one.
                DebugOPMPoolSetups.WEIGHTED_MAX_MIN_AND_LESS_THAN_ALL_GAMES -> debugOPMPoolSettingsRequestManager.createWeightedMaxMinPickLessThanAllGamesPool(
                    displayName,
                    5,
                    pickemSeasonId
                )
                DebugOPMPoolSetups.WEIGHTED_MIN_MAX -> debugOPMPoolSettingsRequestManager.createWeightedMinMaxPool(
                    displayName,
                    pickemSeasonId
                )
                DebugOPMPoolSetups.WEIGHTED_MIN_MAX_AND_LESS_THAN_ALL_GAMES -> debugOPMPoolSettingsRequestManager.createWeightedMinMaxPickLessThanAllGamesPool(
                    displayName,
                    5,
                    pickemSeasonId
                )
                DebugOPMPoolSetups.PICK_LESS_ALL_GAMES->debugOPMPoolSettingsRequestManager.createPickLessAllGamesPool(
                    displayName,
                    5,
                    pickemSeasonId
                )
            }
        }
    }

    /**
     * Returns a fresh array of every setup, in declaration order.
     */
    fun getDebugOPMPoolSetups(): Array<DebugOPMPoolSetups> {
        return DebugOPMPoolSetups.values()
    }

    /**
     * Affects any request whose coroutine has not yet reached the setup check.
     */
    fun setDebugOPMPoolSetup(setup: DebugOPMPoolSetups) {
        currentOPMPoolSetup = setup
    }
}
