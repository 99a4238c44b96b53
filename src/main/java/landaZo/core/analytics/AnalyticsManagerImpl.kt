/*
 * Records each analytics event in the local cache and asks for a batch upload once the cache holds
 * at least ten events. The upload strategy is chosen once, on first use. It uses the
 * WorkManager-based strategy when WorkManager can be obtained, and otherwise a coroutine-based
 * fallback. A new upload is requested only when the strategy reports none in progress, and
 * scheduling errors are logged rather than thrown to the caller.
 */
package landaZo.core.analytics

import android.content.Context
import javax.inject.Inject
import landaZo.core.data.remote.model.analytics.AnalyticEvent
import landaZo.core.data.repository.AnalyticsRepository
import landaZo.core.data.source.preferences.SharedPreferencesProvider
import landaZo.core.utils.coroutine.DispatchersProvider
import landaZo.core.utils.logger.OWLogger

@Suppress("TooGenericExceptionCaught")
internal class AnalyticsManagerImpl @Inject constructor(
    private val context: Context,
    private val dispatchersProvider: DispatchersProvider,
    private val analyticsRepository: AnalyticsRepository,
    private val preferencesProvider: SharedPreferencesProvider
) : AnalyticsManager {

    /**
     * Created on first access, so the WorkManager check, which may initialize WorkManager itself,
     * runs once and only after the cache first reaches the batch threshold.
     */
    private val uploadStrategy: AnalyticsUploadStrategy by lazy {
        if (WorkManagerInitHelper.isWorkManagerAvailable(context)) {
            OWLogger.d("Using WorkManager for analytics upload")
            WorkManagerUploadStrategy(context, preferencesProvider)
        } else {
            OWLogger.w("WorkManager not available, using fallback strategy")
            FallbackUploadStrategy(dispatchersProvider.io, analyticsRepository)
        }
    }

    override suspend fun trySendEvent(postId: String, event: AnalyticEvent) {
        analyticsRepository.saveLocally(event)
        // The count includes the event just saved, so starting from an empty cache the tenth call
        // is the first to reach the threshold.
        val localEventsSize = analyticsRepository.localEvents.size
        if (localEventsSize >= MIN_NUMBER_OF_EVENTS_IN_BATCH) {
            // Schedule upload when we have enough events
            if (!uploadStrategy.isUploadInProgress()) {
                runCatching {
                    uploadStrategy.scheduleUpload(postId)
                }.onFailure { throwable ->
                    OWLogger.w("Failed to schedule analytics upload", throwable = throwable)
                }
            }
        }
    }

    companion object {
        /**
         * Matches the 10-event minimum below which getBatchForUpload returns an empty list.
         */
        const val MIN_NUMBER_OF_EVENTS_IN_BATCH = 10
        /**
         * Same value as the 50-event cap that getBatchForUpload applies.
         */
        const val MAX_NUMBER_OF_EVENTS_IN_BATCH = 50
    }
}
