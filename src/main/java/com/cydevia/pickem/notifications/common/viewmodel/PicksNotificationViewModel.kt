/*
 * Runs a picks notification settings screen: it loads pool notification settings through the
 * request manager and exposes progress, payload and error flags as LiveData. It also keeps an
 * editable list of settings to send back. A load (requestNotifications or
 * requestSinglePoolNotification) must succeed first to fill that list. onPoolNotificationChanged
 * then edits both the list and the shown payload, and updateUserNotificationSettingsIfChanged
 * uploads the list. For users not yet enrolled, the payload also draws on the available
 * notifications, and a successful upload marks enrollment complete.
 */
package com.cydevia.pickem.notifications.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cydevia.brackets.notifications.server.PicksPoolNotificationSetting
import com.cydevia.brackets.notifications.server.getNotificationSettings
import com.cydevia.common.utils.ApplicationCoroutineScopeManager
import com.cydevia.login.repository.UserManager
import com.cydevia.pickem.notifications.common.PicksNotificationsRepository
import com.cydevia.pickem.notifications.server.PicksNotificationSettingsRequestManager
import com.cydevia.utils.OmnitureData
import kotlinx.coroutines.launch

class PicksNotificationViewModel(
    val poolId: String? = null
) : ViewModel() {
    var inConfigChange: Boolean = false
    /**
     * Set by onPoolNotificationChanged and cleared only after a successful upload, so a failed
     * upload is retried on the next update call.
     */
    private var isUserNotificationSettingChanged: Boolean = false
    /**
     * Stays null until a load succeeds; while null, the update call sends nothing and leaves the
     * changed flag set.
     */
    private var savableNotificationSettings: MutableList<PicksPoolNotificationSetting>? = null
    val requestManager = PicksNotificationSettingsRequestManager()

    private val requestProgressMutableLiveData = MutableLiveData<Boolean>()
    val requestProgressLiveData: LiveData<Boolean>
        get() = requestProgressMutableLiveData

    private val notificationSettingsPayloadMutableLiveData = MutableLiveData<NotificationSettingsPayload>()
    val notificationSettingsPayloadLiveData: LiveData<NotificationSettingsPayload>
        get() = notificationSettingsPayloadMutableLiveData

    /**
     * Null means no error; each load resets it to null and sets it to true on failure.
     */
    private val errorMutableLiveData = MutableLiveData<Boolean?>()
    val errorLiveData: LiveData<Boolean?>
        get() = errorMutableLiveData

    fun requestNotifications() {
        viewModelScope.launch {
            requestProgressMutableLiveData.postValue(true)
            errorMutableLiveData.postValue(null)

            // Read before any request, because it decides both the request flag and whether
            // available notifications are fetched.
            val isUserNotEnrolledInPicksNotifications = !PicksNotificationsRepository.isUserEnrolledInPicksNotifications()
            val poolsNotificationsSettings = requestManager.requestPoolNotifications(
                userNeedsNotificationEnrollment = isUserNotEnrolledInPicksNotifications
            )
            // Users not yet enrolled also need the available notifications to build their settings
            val availableNotifications = if (isUserNotEnrolledInPicksNotifications) requestManager.requestAvailablePicksNotifications()
            else null

            val poolsNotificationsSettingsData = poolsNotificationsSettings.getOrNull()
            if (poolsNotificationsSettingsData != null) {
                // For a user who is not enrolled, the pool settings alone are not enough: if the
                // available notifications request fails, the payload is null and an error is
                // posted.
                val notificationSettings = if (isUserNotEnrolledInPicksNotifications) {
                    val availablePicksNotificationsData = availableNotifications?.getOrNull()
                    if (availablePicksNotificationsData != null) {
                        NotificationSettingsPayload.buildNewlyEnrolledUser(
                            poolsNotificationsSettingsData,
                            availablePicksNotificationsData
                        )
                    } else null
                } else NotificationSettingsPayload.build(poolsNotificationsSettingsData)

                if (notificationSettings == null) {
                    errorMutableLiveData.postValue(true)
                } else {
                    notificationSettingsPayloadMutableLiveData.postValue(notificationSettings)
                }

                // Built from the payload so the uploaded list matches what the screen shows; a
                // null payload sets the list back to null, which disables uploads.
                savableNotificationSettings = notificationSettings?.notificationSettings?.map {
                    PicksPoolNotificationSetting(
                        poolId = it.poolId,
                        pushNotificationId = it.notificationId,
                        isSubscribed = it.isEnabled
                    )
                }?.toMutableList()
            } else {
                errorMutableLiveData.postValue(true)
            }

            // Cleared on both the success and the error path.
            requestProgressMutableLiveData.postValue(false)
        }
    }

    fun requestSinglePoolNotification(poolId: String) {
        viewModelScope.launch {
            requestProgressMutableLiveData.postValue(true)
            errorMutableLiveData.postValue(null)

            val poolNotifications = requestManager.requestPoolNotifications(poolId = poolId).getOrNull()
            if (poolNotifications != null) {
                notificationSettingsPayloadMutableLiveData.postValue(NotificationSettingsPayload.build(poolNotifications))
                // Unlike the full load, this list is taken from the raw response rather than from
                // the built payload.
                savableNotificationSettings = poolNotifications.getNotificationSettings()?.toMutableList()
            } else {
                errorMutableLiveData.postValue(true)
            }

            requestProgressMutableLiveData.postValue(false)
        }
    }

    fun updateUserNotificationSettingsIfChanged() {
        // Users under 18 never upload settings.
        if (!UserManager.isUserUnder18()) {
            val isUserNotEnrolledInPicksNotifications = !PicksNotificationsRepository.isUserEnrolledInPicksNotifications()
            // A user who is not enrolled uploads even without changes, so the defaults get saved
            // on a first visit.
            if (isUserNotificationSettingChanged || isUserNotEnrolledInPicksNotifications) {
                // Uses the application scope so the upload is not cancelled when viewModelScope
                // ends with the screen.
                ApplicationCoroutineScopeManager.applicationCoroutineScope.launch {
                    val updateSettingsResult = savableNotificationSettings?.let {
                        requestManager.updatePushNotificationSettingsAfterUserInteraction(it)
                    }

                    if (updateSettingsResult?.getOrNull() != null) {
                        isUserNotificationSettingChanged = false
                        if (isUserNotEnrolledInPicksNotifications) {
                            PicksNotificationsRepository.setPicksNotificationEnrollmentCompleted()
                        }
                    }
                }
            }
        }
    }

    fun onPoolNotificationChanged(isEnabled: Boolean, poolId: String) {
        isUserNotificationSettingChanged = true

        // Each entry for this pool is swapped for the copy returned by setIsSubscribed, and an
        // updated payload is posted from the current payload value; with no list loaded, only the
        // flag changes.
        savableNotificationSettings?.replaceAll {
            if (it.poolId == poolId) {
                it.setIsSubscribed(isSubscribed = isEnabled).also { changedPoolSetting ->
                    notificationSettingsPayloadMutableLiveData.value?.let { payload ->
                        notificationSettingsPayloadMutableLiveData.postValue(
                            payload.updateNotificationSettingForPool(changedPoolSetting)
                        )
                    }
                }
            } else it
        }
    }

    /**
     * A null or empty poolId selects the all-notifications tracking name; any other value selects
     * the specific one.
     */
    private val omnitureData = if (poolId.isNullOrEmpty()) OmnitureData.newInstance("opm all notifications")
    else OmnitureData.newInstance("opm specific notifications")
    fun trackState() {
        omnitureData.trackState("PicksAllPoolNotificationSettingsFragment")
    }

    companion object {
        /**
         * Supplies the poolId constructor argument and returns this ViewModel whatever modelClass
         * is requested.
         */
        class PicksNotificationViewModelFactory(private val poolId: String?) : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return PicksNotificationViewModel(poolId) as T
            }
        }
    }
}
