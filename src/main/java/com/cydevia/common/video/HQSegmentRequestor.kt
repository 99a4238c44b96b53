/*
 * Polls an HQ segments endpoint at a fixed interval while its lifecycle owner is resumed, and
 * publishes the latest list or an error message through LiveData. The constructor registers the
 * instance as a lifecycle observer, so resume starts polling, pause cancels it, and destroy
 * cancels it and unregisters. pollJob holds the single running loop, and starting checks it to
 * avoid parallel loops.
 */
package com.cydevia.common.video

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope

import com.cydevia.common.utils.KeyStore
import com.cydevia.common.video.model.HQSegment
import com.cydevia.debug.Diagnostics
import com.cydevia.retrofit.watch.WatchServiceProvider

import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class HQSegmentRequestor(
    private val pollDelay: Long,
    private val pollUrl: String,
    private val lifecycleOwner: LifecycleOwner
) : LifecycleEventObserver {

    companion object {
        private const val TAG = "HQSegmentRequestor"
    }
    /**
     * Null or inactive when not polling; stopRequests cancels it and clears it.
     */
    private var pollJob: Job? = null

    private val segmentsListLiveData = MutableLiveData<List<HQSegment>?>()
    val segmentsLiveData: LiveData<List<HQSegment>?>
        get() = segmentsListLiveData

    private val mutableErrorLiveData = MutableLiveData<String?>()
    val errorLiveData: LiveData<String?>
        get() = mutableErrorLiveData

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> startRequests()
            Lifecycle.Event.ON_PAUSE -> stopRequests()
            Lifecycle.Event.ON_DESTROY -> destroy(source)
            else -> Unit
        }
    }

    fun startRequests() {
        // Starts only when no loop is running, so repeated resumes or manual calls don't stack
        // pollers.
        if (pollJob == null || pollJob?.isActive == false) {
            Diagnostics.v(TAG) { "Starting request: Polling HQ segments" }
            startImpl()
        } else {
            Diagnostics.v(TAG) { "Start request ignored: Already polling!" }
        }
    }

    fun stopRequests() {
        pollJob?.let {
            Diagnostics.v(TAG) { "Stopping request: Polling HQ segments" }
            it.cancel()
            pollJob = null
        }
    }

    fun destroy(lifecycleOwner: LifecycleOwner) {
        stopRequests()
        lifecycleOwner.lifecycle.removeObserver(this)
    }

    private fun startImpl() {
        // A non-positive delay or an empty URL disables polling entirely.
        if (pollDelay > 0 && pollUrl.isNotEmpty()) {
            stopRequests()
            // pollDelay is in seconds, so 30 becomes 30000 ms between requests.
            val delay = TimeUnit.SECONDS.toMillis(pollDelay)
            // lifecycleScope runs on the main thread, which setting LiveData.value requires. The
            // first fetch happens immediately, and the loop ends when the job is cancelled.
            pollJob = lifecycleOwner.lifecycleScope.launch {
                while (isActive) {
                    refreshHQSegments()
                    delay(delay)
                }
            }
        } else {
            Diagnostics.d(TAG) { "Not starting poll request - delay - $pollDelay, url - $pollUrl" }
        }
    }

    private suspend fun refreshHQSegments() {
        // Clears any earlier error at the start of each attempt, while the last successful list
        // stays published.
        mutableErrorLiveData.value = null
        try {
            val apiKey = KeyStore.getDvrApiKeyWhenReady()
            val service = WatchServiceProvider.service
            val response = service.getHqSegments(apiKey, pollUrl)

            if (response.isSuccessful) {
                // A successful response with no body publishes null as the segment list.
                val hqSegments = response.body()?.hqSegments
                Diagnostics.v(TAG) { "${hqSegments?.size} HQ segments retrieved" }
                segmentsListLiveData.value = hqSegments
            } else {
                Diagnostics.w(TAG) { "Response body is empty!" }
                mutableErrorLiveData.value = "HQ segments retrieval failed"
            }
        } catch(cancellationException: CancellationException) {
            throw cancellationException
        } catch (e: Throwable) {
            Diagnostics.w(TAG) { "HQ segments retrieval failed" }
            mutableErrorLiveData.value = "HQ segments retrieval failed"
        }
    }
}
