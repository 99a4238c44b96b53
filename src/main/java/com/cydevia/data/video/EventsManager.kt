package com.cydevia.data.video

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.video.LiveVideoInterface
import com.cydevia.data.video.model.Deeplink
import com.cydevia.data.video.model.EventData
import com.cydevia.data.video.model.EventsPayload
import com.cydevia.data.video.model.KitchenSinkResponse
import com.cydevia.data.video.model.LiveVideoData
import com.cydevia.data.video.model.Network
import com.cydevia.data.video.model.Provider
import com.cydevia.data.video.model.Syncbak
import com.cydevia.data.video.transforms.ActiveEventsTransform
import com.cydevia.data.video.transforms.IEventTransform
import com.cydevia.data.video.transforms.LiveVideoShelfEventsTransform
import com.cydevia.data.video.transforms.UpcomingEventsTransform
import com.cydevia.data.video.transforms.applyTransform
import com.cydevia.debug.Diagnostics
import com.cydevia.paramountplus.ParamountPlusManager
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.settings.debug.livevideo.LiveVideoSite
import com.cydevia.utils.PrimpyConst

object EventsManager {
    private val tag = "EventsManager"
    /**
     * Transformations.map only runs this block while the result has an active observer, so the
     * side effects in onEventsDataUpdated and the value read by getAllEvents only advance while
     * something observes it.
     */
    private val eventsListLiveData: LiveData<EventsPayload> =
        EventsRepo.kitchenSinkResponseLiveData.map { eventsResponse: KitchenSinkResponse? ->
            if (eventsResponse != null) {
                // Only the first row's entries are read, and any other rows are ignored.
                val events: List<EventData>? = eventsResponse.page?.rows?.entries?.firstOrNull()?.value

                // This runs before filtering, so the token URL, the Paramount+ keys and
                // lastServerFetch update even when every event is filtered out.
                onEventsDataUpdated(
                    eventsResponse.page?.playback?.hlsEncryption?.hlsJWTTokenUrl,
                    eventsResponse.page?.providers,
                )

                val filteredEvents = filterOutUnsupportedPlaybackOrAuthTypes(events)

                EventsPayload(
                    filteredEvents,
                    eventsResponse.page?.networks ?: emptyMap(),
                )
            } else {
                // A null response publishes an empty payload, so observers see no events instead
                // of the previous list.
                EventsPayload(
                    emptyList(),
                    emptyMap(),
                )
            }
        }

    fun getEventsLiveData(): LiveData<EventsPayload> = eventsListLiveData

    /**
     * This returns the same instance as getEventsLiveData.
     */
    fun getEventsPayloadLiveData(): LiveData<EventsPayload> = eventsListLiveData

    /** Property form of getEventsPayloadLiveData (callers use both). */
    val eventsPayloadLiveData: LiveData<EventsPayload>
        @JvmName("eventsPayloadLiveDataProperty") get() = eventsListLiveData

    /** Property form of getAllEvents (callers use both). */
    val allEvents: List<EventData>
        @JvmName("allEventsProperty") get() = getAllEvents()

    /**
     * The live video featured on the home news list: the debug video mapped to the news site if
     * any, else the first live, unrestricted video in the live shelf. Null when there is none.
     */
    val liveEventForHomeNews: EventData?
        get() = DebugSettingsRepository.getVideoForSite(LiveVideoSite.NEWS)
            ?: applyTransform(getAllEvents(), LiveVideoShelfEventsTransform).firstOrNull { event ->
                event.isVideo && event.video?.isLive == true && event.video?.isRestricted == false
            }

    val syncBack: Syncbak?
        get() {
            // Without playback data there is no syncbak config to return.
            if (!hasValidPlayback()) return null
            return EventsRepo.playback?.syncbakV3
        }

    val hqLiveVideoInterface: LiveVideoInterface?
        get() {
            val allEvents = getAllEvents()
            // The first HQ video event in feed order is used.
            return allEvents.firstOrNull { event: EventData ->
                event.isVideo && event.video != null && event.video!!.isHq
            }?.video
        }

    val fASTChannelEventForHome: EventData?
        get() {
            val videoOnDeck: EventData? = DebugSettingsRepository.getVideoForSite(LiveVideoSite.HOME)
            // A debug video set for HOME takes precedence over the configured channel id.
            val eventId: String? = videoOnDeck?.id ?: AppConfigManager.getFASTChannelVideoId()

            if (eventId != null) {
                // Before any payload exists this yields null.
                eventsListLiveData.value?.events?.let { list: List<EventData> ->
                    val event: EventData? = list.firstOrNull { x: EventData -> x.getID() == eventId }
                    if (event != null) {
                        event.video?.let { eventVideo ->
                            if (eventVideo.isLive == true && !eventVideo.isRestricted && !eventVideo.isLocationRequired() && !eventVideo.autoplayUrl.orEmpty().isNullOrEmpty()) {
                                return event
                            }
                        }
                    }
                    return null
                }
            }
            return null
        }

    private var hlsJWTTokenUrl: String? = null

    /**
     * A null list gives an empty list, and null entries are dropped before the checks.
     */
    private fun filterOutUnsupportedPlaybackOrAuthTypes(events: List<EventData?>?): List<EventData> {
        return events?.filterNotNull()?.filter { event: EventData ->
            val isSupportedPlaybackType: Boolean = isPlaybackTypeSupported(event.video?.playback)
            val isSupportedAuthType: Boolean = isAuthenticationTypeSupported(event.video)
            isSupportedPlaybackType && isSupportedAuthType
        } ?: emptyList()
    }

    private fun isPlaybackTypeSupported(playbackType: String?): Boolean {
        // An event with no playback type is kept, and only a named type can be rejected.
        if (playbackType == null) return true // nothing to filter out here

        // This is an allow-list, so a playback type not listed here is dropped with a warning.
        return when (playbackType) {
            "syncbak",
            "openHLS",
            "hls_encryption",
            "fullDRM",
            "stationOptIn",
            -> true

            else -> {
                Diagnostics.w(tag) { "Filtering events with playback type: $playbackType" }
                false
            }
        }
    }

    private fun isAuthenticationTypeSupported(video: LiveVideoData?): Boolean {
        // Only restricted videos are checked against the supported auth providers. Unrestricted
        // videos and events without video always pass.
        if (video == null || !video.isRestricted) return true // nothing to filter out here

        return video.isAuthenticationTypeSupported().also { isSupported ->
            if (!isSupported) {
                Diagnostics.w(tag) { "Filtering ${video.title} with unsupported auth list: ${video.authProviderKeysList}" }
            }
        }
    }

    /**
     * Stays 0 until a non-null response is mapped, then holds System.currentTimeMillis() of the
     * latest one.
     */
    var lastServerFetch: Long = 0

    fun fetchAllEvents(fetchNewStations: Boolean = false) {
        EventsRepo.fetchAllEvents(fetchNewStations)
    }

    /**
     * Forces a fetch to stations endpoint.
     */
    internal suspend fun refreshStations() {
        EventsRepo.fetchStations()
    }

    /**
     * Clears the cached events data in the repo.
     */
    fun resetCache() {
        EventsRepo.clear()
    }

    /**
     * Method to listen to live stream refresh updates.
     */
    fun listenForVideoUpdates(lifecycleOwner: LifecycleOwner, observer: Observer<EventsPayload>) {
        eventsListLiveData.observe(lifecycleOwner, observer)
    }

    /**
     * Remove the lifecycle owner from the kitchensink observers.
     */
    fun removeLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        eventsListLiveData.removeObservers(lifecycleOwner)
    }

    /**
     * Remove the passed in observer
     */
    fun removeObserver(observer: Observer<EventsPayload>) {
        eventsListLiveData.removeObserver(observer)
    }

    /**
     * Returns all events.  Callers should use the transforms in the [com.cydevia.data.video.transforms] package.
     *
     * @return list of events
     */
    fun getAllEvents(): List<EventData> {
        // Returns the last mapped list, or an empty list before the first payload.
        eventsListLiveData.value?.events?.let { return it }
        return emptyList()
    }

    /**
     * Generates a String representing the network abbreviation (ex. CBSSN == CBS Sports Network)
     */
    fun getDefaultChannelName(networkAbbreviation: String?): String? {
        // Any other value, including null, gives "CBS".
        return if ("CBSSN".equals(networkAbbreviation, ignoreCase = true)) {
            CBS_SPORTS_NETWORK_NAME
        } else "CBS"
    }

    /**
     * Determines if the `event` is autoplay video for the Live Video hub.  This is determined
     * by the priority feed only and not the debug mapping.
     */
    fun isAutoplayItem(event: EventData): Boolean {
        // With no autoplay id in the feed, no event is the autoplay item.
        val autoplayVideoId = EventsRepo.autoPlayVideoId ?: return false
        return autoplayVideoId == event.getID()
    }

    /**
     * Retrieves the autoplay video event from all events.
     */
    val autoplayVideoEvent: EventData?
        get() = getAllEvents().firstOrNull { event: EventData ->
            event.isVideo && event.id == EventsRepo.autoPlayVideoId
        }

    /**
     * Determines if the autoplay video id is the same as the video id passed through.
     */
    fun isAutoplayId(videoId: String): Boolean {
        return videoId == EventsRepo.autoPlayVideoId
    }

    /**
     * Checks for available networks
     */
    private fun hasValidNetworks(): Boolean = !EventsRepo.networks.isNullOrEmpty()

    /**
     * Checks for available playback
     */
    private fun hasValidPlayback(): Boolean = EventsRepo.playback != null

    /**
     * Returns networks if available.
     */
    private val networks: Map<String, Network>?
        get() = if (!hasValidNetworks()) {
            null
        } else EventsRepo.networks

    fun getLiveItemForEvent(eventId: String, liveVideoSite: LiveVideoSite): EventData? {
        // The debug mapping is used only when enabled and its video is live. Otherwise the feed
        // lookup runs.
        if (DebugSettingsRepository.isLiveVideoMappingEnabled) {
            DebugSettingsRepository.getVideoForSite(liveVideoSite)?.let { videoFromDebug ->
                if (videoFromDebug.isLive) {
                    return videoFromDebug
                }
            }
        }
        return getItemForEvent(eventId)
    }

    /**
     * Finds the current live item matching the event ID, if available.
     * @param cbsId - Id to find.
     * @return the found EventData or null.
     */
    private fun getItemForEvent(cbsId: String): EventData? {
        // An empty id returns null without scanning events. The id is compared with gameId, and
        // only game events match.
        if (cbsId.isNotEmpty()) {
            val events = applyTransform(getAllEvents(), LiveVideoShelfEventsTransform)
            if (events.isEmpty()) {
                return null
            }
            return events.firstOrNull { it.isGame && (it.gameId == cbsId) }
        }
        return null
    }

    fun getActiveEventsForGameId(eventId: String, liveVideoSite: LiveVideoSite): List<EventData>? {
        if (DebugSettingsRepository.isLiveVideoMappingEnabled) {
            // An existing debug list is returned even if nothing in it is live, with no fall back
            // to the feed.
            DebugSettingsRepository.getVideosForSite(liveVideoSite)?.let { videosFromDebug ->
                return videosFromDebug.filter { it.isLive }
            }
        }
        return getGameEventsByTransform(LiveVideoShelfEventsTransform, eventId)
    }

    fun getUpcomingEventsForGameId(eventId: String, liveVideoSite: LiveVideoSite): List<EventData>? {
        if (DebugSettingsRepository.isLiveVideoMappingEnabled) {
            DebugSettingsRepository.getVideosForSite(liveVideoSite)?.let { videosFromDebug ->
                return videosFromDebug.filter { it.isUpcoming }
            }
        }
        return getGameEventsByTransform(UpcomingEventsTransform, eventId)
    }

    fun getLiveVideoForScoreboard(scoresLeague: String): EventData? {
        if (DebugSettingsRepository.isLiveVideoMappingEnabled) {
            DebugSettingsRepository.getVideoForSite(LiveVideoSite.SCOREBOARD_PROMO)?.let { videoFromDebug ->
                if (videoFromDebug.isLive) {
                    return videoFromDebug
                }
            }
        }
        return getScoreboardLiveItem(scoresLeague)
    }

    /**
     * Finds a video with ScoreboardPromo for the current league if available.
     * You'll have to call some method that cares about leagues and video prioritization
     * to find a video in the correct league.  Some might not care while others will.
     *
     * @param containerLeague The league of the container
     */
    private fun getScoreboardLiveItem(containerLeague: String): EventData? {
        val events = applyTransform(getAllEvents(), LiveVideoShelfEventsTransform)
        if (events.isEmpty()) {
            return null
        }
        for (event in events) {
            if (event.isScoreboard) {
                // On "home" the first scoreboard event of any league is returned. Other containers
                // need the event's league to match the mapped container league, ignoring case, and
                // skip events with no league.
                if (containerLeague != "home") { // Show everything on the home page. Filter on other containers.
                    val league = event.league
                    if (league.isNullOrEmpty() ||
                        !PrimpyConst.getPrimpyLeagueFromInternalLeague(containerLeague).equals(league, ignoreCase = true)
                    ) {
                        continue
                    }
                }
                return event
            }
        }
        return null
    }

    /**
     * Returns an `EventData` with a video for the given event ID and that is currently live. If no live video
     * could be found with the given ID, then `null` is returned.
     *
     * @param id - id to find.
     * @param includeUpcomingVideo - true to include upcoming events/video, false to filter out.
     * @return `EventData` if a video was found that is currently live. Otherwise `null`.
     */
    fun getLiveEventById(id: String, includeUpcomingVideo: Boolean): EventData? {
        if (includeUpcomingVideo) {
            // When upcoming video is included, an upcoming match wins over a live match with the
            // same id.
            applyTransform(getAllEvents(), UpcomingEventsTransform)
                .filter { id == it.getID() }
                .takeIf { it.isNotEmpty() }
                ?.get(0)?.let { return it }
        }

        return applyTransform(getAllEvents(), LiveVideoShelfEventsTransform).firstOrNull { it.getID() == id }
    }

    /**
     * Returns an `EventData` with a video for the given base event ID and that is currently live. If no live video
     * could be found with the given ID, then `null` is returned.
     *
     * @param baseId - base id to find.
     * @param includeUpcomingVideo - true to include upcoming events/video, false to filter out.
     * @return `EventData` if a video was found that is currently live. Otherwise `null`.
     */
    fun getLiveEventByBaseId(baseId: String, includeUpcomingVideo: Boolean): EventData? {
        if (includeUpcomingVideo) {
            // Upcoming matches take precedence over live ones here too, matched on baseID instead
            // of the full id.
            applyTransform(getAllEvents(), UpcomingEventsTransform)
                .filter { baseId == it.baseID }
                .takeIf { it.isNotEmpty() }
                ?.get(0)?.let { return it }
        }

        return applyTransform(getAllEvents(), LiveVideoShelfEventsTransform).firstOrNull { baseId == it.baseID }
    }

    /**
     * Finds all events for given game Id, including upcoming events/video.
     *
     * @param id - id to find.
     * @return `List` of `EventData` for the game ID, empty list if none.
     */
    fun getAllEventsForGameId(id: String): List<EventData> = getAllEvents().filter { id == it.gameId }

    /**
     * Finds a live video for the given network
     *
     * @param networkAbbreviation - the network abbreviation to find.
     * @return EventData if live video found, null otherwise.
     */
    fun getLiveItemByNetworkAbbreviation(networkAbbreviation: String): EventData? {
        val events = applyTransform(getAllEvents(), LiveVideoShelfEventsTransform)
        if (events.isEmpty()) {
            return null
        }
        return events.firstOrNull { networkAbbreviation.equals(it.networkAbbreviation, ignoreCase = true) }
    }

    fun getLiveEventByTrackingId(trackingId: String?, includeUpcoming: Boolean): EventData? {
        if (trackingId.isNullOrEmpty()) {
            return null
        }

        // Active events come first and upcoming video events are appended after them, so a
        // tracking id found in both lists returns the active event.
        val events = applyTransform(getAllEvents(), ActiveEventsTransform).toMutableList()
        if (includeUpcoming) {
            applyTransform(getAllEvents(), UpcomingEventsTransform).forEach { if (it.isVideo) events.add(it) }
        }

        if (events.isEmpty()) {
            return null
        }
        return events.firstOrNull { it.trackingId == trackingId }
    }

    /**
     * Generic method to find event by game ID while using the given transform.
     *
     * @param transform - the transform to use.
     * @param id - the game id to find.
     * @return `List<EventData>` for the given game ID. Null or empty if no events found.
     */
    private fun getGameEventsByTransform(transform: IEventTransform, id: String): List<EventData>? {
        val events = applyTransform(getAllEvents(), transform)
        if (events.isEmpty()) {
            return null
        }
        // This returns null when the transform yields no events at all, and an empty list when
        // events exist but none match the game id.
        return events.filter { it.isGame && (it.gameId == id) }
    }

    /**
     * Injects event data from an external source.
     */
    fun injectEventsData(eventsResponse: KitchenSinkResponse) {
        EventsRepo.injectEventsData(eventsResponse)
    }

    /**
     * Called when we've received event data.  Stores the HLS token URL, updates the Paramount+ keys
     * and records the fetch time.
     */
    private fun onEventsDataUpdated(hlsEncryptionUrl: String?, providers: Map<String, Provider>?) {
        this.hlsJWTTokenUrl = hlsEncryptionUrl
        // Only the "paramountplus" provider is read, and if it is absent the stored keys are left
        // as they were.
        providers?.get("paramountplus")?.let {
            ParamountPlusManager.updateParamountPlusKeys(
                it.mobileClientId,
                it.mobileClientSecret,
                it.mobileLoginUrl,
                it.mvpdId,
                it.premiumUpgradeMessage,
            )
        }

        lastServerFetch = System.currentTimeMillis()
    }

    fun getHlsJWTTokenUrl(): String? = hlsJWTTokenUrl

    fun getNetwork(liveVideoData: LiveVideoData): Network? {
        val networks = this.networks
        if (networks != null) {
            // The map lookup is case-sensitive, unlike the ignore-case match in
            // getLiveItemByNetworkAbbreviation.
            return networks[liveVideoData.networkAbbreviation]
        }
        return null
    }

    fun getNetwork(deeplink: Deeplink): Network? {
        val networks = this.networks
        if (networks != null) {
            return networks[deeplink.networkAbbreviation]
        }
        return null
    }

    /**
     * This will attempt to launch the deeplink URL passed in.
     * A succesful deeplink should have a scheme of:
     *
     * <app_scheme_name>://<resource>/<resource_id>
     *
     * @param url - the deeplink URL to launch.
     */
    fun launchDeeplink(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        // Without a resolving activity, startActivity would throw ActivityNotFoundException, so it
        // is checked first.
        if (intent.resolveActivity(context.packageManager) != null) {
            if (context is Application) {
                // An Application context has no task of its own, so starting an activity from it
                // needs FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        } else {
            val msg = "Not able to open the deeplink $url"
            if (Diagnostics.instance.isEnabled) {
                // error() throws IllegalStateException, so an unresolvable deeplink crashes when
                // diagnostics are enabled and only logs a warning otherwise.
                error(msg)
            } else {
                Diagnostics.w(tag, msg)
            }
        }
    }

    private const val CBS_SPORTS_NETWORK_NAME = "CBS Sports Network"

    /** Runs the transform over the events and drops nulls. */
    private fun applyTransform(events: List<EventData>, transform: IEventTransform): List<EventData> =
        transform.applyTransform(events).filterNotNull()
}
