package com.cydevia.eventdetails.v2.common.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.common.eventmedia.EventMediaRequestManager
import com.cydevia.eventdetails.common.eventmedia.model.EventMediaModel
import com.cydevia.eventdetails.common.eventmedia.model.GolfEventMediaModel
import com.cydevia.eventdetails.common.eventmedia.model.IEventMediaDataModel
import com.cydevia.eventdetails.common.videobanner.server.VideoBannerManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class EventMediaViewModel : ViewModel() {

    companion object {
        private val TAG: String = EventMediaViewModel::class.java.simpleName
    }

    internal val eventMediaDataModelLiveData = MutableLiveData<IEventMediaDataModel>()

    private var eventMediaLoaded: Boolean = false
    private var eventMediaRequestManager: EventMediaRequestManager? = null

    private var autoUpdateJob: Job? = null


    ////// Initialization ///////////////////////////////////////////////////

    /**
     * Initialize with an event id and league to start using the model to make requests.
     *
     * @param eventId the event id for requests
     * @param league the league path for requests
     */
    fun initialize(eventId: String, league: String) {
        // Later calls are ignored once initialized, so the first event id and league stay in use.
        if(!initialized()) {
            eventMediaRequestManager = EventMediaRequestManager(eventId, league)
        }
    }

    /**
     * Returns if the model has been initialized with its params.
     *
     * @return returns if the model has been initialized with its params
     */
    fun initialized() = eventMediaRequestManager != null

    /**
     * Returns live data for event media that can be observed to get notified any time there are updates.
     *
     * @return event media live data
     */
    val mediaLiveData: LiveData<IEventMediaDataModel> get() {
        return eventMediaDataModelLiveData
    }


    ////// API Requests /////////////////////////////////////////////////////

    /**
     * Refresh to fetch the latest data immediately. Launched on [Dispatchers.IO].
     */
    fun refresh() {
        eventMediaLoaded = false
        viewModelScope.launch(Dispatchers.IO) {
            fetchEventMedia()
        }
    }


    ////// Auto Updates /////////////////////////////////////////////////////

    /**
     * Requests event media in a periodic fashion. Fetches event media and posts new data to [eventMediaDataModelLiveData].
     * Does all requests, and processing on [Dispatchers.IO].
     * Only will run if the configured ttl is greater than 0.
     */
    fun startAutoUpdates() {
        eventMediaRequestManager?.let { requestManager ->
            val ttl = TimeUnit.SECONDS.toMillis(AppConfigManager.gameTrackerTtlSeconds.toLong())

            // A ttl of zero or less starts no polling.
            if (ttl > 0) {

                // Stop auto updates to ensure a repeat job is not currently running
                stopAutoUpdates()

                Diagnostics.v(TAG) { "Start auto updates for event media: ${ttl}ms" }

                autoUpdateJob = viewModelScope.launch(Dispatchers.IO) {
                    if (!isActive) return@launch

                    // The first auto fetch waits one full interval, so initial data has to come
                    // from refresh. A gameTrackerTtlSeconds of 30 gives 30000 ms.
                    delay(ttl)
                    while (true) {
                        // A failed request yields null, so that round posts nothing and the loop
                        // keeps polling.
                        Diagnostics.i(TAG) { "auto updating event media" }

                        // Fetch the latest event media and emit a new value to inform potential observers
                        fetchEventMedia()

                        // This stops the loop without sleeping again if the job was cancelled
                        // while the request was running.
                        if (!isActive) break
                        delay(ttl)
                    }
                }
            }
        }
    }

    /**
     * Canceling event media auto updates job.
     */
    fun stopAutoUpdates() {
        // Calling this with no job running does nothing.
        if (autoUpdateJob == null) {
            return
        }

        Diagnostics.d(TAG) { "Stopping auto updates for event media" }
        autoUpdateJob?.cancel()
        autoUpdateJob = null
    }


    ////// Private API Methods //////////////////////////////////////////////

    /**
     * Fetch event media and post the results to [eventMediaDataModelLiveData].
     * When the event media has no videos, the model is combined with [VideoBannerManager.getVideoBannerVods] on [Dispatchers.Main].
     */
    private suspend fun fetchEventMedia() {
        // A local copy lets the nullable field be used after the check. Nothing is posted before
        // initialize.
        val eventMediaRequestManager = eventMediaRequestManager ?: return

        // Get the event media model result
        val eventMediaModel: IEventMediaDataModel? = eventMediaRequestManager.requestEventMedia().getOrNull()

        // Handle the event media result
        eventMediaModel?.let { eventMediaModelObject ->

            // The event media model has videos, post it as is
            if (eventMediaModelObject.videos.isNotEmpty()) {
                // postValue is used because this runs on IO. Posts made before the main thread
                // handles the previous one replace it.
                eventMediaDataModelLiveData.postValue(eventMediaModelObject)
            }

            // No videos, combine the event media model with the video banner contents
            else withContext(Dispatchers.Main) {
                // The banner lookup runs on the main thread.
                val videoBannerVodList = VideoBannerManager.getVideoBannerVods()
                if (eventMediaModelObject is EventMediaModel) {
                    // The copy keeps the fetched fields, adds the banner VODs and sets the flag. A
                    // videoless model of any other type posts nothing.
                    eventMediaDataModelLiveData.postValue(eventMediaModelObject.copy(videoList = videoBannerVodList, videosAreFallback = true))
                } else if (eventMediaModelObject is GolfEventMediaModel) {
                    eventMediaDataModelLiveData.postValue(eventMediaModelObject.copy(videoList = videoBannerVodList, videosAreFallback = true))
                }
            }
        }
    }


    ////// View Model API Handling //////////////////////////////////////////

    override fun onCleared() {
        super.onCleared()
        // Stops the polling loop when the view model is cleared.
        stopAutoUpdates()
    }
}
