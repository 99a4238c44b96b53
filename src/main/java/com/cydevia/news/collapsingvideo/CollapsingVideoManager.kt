/*
 * Process-wide holder that fetches autoplay VOD videos and a featured event for the collapsing
 * video header and merges both results into one payload LiveData. Calls to requestVideos are
 * throttled to one accepted request per minute. Four sources feed the payload: the video response,
 * the video error, the event response and the event error. Each source rebuilds the payload from
 * the latest values of both repositories. A payload counts as finalized only when the other fetch
 * is no longer running.
 */
package com.cydevia.news.collapsingvideo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.video.VideoRequestManager
import com.cydevia.data.video.FeaturedEventRepo
import com.cydevia.debug.Diagnostics
import com.cydevia.settings.debug.DebugSettingsRepository

import java.util.concurrent.TimeUnit

object CollapsingVideoManager {

    /**
     * The amount of time ([TimeUnit.MINUTES]) between each request for videos.
     */
    private val VOD_REQUEST_CACHE_TIME_IN_MINUTES = 1L

    /**
     * Time of the last accepted request in millis. The value 0 lets the first call through, and
     * debugReset sets it back to 0.
     */
    private var lastTimeOfRequest = 0L

    private val vodRequestManager = VideoRequestManager()

    private val featuredEventRepo = FeaturedEventRepo()

    /**
     * Both error sources ignore null errors. On a real error the payload is rebuilt from the last
     * stored responses, so the view still gets a payload with whatever data exists.
     */
    private val mediatorPayloadLiveData = MediatorLiveData<CollapsingVideoViewPayload>().apply {
        addSource(vodRequestManager.getResponseLiveData()) {
            postValue(CollapsingVideoViewPayload.buildHomeNewsPayload(
                it,
                featuredEventRepo.featuredEventResponseLiveData.value,
                !featuredEventRepo.isRequestingEvent()
            ))
        }
        addSource(vodRequestManager.getErrorLiveData()) {
            it?.let {
                postValue(CollapsingVideoViewPayload.buildHomeNewsPayload(
                    vodRequestManager.getResponseLiveData().value,
                    featuredEventRepo.featuredEventResponseLiveData.value,
                    !featuredEventRepo.isRequestingEvent()
                ))
            }
        }
        addSource(featuredEventRepo.featuredEventResponseLiveData) {
            postValue(CollapsingVideoViewPayload.buildHomeNewsPayload(
                vodRequestManager.getResponseLiveData().value,
                it,
                !vodRequestManager.isRequestingVideos()
            ))
        }
        addSource(featuredEventRepo.featuredEventErrorLiveData) {
            it?.let {
                postValue(CollapsingVideoViewPayload.buildHomeNewsPayload(
                    vodRequestManager.getResponseLiveData().value,
                    featuredEventRepo.featuredEventResponseLiveData.value,
                    !vodRequestManager.isRequestingVideos()
                ))
            }
        }
    }
    val payloadLiveData: LiveData<CollapsingVideoViewPayload>
        get() = mediatorPayloadLiveData

    /**
     * Returns true if we are actively trying to get the videos from the backend
     */
    fun isRequestingVideos(): Boolean {
        // True while either the video fetch or the event fetch is running.
        return vodRequestManager.isRequestingVideos() || featuredEventRepo.isRequestingEvent()
    }

    /**
     * Queries the backend for VODs that qualify to play in the collapsing video and for the featured event.
     *
     * @param dateTimeOfRequest the current time in millis.
     */
    fun requestVideos(dateTimeOfRequest: Long) {
        // Accepts a call only when at least one minute has passed since the last accepted call and
        // the device is supported. Example: a call at 100000 ms after one at 60000 ms is dropped,
        // because 40000 is below 60000. The time is stored before the fetches start, so a failed
        // fetch still blocks new calls for that minute.
        if ((dateTimeOfRequest - lastTimeOfRequest >= TimeUnit.MINUTES.toMillis(VOD_REQUEST_CACHE_TIME_IN_MINUTES))
                && CollapsingVideoView.isSupportedByDevice()) {
            lastTimeOfRequest = dateTimeOfRequest
            // The VOD query is skipped when the sticky parameters are null or empty; the featured
            // event is still fetched.
            AppConfigManager.stickyVodQueryParams?.let {
                if (it.isNotEmpty()) {
                    vodRequestManager.requestHomeNewsMutedAutoplayVods(it)
                }
            }
            // A debug override tag, when set, replaces the built-in tag for the featured event
            // lookup.
            featuredEventRepo.fetchFeaturedEventByTag(DebugSettingsRepository.collapsingComponentLiveApiTagOverride ?: "newsfeaturedmapp")
        }
    }

    /**
     * Call to reset internal state for testing purposes
     */
    fun debugReset() {
        // The reset only works while diagnostics are enabled.
        if(Diagnostics.getInstance().isEnabled().not()) {
            return
        }
        lastTimeOfRequest = 0L
    }
}
