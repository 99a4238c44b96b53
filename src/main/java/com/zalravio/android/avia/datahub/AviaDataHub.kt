@file:JvmName("AviaDataHubKt")

package com.zalravio.android.avia.datahub

import com.zalravio.android.avia.common.logging.AviaLog
import com.zalravio.android.avia.datahub.dao.DitDataEvent
import com.zalravio.android.avia.datahub.http.DataHubHttpClient
import com.zalravio.android.avia.datahub.json.deepCopy
import com.zalravio.android.avia.datahub.json.jsonObjectStringToMap
import com.zalravio.android.avia.datahub.preprocessor.DataHubPreprocessor
import com.zalravio.dit.DataHub
import com.zalravio.dit.DitEventController
import com.zalravio.dit.Listener
import java.util.ConcurrentModificationException
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import kotlin.coroutines.CoroutineContext

/**
 * [DataHubFacade] backed by the Rust DataHub.
 */
class AviaDataHub : DataHubFacade {

    /**
     * Written by setPreprocessor and read by update on any thread. Volatile makes a new
     * preprocessor visible to the next update call.
     */
    @Volatile
    private var preProcessor: DataHubPreprocessor? = null

    // Runs on a single thread so events pass the preprocessor in order; SupervisorJob keeps one failed launch from cancelling the others.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default.limitedParallelism(1))

    // Native wrappers created by on, keyed by event name and listener, so off can remove the same wrapper.
    private val listenerWrappers = ConcurrentHashMap<Pair<String, DitEventListener>, Listener>()

    /**
     * Without a preprocessor the event is encoded and sent on the caller's thread before update
     * returns. With one, update returns at once and dispatch happens later on scope.
     */
    override fun update(event: DitDataEvent, withController: Boolean, deepCopy: Boolean) {
        // lowercase() uses the root locale, so "PLAY" becomes "play" on every device. Unless
        // deepCopy is set, detail is still the caller's map when it is encoded.
        val normalized = event.copy(
            type = event.type.lowercase(),
            category = event.category.lowercase(),
            detail = if (deepCopy) event.detail.deepCopy() else event.detail
        )
        // The field is read once so the branch and the launched coroutine use the same
        // preprocessor, even if setPreprocessor runs meanwhile.
        val preProcess = preProcessor
        if (preProcess == null) {
            dispatchEvent(normalized, withController)
        } else {
            scope.launch {
                // An empty result dispatches nothing, and a list of three dispatches three events
                // in list order. Any throwable, cancellation included, falls back to sending the
                // unprocessed event.
                runCatching { preProcess(normalized) }
                    .onSuccess { events ->
                        events.forEach { dispatchEvent(it, withController) }
                    }
                    .onFailure { throwable ->
                        AviaLog.Loggers.e("Preprocessor failed, forwarding original event", throwable)
                        dispatchEvent(normalized, withController)
                    }
            }
        }
    }

    // Only Exception is caught here; an Error (e.g. OutOfMemoryError) in the serializer will still propagate.
    internal fun dispatchEvent(event: DitDataEvent, withController: Boolean) {
        val json = try {
            Json.encodeToString(event)
        } catch (ce: CancellationException) {
            // Rethrown so a cancelled coroutine stays cancelled instead of being logged as a bad
            // event.
            throw ce
        } catch (cme: ConcurrentModificationException) {
            // Raised when the caller changes a shared detail map while it is being encoded. The
            // event is dropped, not retried.
            AviaLog.Loggers.e(
                "Dropping event (type='${event.type}', category='${event.category}'). Do not mutate a detail map after update(), or pass deepCopy=true.", cme
            )
            return
        } catch (e: Exception) {
            AviaLog.Loggers.e("Dropping event (type='${event.type}', category='${event.category}'): could not serialize", e)
            return
        }
        if (withController) {
            DataHub.updateWithController(json)
        } else {
            DataHub.update(json)
        }
    }

    /**
     * Register a listener for an event type.
     *
     * @param eventName The event name to listen for
     * @param listener The callback to invoke
     */
    override fun on(eventName: String, listener: DitEventListener) {
        val wrapper = object : Listener {
            override fun onEvent(event: String) {
                // Every throwable is caught, so neither a decode failure nor a failing callback
                // reaches the native caller. Decode errors log the raw JSON.
                try {
                    listener.onEvent(Json.decodeFromString(event))
                } catch (tr: Throwable) {
                    when (tr) {
                        is SerializationException -> AviaLog.Loggers.e("Error decoding event Native/Rust module, $event", tr)
                        else -> AviaLog.Loggers.e("Error in event callback", tr)
                    }
                }
            }
        }
        listenerWrappers[eventName to listener] = wrapper
        DataHub.on(eventName, wrapper)
    }

    /**
     * Remove a listener for an event type.
     *
     * @param eventName The event name the listener was registered for
     * @param listener The listener to remove
     */
    override fun off(eventName: String, listener: DitEventListener) {
        val wrapper = listenerWrappers.remove(eventName to listener) ?: return
        DataHub.off(eventName, wrapper)
    }

    /**
     * Set an event delegate that is notified for the given notification interests.
     */
    override fun setDelegate(notificationInterests: List<String>, delegate: DitEventDelegate) {
        DataHub.setController(DitEventController(interests = notificationInterests, delegate = delegate))
    }

    /**
     * Create a full snapshot of all metrics from the Rust DataHub.
     *
     * @return the snapshot map, or null if there is none
     */
    override fun snapshot(): Map<String, Any?> {
        val snapshotJson = DataHub.snapshot()
        val snapshotMap = jsonObjectStringToMap(snapshotJson)
        // An error is only logged. The snapshot key is still read and returned if present.
        if (snapshotMap.containsKey("error") && snapshotMap["error"] != null) {
            AviaLog.Loggers.w("snapshot failed with error: ${snapshotMap["error"]}")
        }
        return snapshotMap["snapshot"] as? Map<String, Any?> ?: emptyMap()
    }

    /**
     * Clear the given category
     */
    override fun clearCategory(category: String?) {
        DataHub.clearCategory(category ?: return)
    }

    /**
     * Get the category snapshot by given key [category]
     * @param category filter result entities
     */
    override fun getCategorySnapshot(category: String): Map<String, Any?> {
        // Builds a full snapshot on every call and picks one entry. Returns null if there is no
        // snapshot or the entry is not a map.
        return snapshot()[category] as? Map<String, Any?> ?: emptyMap()
    }

    /**
     * Get the event timeline from the Rust DataHub.
     *
     * @return the events of the timeline
     */
    override fun timeline(): List<DitDataEvent> = Json.decodeFromString(DataHub.timeline())

    /**
     * Set the size of the timeline cache
     * @param size the maximum number of events to keep in the timeline cache
     */
    override fun setTimelineSize(size: Long) {
        DataHub.setMaxHistory(size)
    }

    /**
     * Enable Hydra aggregation.
     * The Event States will be aggregate to packages and send to Hydra servers.
     *
     * @param sessionName the session name for Hydra aggregation
     * @param useProd whether to use the production Hydra environment
     * @param platform the platform identifier
     * @param coroutineContext the coroutine context for the Hydra operation
     */
    override suspend fun enableHydra(
        sessionName: String,
        useProd: Boolean,
        platform: String,
        coroutineContext: CoroutineContext
    ) {
        // The native call runs in the given context, so a caller can keep it off the main thread.
        withContext(coroutineContext) {
            DataHub.enableHydra(
                useProd = useProd,
                sessionName = sessionName,
                platform = platform
            )
        }
    }

    /**
     * Enable native DataHub logging.
     *
     * @param level Log level
     * @param logTag The log tag to use
     */
    override fun enableNativeLogs(level: String, logTag: String) {
        DataHub.enableLogging(tag = logTag, level = level)
    }

    /**
     * Set the OkHttpClient to be used by DataHub for Hydra HTTP requests.
     *
     * @param okHttpClient The OkHttpClient instance to use
     */
    override fun setDataHubOkHttpClient(okHttpClient: OkHttpClient) {
        DataHub.setHttpClient(DataHubHttpClient.create(okHttpClient))
    }

    /**
     * Null turns preprocessing off for later update calls. Events already launched keep the
     * preprocessor they captured.
     */
    override fun setPreprocessor(preprocessor: DataHubPreprocessor?) {
        this.preProcessor = preprocessor
    }
}
