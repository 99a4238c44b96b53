/*
 * Decides whether to offer an in-app update through Play Core and reports the outcome as
 * InAppUpdateEvent values posted to a shared MediatorLiveData. checkForAppUpdate first applies
 * local gates: Play services availability, version thresholds from AppConfigManager, and the
 * stored error count. Only then does it query Play and choose an immediate or flexible update.
 * Flexible downloads run in a unique WorkManager job, and the init block watches that job and
 * posts an install request once Play reports the update as downloaded. completeFlexibleUpdate
 * installs through a single registered listener, while Preferences keys throttle reminders and
 * error prompts until prepareForNewVersion clears them.
 */
package com.cydevia.inappupdate

import androidx.lifecycle.MediatorLiveData
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.data.Configuration
import com.cydevia.debug.Diagnostics
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.Preferences
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallErrorCode
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess

/**
 * Holds the millisecond time at which the user last deferred a flexible update;
 * isEligibleForFlexibleUpdateReminder reads it.
 */
private const val LAST_FLEXIBLE_UPDATE_REQUEST_KEY = "flexible_update_reminder_key"
private const val CONFIG_STALENESS_DAYS_THRESHOLD: Int = 1
/**
 * The worker request carries this tag, and the init block observes work infos by the same tag.
 */
private const val IN_APP_UPDATE_WORKER_TAG = "update_worker_tag"
/**
 * Used with ExistingWorkPolicy.KEEP, so at most one download job under this name is pending or
 * running at a time.
 */
private const val UPDATE_WORKER_UNIQUE_NAME = "app_update_work"
/**
 * Counts install-error notifications. Once the count exceeds 1, checkForAppUpdate returns before
 * doing anything.
 */
const val INSTALL_ERROR_NOTIFICATION_COUNT = "installErrorNotificationCount"
/**
 * Codes carried by InAppInstallRequest: 4 for a failed or cancelled install, 3 for a downloaded
 * update ready to install.
 */
const val IN_APP_UPDATE_EVENT_INSTALL_TYPE_ERROR = 4
const val IN_APP_UPDATE_REQUEST_TYPE_INSTALL = 3
@Suppress("MemberVisibilityCanBePrivate")
object InAppUpdateManager {

    /**
     * Both clients are created from the application instance when the object is first accessed.
     */
    private val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(SportCaster.getInstance())
    private val workManager: WorkManager = WorkManager.getInstance(SportCaster.getInstance())

    val inAppUpdateEventMediatorLiveData = MediatorLiveData<InAppUpdateEvent>()

    private var installStateListener: InstallStateUpdatedListener? = null

    init {
        // A MediatorLiveData only observes its sources while it has active observers, so completed
        // downloads are noticed only while something observes inAppUpdateEventMediatorLiveData.
        val workManagerUpdateNotification = workManager.getWorkInfosByTagLiveData(IN_APP_UPDATE_WORKER_TAG)
        inAppUpdateEventMediatorLiveData.addSource(workManagerUpdateNotification) { workInfoList ->
            workInfoList?.forEach { workInfo ->
                if (workInfo?.state == WorkInfo.State.SUCCEEDED) {
                    // A missing output key reads as false, so no install request is posted for it.
                    val isUpdateDownloaded = workInfo.outputData.getBoolean("isUpdateDownloaded", false)
                    Diagnostics.d("upgradeTag") { "received download completed notification from work manager $isUpdateDownloaded"  }
                    if(isUpdateDownloaded) {
                        // Play's own install status is checked again, so a SUCCEEDED work info
                        // that is still retained under the tag does not post a request unless an
                        // update is actually downloaded.
                        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
                            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                                inAppUpdateEventMediatorLiveData.postValue(InAppUpdateEvent.InAppInstallRequest(IN_APP_UPDATE_REQUEST_TYPE_INSTALL))
                            }
                        }
                    }
                }
            }
        }
    }

    fun checkForAppUpdate() {
        // After two error notifications the user gets no further update prompts until
        // prepareForNewVersion resets the count.
        val maxedErrorNotificationCount = isUserMaxedInstallErrorNotifications()
        if (maxedErrorNotificationCount) return

        Diagnostics.d("upgradeTag") {
            "Checking for update isAppUpgradable = ${isAppUpdatable()} isVersionCodeExpired = ${isAppVersionCodeBelowMinimum()} isAppConfigAllowsFlexibleUpdate = ${isAppConfigAllowsFlexibleUpdate()} "
        }

        // Skips the Play query entirely when neither version threshold applies or Play services
        // are unavailable.
        if (!isAppUpdatable()) {
            Diagnostics.d("upgradeTag") {
                "local condition checking: isAppUpgradable = ${isAppUpdatable()} isVersionCodeExpired = ${isAppVersionCodeBelowMinimum()}  isAppConfigAllowsFlexibleUpdate = ${isAppConfigAllowsFlexibleUpdate()}"
            }
            return
        }
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                Diagnostics.d("upgradeTag") { "last install state was downloaded resuming update" }
                completeFlexibleUpdate()
                return@addOnSuccessListener
            }
            if (appUpdateInfo.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE) {
                Diagnostics.d("upgradeTag") { "Google play checking for update: NO update Available for ${appUpdateInfo.packageName()} from ${Configuration.getVersionCode()} to ${appUpdateInfo.availableVersionCode()}" }
            } else {
                Diagnostics.d("upgradeTag") { "update Available for ${appUpdateInfo.packageName()} from ${Configuration.getVersionCode()} to ${appUpdateInfo.availableVersionCode()}" }
                when {
                    (isAppVersionCodeBelowMinimum()
                            && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                            ) -> {
                        // The immediate branch wins when both thresholds apply. Example: version
                        // code 50, minimum required 60 and flexible 70 give IMMEDIATE if Play
                        // allows it. If Play does not allow it, evaluation falls through to the
                        // flexible branch.
                        Diagnostics.d("upgradeTag") { "update type is immediate" }
                        inAppUpdateEventMediatorLiveData.postValue(InAppUpdateEvent.InAppUpdateRequest(
                            AppUpdateType.IMMEDIATE,
                            appUpdateManager,
                            appUpdateInfo
                        ))
                    }
                    (isAppConfigAllowsFlexibleUpdate()
                            && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                            ) -> {
                        Diagnostics.d("upgradeTag") { "update type is flexible launching flexible update" }
                        // A flexible prompt is posted at most once per day after a deferral;
                        // otherwise nothing is posted.
                        if (isEligibleForFlexibleUpdateReminder()) {
                            inAppUpdateEventMediatorLiveData.postValue(InAppUpdateEvent.InAppUpdateRequest(
                                AppUpdateType.FLEXIBLE,
                                appUpdateManager,
                                appUpdateInfo
                            ))
                        }
                    }
                    else -> {
                        Diagnostics.d("upgradeTag") { "either chosen update type is not allowed or no Update criteria was met" }
                    }
                }
            }
        }.addOnFailureListener {
            Diagnostics.d("upgradeTag") { "update manager failed to get update info ${it.message}" }
            // Failures are reported as non-fatal and no event is posted, so observers simply see
            // no request.
            Diagnostics.logNonFatalInFirebase(Throwable("checking for update failed ${it.message}"))
        }.addOnCompleteListener {
            Diagnostics.d("upgradeTag") { "Update listener completed" }
        }
    }

    fun startFlexibleUpdate() {
        // Only schedules the download. Its completion comes back through the work-info observer in
        // init.
        scheduleFlexibleUpdateWorker()
    }

    fun appIsNotReadyForImmediateUpdate() {
        // Declining an immediate update ends the process at once with status 0.
        exitProcess(0)
    }

    fun appIsNotReadyForFlexibleUpdate() {
        // Recording the current time suppresses flexible prompts for the next day.
        Preferences.setSimplePref(LAST_FLEXIBLE_UPDATE_REQUEST_KEY, System.currentTimeMillis())
    }

    fun userRequestedEarlyInstall() {
        completeFlexibleUpdate()
    }

    private fun scheduleFlexibleUpdateWorker() {
        // The job waits for a connected network, battery not low and storage not low. With linear
        // backoff, retries requested by the worker wait 30 s, 60 s, 90 s and so on.
        val updateWorkRequest = OneTimeWorkRequest.Builder(InAppFlexibleUpdateWorker::class.java)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(true)
                .setRequiresStorageNotLow(true).build()
            )
            .setBackoffCriteria(BackoffPolicy.LINEAR, 30_000, TimeUnit.MILLISECONDS)
            .addTag(IN_APP_UPDATE_WORKER_TAG)
            .build()
        // With KEEP, a request made while a job with this name is enqueued or running is dropped.
        workManager.enqueueUniqueWork(UPDATE_WORKER_UNIQUE_NAME, ExistingWorkPolicy.KEEP, updateWorkRequest)
    }

    private fun isAppUpdatable(): Boolean {
        // True only when Play services are available and at least one version threshold exceeds
        // the installed version code.
        return Configuration.isGooglePlayServiceAvailable() &&
                (isAppVersionCodeBelowMinimum() || isAppConfigAllowsFlexibleUpdate())
    }

    private fun isAppVersionCodeBelowMinimum(): Boolean {
        // A null config value yields false. The comparison is strict, so a minimum of 60 with
        // version code 60 is not below minimum.
        return AppConfigManager.minimumRequiredVersion?.let {
            (it > Configuration.getVersionCode()) } ?: false
    }

    private fun isAppConfigAllowsFlexibleUpdate(): Boolean {
        return AppConfigManager.minimumFlexibleVersion?.let {
            it > Configuration.getVersionCode() } ?: false
    }

    private fun completeFlexibleUpdate() {
        Diagnostics.d("upgradeTag") { "completing update" }
        // Removes any listener from an earlier call, so repeated calls do not stack listeners that
        // post duplicate events.
        installStateListener?.let { appUpdateManager.unregisterListener(it) }
        val listener = InstallStateUpdatedListener { state ->
            when (state.installStatus()) {
                InstallStatus.INSTALLING -> {
                    Diagnostics.d("upgradeTag") { "installing ..." }
                }
                // FAILED and CANCELED are handled the same way: an error event with code 4 is
                // posted and the error code is logged. The listener stays registered afterwards.
                InstallStatus.FAILED -> {
                    Diagnostics.d("upgradeTag", "Install Failed")
                    inAppUpdateEventMediatorLiveData.postValue(InAppUpdateEvent.InAppInstallRequest(IN_APP_UPDATE_EVENT_INSTALL_TYPE_ERROR))
                    logUpdateError(state.installErrorCode())
                }
                InstallStatus.CANCELED -> {
                    Diagnostics.d("upgradeTag", "Install was cancelled")
                    inAppUpdateEventMediatorLiveData.postValue(InAppUpdateEvent.InAppInstallRequest(IN_APP_UPDATE_EVENT_INSTALL_TYPE_ERROR))
                    logUpdateError(state.installErrorCode())
                }
                else -> {
                    Diagnostics.d("upgradeTag") { "install status: ${state.installStatus()}" }
                }
            }
        }
        // The listener is stored and registered before completeUpdate runs, so state changes
        // caused by the install reach it.
        installStateListener = listener
        appUpdateManager.registerListener(listener)
        appUpdateManager.completeUpdate()
    }

    private fun isEligibleForFlexibleUpdateReminder(): Boolean {
        // A value of 0 means the user has never deferred, or the value was cleared by
        // prepareForNewVersion.
        val lastRequestTimeStamp = Preferences.getSimplePref(LAST_FLEXIBLE_UPDATE_REQUEST_KEY, 0L)
        if(lastRequestTimeStamp == 0L) {
            return true
        }
        // Strictly more than 86,400,000 ms must pass. A deferral at time t allows a reminder only
        // after t + 86,400,000 ms.
        return (System.currentTimeMillis() - lastRequestTimeStamp) > TimeUnit.DAYS.toMillis(1)
    }

    fun logUpdateError(errorCode: Int) {
        // Known InstallErrorCode constants map to fixed messages; any other code is logged with
        // its raw number.
        val errorMessage =  when (errorCode) {
                InstallErrorCode.ERROR_INSTALL_NOT_ALLOWED -> "Update is not allowed on this device."
                InstallErrorCode.ERROR_PLAY_STORE_NOT_FOUND -> "Play Store is not installed on this device."
                InstallErrorCode.ERROR_INTERNAL_ERROR -> "An internal error occurred during the update."
                InstallErrorCode.ERROR_DOWNLOAD_NOT_PRESENT -> "Update file is missing."
                InstallErrorCode.ERROR_INSTALL_UNAVAILABLE -> "Update is not available"
                InstallErrorCode.ERROR_API_NOT_AVAILABLE -> "Update API is not available."
                else -> "Unknown error occurred. Error code: $errorCode"
        }
        Diagnostics.d("upgradeTag") { "error installing the new app version: $errorMessage"  }
        Diagnostics.logNonFatalInFirebase(Throwable("error installing the new app version: $errorMessage"))
    }

    fun isUserMaxedInstallErrorNotifications(): Boolean {
        // Counts 0 and 1 return false and 2 or more return true, so two notifications max out.
        val isMaxed = Preferences.getSimplePref(INSTALL_ERROR_NOTIFICATION_COUNT, 0) > 1
        Diagnostics.d("upgradeTag", "user maxed install notification error = $isMaxed")
        return isMaxed
    }

    fun userNotifiedOfInstallError() {
        // Each call adds one to the stored count, starting from 0 when the key is absent.
        Preferences.setSimplePref(INSTALL_ERROR_NOTIFICATION_COUNT, Preferences.getSimplePref(INSTALL_ERROR_NOTIFICATION_COUNT, 0) + 1)
    }

    /**
     * cleanup any data so we can be ready for another upgrade (when/if one is released)
     */
    fun prepareForNewVersion() {
        // Removing both keys restores their 0 defaults, which re-enables update checks and
        // flexible reminders.
        Preferences.removeSimplePref(INSTALL_ERROR_NOTIFICATION_COUNT)
        Preferences.removeSimplePref(LAST_FLEXIBLE_UPDATE_REQUEST_KEY)
    }
}
