/*
 * Loads the golf schedule over Retrofit and publishes it through golfEventLiveData, and builds
 * analytics data from the navigation spec's arena id the first time it is read. refreshGolfEvents
 * enqueues an asynchronous request: a successful response with events replaces the LiveData value
 * with a new list, and a failure sets the value to null. The nested factory lets a
 * ViewModelProvider construct the model with its NavigationSpec2.
 */
package com.cydevia.leaguesections.golfschedule.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cydevia.leaguesections.golfschedule.model.GolfScheduleDataContainer
import com.cydevia.leaguesections.golfschedule.model.ScheduledGolfEvent
import com.cydevia.mainscreen.NavigationSpec2
import com.cydevia.retrofit.primpy.PrimpyServiceProvider
import com.cydevia.utils.OmnitureData

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GolfScheduleFragmentViewModel(val navigationSpec: NavigationSpec2) : ViewModel() {
    private var cachedOmnitureData: OmnitureData? = null
    /**
     * Null means the request failed; an unsuccessful response, or one with no events, leaves the
     * previous value in place.
     */
    val golfEventLiveData = MutableLiveData<ArrayList<ScheduledGolfEvent>?>()
    val omnitureData: OmnitureData
        get() {
            // Built on the first read and reused after that, so arenaId is read only once.
            return cachedOmnitureData ?: buildOmnitureData().also {
                cachedOmnitureData = it
            }
        }

    private fun buildOmnitureData(): OmnitureData {
        return OmnitureData.newInstance("schedule", navigationSpec.arenaId)
    }

    fun refreshGolfEvents() {
        PrimpyServiceProvider.getService().getGolfSchedule(-3)?.enqueue(object : Callback<GolfScheduleDataContainer?> {
            override fun onResponse(call: Call<GolfScheduleDataContainer?>, response: Response<GolfScheduleDataContainer?>) {
                val events: List<ScheduledGolfEvent>? = response.body()?.events
                if (response.isSuccessful && events != null) {
                    golfEventLiveData.value = ArrayList(events)
                }
            }

            override fun onFailure(call: Call<GolfScheduleDataContainer?>, throwable: Throwable) {
                golfEventLiveData.value = null
            }
        })
    }

    companion object {
        class GolfScheduleFragmentViewModelFactory(val navigationSpec: NavigationSpec2) : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Every requested modelClass gets this view model; the cast is unchecked.
                return GolfScheduleFragmentViewModel(navigationSpec) as T
            }
        }
    }
}
