/*
 * A LiveData of Boolean that reports whether a live event is still active, polling a status
 * service only while it has observers. onActive picks the first value: true when polling is turned
 * off in debug settings, a server fetch when a post event is programmed and a poll frequency is
 * set, or the flag already held in the video data. Every fetch answers into eventStatusCallback,
 * which posts the result and, while the event stays active, arms countDownTimer to fetch again
 * after the frequency in seconds. Failures go to handleServerFailure, which posts false and stops
 * if the post event is playing, and otherwise posts true and retries. onInactive cancels the one
 * shared timer.
 */
package com.cydevia.videoplayer.player.ui

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import com.cydevia.common.utils.KeyStore
import com.cydevia.data.Configuration
import com.cydevia.data.video.model.LiveEventStatus
import com.cydevia.data.video.model.LiveVideoData
import com.cydevia.debug.Diagnostics
import com.cydevia.retrofit.video.VideoServiceProvider
import com.cydevia.settings.debug.DebugSettingsRepository
import java.util.Date
import java.util.concurrent.TimeUnit
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LiveEventStatusValidator(
        private val liveVideoData: LiveVideoData
) : MutableLiveData<Boolean>() {

    private val tag = "LiveEventStatusValidator"

    /**
     * Used only as the timer's tick interval (15 minutes, 900000 ms); onTick does nothing, so this
     * never changes when onFinish fires.
     */
    private val maxWaitTime = TimeUnit.MINUTES.toMillis(15)
    /**
     * At most one pending poll; startTimer cancels the old timer before replacing it, so polls
     * never stack.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun onActive() {
        Diagnostics.d(tag, "onActive!")
        if (DebugSettingsRepository.isLiveEventStatusPollingDisabled) {
            postValue(java.lang.Boolean.TRUE)
        } else if (liveVideoData.hasPostEventProgrammed() && liveVideoData.getEventStatusFrequency() > 0) {
            // A null post-event start time is logged as 0 seconds, the epoch, and does not stop
            // the fetch.
            Diagnostics.d(tag, "Live Event - ${liveVideoData.title} past scheduled end time ${Date(TimeUnit.SECONDS.toMillis(liveVideoData.getPostEventStartTimeInSeconds() ?: 0L))}")
            fetchLiveEventStatus()
        } else {
            // just set whatever value from live video data
            postValue(liveVideoData.isEventStatusActive())
        }
        // The first value is chosen before super.onActive runs.
        super.onActive()
    }

    override fun onInactive() {
        Diagnostics.d(tag, "onInactive - Cancelling Timer!")
        // Only the timer is cancelled; a request already in flight still posts its answer, but
        // startTimer then schedules nothing.
        countDownTimer?.cancel()
        super.onInactive()
    }

    /**
     * One callback object is shared by every fetch, so every answer takes the same path.
     */
    private val eventStatusCallback = object : Callback<LiveEventStatus?> {
        override fun onResponse(call: Call<LiveEventStatus?>, response: Response<LiveEventStatus?>) {
            // A non-2xx code, an empty body and an invalid status all count as failures, so the
            // event is then kept active unless the post event is playing.
            if (!response.isSuccessful) {
                handleServerFailure(RuntimeException("Invalid response!"))
                return
            }
            val liveEventStatus = response.body()
            if (liveEventStatus == null) {
                handleServerFailure(RuntimeException("Invalid response!"))
                return
            }
            Diagnostics.d(tag, "event status callback returned: ${liveEventStatus.isEventActive()}")
            if (!liveEventStatus.hasValidStatus()) {
                handleServerFailure(RuntimeException("Invalid Event Status!"))
                return
            }
            // Once false is posted no timer is started, so polling ends until the next onActive.
            postValue(liveEventStatus.isEventActive())
            if (liveEventStatus.isEventActive()) {
                startTimer()
            }
        }

        override fun onFailure(call: Call<LiveEventStatus?>, t: Throwable) {
            handleServerFailure(t)
        }
    }

    private fun startTimer() {
        // An answer arriving after onInactive schedules nothing; onActive fetches again.
        if (!hasActiveObservers()) return
        Diagnostics.d(tag, "starting timer for next status api call!")
        countDownTimer?.cancel()
        // Frequency is in seconds; for example 30 gives a 30000 ms wait before the next fetch.
        val totalTimeInMillis = TimeUnit.SECONDS.toMillis(liveVideoData.getEventStatusFrequency().toLong())
        countDownTimer = object : CountDownTimer(totalTimeInMillis, maxWaitTime) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                fetchLiveEventStatus()
            }
        }
        countDownTimer?.start()
    }

    private fun handleServerFailure(throwable: Throwable) {
        Diagnostics.w(tag, throwable)

        // A playing post event ends the live state for good: false is posted and no retry is
        // scheduled.
        if (liveVideoData.isPostEventPlaying()) {
            Diagnostics.w(tag, "handleServerFailure - game post event started playing")
            postValue(false)
            return
        }

        // on failure, keep treating the event as active
        postValue(true)

        // try again later
        startTimer()
    }

    private fun fetchLiveEventStatus() {
        if (DebugSettingsRepository.isLiveEventStatusPollingDisabled) {
            postValue(true)
        } else {
            // With no video service or a null event id nothing is fetched, no value is posted and
            // no timer is set.
            VideoServiceProvider.videoService?.run {
                // The device type sent to the service depends on whether the device is a tablet.
                val deviceType = if (Configuration.isTabletDevice()) "android_tablet" else "android_phone"
                liveVideoData.id?.run {
                    Diagnostics.d(tag, "fetchLiveEventStatus for event: $this")
                    // The debug setting picks which key set goes with the request.
                    if (DebugSettingsRepository.useCbsQaLiveVideos()) {
                        getLiveEventStatus(-3, KeyStore.qaApiKey, deviceType, this)?.enqueue(eventStatusCallback)
                    } else {
                        getLiveEventStatus(-3, KeyStore.prodApiKey, deviceType, this)?.enqueue(eventStatusCallback)
                    }
                }
            }
        }
    }
}
