/*
 * Runs as a WorkManager coroutine worker that checks for a Play in-app update and turns the
 * outcome into a work Result. doWork fetches the update info on the IO dispatcher and fails once
 * the attempt count reaches the threshold. When an update is available, or a developer-triggered
 * update is in progress, it suspends on the deferred from resumeUpdate. resumeUpdate registers an
 * install-state listener that settles that deferred from the reported status and unregisters
 * itself when it completes. Any exception in either step becomes a retry.
 */
package com.cydevia.inappupdate

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.cydevia.debug.Diagnostics
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class InAppFlexibleUpdateWorker(context: Context, workerParams: WorkerParameters) :
        CoroutineWorker(context, workerParams) {

    private val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(context)

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            try {
                val appUpdateInfo = appUpdateManager.appUpdateInfo.await()
                // The count is checked only after the info fetch succeeds, so a fetch that throws
                // still returns retry. runAttemptCount is 0 on the first run, so runs 0 to 29
                // proceed and the 31st run fails.
                if (runAttemptCount >= FLEX_UPDATE_RETRY_THRESHOLD) {
                    return@withContext Result.failure()
                }
                // Both availability values lead to waiting on install events. Any other value,
                // including no update, asks WorkManager to retry later.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        || appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    Diagnostics.d("upgradeTag") { "InAppFlexibleUpdateWorker doWork Flexible update available" }
                    // Suspends until a listener event or the catch in resumeUpdate completes the
                    // deferred. Download progress events leave it waiting.
                    resumeUpdate(appUpdateManager).await()
                } else {
                    Result.retry()
                }
            } catch (e: Exception) {
                Diagnostics.d("upgradeTag") { "InAppFlexibleUpdateWorker doWork Exception = ${e.message}" }
                Result.retry()
            }
        }
    }

    /**
     * The returned deferred settles once. Later complete calls have no effect, so the first
     * decisive status wins.
     */
    private fun resumeUpdate(appUpdateManager: AppUpdateManager): CompletableDeferred<Result> {
        Diagnostics.d("upgradeTag") { "InAppFlexibleUpdateWorker resumeUpdate" }
        val flexUpdateDeferred = CompletableDeferred<Result>()
        try {
            val listener = InstallStateUpdatedListener { state ->
                Diagnostics.d("upgradeTag") {
                    // This name is used only in the log message; the branch below decides the
                    // result.
                    val statusName = when (state.installStatus()) {
                        InstallStatus.DOWNLOADED -> "DOWNLOADED"
                        InstallStatus.PENDING -> "PENDING"
                        InstallStatus.DOWNLOADING -> "DOWNLOADING"
                        InstallStatus.INSTALLING -> "INSTALLING"
                        InstallStatus.INSTALLED -> "INSTALLED"
                        InstallStatus.FAILED -> "FAILED"
                        InstallStatus.CANCELED -> "CANCELED"
                        else -> "UNKNOWN"
                    }
                    "update state changed $statusName"
                }
                when (state.installStatus()) {
                    InstallStatus.UNKNOWN -> {
                        // An unknown state is treated as transient, so it retries.
                        flexUpdateDeferred.complete(Result.retry())
                    }
                    InstallStatus.DOWNLOADING, InstallStatus.PENDING -> {
                        Diagnostics.d("upgradeTag") { "update downloading total bytes to download = ${state.totalBytesToDownload()}" }
                        Diagnostics.d("upgradeTag") { "update downloading bytes downloaded = ${state.bytesDownloaded()} out of ${state.totalBytesToDownload()}" }
                    }
                    // An update that is installing or installed counts as plain success, with no
                    // output data.
                    InstallStatus.INSTALLED, InstallStatus.INSTALLING -> {
                        flexUpdateDeferred.complete(Result.success())
                    }
                    InstallStatus.DOWNLOADED -> {
                        Diagnostics.d("upgradeTag") { "update downloaded" }
                        // Success carries IS_UPDATE_DOWNLOADED set to true, so an observer of this
                        // work can tell a finished download apart from other successes.
                        flexUpdateDeferred.complete(Result.success(Data.Builder().putBoolean(IS_UPDATE_DOWNLOADED, true).build()))
                    }
                    InstallStatus.FAILED -> {
                        // Records the error code before failing, so the failure stays visible to
                        // InAppUpdateManager's logging.
                        InAppUpdateManager.logUpdateError(state.installErrorCode())
                        flexUpdateDeferred.complete(Result.failure())
                    }
                    InstallStatus.CANCELED -> {
                        flexUpdateDeferred.complete(Result.retry())
                    }
                }
            }
            // This is attached before registering, so any completion, including the catch below,
            // removes the listener.
            flexUpdateDeferred.invokeOnCompletion { appUpdateManager.unregisterListener(listener) }
            appUpdateManager.registerListener(listener)
        } catch (e: Exception) {
            Diagnostics.d("upgradeTag") { "resumeUpdate Exception = ${e.message}" }
            Diagnostics.logNonFatalInFirebase(Throwable("Exception occurred while downloading/installing new version ${e.message}"))
            // Completing here keeps the awaiting doWork from suspending forever and maps the error
            // to a retry.
            flexUpdateDeferred.complete(Result.retry())
        }
        return flexUpdateDeferred
    }

    companion object {
        private const val FLEX_UPDATE_RETRY_THRESHOLD = 30
    }
}
