/*
 * Runs a podcasts request and an order request together and buffers each response as it arrives,
 * in either order. Once both are present it posts one combined PodcastsPayload. Errors go to a
 * separate LiveData and drop any buffered half. Both outputs use postValue, so the listener
 * callbacks may arrive off the main thread.
 */
package com.cydevia.leaguesections.podcasts.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cydevia.leaguesections.podcasts.server.PodcastsRequestManager
import com.cydevia.leaguesections.podcasts.server.model.OrderResponse
import com.cydevia.leaguesections.podcasts.server.model.PodcastsResponse
import com.cydevia.leaguesections.podcasts.viewmodel.model.PodcastsPayload

class PodcastsViewModel : ViewModel(), PodcastsRequestManager.OnPodcastsUpdateListener {

    private val podcastsRequestManager = PodcastsRequestManager(this)

    private var nextPodcastsResponse: PodcastsResponse? = null
    private var nextOrderResponse: OrderResponse? = null

    private val podcastsLiveData = MutableLiveData<PodcastsPayload>()
    private var podcastErrorLiveData = MutableLiveData<String>()

    val liveData: LiveData<PodcastsPayload>
        get() = podcastsLiveData

    val errorLiveData: LiveData<String>
        get() = podcastErrorLiveData

    var configurationChanging: Boolean = false

    fun requestPodcasts() {
        // Drops any half left from an earlier round so it can't pair with a response from this
        // one.
        clearResponses()

        podcastsRequestManager.requestOrder()
        podcastsRequestManager.requestPodcasts()
    }

    override fun onPodcastsError(error: String) {
        podcastErrorLiveData.postValue(error)
        clearResponses()
    }

    override fun onPodcastsUpdated(response: PodcastsResponse) {
        nextPodcastsResponse = response
        buildPayloadIfComplete()
    }

    override fun onOrderUpdated(response: OrderResponse) {
        nextOrderResponse = response
        buildPayloadIfComplete()
    }

    /**
     * Posts only when both slots are filled. For example, podcasts arriving first wait in
     * nextPodcastsResponse until onOrderUpdated fills the other slot.
     */
    private fun buildPayloadIfComplete() {
        nextPodcastsResponse?.let { podcastsResponse ->
            val orderResponse = nextOrderResponse
            if (orderResponse != null) {
                podcastsLiveData.postValue(
                    PodcastsPayload(
                        podcastsResponse,
                        orderResponse
                    )
                )
                // Empties both slots so the next round starts fresh and this pair isn't combined
                // again.
                clearResponses()
            }
        }
    }

    private fun clearResponses() {
        nextPodcastsResponse = null
        nextOrderResponse = null
    }
}
