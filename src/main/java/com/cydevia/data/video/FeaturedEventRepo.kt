/*
 * Fetches featured live events for a tag and publishes either the response or an error message
 * through two LiveData streams. fetchFeaturedEventByTag checks live video rights and makes sure
 * station IDs are present, refreshing them in the application coroutine scope when they are
 * missing. It then hands off to the internal method, which clears the error, raises the in-flight
 * flag and enqueues the Retrofit call with the shared callback. Each callback path lowers the
 * flag, and a successful response first copies each event's info into its video before it is
 * posted.
 */
package com.cydevia.data.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.cydevia.common.utils.ApplicationCoroutineScopeManager
import com.cydevia.common.video.VideoUtil
import com.cydevia.data.Configuration
import com.cydevia.data.video.model.FeaturedEventResponse
import com.cydevia.debug.Diagnostics
import com.cydevia.retrofit.video.VideoServiceProvider
import com.cydevia.settings.debug.DebugSettingsRepository

import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FeaturedEventRepo {

    companion object {
        private const val TAG = "FeaturedEventRepo"
    }

    /**
     * Set true just before a call is enqueued, and set false in every callback path and when no
     * call can be made.
     */
    private var isRequesting = false

    private val mutableFeaturedEventResponseLiveData = MutableLiveData<FeaturedEventResponse>()
    val featuredEventResponseLiveData: LiveData<FeaturedEventResponse>
        get() = mutableFeaturedEventResponseLiveData

    /**
     * A null value means there is no current error, and each new request posts null here.
     */
    private val mutableFeaturedEventErrorLiveData = MutableLiveData<String?>()
    val featuredEventErrorLiveData: LiveData<String?> get() = mutableFeaturedEventErrorLiveData

    fun isRequestingEvent() = isRequesting

    private val fetchByTagCallback = object : Callback<FeaturedEventResponse> {
        override fun onResponse(
            call: Call<FeaturedEventResponse>,
            response: Response<FeaturedEventResponse>
        ) {
            isRequesting = false
            // A non-2xx status and an empty body both land here, so the response LiveData keeps
            // its previous value.
            if (!response.isSuccessful || response.body() == null) {
                Diagnostics.w(TAG, "getContentByTag() completed with null body")
                mutableFeaturedEventErrorLiveData.postValue("getContentByTag() completed with null body")
                return
            }

            val featuredEventMetadata = response.body()
            // to avoid nulls
            featuredEventMetadata?.content?.filterNotNull()?.apply {
                forEach { featureEventContent ->
                    // to avoid nulls
                    featureEventContent.events?.filterNotNull()?.forEach {  event ->
                        event.video?.injectEventInfoToVideoObject(event)
                    }
                }
            }

            // postValue can be called from any thread, and observers receive the value on the main
            // thread.
            mutableFeaturedEventResponseLiveData.postValue(featuredEventMetadata)
        }


        override fun onFailure(call: Call<FeaturedEventResponse>, t: Throwable) {
            isRequesting = false
            Diagnostics.w(TAG, "getContentByTag() Api failed ${t.message}")
            // t.message can be null, which would post the same null that clears the error, so a
            // fixed message stands in for it.
            mutableFeaturedEventErrorLiveData.postValue(t.message ?: "getContentByTag() Api failed")
        }
    }

    fun fetchFeaturedEventByTag(tag: String) {
        // Without rights the method returns without touching the flag or either LiveData.
        if (!VideoUtil.hasLiveVideoRights()) {
            //no live video rights
            return
        }

        val existingStations = EventsRepo.currentStationIds
        // A null or empty station list triggers a refresh before the request.
        if (!existingStations.isNullOrEmpty()) {
            fetchFeaturedEventByTagInternal(tag)
        } else {
            // Featured events rely on station data, so refresh it first
            ApplicationCoroutineScopeManager.applicationCoroutineScope.launch {
                // The request starts only after refreshStations returns, so the refreshed IDs go
                // into the query.
                EventsManager.refreshStations()
                fetchFeaturedEventByTagInternal(tag)
            }
        }
    }

    private fun fetchFeaturedEventByTagInternal(tag: String) {
        isRequesting = true
        // Clearing here stops a message from an earlier request from still showing during this
        // one.
        mutableFeaturedEventErrorLiveData.postValue(null)

        // Station IDs are comma-joined, for example [12, 34] becomes "12,34". With no service,
        // nothing is enqueued and the request ends.
        VideoServiceProvider.videoService?.getLiveEventByTagWithStations(
            -3,
            if (DebugSettingsRepository.useCbsQaLiveVideos()) "YOUR_QA_API_KEY" else "YOUR_API_KEY",
            tag,
            if (Configuration.isTabletDevice()) "android_tablet" else "android_phone",
            EventsRepo.currentStationIds?.joinToString(","),
        )?.enqueue(fetchByTagCallback) ?: run { isRequesting = false }
    }
}
