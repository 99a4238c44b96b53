/*
 * Fetches the podcast list and, separately, the podcasts order from the CMS service, and reports
 * each outcome to one listener. Both requests are asynchronous and independent. On success the
 * parsed body goes to onPodcastsUpdated or onOrderUpdated. Any failure, whether a network error, a
 * null or unsuccessful response, or an empty body, logs a warning and passes the same localized
 * failure string to onPodcastsError. Because the two requests share that callback and message, the
 * listener cannot tell which one failed from the error alone.
 */
package com.cydevia.leaguesections.podcasts.server

import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.podcasts.server.model.OrderResponse
import com.cydevia.leaguesections.podcasts.server.model.PodcastsResponse
import com.cydevia.retrofit.cms.CMSServiceProvider
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PodcastsRequestManager(val listener: OnPodcastsUpdateListener) {

    /**
     * onPodcastsError receives a user-facing string from resources, never the underlying exception
     * or status.
     */
    interface OnPodcastsUpdateListener {
        fun onPodcastsUpdated(response: PodcastsResponse)
        fun onOrderUpdated(response: OrderResponse)
        fun onPodcastsError(error: String)
    }

    /**
     * Nothing is cached or cancelled, so each call sends a new request and produces its own
     * callback.
     */
    fun requestPodcasts() {
        CMSServiceProvider.getService().getPodcasts(-3)
            .enqueue(object : Callback<PodcastsResponse> {
                override fun onFailure(call: Call<PodcastsResponse>, t: Throwable) {
                    Diagnostics.w(TAG, "Could not retrieve podcasts.")
                    listener.onPodcastsError(SportCaster.getInstance().getString(R.string.podcasts_failure))
                }

                override fun onResponse(call: Call<PodcastsResponse>?, response: Response<PodcastsResponse>?) {
                    // Checking body() for null first is what lets the !! on the next line hold.
                    if (response != null && response.isSuccessful && response.body() != null) {
                        listener.onPodcastsUpdated(response.body()!!)
                    } else {
                        Diagnostics.w(TAG, "Could not retrieve podcasts.")
                        listener.onPodcastsError(SportCaster.getInstance().getString(R.string.podcasts_failure))
                    }
                }

            })
    }

    /**
     * The order arrives on its own callback, and matching it against the podcast list is left to
     * the listener.
     */
    fun requestOrder() {
        CMSServiceProvider.getService().getPodcastsOrder(-3)
            .enqueue(object : Callback<OrderResponse> {
                override fun onFailure(call: Call<OrderResponse>, t: Throwable) {
                    Diagnostics.w(TAG, "Could not retrieve podcasts order.")
                    listener.onPodcastsError(SportCaster.getInstance().getString(R.string.podcasts_failure))
                }

                override fun onResponse(call: Call<OrderResponse>?, response: Response<OrderResponse>?) {
                    if (response != null && response.isSuccessful && response.body() != null) {
                        listener.onOrderUpdated(response.body()!!)
                    } else {
                        Diagnostics.w(TAG, "Could not retrieve podcasts order.")
                        listener.onPodcastsError(SportCaster.getInstance().getString(R.string.podcasts_failure))
                    }
                }
            })
    }

    companion object {
        private val TAG = "PodcastsRequestManager"
    }
}
