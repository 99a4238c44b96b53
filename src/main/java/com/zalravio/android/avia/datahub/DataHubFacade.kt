package com.zalravio.android.avia.datahub

import com.zalravio.android.avia.datahub.dao.DitDataEvent
import com.zalravio.android.avia.datahub.preprocessor.DataHubPreprocessor
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import kotlin.coroutines.CoroutineContext

/**
 * Defines the contract for the Data Hub facade
 */
interface DataHubFacade {
    /**
     * Configure the OkHttpClient used by the DataHub.
     */
    fun setDataHubOkHttpClient(okHttpClient: OkHttpClient)

    /**
     * Enables Hydra for the given session.
     */
    suspend fun enableHydra(
        sessionName: String,
        useProd: Boolean = true,
        platform: String = "Android",
        coroutineContext: CoroutineContext = Dispatchers.IO,
    )

    /**
     * Callback for the `DataHub` native, to respond to events generated from steps on the timeline.
     */
    fun setDelegate(
        notificationInterests: List<String> = emptyList(),
        delegate: DitEventDelegate,
    )

    /**
     * Configure the level of Rust native logs for the DataHub library
     */
    fun enableNativeLogs(
        level: String = "info",
        logTag: String = "DataHub_Rust",
    )

    /**
     * Inject a custom preprocessor for manipulating updates in progress.
     */
    fun setPreprocessor(preprocessor: DataHubPreprocessor?)

    /**
     * Add a subscription for interest in DIT events
     *
     * @param eventName: A valid DIT event primitive name
     * @param listener: A callback for events which match `eventName`
     */
    fun on(
        eventName: String,
        listener: DitEventListener,
    )

    /**
     * Clear previously added DIT event subscription
     *
     * @param eventName: A valid DIT event primitive name
     * @param listener: A callback for events which match `eventName`
     */
    fun off(
        eventName: String,
        listener: DitEventListener,
    )

    /**
     * Report a DIT-relevant event to the data hub
     */
    fun update(
        event: DitDataEvent,
        withController: Boolean = true,
        deepCopy: Boolean = true,
    )

    /**
     * Inspect a category inside the data hub
     */
    fun getCategorySnapshot(category: String): Map<String, Any?>

    /**
     * Provide a snapshot of all the current state in the registered controllers
     */
    fun snapshot(): Map<String, Any?>

    /**
     * Get a copy of the timeline as chronologically ordered events
     */
    fun timeline(): List<DitDataEvent>
    /**
     * Set the number of items to save in the timeline
     */
    fun setTimelineSize(size: Long)

    /**
     * Delete category data
     */
    fun clearCategory(category: String?)

}
