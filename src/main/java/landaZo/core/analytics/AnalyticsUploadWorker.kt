/*
 * Runs as a WorkManager job that uploads one batch of cached events for the post id passed in its
 * input data. It builds the SDK's dependency graph and takes up to 50 cached events. It sends them
 * through the analytics repository and removes them from the cache only after a success response.
 * An error response or a thrown exception both go through retry, which limits how many attempts
 * are made.
 */
package landaZo.core.analytics

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import landaZo.core.LandaZoSdkManager
import landaZo.core.data.remote.model.responses.LandaZoResponse
import landaZo.core.utils.logger.OWLogger

/** Handles sending events to backend (via WorkManager). */
@Suppress("TooGenericExceptionCaught")
internal class AnalyticsUploadWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        return try {
            // A missing post id becomes empty and ends the job as a success without sending
            // anything.
            val postId = inputData.getString(EXTRA_POST_ID).orEmpty()
            // The SDK component is built on the main dispatcher before the repository is read from
            // it.
            withContext(Dispatchers.Main) {
                LandaZoSdkManager.getInstance().initDagger(appContext)
            }
            val provider = LandaZoSdkManager.getInstance().analyticsRepository
            // With fewer than 10 cached events this list is empty, so 7 events send nothing. With
            // 70 events only the first 50 are taken.
            val localEvents = provider.localEvents.getBatchForUpload()
            when {
                localEvents.isEmpty() || postId.isEmpty() -> Result.success()
                else -> {
                    val response = provider.sendEvents(postId, localEvents)
                    when (response) {
                        is LandaZoResponse.Success -> {
                            // Only the events that were sent are removed, and events cached in the
                            // meantime stay for the next batch.
                            provider.removeLocalEventsFromCache(localEvents)
                            OWLogger.d("Events upload finished successfully.")
                            Result.success()
                        }

                        is LandaZoResponse.Error -> retry(response.error)
                    }
                }
            }
        } catch (exception: Exception) {
            retry(exception)
        }
    }

    private fun retry(throwable: Throwable): Result {
        OWLogger.e("Event upload failed. It will retry.", throwable = throwable)
        // runAttemptCount is 0 on the first run, so runs 0, 1 and 2 ask for a retry and run 3
        // reports failure.
        return when (runAttemptCount < MAX_NUMBER_OF_RETRY) {
            true -> Result.retry()
            false -> Result.failure()
        }
    }

    companion object {
        // region Constants
        private const val MAX_NUMBER_OF_RETRY = 3
        const val WORKER_TAG = "landaZo.core.analytics.worker"
        const val EXTRA_POST_ID = "landaZo.core.analytics.events.postId"
        // endregion
    }
}
