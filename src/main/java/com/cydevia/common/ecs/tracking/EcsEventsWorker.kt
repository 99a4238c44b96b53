/*
 * Runs as a background WorkManager job that drains saved event batches and uploads them one at a
 * time. Each pass takes the next pending batch and deletes it if it is empty, has exceeded the
 * retry limit or is too old; otherwise it sends the batch through the handler's companion send
 * function. Success and permanent failure delete the batch and pause before the next one. A
 * transient failure raises the attempt count and asks WorkManager to rerun the whole job with
 * exponential backoff. The companion enqueues the job as unique work that needs a network
 * connection.
 */
package com.cydevia.common.ecs.tracking

import android.content.Context
import android.database.SQLException
import androidx.concurrent.futures.await
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.ecs.persistence.EcsEventBatchEntity
import com.cydevia.common.ecs.persistence.EcsEventBatchRepository
import com.cydevia.common.ecs.retrofit.EcsServiceProvider
import com.cydevia.debug.Diagnostics
import com.cydevia.sportcaster.SportCaster
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

private const val TAG = "EcsEventsWorker"

/**
 * WorkManager CoroutineWorker that sends ECS events using EcsEventHandler.
 */
class EcsEventsWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {
    /**
     * Repository reads and network sends run on the IO dispatcher.
     */
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * Overrides in EcsWorkerTestConfig are read each time a worker is created.
     */
    private val repository: EcsEventBatchRepository =
        EcsWorkerTestConfig.repository ?: EcsEventBatchRepository()

    override suspend fun doWork(): Result {
        return withContext(dispatcher) {
            try {
                // Read once per run, so a config change takes effect from the next run.
                val maxRetries = AppConfigManager.ecsQueueMaxRetries

                do {
                    ensureActive()
                    // break leaves the loop when nothing is pending, and the run then reports
                    // success.
                    val uploadBatch = repository.getNextPendingBatch() ?: break
                    val ecsEvents = EcsEventBatchEntity.toEvents(uploadBatch)
                    val batchAge= repository.getBatchAgeInHours(uploadBatch)

                    // Both comparisons are strict: with maxRetries 3, batches with counts 0 to 3
                    // are still sent and a count of 4 is deleted. A batch whose age equals the
                    // limit is still sent.
                    if (ecsEvents.isEmpty() ||
                        uploadBatch.sendAttemptCount > maxRetries ||
                        batchAge > AppConfigManager.ecsQueueMaxAgeHrs
                    ) {
                        Diagnostics.d(TAG) {
                            "Deleting batch ${uploadBatch.id} - empty: ${ecsEvents.isEmpty()}, " +
                            "send attempts: ${uploadBatch.sendAttemptCount}, " +
                            "age (hrs): $batchAge"
                        }
                        repository.deleteBatch(uploadBatch.id)
                        // In a do-while, continue jumps to the while condition, so the loop ends
                        // if the deleted batch was the last one.
                        continue
                    }

                    // Chosen per batch, so a test service set during a run is used from the next
                    // send onward.
                    val ecsService = EcsWorkerTestConfig.ecsService
                        ?: EcsServiceProvider.service

                    // Passes the worker's own coroutine context and the idempotency token stored
                    // with the batch, so every attempt for one batch sends the same token.
                    when (EcsEventHandler.sendEventsToMomento(uploadBatch.idempotencyToken, ecsEvents, coroutineContext, ecsService)) {
                        EcsSendResult.SUCCESS -> {
                            repository.deleteBatch(uploadBatch.id)
                            Diagnostics.d(TAG) { "Successfully sent batch ${uploadBatch.id} with ${ecsEvents.size} events" }
                            // Pauses WORKER_CYCLE_DELAY_MS, 3 seconds, between uploads; delay is
                            // cancellable, so stopping the work ends the loop here.
                            delay(WORKER_CYCLE_DELAY_MS)
                        }
                        EcsSendResult.TRANSIENT_FAILURE -> {
                            repository.incrementSendAttemptCount(uploadBatch.id)
                            Diagnostics.i(TAG) { "Transient failure sending batch ${uploadBatch.id}, will retry later" }
                            // Ends the whole run at the first transient failure; remaining batches
                            // wait for WorkManager's retry, which starts at 30 seconds and grows
                            // exponentially.
                            return@withContext Result.retry()
                        }
                        EcsSendResult.PERMANENT_FAILURE -> {
                            repository.deleteBatch(uploadBatch.id)
                            Diagnostics.i(TAG) { "Permanently failed to send batch ${uploadBatch.id}, deleting batch" }
                            delay(WORKER_CYCLE_DELAY_MS)
                        }
                    }
                } while (repository.getNextPendingBatch() != null)

                Diagnostics.d(TAG) { "Successfully processed all pending ECS event batches" }
                Result.success()
            } catch (e: SQLException) {
                Diagnostics.i(TAG) { "Error in EcsEventSendWorker: ${e.message}" }
                Result.failure()
            }
        }
    }

    companion object {
        /**
         * Both scheduling functions use this name, so they act on the same single job.
         */
        private const val WORK_NAME = "ecs_event_send_work"
        private const val WORKER_CYCLE_DELAY_MS = 3000L

        /**
         * Creates a work request for sending ECS events.
         */
        private fun createWorkRequest(): OneTimeWorkRequest {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // The exponential backoff, starting at 30 seconds, applies when doWork returns
            // Result.retry.
            return OneTimeWorkRequestBuilder<EcsEventsWorker>()
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
                .setConstraints(constraints)
                .build()
        }

        /**
         * Schedules the unique ECS event work.
         * If the work is already enqueued or running, subsequent enqueues will be ignored.
         */
        fun scheduleUniqueEcsWork() {
            // Called after each saved batch; with KEEP, a job already waiting for network or
            // backoff is left as it is, including its backoff timing.
            if (!AppConfigManager.isEcsEnabled) {
                Diagnostics.d(TAG) { "ECS event logging is disabled, skipping work scheduling" }
                return
            }

            WorkManager.getInstance(SportCaster.getInstance())
                .enqueueUniqueWork(
                    WORK_NAME,
                    ExistingWorkPolicy.KEEP,
                    createWorkRequest()
                )
        }

        /**
         * Replaces existing work if not currently running, otherwise ignores the request.
         */
        suspend fun replaceEcsWorkIfNotRunning() {
            if (!AppConfigManager.isEcsEnabled) {
                Diagnostics.d(TAG) { "ECS event logging is disabled, skipping work scheduling" }
                return
            }

            // REPLACE runs only when no job is in the RUNNING state, so a job waiting on backoff
            // is swapped for a fresh one with no delay, while a running upload is left alone.
            if (!isEcsWorkRunning()) {
                val workManager = WorkManager.getInstance(SportCaster.getInstance())
                workManager.enqueueUniqueWork(
                    WORK_NAME,
                    ExistingWorkPolicy.REPLACE,
                    createWorkRequest()
                )
            }
        }

        /**
         * Fetches the unique work's infos and returns true if any of them is RUNNING; enqueued or
         * blocked work counts as not running.
         */
        private suspend fun isEcsWorkRunning(): Boolean {
            val workManager = WorkManager.getInstance(SportCaster.getInstance())
            val workInfos = workManager.getWorkInfosForUniqueWork(WORK_NAME).await()
            return workInfos.any { it.state == WorkInfo.State.RUNNING }
        }
    }
}

