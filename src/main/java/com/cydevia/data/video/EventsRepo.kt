/*
 * Loads the live-event listing and the user's local stations, and exposes them through LiveData
 * and getters that read the latest events response. fetchAllEvents either reuses the cached
 * station ids or first resolves stations from the device location, then requests events. Both
 * steps run in one coroutine held in stationsFetchJob, so a call made while that job is active is
 * dropped. The events request is enqueued with ksServerCallback, which posts the body to
 * kitchenSinkResponseMutable. clear and failed rights checks post null, which empties every getter
 * that reads that value.
 */
package com.cydevia.data.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cydevia.api.Api
import com.cydevia.cbssn.AdobeAccessEnablerImpl
import com.cydevia.common.ads.AdSetup
import com.cydevia.common.airship.AirshipAttributeRepository
import com.cydevia.common.utils.ApplicationCoroutineScopeManager
import com.cydevia.common.utils.CookieUtils
import com.cydevia.common.utils.KeyStore
import com.cydevia.common.video.VideoUtil
import com.cydevia.data.Configuration
import com.cydevia.data.video.model.KitchenSinkResponse
import com.cydevia.data.video.model.Network
import com.cydevia.data.video.model.Playback
import com.cydevia.data.video.model.UserDMA
import com.cydevia.data.video.model.getCallSignIds
import com.cydevia.data.video.model.getPrimaryDmaId
import com.cydevia.debug.Diagnostics
import com.cydevia.paramountplus.ParamountPlusManager
import com.cydevia.retrofit.video.VideoServiceProvider
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.locations.LocationManager
import com.google.gson.JsonSyntaxException
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object EventsRepo {
    private val kitchenSinkResponseMutable = MutableLiveData<KitchenSinkResponse?>()
    private val stationsGeoResponseMutable = MutableLiveData<UserDMA?>()
    /**
     * Only one station-and-events coroutine is tracked; both fetch paths return early while it is
     * still active.
     */
    private var stationsFetchJob: Job? = null

    val userDmaLiveData: LiveData<UserDMA?> = stationsGeoResponseMutable
    val kitchenSinkResponseLiveData: LiveData<KitchenSinkResponse?> = kitchenSinkResponseMutable

    /**
     * Evaluated once, when the object is first initialised, and sent with every events request.
     */
    private val deviceType = if (Configuration.isTabletDevice()) ANDROID_TABLET else ANDROID_PHONE
    private val menuId = if (Configuration.isTabletDevice()) MENU_ID_TABLET else MENU_ID_PHONE

    const val ANDROID_PHONE = "android_phone"
    const val ANDROID_TABLET = "android_tablet"
    private const val MENU_ID_PHONE = "50"
    private const val MENU_ID_TABLET = "51"

    private const val AIRSHIP_ATTR_STATION_IDS = "stationIds"

    /**
     * Set true on the first successful response with a body and never reset to false here.
     */
    var hasCompletedAKitchenSinkRequestThisInstance: Boolean = false
        private set
    /**
     * Stays null until fetchStations assigns it; a null or empty list makes fetchAllEvents resolve
     * stations again.
     */
    var currentStationIds: List<String>? = null
        private set

    val playback: Playback?
        get() = kitchenSinkResponseMutable.value?.page?.playback

    val networks: Map<String, Network>?
        get() = kitchenSinkResponseMutable.value?.page?.networks

    val autoPlayVideoId: String?
        get() {
            // The debug override wins only when debug settings are enabled and the override is
            // non-empty; otherwise the server's autoplayId is used.
            if (DebugSettingsRepository.isEnabled()) {
                val autoplayOverride = DebugSettingsRepository.getLiveVideoAutoplayOverride()
                if (!autoplayOverride.isNullOrEmpty()) {
                    return autoplayOverride
                }
            }
            return kitchenSinkResponseMutable.value?.page?.autoplayId
        }

    /** Function form of [stationDaiPlaybackHlsTokenUrl] (callers use both). */
    @JvmName("getStationDaiPlaybackHlsTokenUrlFn")
    fun getStationDaiPlaybackHlsTokenUrl(): String? = stationDaiPlaybackHlsTokenUrl

    /** Function form of [syncbakV3Url] (callers use both). */
    @JvmName("getSyncbakV3UrlFn")
    fun getSyncbakV3Url(): String? = syncbakV3Url

    /** Function form of [syncbakV3Key] (callers use both). */
    @JvmName("getSyncbakV3KeyFn")
    fun getSyncbakV3Key(): String? = syncbakV3Key

    val stationDaiPlaybackHlsTokenUrl: String?
        get() = kitchenSinkResponseMutable.value?.page?.playback?.stationOptIn?.hlsTokenUrl

    val syncbakV3Url: String?
        get() = kitchenSinkResponseMutable.value?.page?.playback?.syncbakV3?.host

    val syncbakV3Key: String?
        get() = kitchenSinkResponseMutable.value?.page?.playback?.syncbakV3?.key

    val authBasedStationOptInPlaybackTypeFromMatrix: DmaDaiOptinMatrixOption
        get() {
            // The sign-in checks pick a matrix entry. When both accounts are signed in, `both` is
            // used with true. When only Adobe is signed in, `adobe` is used with true. When only
            // Paramount+ is signed in, `paramountplus` is used with false. If the matrix is
            // missing, or the inner choice yields null, the elvis falls back on Paramount+ sign-in
            // alone.
            val matrix = kitchenSinkResponseMutable.value?.page?.playback?.stationOptIn?.playbackMatrix
            return when {
                matrix != null -> when {
                    ParamountPlusManager.isSignedIn() && AdobeAccessEnablerImpl.isSignedIn() -> DmaDaiOptinMatrixOption.fromServerString(matrix.both, true)
                    AdobeAccessEnablerImpl.isSignedIn() -> DmaDaiOptinMatrixOption.fromServerString(matrix.adobe, true)
                    ParamountPlusManager.isSignedIn() -> DmaDaiOptinMatrixOption.fromServerString(matrix.paramountplus, false)
                    else -> DmaDaiOptinMatrixOption.AUTHENTICATION
                }

                else -> null
            } ?: if (ParamountPlusManager.isSignedIn()) DmaDaiOptinMatrixOption.SYNCBAK_AFTER_PPLUS else DmaDaiOptinMatrixOption.SYNCBAK_AFTER_ADOBE
        }

    /**
     * Reaching the stations path does not need fetchNewStations. With the flag false but
     * currentStationIds still null, the else branch runs and stations are fetched first.
     */
    fun fetchAllEvents(fetchNewStations: Boolean = false) {
        if (!fetchNewStations && !currentStationIds.isNullOrEmpty()) {
            if (stationsFetchJob?.isActive == true) return
            stationsFetchJob = ApplicationCoroutineScopeManager.applicationCoroutineScope.launch {
                fetchAllEventsInternal()
            }
        } else {
            fetchStationsAndUpdate()
        }
    }

    private fun fetchStationsAndUpdate() {
        // The rights check runs before any job is launched, so observers receive null instead of
        // stale events.
        if (!VideoUtil.hasLiveVideoRights()) {
            clear()
            return
        }
        if (stationsFetchJob?.isActive == true) return

        stationsFetchJob = ApplicationCoroutineScopeManager.applicationCoroutineScope.launch {
            fetchStations()
            fetchAllEventsInternal()
        }
    }

    internal suspend fun fetchStations() {
        // A forced id list skips the network entirely. No DMA, ad setup, Airship attribute or
        // cookie is updated on this path.
        DebugSettingsRepository.getForceStationIds()?.let { forcedCallSignIds ->
            Diagnostics.d(TAG, "fetchStations() using debug override: $forcedCallSignIds")
            currentStationIds = forcedCallSignIds
            return
        }

        try {
            val service = VideoServiceProvider.videoStationService
            if (service == null) {
                Diagnostics.w(TAG, "fetchStations() aborted: VideoStationService unavailable")
                return
            }

            val latLng = LocationManager.getCurrentLocation()
            val response = service.getStationData(
                KeyStore.getStationsV2ApiKey(),
                latLng?.latitude,
                latLng?.longitude
            )

            // A null response or body leaves currentStationIds null, so the next fetchAllEvents
            // resolves stations again.
            val userDMAStations = response?.body()

            currentStationIds = userDMAStations?.let { it.getCallSignIds() }

            // Without a body the UserDMA is still built and posted, with an empty dmaId and null
            // location fields.
            val dmaId = userDMAStations?.let { it.getPrimaryDmaId() } ?: ""
            val dma = userDMAStations?.dmas?.firstOrNull()
            val userDma = UserDMA(
                dmaId = dmaId,
                zip = dma?.postalCode,
                region = dma?.region,
                country = dma?.countryCode
            )
            // Ad setup receives the DMA before observers are notified and before the location
            // cookie is written.
            AdSetup.dma = userDma
            stationsGeoResponseMutable.postValue(userDma)

            // Ids are stored comma-joined, so ["A","B"] becomes "A,B".
            currentStationIds?.let {
                AirshipAttributeRepository.setAttribute(AIRSHIP_ATTR_STATION_IDS, it.joinToString(","))
            }

            CookieUtils.setLocationCookie(
                CookieUtils.buildLocationCookie(userDma)
            )
        } catch (e: IOException) {
            // Network errors are logged and swallowed. Earlier station ids stay in place, and the
            // caller's coroutine goes on to fetch events with them.
            Diagnostics.w(TAG) { "fetchStations() failed: ${e.message}" }
        } catch (e: JsonSyntaxException) {
            Diagnostics.w(TAG) { "fetchStations() invalid station response body: ${e.message}" }
            // With diagnostics enabled, error() throws IllegalStateException out of the coroutine,
            // so the events fetch in that job does not run.
            if (Diagnostics.getInstance().isEnabled()) {
                error("fetchStations() invalid station response body: ${e.message}")
            }
        }
    }

    private suspend fun fetchAllEventsInternal() {
        // With no video service the fetch ends silently and nothing is posted.
        val videoService = VideoServiceProvider.videoService ?: return
        Diagnostics.d(TAG) { "Fetching Live Videos for stations: ${currentStationIds}" }

        // Assigned in two branches; the debug-API branch returns before it is needed.
        val apiKey: String
        when {
            DebugSettingsRepository.useCbsQaLiveVideos() -> {
                apiKey = KeyStore.getQaApiKeyWhenReady()
            }
            // The debug endpoint ignores station ids and shares the same callback.
            DebugSettingsRepository.useLiveVideoDebugApi() -> {
                videoService.getDebugEventItems(
                    -2,
                    Api.getLiveVideoDebugUrl(),
                )?.enqueue(ksServerCallback)
                return
            }
            else -> {
                // The rights check applies only to the production key path.
                if (!VideoUtil.hasLiveVideoRights()) {
                    clear()
                    return
                }
                apiKey = KeyStore.getProdApiKeyWhenReady()
            }
        }

        // A null station list is passed through as null rather than an empty string.
        videoService.getEventsFromKitchenSinkWithStations(
            -3,
            apiKey,
            deviceType,
            menuId,
            currentStationIds?.joinToString(",")
        )?.enqueue(ksServerCallback)
    }

    /**
     * postValue lets this run from any thread; observers see null on a later main-thread dispatch.
     */
    fun clear() {
        kitchenSinkResponseMutable.postValue(null)
    }

    fun injectEventsData(eventsResponse: KitchenSinkResponse) {
        // setValue requires the main thread, and the value is visible to getters immediately.
        kitchenSinkResponseMutable.value = eventsResponse
    }

    private val ksServerCallback: Callback<KitchenSinkResponse?> = object : Callback<KitchenSinkResponse?> {
        override fun onResponse(call: Call<KitchenSinkResponse?>, response: Response<KitchenSinkResponse?>) {
            // Unsuccessful responses or empty bodies post nothing, so observers are not notified
            // in that case.
            if (response.isSuccessful && response.body() != null) {
                hasCompletedAKitchenSinkRequestThisInstance = true

                // Each event's video is enriched before posting, so observers only ever see videos
                // that already carry their event info.
                response.body()?.page?.rows?.forEach { row ->
                    row.value.forEach { eventItem ->
                        eventItem.video?.injectEventInfoToVideoObject(eventItem)
                    }
                }

                kitchenSinkResponseMutable.postValue(response.body())
            }
        }

        // Failures leave the previous response in place but still trigger observers by posting it
        // again.
        override fun onFailure(call: Call<KitchenSinkResponse?>, t: Throwable) {
            Diagnostics.w(TAG, "KitchenSink Api failed ${t.message}")

            // Re-post the current value so observers still get notified
            kitchenSinkResponseMutable.postValue(kitchenSinkResponseMutable.value)
        }
    }
}

/**
 * Declared at file level so it stays private to this file while EventsRepo and its callback share
 * it.
 */
private const val TAG = "EventsRepo"

