/*
 * Uploads one batch of cached events on its own coroutine scope when WorkManager cannot be used.
 * An atomic flag lets only one upload run at a time. scheduleUpload sets it before launching, the
 * launched coroutine clears it when it ends, and isUploadInProgress reads it. Error responses and
 * exceptions are only logged, with no retry, so unsent events stay cached for a later call.
 */
package landaZo.core.analytics

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import landaZo.core.data.remote.model.responses.LandaZoResponse
import landaZo.core.data.repository.AnalyticsRepository
import landaZo.core.utils.logger.OWLogger

/**
 * Fallback strategy when WorkManager is not available.
 */
internal class FallbackUploadStrategy(
    dispatcher: CoroutineDispatcher,
    private val analyticsRepository: AnalyticsRepository
) : AnalyticsUploadStrategy {

    /**
     * SupervisorJob keeps one failed upload from cancelling the scope, so later uploads can still
     * launch on it.
     */
    private val uploadScope = CoroutineScope(dispatcher + SupervisorJob())
    private val isUploading = AtomicBoolean(false)

    /**
     * Returns at once, and the upload itself runs in the launched coroutine.
     */
    override fun scheduleUpload(postId: String) {
        // Prevent multiple concurrent uploads
        if (!isUploading.compareAndSet(false, true)) {
            OWLogger.d("Fallback upload already in progress, skipping")
            return
        }

        uploadScope.launch {
            try {
                if (!isActive) return@launch

                OWLogger.d("Starting fallback analytics upload")

                // Takes nothing below 10 cached events and at most the first 50 above that.
                val localEvents = analyticsRepository.localEvents.getBatchForUpload()
                if (localEvents.isEmpty() || postId.isEmpty() || !isActive) {
                    return@launch
                }

                val response = analyticsRepository.sendEvents(postId, localEvents)
                when (response) {
                    is LandaZoResponse.Success -> {
                        // The cache is trimmed only while the coroutine is still active, and
                        // otherwise the sent events remain cached.
                        if (isActive) {
                            analyticsRepository.removeLocalEventsFromCache(localEvents)
                            OWLogger.d("Fallback events upload finished successfully")
                        }
                    }
                    is LandaZoResponse.Error -> {
                        OWLogger.w("Fallback events upload failed: ${response.error.message}")
                    }
                }
            } catch (throwable: Throwable) {
                OWLogger.e("Fallback upload failed", throwable = throwable)
            } finally {
                // Runs on the early returns above as well as on thrown errors, so each upload that
                // starts clears the flag when it ends.
                isUploading.set(false)
            }
        }
    }

    override fun isUploadInProgress(): Boolean = isUploading.get()
}
