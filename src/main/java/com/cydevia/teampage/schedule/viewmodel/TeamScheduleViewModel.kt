/*
 * Loads a team's schedule through Retrofit and publishes either UI rows or an error message
 * through two LiveData fields. requestSchedule clears the error, then enqueues an asynchronous
 * call. A usable body is turned into schedule models and then into UI models by ScheduleUtils. An
 * unsuccessful response or a null body is routed into onFailure. postValue is used so these
 * updates work from any thread.
 */
package com.cydevia.teampage.schedule.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cydevia.debug.Diagnostics
import com.cydevia.retrofit.primpy.PrimpyServiceProvider
import com.cydevia.teampage.schedule.ScheduleUtils
import com.cydevia.teampage.schedule.model.IScheduleModel
import com.cydevia.teampage.schedule.model.TeamScheduleModel
import com.cydevia.teampage.schedule.ui.model.IScheduleUiModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TeamScheduleViewModel: ViewModel() {

    companion object {
        private const val TAG = "TeamScheduleViewModel"
    }

    val scheduleLiveData = MutableLiveData<ArrayList<IScheduleUiModel>>()
    val scheduleErrorLiveData = MutableLiveData<String?>()

    fun requestSchedule(cbsTeamId: String, primpyLeague: String) {
        // The old error is cleared first so observers do not show it while the new request runs.
        scheduleErrorLiveData.postValue(null)
        val schedule = PrimpyServiceProvider.getService().getTeamSchedule(-3, cbsTeamId)

        // A null call means nothing is posted: the error stays null and the schedule keeps its old
        // value.
        schedule?.enqueue(object: Callback<TeamScheduleModel?> {
            override fun onResponse(call: Call<TeamScheduleModel?>, response: Response<TeamScheduleModel?>) {
                val body = response.body()
                if (!response.isSuccessful || body == null) {
                    // HTTP errors and empty bodies share the failure path, so both report "Empty
                    // body received".
                    onFailure(call, Throwable("Empty body received"))
                    return
                }

                val schedule: List<IScheduleModel> = ScheduleUtils.buildSchedule(body, primpyLeague)
                // An empty schedule is posted as an empty list, not as an error.
                if (schedule.isNullOrEmpty()) {
                    scheduleLiveData.postValue(arrayListOf())
                    return
                }

                // A non-numeric cbsTeamId makes toInt throw NumberFormatException here, inside the
                // callback.
                val viewModels = ScheduleUtils.buildViewModels(schedule, primpyLeague, cbsTeamId.toInt())
                scheduleLiveData.postValue(viewModels)
            }

            override fun onFailure(call: Call<TeamScheduleModel?>, t: Throwable) {
                Diagnostics.v(TAG, "onFailure ${t.message}")
                scheduleErrorLiveData.postValue(t.message ?: t.toString())
            }
        })
    }
}
