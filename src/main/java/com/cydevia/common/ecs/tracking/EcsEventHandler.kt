/*
 * Buffers tracking events in memory, groups them into batches, saves each batch through the
 * repository and then schedules the upload worker; its companion holds the network send that the
 * worker calls. add pushes events into a shared flow, and one collector appends them to
 * batchAccumulator under batchMutex, saving once the list reaches batchSize. A second loop calls
 * flush every batchTimeoutMs, so a partial batch is still saved when traffic is low. Both paths
 * take and clear the list under the same mutex, so no event goes into two batches.
 */
package com.cydevia.common.ecs.tracking

import android.database.sqlite.SQLiteException
import androidx.annotation.VisibleForTesting
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.ecs.EcsEvent
import com.cydevia.common.ecs.EcsEventEnvelope
import com.cydevia.common.ecs.EcsTokenManager
import com.cydevia.common.ecs.persistence.EcsEventBatchRepository
import com.cydevia.common.ecs.retrofit.EcsService
import com.cydevia.common.ecs.retrofit.EcsServiceProvider
import com.cydevia.common.utils.ApplicationCoroutineScopeManager
import com.cydevia.debug.Diagnostics
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

private const val TAG = "EcsEventHandler"

/**
 * batchSize and batchTimeoutMs default to config values read at construction; a test can pass its
 * own dispatcher to control both background coroutines.
 */
class EcsEventHandler(private val batchSize: Int = AppConfigManager.ecsQueueMaxSize,
                      private val batchTimeoutMs: Long = AppConfigManager.ecsQueueFlushIntervalMs,
                      dispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    /**
     * A repository set in EcsHandlerTestConfig before construction replaces the default; it is
     * read once, so later changes do not reach an existing instance.
     */
    private val repository: EcsEventBatchRepository = EcsHandlerTestConfig.repository ?: EcsEventBatchRepository()
    /**
     * SupervisorJob keeps a failing child, such as a fallback emit, from cancelling the collector
     * and the timer loop.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)
    /**
     * There is no replay and there are 100 extra slots, so tryEmit fails only while 100 events are
     * waiting for the collector.
     */
    private val eventFlow = MutableSharedFlow<EcsEvent>(extraBufferCapacity = 100)

    @VisibleForTesting
    internal var batchAccumulator = mutableListOf<EcsEvent>()

    @VisibleForTesting
    internal val batchMutex = Mutex()

    companion object {
        // Process-wide instance created on first access; creating it also starts its collector and
        // timer loop.
        val shared: EcsEventHandler by lazy {
            EcsEventHandler()
        }

        // Sends one batch with the stored auth token and maps the reply: a 2xx status gives
        // SUCCESS, 401 clears the token and gives TRANSIENT_FAILURE, and 403 clears it and gives
        // PERMANENT_FAILURE. Any other status, an IOException or a missing token gives
        // TRANSIENT_FAILURE. The idempotency token is passed through unchanged, so each resend of
        // a batch carries the same token.
        suspend fun sendEventsToMomento(
            idempotencyToken: String,
            events: List<EcsEvent>,
            coroutineContext: CoroutineContext,
            service: EcsService = EcsServiceProvider.service
        ): EcsSendResult {
            // Runs on the context the caller supplies; return@withContext below leaves only this
            // block, and its value becomes the function result.
            return withContext(coroutineContext) {
                val token = EcsTokenManager.checkToken() ?: run {
                    Diagnostics.i(TAG) { "Cannot send events: token not found" }
                    return@withContext EcsSendResult.TRANSIENT_FAILURE
                }

                try {
                    val envelope = EcsEventEnvelope(events)
                    val response = service.logEvents(token, idempotencyToken, envelope)
                    if (response.isSuccessful) {
                        Diagnostics.i(TAG) { "Events logged successfully: ${events.map { it.eventType }}" }
                        EcsSendResult.SUCCESS
                    } else if (response.code() == 401 || response.code() == 403) {
                        Diagnostics.i(TAG) { "Failed to log events: $response" }
                        EcsTokenManager.clearToken()
                        if (response.code() == 403) {
                            EcsSendResult.PERMANENT_FAILURE
                        } else {
                            EcsSendResult.TRANSIENT_FAILURE
                        }
                    } else {
                        Diagnostics.i(TAG) { "Failed to log events: $response" }
                        EcsSendResult.TRANSIENT_FAILURE
                    }
                } catch (e: IOException) {
                    Diagnostics.i(TAG) { "Error logging events: ${e.message}" }
                    EcsSendResult.TRANSIENT_FAILURE
                }
            }
        }
    }

    init {
        startCollecting()
    }

    /**
     * Enqueue event for batching and persistence
     */
    fun add(event: EcsEvent) {
        // The flag is checked on each call, so turning it off stops new events without recreating
        // the handler.
        if (!AppConfigManager.isEcsEnabled) {
            Diagnostics.d(TAG) { "ECS event logging is disabled, skipping event: $event" }
            return
        }

        // tryEmit never suspends, so add can be called from ordinary code; the fallback coroutine
        // holds the event until the collector frees a slot.
        if (!eventFlow.tryEmit(event)) {
            // Buffer full, suspend until space available
            Diagnostics.w(TAG) { "Event buffer full, attempting suspend emit" }
            scope.launch { eventFlow.emit(event) }
        }
    }

    /**
     * Start background collection of events
     */
    private fun startCollecting() {
        // UNDISPATCHED runs the block on the calling thread up to its first suspension, so the
        // collector is subscribed before init returns and events added right after construction
        // reach it.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            eventFlow.collect { event ->
                batchMutex.withLock {
                    batchAccumulator.add(event)
                    val shouldFlush = batchAccumulator.size >= batchSize
                    if (shouldFlush) {
                        val batch = batchAccumulator.toList()
                        batchAccumulator.clear()
                        persistBatch(batch)
                    }
                }
            }
        }.also {
            // When the collector ends, for instance because scope was cancelled, leftover events
            // are flushed on the application scope, since a cancelled scope cannot launch.
            it.invokeOnCompletion {
                ApplicationCoroutineScopeManager.applicationCoroutineScope.launch {
                    flush()
                }
            }
        }

        // Launch timeout flush
        scope.launch {
            // Wakes every batchTimeoutMs regardless of traffic; flush does nothing on an empty
            // list, so an idle period costs only a wakeup and a lock.
            while (isActive) {
                delay(batchTimeoutMs)
                flush()
            }
        }
    }

    /**
     * Persist batch of events to database
     */
    private suspend fun persistBatch(events: List<EcsEvent>) {
        // The worker is scheduled only after a successful save; on SQLiteException the batch,
        // already removed from the accumulator, is logged and not saved.
        try {
            repository.saveBatch(events)
            EcsEventsWorker.scheduleUniqueEcsWork()
        } catch (e: SQLiteException) {
            Diagnostics.w(TAG) { "Failed to persist batch (database error): ${e.message}" }
        }
    }

    /**
     * Persist any pending batch
     */
    suspend fun flush() {
        // Called by the timer loop, by the completion handler and from outside; holding the mutex
        // keeps it from overlapping a size-triggered save.
        batchMutex.withLock {
            if (batchAccumulator.isNotEmpty()) {
                val batch = batchAccumulator.toList()
                batchAccumulator.clear()
                persistBatch(batch)
            }
        }
    }
}

