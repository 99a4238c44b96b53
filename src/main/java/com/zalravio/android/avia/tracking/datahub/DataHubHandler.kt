/*
 * Bridges the tracking core and a Data Hub facade in both directions: sends become facade updates,
 * and each incoming event is turned into an event-data map by buildEventData, then handled in a
 * coroutine on the tracking scope. That coroutine checks config readiness, may forward the event
 * as an app event, refreshes the shared "dataHub" source under the data-source lock and dispatches
 * to ready Data Hub trackers. receive does nothing until attach has stored a tracking instance,
 * and onConfigLoaded replays the facade timeline through receive on the first load.
 */
package com.zalravio.android.avia.tracking.datahub

import com.zalravio.android.avia.common.logging.AviaLog
import com.zalravio.android.avia.common.util.AviaTime
import com.zalravio.android.avia.datahub.DataHubFacade
import com.zalravio.android.avia.datahub.DitEventListener
import com.zalravio.android.avia.datahub.dao.DitDataEvent
import com.zalravio.android.avia.datahub.defaultAviaDataHubFacade
import com.zalravio.android.avia.tracking.AviaTracking
import com.zalravio.android.avia.tracking.Tracker
import com.zalravio.android.avia.tracking.TrackerState
import com.zalravio.android.avia.tracking.config.Config
import com.zalravio.android.avia.tracking.config.JsonConfig
import com.zalravio.android.avia.tracking.config.Snapshot
import com.zalravio.avia.tracking.data.MapDataSource
import com.zalravio.avia.tracking.functions.FunctionRegistry
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import okhttp3.OkHttpClient

/**
 * Owns Data Hub interop: sends events, sets up the visit session id provider,
 * routes incoming events to attached trackers, and replays the timeline on the first config load.
 *
 * The Avia connector categories (playback_content, playback_ads, playback_other, playback_previous)
 * are not sent as app tracking events. Events are dispatched to ready Data Hub trackers with the
 * Data Hub snapshot exposed as the `dataHub` data source.
 */
class DataHubHandler(
    val facade: DataHubFacade = defaultAviaDataHubFacade,
) {
    /**
     * Registration happens at construction, so events that reach receive before attach are dropped
     * there, because tracking is still null.
     */
    init {
        facade.setPreprocessor(VisitSessionIdProvider)
        facade.on("default", object : DitEventListener { override fun onEvent(event: DitDataEvent) = receive(event) })
    }

    /**
     * Volatile so that the reference set by attach is visible to receive and to refreshers running
     * on other threads.
     */
    @Volatile
    private var tracking: AviaTracking? = null

    /**
     * A later call replaces both the tracking reference and the facade's client; nothing here
     * undoes an earlier attach.
     */
    internal fun attach(tracking: AviaTracking, okHttpClient: OkHttpClient) {
        this.tracking = tracking
        facade.setDataHubOkHttpClient(okHttpClient)
    }

    /**
     * Sends an event using a typed [AviaDataHubEvent] constant; the emitted event name comes from
     * [AviaDataHubEvent.dataHubEventName] and the category from [AviaDataHubEvent.category].
     */
    fun send(event: AviaDataHubEvent, detail: Map<String, Any?> = emptyMap()) {
        send(event.dataHubEventName, event.category, detail)
    }

    /**
     * Sends an event by raw [eventType] + [category]. Prefer the typed-[AviaDataHubEvent] overload
     * when a constant exists.
     */
    fun send(eventType: String, category: String, detail: Map<String, Any?> = emptyMap()) {
        // No category filtering happens on send; connector categories are filtered only on the
        // receive path.
        facade.update(DitDataEvent(eventType, category, detail))
    }

    internal fun receive(event: DitDataEvent) {
        val trackingRef = tracking ?: return
        // The event data is built on the caller's thread before launching, so the coroutine works
        // on a map fixed at receipt.
        val eventData = buildEventData(event)

        trackingRef.trackingScope.launch {
            val isConfigReady = trackingRef.isConfigInitialized
            val eventName = (eventData[EVENT_NAME] as? String) ?: event.type

            // Readiness is checked when the coroutine runs, not at receipt; events that arrive too
            // early are logged and dropped, not queued.
            if (!isConfigReady) {
                AviaLog.d("$eventName event received before config load")
                return@launch
            }

            // For example, with the flag on, category "ui" goes to sendEvent, while "playback_ads"
            // skips it but still reaches Data Hub trackers below.
            if (trackingRef.enableDataHubForAppTracking && !event.category.isAviaConnectorCategory()) {
                trackingRef.sendEvent(eventName, eventData, category = event.category)
            }

            val functions = FunctionRegistry.all
            // Updating the shared source and cloning happen in one locked block, so another
            // event's update cannot land between the two; a null facade snapshot becomes an empty
            // map.
            val dataSources = trackingRef.dataSourceLock.withLock {
                trackingRef.updateDataSource("dataHub", MapDataSource(facade.snapshot() ?: emptyMap()))
                AviaTracking.Companion.cloneDataSources(trackingRef.dataSources)
            }

            trackingRef.addEventDataSources(dataSources, eventData)

            // Trackers that do not implement DataHubTracker, or are not READY, are skipped; each
            // remaining tracker gets a snapshot built from the same sources and its own lazy
            // nodes.
            trackingRef.currentTrackers
                .filter { it.value is DataHubTracker && it.value.state == TrackerState.READY }
                .forEach { (configName, tracker) ->
                    trackingRef.dispatchDataHubEvent(
                        configName, dataSources, functions,
                        tracker.lazySnapshotNodes
                    ) { snapshot ->
                        (tracker as? DataHubTracker)?.onDataHubEvent(eventName, event, snapshot)
                    }
                }
        }
    }

    /**
     * Binds the refresher to configName so it later looks up that tracker's lazy snapshot nodes;
     * other trackers are left unchanged.
     */
    internal fun prepareTrackerIfDataHub(configName: String, tracker: Tracker) {
        if (tracker is DataHubTracker) {
            tracker.snapshotRefresher = createSnapshotRefresher(configName)
        }
    }

    internal fun onConfigLoaded(config: Config, isFirstConfigLoad: Boolean) {
        // Without this config, the provider update is skipped; the first-load timeline replay
        // still runs.
        if (!config.getAllConfigs().contains("VisitSessionIdProvider")) {
            if (isFirstConfigLoad) {
                facade.timeline().forEach { receive(it) }
            }
            return
        }

        // visitSessionId comes from the raw map rather than the snapshot; if the config is not a
        // JsonConfig, or params lacks a string value, the default template string is used.
        val jsonConfig = config as? JsonConfig
        val providerRaw = jsonConfig?.getRawMap("VisitSessionIdProvider")
        val params = (providerRaw?.get("params") as? Map<*, *>)
        val currentUuid = (params?.get("visitSessionId") as? String)
            ?: "<% UUID.session() %>"

        // Defaults apply when keys are missing: 30 minutes and an empty URL, and list entries pass
        // through toString into a set, so ["ads", 5, "ads"] becomes {"ads", "5"}.
        val snapshot = config.getSnapshot("VisitSessionIdProvider", FunctionRegistry.all)
        VisitSessionIdProvider.updateConfig(
            enabled = snapshot.enabled,
            expirationMinutes = snapshot.getInt("expirationMinutes", 30),
            excludeCategories = snapshot.getList("excludeCategories")?.map { it.toString() }?.toSet() ?: emptySet(),
            providerUrl = snapshot.getString("providerURL", ""),
            visitSessionId = currentUuid,
        )

        // The replay runs only after the provider has been updated.
        if (isFirstConfigLoad) {
            facade.timeline().forEach { receive(it) }
        }
    }

    /**
     * Ignores its first argument and returns null while detached. Unlike receive, it takes no lock
     * and puts dataHub on the cloned map instead of calling updateDataSource; an unknown
     * configName gets empty lazy nodes.
     */
    private fun createSnapshotRefresher(configName: String): (String, DitDataEvent) -> Snapshot? = { _, event ->
        val trackingRef = tracking
        if (trackingRef == null) {
            null
        } else {
            val eventData = buildEventData(event)
            val dataSources = AviaTracking.Companion.cloneDataSources(trackingRef.dataSources)
            trackingRef.addEventDataSources(dataSources, eventData)
            dataSources["dataHub"] = MapDataSource(facade.snapshot() ?: emptyMap())
            val lazySnapshotNodes = trackingRef.currentTrackers[configName]?.lazySnapshotNodes.orEmpty()
            trackingRef.config.getSnapshot(configName, dataSources, FunctionRegistry.all, lazySnapshotNodes)
        }
    }

    companion object {
        const val KEY_DETAIL = "detail"
        const val KEY_TYPE = "type"
        const val KEY_CATEGORY = "category"
        const val KEY_TIMESTAMP = "timestamp"
        const val KEY_TIMESTAMP_ISO = "timestampISO"
        const val EVENT_NAME = "eventName"
        const val STITCHER_READY_EVENT_NAME = "stitchersessionready"
        const val STITCHER_OPERATION_CATEGORY = "stitcher_operation"
        const val AVIA_CONNECTOR_CATEGORY_OTHER = "playback_other"
        const val AVIA_CONNECTOR_CATEGORY_PREVIOUS = "playback_previous"
        const val AVIA_CONNECTOR_CATEGORY_CONTENT = "playback_content"
        const val AVIA_CONNECTOR_CATEGORY_AD = "playback_ads"

        /**
         * eventName is chosen in order: the detail's eventName via toString, then a non-blank
         * type, then category. For example, detail {eventName: 42} gives "42", and type "  " with
         * category "ui" gives "ui". Both timestamp keys are added only when the timestamp is
         * non-null.
         */
        fun buildEventData(event: DitDataEvent): HashMap<String, Any> {
            val result = HashMap<String, Any>()
            result[KEY_DETAIL] = event.detail
            val detailEventName = event.detail[EVENT_NAME]?.toString()
            val normalizedEventName = when {
                detailEventName != null -> detailEventName
                event.type.isNotBlank() -> event.type
                else -> event.category
            }
            result[EVENT_NAME] = normalizedEventName
            result[KEY_TYPE] = event.type
            result[KEY_CATEGORY] = event.category
            val timestamp = event.timestamp
            if (timestamp != null) {
                result[KEY_TIMESTAMP] = timestamp
                result[KEY_TIMESTAMP_ISO] = AviaTime.toIsoUtc(timestamp)
            }
            return result
        }
    }
}
