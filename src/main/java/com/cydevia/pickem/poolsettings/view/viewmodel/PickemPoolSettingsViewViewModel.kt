/*
 * Holds the pool settings screen's state. It loads settings through a request manager only while
 * no payload is held, and posts progress, the payload or an error to LiveData. A refresh clears
 * the payload to force a new load. A survivor-pool restart posts a one-off success flag. The
 * analytics helpers share one lazily created OmnitureData.
 */
package com.cydevia.pickem.poolsettings.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydevia.common.Consumable
import com.cydevia.debug.Diagnostics
import com.cydevia.pickem.common.server.ApolloPickemRestartSurvivorPoolRequestManager
import com.cydevia.pickem.poolsettings.common.GameMode
import com.cydevia.pickem.poolsettings.common.PickemPoolSettingsError
import com.cydevia.pickem.poolsettings.common.PickemPoolSettingsGetRequestState
import com.cydevia.pickem.poolsettings.server.ApolloPickemPoolSettingsRequestManager
import com.cydevia.pickem.poolsettings.view.model.PickemPoolSettingsPayload
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.OmnitureData
import kotlinx.coroutines.launch

class PickemPoolSettingsViewViewModel : ViewModel() {

    private val poolSettingsManager = ApolloPickemPoolSettingsRequestManager()
    private val startSurvivorPoolRequestManager = ApolloPickemRestartSurvivorPoolRequestManager()

    /**
     * The screen sets this when it is recreated. The next trackPageView skips tracking once and
     * resets the flag.
     */
    var isConfigChange = false

    /**
     * Created by the first tracked page view. Until then every track* method is a no-op, because
     * each one null-checks it.
     */
    private var omnitureData: OmnitureData? = null
    /**
     * Read and set only by trackEditMenuItemClicked, so that method tracks at most one click for
     * each ViewModel instance.
     */
    private var isStartNewRoundImpressionTracked: Boolean = false

    /**
     * Reuses the request manager's own requesting flag rather than a copy.
     */
    val isRestartSurvivorPoolRequestingLiveData: LiveData<Boolean> = startSurvivorPoolRequestManager.isRequestingLiveData
    val restartPoolResponseLiveData: LiveData<Consumable<Boolean>>
        get() = restartPoolResponseLiveDataMutable
    private val restartPoolResponseLiveDataMutable = MutableLiveData<Consumable<Boolean>>()

    val settingsPayload = MutableLiveData<PickemPoolSettingsPayload?>()

    /**
     * Lets refreshPoolSettings keep the mode when no payload has loaded yet.
     */
    private var lastRequestedIsSurvivor = false

    val getSettingsRequestLiveData = MutableLiveData<PickemPoolSettingsGetRequestState?>()

    val settingsErrorLiveData = MutableLiveData<PickemPoolSettingsError?>()

    fun requestPoolSettings(poolId: String?, isSurvivor: Boolean) {
        lastRequestedIsSurvivor = isSurvivor
        // Null or blank ids, such as "" or "  ", post REQUEST_ERROR at once without any request.
        // The mode above is still recorded.
        if (poolId.isNullOrBlank()) {
            settingsErrorLiveData.postValue(PickemPoolSettingsError.REQUEST_ERROR)
            Diagnostics.d(TAG, "OPM request pool settings failure: pool id can't be null or empty.")
        } else {
            viewModelScope.launch {
                // Loads only when no payload is held, so repeated calls after a success do
                // nothing. refreshPoolSettings clears the payload to force a load.
                if (settingsPayload.value == null) {
                    getSettingsRequestLiveData.postValue(PickemPoolSettingsGetRequestState.GET_SETTINGS_IN_PROGRESS)
                    val isSimulatedSeasonsRequestNecessary = DebugSettingsRepository.isSimulatedSeasonsRequestNecessary()
                    val response = poolSettingsManager.getPoolSettings(
                        poolId,
                        isSurvivor,
                        isSimulatedSeasonsRequestNecessary
                    )
                    // Success with data posts a built payload. A failure or null data posts
                    // REQUEST_ERROR and logs the exception message or a fallback text.
                    response.getOrNull()?.let { data ->
                        settingsPayload.postValue(PickemPoolSettingsPayload.build(data))
                    } ?: run {
                        settingsErrorLiveData.postValue(PickemPoolSettingsError.REQUEST_ERROR)
                        Diagnostics.d(TAG, response.exceptionOrNull()?.message ?: "OPM request pool settings failure: unknown error.")
                    }
                    // FINISHED follows both outcomes, so any IN_PROGRESS state is always ended.
                    getSettingsRequestLiveData.postValue(PickemPoolSettingsGetRequestState.GET_SETTINGS_FINISHED)
                }
            }
        }
    }

    fun refreshPoolSettings(poolId: String?) {
        // Read the game mode before the payload is cleared
        val isSurvivor = settingsPayload.value?.let { it.gameMode == GameMode.SURVIVOR } ?: lastRequestedIsSurvivor
        // setValue applies at once, unlike postValue, so the null check in requestPoolSettings
        // sees it. It must run on the main thread.
        settingsPayload.value = null
        requestPoolSettings(poolId, isSurvivor)
    }

    fun clearData() {
        // Posted, so the payload becomes null only when the main thread handles the post.
        settingsPayload.postValue(null)
    }

    fun trackPageView(isUserManager: Boolean) {
        // Consumes the flag, so only the first call after a configuration change is skipped.
        if (isConfigChange) {
            // Do not track anything after a configuration change
            isConfigChange = false
        } else {
            val state = if (isUserManager) {
                "opm pool settings view manager"
            } else {
                "opm pool settings view member"
            }
            // Built once with the first state string. Later calls reuse it and pass only the new
            // state to trackState.
            val data = omnitureData ?: OmnitureData.newInstance(state).also { omnitureData = it }
            data?.trackState(state)
        }
    }

    fun trackEditMenuItemClicked(clickedText: String?, isFinances: Boolean = false) {
        if (isStartNewRoundImpressionTracked.not()) {
            isStartNewRoundImpressionTracked = true
            omnitureData?.let { data ->
                data.trackAction("opm interaction") {
                    data.setModuleName(
                        if (isFinances) MODULE_NAME_OPM_EDIT_FINANCES_SETTINGS
                        else MODULE_NAME_OPM_EDIT_POOL_SETTINGS
                    )
                    data.setModuleLocation(MODULE_LOCATION_POOL_SETTINGS)
                    data.setModuleAction("click")
                    data.setModuleCampaign("opm")
                    data.setClickText(clickedText)
                }
            }
        }
    }

    fun restartSurvivorPoolClicked(poolId: String) {
        viewModelScope.launch {
            startSurvivorPoolRequestManager.restartSurvivorPool(poolId).let {
                // A success that carries a null value still counts as a failure.
                if (it.isSuccess && it.getOrNull() != null) {
                    restartPoolResponseLiveDataMutable.postValue(Consumable(true))
                } else {
                    restartPoolResponseLiveDataMutable.postValue(Consumable(false))
                }
            }
        }
    }

    /**
     * No flag guards this method, so each call sends an impression.
     */
    fun trackStartNewRoundImpression() {
        omnitureData?.let { data ->
            data.trackAction("opm interaction") {
                data.setModuleName(MODULE_NAME_RESTART_POOL)
                data.setModuleLocation(MODULE_LOCATION_POOL_SETTINGS)
                data.setModuleAction("impression")
                data.setModuleCampaign("opm")
            }
        }
    }

    fun trackRestartPoolConfirmationDialogImpression() {
        omnitureData?.let { data ->
            data.trackAction("opm interaction") {
                data.setModuleName(MODULE_NAME_RESTART_POOL_CONFIRMATION_BANNER)
                data.setModuleLocation(MODULE_LOCATION_POOL_SETTINGS)
                data.setModuleAction("impression")
                data.setModuleCampaign("opm")
            }
        }
    }

    fun trackRestartPoolConfirmationDialogClicked(isPositive: Boolean) {
        omnitureData?.let { data ->
            data.trackAction("opm interaction") {
                data.setModuleName(MODULE_NAME_RESTART_POOL_CONFIRMATION_BANNER)
                data.setModuleLocation(MODULE_LOCATION_POOL_SETTINGS)
                data.setModuleAction("click")
                data.setModuleCampaign("opm")
                data.setClickText(if (isPositive) RESTART_POOL_POSITIVE_CLICK else RESTART_POOL_NEGATIVE_CLICK)
            }
        }
    }
}

/**
 * Analytics strings used as the module name, the module location and the click text by the
 * tracking methods above.
 */
private const val RESTART_POOL_POSITIVE_CLICK = "start new round"
private const val RESTART_POOL_NEGATIVE_CLICK = "cancel"

private const val MODULE_NAME_OPM_EDIT_POOL_SETTINGS = "edit pool settings"
private const val MODULE_NAME_OPM_EDIT_FINANCES_SETTINGS = "edit finance settings"
private const val MODULE_NAME_RESTART_POOL = "restart pool"
private const val MODULE_NAME_RESTART_POOL_CONFIRMATION_BANNER = "restart pool confirmation banner"
private const val MODULE_LOCATION_POOL_SETTINGS = "pool settings"

/**
 * Log tag for the Diagnostics messages in requestPoolSettings.
 */
private val TAG = "PickemPoolSettingsViewViewModel"
