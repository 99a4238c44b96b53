/*
 * Requests golf event scoring details from the Primpy Retrofit service asynchronously and reports
 * the outcome to a listener. Each requestPrimpyDetails call enqueues one request. A successful
 * response carrying details triggers onGolfEventDetailsUpdate. Network failures, unsuccessful
 * status codes, or a missing body or details all end in onGolfEventDetailsError.
 */
package com.cydevia.eventdetails.v2.golf.server

import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.golf.model.GolfEventDetails
import com.cydevia.eventdetails.v2.golf.model.GolfEventDetailsResponse
import com.cydevia.retrofit.primpy.PrimpyServiceProvider
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Handles Primpy scoring data calls
 */
class GolfEventDetailsRequestManager(val listener:GolfEventDetailsRequestListener, eventId: String) {
    companion object {
        private const val TAG = "GolfEventDetailsRequestManager"
    }

    val eventId:String

    init {
        this.eventId = eventId
    }

    fun requestPrimpyDetails() {
        val call = PrimpyServiceProvider.getService()
            .getGolfEventDetails(
                -3, eventId
            )

        // If the service yields no call, nothing is enqueued and the listener is never notified.
        call?.enqueue(object : Callback<GolfEventDetailsResponse> {
            override fun onFailure(call: Call<GolfEventDetailsResponse>, t: Throwable) {
                Diagnostics.w(TAG, t.message)
                // let's inform the listener
                listener.onGolfEventDetailsError();
            }

            override fun onResponse(call: Call<GolfEventDetailsResponse>, response: Response<GolfEventDetailsResponse>) {

                if (response.isSuccessful) {
                    val eventDetailsResponse = response.body()
                    // The return skips the fallback below; without it a successful update would
                    // also be reported as an error.
                    eventDetailsResponse?.golfEventDetails?.let { golfEventDetails ->
                        listener.onGolfEventDetailsUpdate(golfEventDetails);
                        return
                    }
                }

                // Routes every non-delivery outcome through onFailure, so each one logs a warning
                // and notifies the listener.
                onFailure(call, IllegalStateException("Could not retrieve event details"))
            }
        })
    }

    interface GolfEventDetailsRequestListener {
        fun onGolfEventDetailsUpdate(details: GolfEventDetails)
        fun onGolfEventDetailsError()
    }
}
