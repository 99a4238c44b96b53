/*
 * Keeps one league's schedule in LiveData and loads it through ScheduleRequestManager.
 * refreshSchedule clears any error and picks a request by the navigation spec's league code inside
 * viewModelScope. It then posts either the payload or an error message. Changing selectedSegment
 * re-posts an already loaded payload with the new segment but sends no new request, so fresh data
 * needs another refreshSchedule call. The ad unit id and tracking data are built once at
 * construction from the spec.
 */
package com.cydevia.leaguesections.schedule.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cydevia.adlib.AdsConfig
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.schedule.ScheduleSegment
import com.cydevia.leaguesections.schedule.server.ScheduleRequestManager
import com.cydevia.mainscreen.NavigationSpec2
import com.cydevia.utils.OmnitureData
import java.util.Date
import kotlinx.coroutines.launch

class ScheduleViewModel(
    val navigationSpec: NavigationSpec2?,
    private val manager: ScheduleRequestManager
) : ViewModel() {

    var inConfigChange: Boolean = false
    val omnitureData = buildOmnitureData()

    var selectedSegment: ScheduleSegment = ScheduleSegment.entries.first()
        set(value) {
            field = value
            scheduleLiveData.value?.let {
                // postValue is asynchronous, so scheduleLiveData.value keeps the old segment until
                // the main thread dispatches the update.
                schedulePayloadLiveData.postValue(it.copy(selectedSegment = selectedSegment))
            }
        }

    private val schedulePayloadLiveData = MutableLiveData<SchedulePayload>()
    val scheduleLiveData: LiveData<SchedulePayload> get() = schedulePayloadLiveData

    private val scheduleErrorLiveData = MutableLiveData<String?>()
    fun getScheduleErrorLiveData(): LiveData<String?> = scheduleErrorLiveData

    val adUnitId = getAdUnitId(navigationSpec?.leagueSportCode)

    fun hasData(): Boolean {
        // False when nothing is loaded yet or when both event lists are null or empty.
        return scheduleLiveData.value?.upcomingEvents?.isNotEmpty() == true || scheduleLiveData.value?.pastEvents?.isNotEmpty() == true
    }

    fun trackState() {
        omnitureData?.trackState(TAG)
    }

    fun refreshSchedule() {
        // Clears a previous error before loading so observers stop showing it.
        scheduleErrorLiveData.postValue(null)
        viewModelScope.launch {
            // Null when the spec or its league code is missing, or when the code matches neither
            // branch; that case reaches the error branch with the default message.
            val scheduleResult = navigationSpec?.leagueSportCode?.let { leagueCode ->
                when {
                    // UFC league code
                    leagueCode == 2093367 -> {
                        manager.requestUFCSchedule(
                            EVENTS_COUNT_UPCOMING,
                            EVENTS_COUNT_BACK,
                            Date(),
                            selectedSegment,
                            leagueCode
                        )
                    }
                    Constants.isTennisLeague(leagueCode) -> {
                        manager.requestTennisSchedule(selectedSegment, leagueCode)
                    }
                    else -> null
                }
            }

            scheduleResult?.getOrNull()?.let {
                schedulePayloadLiveData.postValue(it)
            } ?: run {
                scheduleErrorLiveData.postValue(
                    scheduleResult?.exceptionOrNull()?.message
                        ?: "Error requesting schedules"
                )
                Diagnostics.d(TAG, "error requesting schedules ${scheduleResult?.exceptionOrNull()}")
            }
        }
    }

    private fun buildOmnitureData(): OmnitureData? {
        return OmnitureData.newInstance("arena schedule", navigationSpec?.arenaId)
    }

    private fun getAdUnitId(leagueInt: Int?): String? {
        return leagueInt?.let {
            AppConfigManager.getDisplayAdSiteIdPrefix() + AdsConfig.getLeagueForAdRequest(it) + "/schedule"
        }
    }

    companion object {
        private val TAG: String = ScheduleViewModel::class.java.simpleName
        private const val EVENTS_COUNT_UPCOMING = 40
        private const val EVENTS_COUNT_BACK = 40

        val PRIORITY_CHANNEL_ORDER = listOf("PAR+", "CBS", "CBSS", "CBSSN")

        class ScheduleViewModelFactory(val navigationSpec: NavigationSpec2?) : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return ScheduleViewModel(
                    navigationSpec,
                    ScheduleRequestManager()
                ) as T
            }
        }
    }
}
