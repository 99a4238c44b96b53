/*
 * Fetches featured live events for a tag from the video service and publishes the outcome through
 * two LiveData streams, one for the response and one for an error message. fetchFeaturedEventByTag
 * checks live-video rights, then launches on the application coroutine scope. If no stations are
 * known yet, it refreshes them before building and enqueuing a Retrofit call. One shared callback
 * handles every response: it clears isRequesting, links each event to its video object, and posts
 * either the body or an error string. The error stream is reset to null before each request, so
 * null means there is no error.
 */
package com.cydevia.eventdetails.common.videobanner.server

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cydevia.common.utils.ApplicationCoroutineScopeManager
import com.cydevia.common.utils.KeyStore
import com.cydevia.common.video.VideoUtil
import com.cydevia.data.Configuration
import com.cydevia.data.video.EventsManager
import com.cydevia.data.video.EventsRepo
import com.cydevia.data.video.model.FeaturedEventResponse
import com.cydevia.debug.Diagnostics
import com.cydevia.retrofit.video.VideoService
import com.cydevia.retrofit.video.VideoServiceProvider
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Repo for featured events(LIVE)
 */
class FeaturedEventRepo {
    private val _featuredEventResponseLiveData = MutableLiveData<FeaturedEventResponse>()
    val featuredEventResponseLiveData: LiveData<FeaturedEventResponse> get() = _featuredEventResponseLiveData
    private val _featuredEventErrorLiveData = MutableLiveData<String>()
    val featuredEventErrorLiveData: LiveData<String> get() = _featuredEventErrorLiveData

    /**
     * Set when an internal fetch starts and cleared on each early exit and on both callback
     * outcomes. Callers read it through isRequestingEvent.
     */
    private var isRequesting = false
    fun isRequestingEvent (): Boolean {
        return isRequesting
    }

    fun fetchFeaturedEventByTag(tag: String) {
        // Without live-video rights nothing is posted to either LiveData, and the request flag is
        // left untouched.
        if (!VideoUtil.hasLiveVideoRights()) {
            return
        }

        // Station ids are read before the launch only to decide whether a refresh is needed. The
        // internal fetch reads them again, so it sees the refreshed list.
        val stationIds = EventsRepo.getCurrentStationIds()
        ApplicationCoroutineScopeManager.getApplicationCoroutineScope().launch {
            if (stationIds == null || stationIds.isEmpty()) {
                EventsManager.refreshStations()
            }
            fetchFeaturedEventByTagInternal(tag)
        }
    }

    private suspend fun fetchFeaturedEventByTagInternal(tag: String) {
        isRequesting = true
        // Clears any earlier error so observers see null while the new request is in flight.
        _featuredEventErrorLiveData.postValue(null)
        val videoService: VideoService? = VideoServiceProvider.getVideoService()
        if (videoService == null) {
            isRequesting = false
            return
        }
        val dvrApiKey = KeyStore.getDvrApiKeyWhenReady()

        val phoneOrTablet = if (Configuration.isTabletDevice()){
            "android_tablet"
        }else{
            "android_phone"
        }

        val stationIds = EventsRepo.getCurrentStationIds()

        // Station ids are sent joined by commas, so [12, 34] becomes "12,34". A null list sends
        // null.
        val callback: Call<FeaturedEventResponse>? = videoService.getLiveEventByTagWithStations(LIVE_EVENT_LIMIT, dvrApiKey, tag, phoneOrTablet, stationIds?.joinToString(","))
        // If the service returns no call, no callback will ever run, so the flag is cleared here.
        callback?.enqueue(fetchByTagCallback) ?: run { isRequesting = false }
    }

    private val fetchByTagCallback: Callback<FeaturedEventResponse> = object : Callback<FeaturedEventResponse> {
        override fun onResponse(call: Call<FeaturedEventResponse>, response: Response<FeaturedEventResponse>) {
            isRequesting = false

            // Both a non-2xx status and a missing body end up in the same error branch with the
            // same message.
            if (response.isSuccessful && response.body() != null) {
                val body = response.body()
                // Null content entries, events or videos are skipped. Each video that is present
                // receives its own event before the body is posted.
                body?.content?.forEach { featuredCategoryContent ->
                    featuredCategoryContent?.events?.forEach { featuredEventData ->
                        featuredEventData?.video?.injectEventInfoToVideoObject(featuredEventData)
                    }
                }
                _featuredEventResponseLiveData.postValue(body)
            } else {
                Diagnostics.w(TAG, "getContentByTag() completed with null body")
                _featuredEventErrorLiveData.postValue("getContentByTag() completed with null body")
            }
        }

        override fun onFailure(call: Call<FeaturedEventResponse>, t: Throwable) {
            isRequesting = false
            Diagnostics.w(TAG, "getContentByTag() Api failed " + t.message)
            // The throwable's message can be null, and null is the "no error" value posted before
            // each request, so a fixed message stands in for it.
            _featuredEventErrorLiveData.postValue(t.message ?: "getContentByTag() Api failed")
        }
    }

    companion object {
        private const val TAG = "FeaturedEventRepo"
        private const val LIVE_EVENT_LIMIT = -3
    }
}
