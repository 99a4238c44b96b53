// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.analytics

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import javax.inject.Inject
import landaZo.core.data.repository.AnalyticsRepository
import landaZo.core.data.source.preferences.SharedPreferencesProvider

/** How a batch of analytics events gets uploaded. */
internal interface AnalyticsUploadStrategy {
    fun scheduleUpload(postId: String)
    fun isUploadInProgress(): Boolean
}

/** Uploads through WorkManager, so a batch is sent even if the app goes away meanwhile. */
internal class WorkManagerUploadStrategy(
    private val context: Context,
    private val preferencesProvider: SharedPreferencesProvider
) : AnalyticsUploadStrategy {

    override fun scheduleUpload(postId: String) {
        val request = OneTimeWorkRequestBuilder<AnalyticsUploadWorker>()
            .setInputData(workDataOf(AnalyticsUploadWorker.EXTRA_POST_ID to postId))
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .addTag(AnalyticsUploadWorker.WORKER_TAG)
            .build()
        WorkManager.getInstance(context)
            .enqueueUniqueWork(AnalyticsUploadWorker.WORKER_TAG, ExistingWorkPolicy.KEEP, request)
    }

    override fun isUploadInProgress(): Boolean =
        runCatching {
            WorkManager.getInstance(context).getWorkInfosByTag(AnalyticsUploadWorker.WORKER_TAG).get()
                .any { it.state == WorkInfo.State.RUNNING || it.state == WorkInfo.State.ENQUEUED }
        }.getOrDefault(false)
}

/** Gives code outside the SDK's graph the analytics repository. */
class AnalyticsHelper private constructor() {
    @Inject
    internal lateinit var repository: AnalyticsRepository

    companion object {
        private val INSTANCE = AnalyticsHelper()

        @JvmStatic
        fun getInstance(): AnalyticsHelper = INSTANCE
    }
}
