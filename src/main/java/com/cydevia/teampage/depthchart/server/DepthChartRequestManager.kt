package com.cydevia.teampage.depthchart.server

import androidx.lifecycle.MutableLiveData
import com.cydevia.debug.Diagnostics
import com.cydevia.retrofit.primpy.PrimpyServiceProvider
import com.cydevia.sportcaster.SportCaster
import com.cydevia.teampage.depthchart.server.model.DepthChartResponse
import com.cysario.sclib.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/***
 * DepthChartRequestManager manages the request to the Primpy API for the team's depth chart
 */
class DepthChartRequestManager {

    var depthChartLiveData = MutableLiveData<DepthChartResponse>()

    var depthChartError = MutableLiveData<String?>()

    /**
     * Requests the team's depth chart and posts the result or an error message
     *
     * @param teamId The team Id to use in the server call for a team's depth chart
     */
    fun requestDepthChart(teamId: String) {

        // Clear any earlier error first, so observers don't keep showing a stale message while
        // this request is in flight.
        depthChartError.postValue(null)

        PrimpyServiceProvider.getService().getTeamDepthChart(-3, teamId)
                ?.enqueue(object : Callback<DepthChartResponse?> {
                    override fun onResponse(call: Call<DepthChartResponse?>, response: Response<DepthChartResponse?>) {
                        // A successful response with no body or no player list goes to onFailure.
                        // The UI then shows the same message as a network failure, and
                        // depthChartLiveData only ever receives responses whose players are
                        // non-null.
                        if (response.isSuccessful && response.body()?.players != null) {
                            depthChartLiveData.postValue(response.body())
                        } else {
                            onFailure(call, IllegalStateException("Successful response has insufficient data."))
                        }
                    }

                    override fun onFailure(call: Call<DepthChartResponse?>, t: Throwable) {
                        Diagnostics.e(TAG, "Error requesting depth chart: ${t.message}")
                        // Observers get a localized message. The throwable's own message is only
                        // logged.
                        depthChartError.postValue(SportCaster.getInstance().getString(R.string.error_depth_chart))
                    }
                })
    }

    companion object {
        private val TAG = DepthChartRequestManager::class.java.simpleName
    }
}
