package landaZo.core.analytics

import android.content.Context
import android.util.Log
import androidx.work.Configuration
import androidx.work.WorkManager
import landaZo.core.utils.logger.OWLogger

/**
 * Helper class to handle WorkManager initialization and availability checking.
 */
internal object WorkManagerInitHelper {
    
    /**
     * Checks if WorkManager is available and performs manual initialization if needed.
     * @param context The context
     * @return true if WorkManager is available, false otherwise
     */
    fun isWorkManagerAvailable(context: Context): Boolean {
        // Any failure, including one from manual initialization, reports unavailable so the
        // fallback strategy is used instead.
        return runCatching {
            ensureWorkManagerAvailable(context)
            true
        }.getOrElse { throwable ->
            OWLogger.w("WorkManager not available", throwable = throwable)
            false
        }
    }
    
    /**
     * Ensures WorkManager is available.
     */
    private fun ensureWorkManagerAvailable(context: Context) {
        try {
            // Throws IllegalStateException when WorkManager has not been initialized, for example
            // when automatic initialization is disabled.
            WorkManager.getInstance(context)
            OWLogger.d("WorkManager is available")
        } catch (e: IllegalStateException) {
            OWLogger.w("WorkManager not initialized, initializing manually", throwable = e)
            // If WorkManager is not initialized, initialize it manually
            val config = Configuration.Builder()
                .setMinimumLoggingLevel(Log.WARN)
                .build()
            
            // The application context keeps a shorter-lived context out of the singleton. If this
            // throws, isWorkManagerAvailable returns false.
            WorkManager.initialize(context.applicationContext, config)
            // Verify initialization was successful
            WorkManager.getInstance(context)
            OWLogger.d("WorkManager manually initialized successfully")
        }
    }
}
