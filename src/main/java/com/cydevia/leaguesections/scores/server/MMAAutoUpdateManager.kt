/*
 * Polls a GraphQL backend at a fixed interval for three MMA views: scores for a date range, one
 * fight and one event. Each view is exposed as a cold Flow of Result values. A public start method
 * reads the interval from app config and builds a flow only when that interval is positive. Each
 * loop turn waits, refetches over the network and emits. Cancel methods set a flag and null the
 * flow, and a collected flow that completes cancels its view too. Companion helpers decide whether
 * an event is live or starts within five minutes.
 */
package com.cydevia.leaguesections.scores.server

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.events.EventStatus
import com.cydevia.common.events.ufc.MMAEvent
import com.cydevia.common.utils.Clock
import com.cydevia.common.utils.getErrorText
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Operation
import com.cydevia.debug.Diagnostics
import com.cydevia.helios.MMAEventByIdQuery
import com.cydevia.helios.MMAEventsByDateQuery
import com.cydevia.helios.MMAFightByIdQuery
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

class MMAAutoUpdateManager(private val ufcRequestManager: UfcRequestManager) {
    private val dispatcher : CoroutineDispatcher = Dispatchers.IO
    @get:JvmName("getMMAScoresFlow")
    var mmaScoresFlow: Flow<Result<MMAEventsByDateQuery.Data>>? = null
        private set

    @get:JvmName("getMMAFightTrackerFlow")
    var mmaFightTrackerFlow: Flow<Result<MMAFightByIdQuery.Data>>? = null
        private set

    @get:JvmName("getMMAEventFlow")
    var mmaEventFlow: Flow<Result<MMAEventByIdQuery.Data>>? = null
        private set


    private var scoresCanceled = false
    /**
     * Raised on each scores start so that a completion handler cancels only if its flow is still
     * the newest one.
     */
    private var scoresPollingGeneration = 0
    private var fightTrackerCanceled = false
    private var eventPageCanceled = false

    /**
     * The date range is captured by the flow and reused unchanged on every refetch.
     */
    fun startScoresPolling(scheduledSince: Date, scheduledUntil: Date) {
        Diagnostics.v(TAG) { "Start mma polling for ${scheduledSince}, if enabled"}
        val timer = AppConfigManager.heliosPollingTimer
        // A null or non-positive timer creates no flow, and any flow already assigned is left as
        // it was.
        if (timer != null && timer > 0) {
            startScoresAutoUpdatePolling(timer.toLong(), scheduledSince, scheduledUntil)
        } else {
            if (Diagnostics.getInstance().isEnabled) {
                Diagnostics.d(TAG) { "MMA league polling disabled via app config" }
            }
        }
    }

    fun startFightTrackerPolling(fightId: String) {
        val timer = AppConfigManager.heliosPollingTimer
        if (timer != null && timer > 0) {
            startFightTrackerAutoUpdatePolling(timer.toLong(), fightId)
        } else {
            if (Diagnostics.getInstance().isEnabled) {
                Diagnostics.d(TAG) { "MMA fight tracker polling disabled via app config" }
            }
        }
    }

    fun startEventPolling(eventId: String) {
        val timer = AppConfigManager.heliosPollingTimer
        if (timer != null && timer > 0) {
            startEventAutoUpdatePolling(timer.toLong(), eventId)
        } else {
            if (Diagnostics.getInstance().isEnabled) {
                Diagnostics.d(TAG) { "MMA event polling disabled via app config" }
            }
        }
    }

    fun cancelScoresPolling() {
        Diagnostics.v(TAG) { "cancel Scores polling"}
        // A running loop sees this only after its current delay ends, so a stop can lag by up to
        // one interval.
        scoresCanceled = true
        mmaScoresFlow = null
    }

    fun cancelFightTrackerPolling() {
        fightTrackerCanceled = true
        mmaFightTrackerFlow = null
    }

    fun cancelEventPolling() {
        eventPageCanceled = true
        mmaEventFlow = null
    }

    /**
     * Both checks are needed: the flag stops loops, and a null flow means no start has happened or
     * it was cancelled.
     */
    val isPollingScores: Boolean
        get() = !scoresCanceled && mmaScoresFlow != null

    val isPollingFightTracker: Boolean
        get() = !fightTrackerCanceled && mmaFightTrackerFlow != null

    val isPollingEvent: Boolean
        get() = !eventPageCanceled && mmaEventFlow != null

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun startScoresAutoUpdatePolling(refreshRateSeconds: Long, scheduledSince: Date, scheduledUntil: Date) {
        scoresCanceled = false
        // Example: start A takes generation 1 and start B takes 2. When A's collector later
        // completes, 1 differs from 2, so B keeps polling.
        val generation = ++scoresPollingGeneration
        // The flow is cold, so nothing runs until it is collected, and every collector runs its
        // own loop while sharing the same flags.
        mmaScoresFlow = flow {
            while (!scoresCanceled) {
                // The first fetch comes only after one full interval. A timer of 30 waits 30000 ms
                // before the first emission.
                delay(refreshRateSeconds * 1000)

                // Checked again after the wait, because a cancel may have arrived during the
                // delay.
                if (isPollingScores) {
                    val result = ufcRequestManager.refetchScoresFromNetwork(scheduledSince, scheduledUntil).executeAsResult()
                    emit(result)
                }
            }
        }.flowOn(dispatcher)
            .onCompletion {
                Diagnostics.v(TAG) { "scores polling job completed" }
                if (generation == scoresPollingGeneration) {
                    cancelScoresPolling()
                }
            }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun startFightTrackerAutoUpdatePolling(refreshRateSeconds: Long, fightId: String) {
        fightTrackerCanceled = false
        mmaFightTrackerFlow = flow {
            while (!fightTrackerCanceled) {
                delay(refreshRateSeconds * 1000)

                if (isPollingFightTracker) {
                    val result = ufcRequestManager.getRefetchUfcFightByIdCall(fightId).executeAsResult()
                    emit(result)
                }
            }
        }.flowOn(dispatcher)
            .onCompletion {
                Diagnostics.v(TAG) { "fight tracker polling job completed" }
                // There is no generation check here, so the completion of any fight tracker flow
                // cancels whichever fight polling is current.
                cancelFightTrackerPolling()
            }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun startEventAutoUpdatePolling(refreshRateSeconds: Long, eventId: String) {
        eventPageCanceled = false
        mmaEventFlow = flow {
            while (!eventPageCanceled) {
                delay(refreshRateSeconds * 1000)

                if (isPollingEvent) {
                    val result = ufcRequestManager.refetchUfcEventByIdFromNetwork(eventId).executeAsResult()
                    emit(result)
                }
            }
        }.flowOn(dispatcher)
            .onCompletion {
                Diagnostics.v(TAG) { "event polling job completed" }
                // Like the fight tracker, this cancels event polling no matter which start created
                // the completing flow.
                cancelEventPolling()
            }
    }

    /**
     * One network round trip as a Result: missing data is a failure carrying the error text, and
     * a thrown exception becomes a failure too. The result also lands in the normalized cache, so
     * any watchers of the same query re-emit.
     */
    private suspend fun <D : Operation.Data> ApolloCall<D>.executeAsResult(): Result<D> = try {
        val response = execute()
        response.data?.let { Result.success(it) } ?: Result.failure(Throwable(response.getErrorText()))
    } catch (e: Exception) {
        Result.failure(e)
    }

    companion object {
        private const val TAG = "MMAAutoUpdateManager"

        /**
         * A null or empty list gives false, and the loop returns at the first event that
         * qualifies.
         */
        fun isAnyEventLiveOrSoonToBeLive(events: List<MMAEvent>?): Boolean {
            if (events != null) {
                for (event in events) {
                    if (isEventLiveOrSoonToBeLive(event)) {
                        return true
                    }
                }
            }
            return false
        }

        fun isEventLiveOrSoonToBeLive(event: MMAEvent): Boolean {
            val kickingOffSoonNoticeTimeBuffer = TimeUnit.MINUTES.toMillis(5)
            // With no scheduled time the threshold is Long.MAX_VALUE minus five minutes, which is
            // never reached, so only the status decides. Example: a 20:00 start gives 19:55.
            val kickoffBufferTime = (event.scheduledDateTime?.time ?: Long.MAX_VALUE) - kickingOffSoonNoticeTimeBuffer
            val currentTimeMs = Clock().currentTimeMillis()

            // An event that has started is live whatever the clock says. Otherwise it counts only
            // if it is unfinished and the time is past the threshold. At 19:56 an unfinished 20:00
            // event is true.
            return EventStatus.Companion.hasStartedButNotFinished(event.status)
                    || (!EventStatus.Companion.hasFinished(event.status) && currentTimeMs >= kickoffBufferTime)
        }
    }
}
