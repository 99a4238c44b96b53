/*
 * Holds one pool's finance data and records an analytics page view for whichever segment is shown.
 * fetchFinancesSync requests the data, builds a payload and caches it in currentPayload.
 * setSelectedSegment publishes the segment and, once a payload is cached, passes both to
 * trackPageView. trackPageView derives a state string from the survivor, manager and segment
 * flags, reuses one OmnitureData per state and keeps it as currentOmnitureData, which
 * trackEditClick then uses for click events.
 */
package com.cydevia.pickem.finances.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cydevia.pickem.finances.server.ApolloPoolFinancesRequestManager
import com.cydevia.utils.OmnitureData

class PoolFinancesViewModel(val poolId: String) : ViewModel() {

    companion object {
        const val LOCATION_EDIT_FINANCES_SETTINGS = "edit finance settings"

        class PoolFinancesViewModelFactory(private val poolId: String) :
            ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Always builds this view model with the factory's poolId; modelClass is not
                // consulted.
                return PoolFinancesViewModel(poolId) as T
            }
        }
    }

    private val requestManager = ApolloPoolFinancesRequestManager()
    /**
     * Starts on PLAYER_SEGMENT, so observers see the player view before any selection is made.
     */
    private val mutableSelectedSegmentLiveData = MutableLiveData(PLAYER_SEGMENT)
    /**
     * Keyed by state string, so repeat views of one state reuse a single OmnitureData instance.
     */
    private val omnitureDataMap = HashMap<String, OmnitureData?>()

    var currentPayload: PoolFinancesPayload? = null
    var currentOmnitureData: OmnitureData? = null
    /**
     * While true, the next trackPageView records nothing; that call resets it to false either way.
     */
    var isConfigChange: Boolean = false

    val selectedSegmentLiveData: LiveData<String>
        get() = mutableSelectedSegmentLiveData

    /**
     * Only a non-null result updates currentPayload, so a failure keeps the last good payload;
     * null data without an exception becomes an "Unknown error" failure.
     */
    suspend fun fetchFinancesSync(): Result<PoolFinancesPayload> {
        val result = requestManager.requestPoolFinancesSync(poolId)
        val data = result.getOrNull()

        return if (data != null) {
            val payload = PoolFinancesPayload.build(data)
            currentPayload = payload
            Result.success(payload)
        } else {
            Result.failure(result.exceptionOrNull() ?: Throwable("Unknown error"))
        }
    }

    fun setSelectedSegment(segment: String) {
        // postValue delivers later on the main thread, so observers may get the segment after the
        // tracking below has run.
        mutableSelectedSegmentLiveData.postValue(segment)
        // Before the first successful fetch there is no payload, so nothing is tracked.
        currentPayload?.let {
            trackPageView(segment, it)
        }
    }

    /**
     * Survivor pools ignore the segment. For example, a pick'em manager on a non-player segment
     * who is not using payouts yields "opm finance pickem manager payout nouse".
     */
    fun trackPageView(segment: String, payload: PoolFinancesPayload) {
        if (!isConfigChange) {
            val state = if (payload.isSurvivorPool) {
                if (payload.userIsManager) {
                    // OPM Finances: Survivor, Manager, Player view
                    "opm finance survivor manager player"
                } else {
                    // OPM Finances: Survivor, Non-Manager, Player view
                    "opm finance survivor user player"
                }
            } else {
                if (payload.userIsManager) {
                    // OPM Finances: Pick'em, Manager, Player view
                    if (segment == PLAYER_SEGMENT) "opm finance pickem manager player"
                    else {
                        // OPM Finances: Pick'em, Manager, Payout view
                        if (payload.isUsingPayouts()) "opm finance pickem manager payout"
                        // OPM Finances: Pick'em, Manager, Payout view, Manager not using payout feature
                        else "opm finance pickem manager payout nouse"
                    }
                } else {
                    // OPM Finances: Pick'em, Non-Manager, Player view
                    if (segment == PLAYER_SEGMENT) "opm finance pickem user player"
                    // OPM Finances: Pick'em, Non-Manager, Payout view
                    else "opm finance pickem user payout"
                }
            }

            if (omnitureDataMap[state] == null) {
                omnitureDataMap[state] = OmnitureData.newInstance(state, null)
            }

            omnitureDataMap[state]?.trackState(state)
            // Skipped along with tracking when isConfigChange is set, so the previous state's data
            // stays current.
            currentOmnitureData = omnitureDataMap[state]
        }

        isConfigChange = false
    }

    /**
     * Does nothing until a page view has been tracked; the module fields are set inside the
     * trackAction block.
     */
    fun trackEditClick(clickText: String) {
        currentOmnitureData?.let { omnitureData ->
            omnitureData.trackAction("opm interaction") {
                omnitureData.setModuleName("opm finances")
                omnitureData.setModuleLocation(LOCATION_EDIT_FINANCES_SETTINGS)
                omnitureData.setModuleAction("click")
                omnitureData.setModuleCampaign("opm")
                omnitureData.setClickText(clickText)
            }
        }
    }
}
