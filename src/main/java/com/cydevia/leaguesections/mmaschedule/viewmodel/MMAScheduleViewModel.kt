/*
 * Loads the fight schedule and exposes it to the UI as two LiveData streams, one for the built
 * MMASchedulePayload and one for an error message. refreshSchedule clears any old error, then
 * fetches in viewModelScope up to 40 past and 40 upcoming events. It converts each usable entry to
 * an MMAEvent and posts a payload built with the current selectedSegment. On failure it posts an
 * error instead. Changing selectedSegment re-posts the existing payload with the new segment, so
 * no new request is made.
 */
package com.cydevia.leaguesections.mmaschedule.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cydevia.adlib.AdsConfig
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.events.ufc.MMAEvent
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.mmaschedule.MMAScheduleSegment
import com.cydevia.leaguesections.scores.server.UfcRequestManager
import com.cydevia.mainscreen.NavigationSpec2
import com.cydevia.utils.OmnitureData
import kotlinx.coroutines.launch

class MMAScheduleViewModel(val navigationSpec: NavigationSpec2?) : ViewModel() {
    companion object {
        private const val EVENTS_COUNT_BACK = 40
        private const val EVENTS_COUNT_UPCOMING = 40
        private const val TAG = "MMAScheduleViewModel"

        class MMAScheduleViewModelViewModelFactory(val navigationSpec: NavigationSpec2?) : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return MMAScheduleViewModel(navigationSpec) as T
            }
        }

        val PRIORITY_CHANNEL_ORDER = listOf("PAR+", "CBS", "CBSS", "CBSSN")
    }

    var inConfigChange: Boolean = false

    val omnitureData = OmnitureData.newInstance("fight schedule", navigationSpec?.arenaId)

    private val mmaSchedulePayloadLiveData = MutableLiveData<MMASchedulePayload>()
    private val mmaScheduleErrorLiveData = MutableLiveData<String?>()

    /**
     * If no payload has loaded yet, nothing is posted and the segment is applied by the next
     * refreshSchedule build.
     */
    var selectedSegment: MMAScheduleSegment = MMAScheduleSegment.values().first()
        set(value) {
            field = value
            mmaSchedulePayloadLiveData.value?.let {
                mmaSchedulePayloadLiveData.postValue(it.copy(selectedSegment = selectedSegment))
            }
        }

    private val requestManager = UfcRequestManager()

    //ads
    private val mmaAdUnitId = AppConfigManager.getDisplayAdSiteIdPrefix() + AdsConfig.getLeagueForAdRequest(2093367) + "/schedule"

    val adUnitId: String
        get() = mmaAdUnitId

    //public
    fun getMMAScheduleLiveData(): LiveData<MMASchedulePayload> = mmaSchedulePayloadLiveData

    fun getMMAScheduleErrorLiveData(): LiveData<String?> = mmaScheduleErrorLiveData

    fun hasData(): Boolean {
        // False before the first successful load, and also when both lists came back empty.
        return (getMMAScheduleLiveData().value?.upcomingEvents?.isNotEmpty() ?: false) || (getMMAScheduleLiveData().value?.pastEvents?.isNotEmpty() ?: false)
    }

    //Omniture
    fun trackState() {
        omnitureData.trackState(javaClass.simpleName)
    }


    fun refreshSchedule() {

        //Clear out any previous error response before checking server again
        mmaScheduleErrorLiveData.postValue(null)

        viewModelScope.launch {
            val mmaScheduleResponse = requestManager.requestUfcSchedule(EVENTS_COUNT_BACK, EVENTS_COUNT_UPCOMING)

            mmaScheduleResponse.getOrNull()?.let { response ->
                val events = response.leagueEventsWindow?.mapNotNull {
                    // Entries that are null or lack an MMA event fragment are dropped, not
                    // reported as errors.
                    it?.onMMAEvent?.mMAEventInfoFragment?.let { fragment -> MMAEvent.build(fragment) }
                }
                // A missing event window produces a payload with empty lists, not an error.
                mmaSchedulePayloadLiveData.postValue(MMASchedulePayload.build(events ?: emptyList(), selectedSegment))
            } ?: let {

                // The fallback text is used when the failure carries no exception or its message
                // is null.
                mmaScheduleErrorLiveData.postValue(mmaScheduleResponse.exceptionOrNull()?.message ?: "Error requesting schedules")

                Diagnostics.d(TAG, "error requesting UFC schedules ${mmaScheduleResponse.exceptionOrNull()}")
            }
        }
    }
}
