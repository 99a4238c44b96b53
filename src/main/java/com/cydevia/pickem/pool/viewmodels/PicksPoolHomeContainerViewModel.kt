/*
 * Holds the state behind the pool home screen: the pool and entry ids, the selected tab and the
 * pool's common data, shown through LiveData and plain getters. loadPoolData fills the ids from
 * saved state or arguments once, then requestPoolData fetches common data from the server unless a
 * restored copy is already cached. savePoolDataToBundle writes the same keys back for the next
 * restore. Analytics calls read the OmnitureData set beforehand. The restart-survivor flow pairs a
 * per-round seen flag in preferences with a restart request whose outcome is posted as a
 * MultiConsumable.
 */
package com.cydevia.pickem.pool.viewmodels

import android.os.Build
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydevia.common.MultiConsumable
import com.cydevia.debug.Diagnostics
import com.cydevia.pickem.common.PicksError
import com.cydevia.pickem.common.PicksRequestState
import com.cydevia.pickem.common.server.ApolloPickemRestartSurvivorPoolRequestManager
import com.cydevia.pickem.poolsettings.server.ApolloPickemPoolSettingsRequestManager
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.Preferences
import com.cysario.sclib.R
import kotlinx.coroutines.launch

class PicksPoolHomeContainerViewModel : ViewModel() {

    companion object {
        const val MODULE_LOCATION_POOL_HOME = "pool home"
        const val PREF_HAS_SEEN_RESTART_MODAL_PREFIX = "restartModalSeenForPoolId_"

        /**
         * Empty segments stand in for a missing season or round. For example, poolId "abc",
         * seasonId 7 and roundId "r3" give "restartModalSeenForPoolId_-7-r3-abc", while both
         * missing give "restartModalSeenForPoolId_---abc".
         */
        fun buildResetPoolModalSeenPreferenceKey(
            poolId: String,
            seasonId: Int?,
            roundId: String?
        ): String {
            return PREF_HAS_SEEN_RESTART_MODAL_PREFIX + "-${seasonId ?: ""}-${roundId ?: ""}-$poolId"
        }
    }

    var poolId: String? = null
    var entryId: String? = null
    var parentPoolId: String? = null
    /**
     * The default 0 equals MAKE_PICKS_TAB_ID.
     */
    var selectedTabId: Int = 0
    /**
     * Null until a bundle is read or a fetch finishes; isSurvivorPool treats null as false.
     */
    var isSurvivor: Boolean? = null
    var hasCheckedRestartPoolModalThisSession = false

    /**
     * Each pair links a tab id constant to its label string resource.
     */
    val tabs = listOf(
        Pair(MAKE_PICKS_TAB_ID, R.string.picks_make_picks_tab_name),
        Pair(STANDINGS_TAB_ID, R.string.picks_standings_tab_name),
        Pair(FINANCES_TAB_ID, R.string.picks_finances_tab_name)
    )

    // This will store omniture data
    private val _omnitureDataLiveData = MutableLiveData<OmnitureData>()
    val omnitureDataLiveData: LiveData<OmnitureData> = _omnitureDataLiveData

    /**
     * Null until setOmnitureData's posted value is delivered; the track methods do nothing while
     * it is null.
     */
    private val omnitureData: OmnitureData?
        get() = _omnitureDataLiveData.value

    private val _poolCommonDataLiveData: MutableLiveData<PicksCommonPoolData?> =
        MutableLiveData<PicksCommonPoolData?>()
    val poolCommonDataLiveData: LiveData<PicksCommonPoolData?> = _poolCommonDataLiveData

    private val poolSettingsRequestManager = ApolloPickemPoolSettingsRequestManager()

    val requestStateLiveData = MutableLiveData<PicksRequestState?>()
    val errorLiveData = MutableLiveData<PicksError?>()

    private val startSurvivorPoolRequestManager =
        ApolloPickemRestartSurvivorPoolRequestManager()

    val isRequestingSurvivorPoolRestart : LiveData<Boolean> =
        startSurvivorPoolRequestManager.isRequestingLiveData

    private val _restartPoolResponseLiveData: MutableLiveData<MultiConsumable<Boolean>> =
        MutableLiveData<MultiConsumable<Boolean>>()

    val restartPoolResponseLiveData: LiveData<MultiConsumable<Boolean>> =
        _restartPoolResponseLiveData

    // This will set omniture data
    fun setOmnitureData(omnitureData: OmnitureData?) {
        // postValue delivers on the main thread later, so a track call made right after this may
        // still see the old value.
        _omnitureDataLiveData.postValue(omnitureData)
    }

    fun loadPoolData(args: Bundle?, savedInstanceState: Bundle?) {

        // A non-null poolId means this instance was already loaded, so a call after a
        // configuration change skips the bundles and only requests data.
        if (poolId == null) {
            // Saved state wins over arguments, but only when it holds a pool id.
            if (savedInstanceState != null &&
                savedInstanceState.getString("extra_pool_id") != null
            ) {
                // Restoring from saved state
                readPoolDataFromBundle(savedInstanceState)
            } else if (args != null) {
                readPoolDataFromBundle(args)
            } else {
                // With diagnostics off, a missing id fails silently and no request is made.
                if (Diagnostics.getInstance().isEnabled) {
                    throw IllegalStateException("Missing poolId argument!")
                }
                return
            }
        }

        requestPoolData()
    }

    private fun requestPoolData() {
        poolId?.let { poolId ->
            if (_poolCommonDataLiveData.value == null) {
                viewModelScope.launch {
                    requestStateLiveData.postValue(PicksRequestState.IN_PROGRESS)
                    // Clears any earlier error so observers do not show it during the new attempt.
                    errorLiveData.postValue(null)

                    val commonPoolData = poolSettingsRequestManager.getGetPoolCommonData(poolId).getOrNull()
                    if (commonPoolData != null) {
                        val poolCommonData = PicksCommonPoolData.build(commonPoolData)
                        _poolCommonDataLiveData.postValue(poolCommonData)
                        isSurvivor = poolCommonData.isSurvivor
                    } else {
                        // A failed request leaves the common data null, so the getters keep
                        // returning their null or false defaults.
                        errorLiveData.postValue(PicksError.REQUEST_ERROR)
                    }

                    // FINISHED is posted on both success and failure.
                    requestStateLiveData.postValue(PicksRequestState.FINISHED)
                }
            }
        }
            ?: run {
                if (Diagnostics.getInstance().isEnabled) {
                    throw IllegalStateException("Missing poolId argument!")
                }
            }
    }

    private fun readPoolDataFromBundle(bundle: Bundle) {
        entryId = bundle.getString("extra_entry_id")
        poolId = bundle.getString("extra_pool_id")
        selectedTabId = bundle.getInt("extraSelectedTabId", 0)
        parentPoolId = bundle.getString("extraParentPoolId")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // API 33 and later use the typed getParcelable; older versions use the untyped
            // overload.
            _poolCommonDataLiveData.value =
                bundle.getParcelable(
                    "extra_pool_common_data",
                    PicksCommonPoolData::class.java
                )
        } else {
            _poolCommonDataLiveData.value =
                bundle.getParcelable("extra_pool_common_data")
        }
        // Becomes false, not null, when the bundle holds no common data.
        isSurvivor = _poolCommonDataLiveData.value != null && _poolCommonDataLiveData.value!!.isSurvivor
    }

    /**
     * Keys must match those in readPoolDataFromBundle, or a restore loses the values.
     */
    fun savePoolDataToBundle(bundle: Bundle) {
        bundle.putString("extra_entry_id", entryId)
        bundle.putString("extra_pool_id", poolId)
        bundle.putInt("extraSelectedTabId", selectedTabId)
        bundle.putParcelable(
            "extra_pool_common_data",
            _poolCommonDataLiveData.value
        )
        bundle.putString("extraParentPoolId", parentPoolId)
    }

    fun clearData() {
        // Set synchronously, so the check in requestPoolData sees null at once.
        _poolCommonDataLiveData.value = null
    }

    fun refreshData() {
        clearData()
        requestPoolData()
    }

    // ********************************* DATA GETTERS ********************************** //

    fun getPoolName(): String? {
        // The getters below read the cached common data and return null or false until it has
        // loaded.
        return _poolCommonDataLiveData.value?.poolName ?: null
    }

    fun isUserManager(): Boolean {
        return _poolCommonDataLiveData.value?.isManager ?: false
    }

    fun isChallengePool(): Boolean {
        return _poolCommonDataLiveData.value?.isChallengePool ?: false
    }

    fun isSurvivorPool(): Boolean {
        // Reads the isSurvivor field rather than the LiveData, so it stays false or null until a
        // bundle is read or a fetch completes.
        return isSurvivor ?: false
    }

    fun isOpenInvitesEnabled(): Boolean {
        return _poolCommonDataLiveData.value?.isOpenInvitesEnabled ?: false
    }

    fun getPoolUrl(): String? {
        return _poolCommonDataLiveData.value?.poolUrl ?: null
    }

    fun getSeasonYear(): Int? {
        return _poolCommonDataLiveData.value?.seasonYear ?: null
    }

    fun isAlertMembersEmailSent(): Boolean {
        return _poolCommonDataLiveData.value?.isAlertMembersEmailSent ?: false
    }

    fun isPoolEnded(): Boolean {
        return _poolCommonDataLiveData.value?.hasPoolEnded ?: false
    }

    fun isRestartSurvivorPoolEnabled(): Boolean {
        return _poolCommonDataLiveData.value?.restartSurvivorPoolIfWinner ?: false
    }

    fun getSurvivorWinnerCount(): Int? {
        return _poolCommonDataLiveData.value?.survivorWinnerCount ?: null
    }

    fun getCommonData(): PicksCommonPoolData? {
        return _poolCommonDataLiveData.value
    }

    fun setAlertToMembersEmailSent() {
        // Posts a copy with the flag set, so observers get a new value; with no data loaded it
        // posts null and the data stays empty.
        val poolData = _poolCommonDataLiveData.value
        _poolCommonDataLiveData.postValue(poolData?.copy(isAlertMembersEmailSent = true))
    }

    // ********************************* OMNITURE ********************************** //

    fun trackActionSettingsClick() {
        // Skipped entirely when no OmnitureData has been set.
        omnitureData?.apply {
            trackAction("opm interaction") {
                setModuleName(MODULE_SETTINGS)
                setModuleLocation(MODULE_LOCATION_SETTINGS_ICON)
                setModuleCampaign("opm")
                setModuleAction("click")
                setClickText(CLICK_TEXT_SETTINGS_ICON)
            }
        }
    }

    fun trackAlertPoolSendClick() {
        omnitureData?.apply {
            trackAction("opm interaction") {
                setModuleName(MODULE_POOL_IS_BACK)
                setModuleLocation("manager tools")
                setModuleCampaign("opm")
                setModuleAction("click")
                setClickText(CLICK_TEXT_SEND)
            }
        }
    }

    fun trackAlertPoolCloseClick() {
        omnitureData?.apply {
            trackAction("opm interaction") {
                setModuleName(MODULE_POOL_IS_BACK)
                setModuleLocation("manager tools")
                setModuleCampaign("opm")
                setModuleAction("click")
                setClickText(CLICK_TEXT_SEND_X)
            }
        }
    }

    fun trackReviewSettingsClick() {
        omnitureData?.apply {
            trackAction("opm interaction") {
                setModuleName(MODULE_NAME_REVIEW_SETTINGS)
                setModuleLocation("gear icon")
                setModuleCampaign("opm")
                setModuleAction("click")
                setClickText(CLICK_TEXT_REVIEW_SETTINGS)
            }
        }
    }

    fun hasUserSeenRestartModalForPoolId(poolId: String): Boolean {
        // The key includes the current round and season, so a new round yields a new key and the
        // modal counts as unseen again; a missing key reads as false.
        val roundId = _poolCommonDataLiveData.value?.currentRoundId
        val seasonId = _poolCommonDataLiveData.value?.seasonYear
        return Preferences.getSimplePref(
            buildResetPoolModalSeenPreferenceKey(
                poolId,
                seasonId,
                roundId
            ), false
        )
    }

    /**
     * Writes under the same round- and season-based key that hasUserSeenRestartModalForPoolId
     * reads, so both must run after common data has loaded to match.
     */
    fun setUserHasSeenRestartModalForPoolId(poolId: String, value: Boolean = true) {
        val roundId = _poolCommonDataLiveData.value?.currentRoundId
        val seasonId = _poolCommonDataLiveData.value?.seasonYear

        Preferences.setSimplePref(
            buildResetPoolModalSeenPreferenceKey(
                poolId,
                seasonId,
                roundId
            ), value
        )
    }

    fun restartSurvivorPoolClicked(poolId: String) {
        // Progress is shown through isRequestingSurvivorPoolRestart, which comes straight from the
        // request manager.
        viewModelScope.launch {
            startSurvivorPoolRequestManager.restartSurvivorPool(poolId)
                .onSuccess { survivorStartResponseData ->
                    if (survivorStartResponseData != null) {
                        _restartPoolResponseLiveData.postValue(
                            MultiConsumable(true)
                        )
                        return@onSuccess
                    }
                    _restartPoolResponseLiveData.postValue(
                        MultiConsumable(false)
                    )
                }
                .onFailure {
                    _restartPoolResponseLiveData.postValue(
                        MultiConsumable(false)
                    )
                }
        }
    }
}
