/*
 * Adds bracket entries for one league, then enrolls the pool in that league's standings push
 * notification. Entry results flow from the request manager into addEntryResponseLiveData or
 * addEntryErrorLiveData, while every notification outcome goes to the single update-result
 * LiveData. The progress flag is true while either request manager is busy. Enrollment needs the
 * available notification id and the user's existing subscriptions, both fetched by
 * requestAvailableAndExistingNotificationSettingsIfNecessary. If the id is not known yet when an
 * entry is added, the pool id stays in poolIdPendingNotificationEnrollment.
 */
package com.cydevia.brackets.lobby.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.cydevia.brackets.common.RequestResult
import com.cydevia.brackets.lobby.server.ApolloAddRemoveEntryRequestManager
import com.cydevia.brackets.notifications.server.ApolloBracketUserNotificationsRequestManager
import com.cydevia.brackets.notifications.server.getBpcGameInstanceForLeague
import com.cydevia.brackets.notifications.server.isBpcGameInstance
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.debug.Diagnostics
import com.cydevia.picks.PushNotificationsUserSubscriptionsQuery
import kotlinx.coroutines.launch

private const val TAG = "AddRemoveEntryViewModel"


class AddRemoveEntryViewModel(
    val leagueCode: Int
) : ViewModel() {

    companion object {
        /**
         * The league code cannot be supplied by a default factory, so this factory passes it in.
         * The cast is unchecked: whatever modelClass is asked for, an AddRemoveEntryViewModel is
         * returned.
         */
        class AddRemoveEntryViewModelFactory(private val leagueCode: Int) : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return AddRemoveEntryViewModel(leagueCode) as T
            }
        }
    }

    /***************************************************************************************************************
     * Variables
     **************************************************************************************************************/
    private val showProgressLiveData: MediatorLiveData<Boolean> = MediatorLiveData()
    private val requestManager = ApolloAddRemoveEntryRequestManager()

    private val notificationRequestManager = ApolloBracketUserNotificationsRequestManager()
    /**
     * Picks the id of the "standings" notification whose game instance is this league's BPC game
     * instance. Because this is a map transformation, the lambda only runs while this LiveData has
     * an active observer, and value stays null until then.
     */
    val availableNotificationIdLiveData: LiveData<String?> =
        notificationRequestManager.availableNotificationsLiveData.map {
            val id = it?.pushNotifications?.notifications?.find { notification ->
                notification.gameInstanceUid == getBpcGameInstanceForLeague(leagueCode) &&
                        notification.type == "standings"
            }?.id

            // A null id is reported as a failed notification result, whether the response was null
            // or nothing matched.
            if (id == null) {
                updateNotificationResultLiveData.postValue(
                    RequestResult(false, "error in available notifications request: no matching available notifications available")
                )
            }

            id
        }
    /**
     * Read synchronously by initializePoolNotificationSettings to skip pools the user is already
     * subscribed to; null until the settings request has answered.
     */
    private val existingUserNotificationLiveData: LiveData<PushNotificationsUserSubscriptionsQuery.Data?> =
        notificationRequestManager.requestNotificationSettingsResponseLiveData
    /**
     * Set after every add attempt, whether it succeeded or failed. It is cleared when a subscribe
     * request completes and when the available-notifications error source emits, but not on the
     * early returns in initializePoolNotificationSettings.
     */
    var poolIdPendingNotificationEnrollment: String? = null
        private set
    private val updateNotificationResultLiveData: MediatorLiveData<RequestResult?> = MediatorLiveData()

    /**
     * Both are reset to null before each add, so they only ever hold the outcome of the latest
     * attempt.
     */
    val addEntryResponseLiveData: MutableLiveData<AddEntryResponsePayload?> = MutableLiveData()
    val addEntryErrorLiveData: MutableLiveData<String?> = MutableLiveData()

    /***************************************************************************************************************
     * Initialization
     * *************************************************************************************************************/
    init {
        // bind manager is requesting LiveData to show progress LiveData
        showProgressLiveData.addSource(requestManager.isRequestingLiveData) {
            // Each source combines its new value with the other manager's current value, where
            // null counts as idle. The flag therefore drops to false only when both managers are
            // idle.
            showProgressLiveData.postValue(
                it ||
                        notificationRequestManager.isRequestingLiveData.value == true
            )
        }
        showProgressLiveData.addSource(notificationRequestManager.isRequestingLiveData) {
            showProgressLiveData.postValue(
                it ||
                        requestManager.isRequestingLiveData.value == true
            )
        }

        // whenever available notifications request fails, post a RequestResult(false, errorMessage) to updateNotificationResultLiveData
        updateNotificationResultLiveData.addSource(notificationRequestManager.requestAvailableNotificationsErrorLiveData) {
            // Any emission, including null, drops the pending pool, but only a non-null error
            // posts a failed result.
            poolIdPendingNotificationEnrollment = null
            if (it != null) {
                updateNotificationResultLiveData.postValue(
                    RequestResult(false,
                        "error in available notifications request: $it")
                )
            }
        }
    }

    /***************************************************************************************************************
     * Liveda accessors
     ***********************************************************************************************************/
    fun getShowProgressLiveData() : LiveData<Boolean> {
        return showProgressLiveData
    }

    fun getUpdateNotificationsResultLiveData() : LiveData<RequestResult?> {
        return updateNotificationResultLiveData
    }

    /***************************************************************************************************************
     * Functions
     * *************************************************************************************************************/
    fun clearAddEntryResponse() {
        addEntryResponseLiveData.postValue(null)
    }

    suspend fun removeEntry(gameUid: String, entryId: String): Result<Boolean> {
        // Suspends until the request finishes and updates no LiveData, so the caller must handle
        // the Result itself.
        return requestManager.removeEntry(gameUid, entryId)
    }

    fun addFirstBpcEntry(poolId: String, name: String) {
        // Without a BPC game instance for the league nothing is posted and no request is made.
        val gameUid = getBpcGameInstanceForLeague(leagueCode) ?: return

        addEntryErrorLiveData.postValue(null)
        addEntryResponseLiveData.postValue(null)

        viewModelScope.launch {
            val result = requestManager.addFirstBpcEntry(
                gameUid,
                name
            )

            // A failure posts its message, which may be null, to the error LiveData. Because the
            // let returns Unit, the elvis branch runs only on success, so getOrThrow cannot throw
            // there.
            result.exceptionOrNull()?.let {
                addEntryErrorLiveData.postValue(it.message)
            } ?: result.getOrThrow().let {
                addEntryResponseLiveData.postValue(AddEntryResponsePayload.build(it))
            }

            // This runs after failures too. If the mapped notification id is already available,
            // enrollment starts at once; otherwise the pool id is left pending.
            poolIdPendingNotificationEnrollment = poolId
            availableNotificationIdLiveData.value?.let { notificationId ->
                initializePoolNotificationSettings(notificationId, poolId)
            }
        }
    }

    fun addEntry(gameUid: String, poolId: String) {
        addEntryErrorLiveData.postValue(null)
        addEntryResponseLiveData.postValue(null)

        viewModelScope.launch {
            // check if the current gameInstance is a challenge and handle the response appropriately
            if (isBpcGameInstance(gameUid)) {
                val result = requestManager.addChallengeEntry(gameUid)

                result.exceptionOrNull()?.let {
                    addEntryErrorLiveData.postValue(it.message)
                } ?: result.getOrThrow().let {
                    addEntryResponseLiveData.postValue(AddEntryResponsePayload.build(it))
                }
            } else {
                val result = requestManager.addManagerEntry(poolId)

                result.exceptionOrNull()?.let {
                    addEntryErrorLiveData.postValue(it.message)
                } ?: result.getOrThrow().let {
                    addEntryResponseLiveData.postValue(AddEntryResponsePayload.build(it))
                }
            }

            poolIdPendingNotificationEnrollment = poolId
            availableNotificationIdLiveData.value?.let { notificationId ->
                initializePoolNotificationSettings(notificationId, poolId)
            }
        }
    }

    fun validateBracketNameEntry(entryName: String) : Boolean {
        // Only the trimmed length counts: "  abc  " trims to 3 characters and fails, while " abcd"
        // gives 4 and passes.
        return entryName.trim().length >= 4
    }

    fun requestAvailableAndExistingNotificationSettingsIfNecessary() {
        // When app notifications are off, success is posted right away, so the result LiveData
        // still gets a value without any request.
        if (!AlertsManager.areAppNotificationsEnabled()) {
            Diagnostics.i(TAG) { "Notifications are disabled, not enrolling user in notifications for BPC pool" }
            updateNotificationResultLiveData.postValue(RequestResult(true, null))
            return
        }

        viewModelScope.launch {
            // fetch existing/available notification
            notificationRequestManager.requestBracketNotificationSettings()
            notificationRequestManager.requestAvailableBracketNotifications()
        }
    }

    /**
     * notificationId is expected to come from availableNotificationIdLiveData. If existing
     * subscriptions have not been fetched yet, the user is treated as not subscribed and the
     * upsert goes ahead.
     */
    fun initializePoolNotificationSettings(notificationId: String, poolId: String) {
        // This returns with no result posted and the pending pool left as it is.
        if (!AlertsManager.areAppNotificationsEnabled()) {
            return
        }

        // This is null both when no settings response exists and when no subscription's pool id
        // equals poolId.
        val existingSubscription = existingUserNotificationLiveData.value?.let {
            it.currentUser?.pushNotificationSubscriptions?.firstOrNull {
                it.commonPool.id == poolId
            }
        }

        // Already subscribed counts as success, but the pending pool id is not cleared on this
        // path.
        if (existingSubscription != null) {
            Diagnostics.i(TAG) { "User is already enrolled in BPC notifications, not re-enrolling" }
            updateNotificationResultLiveData.postValue(RequestResult(true, null))
            return
        }

        viewModelScope.launch {
            val result = notificationRequestManager.updateBracketNotificationSetting(
                poolId,
                true,
                notificationId
            )

            if (result.isSuccess) {
                val gameUid = getBpcGameInstanceForLeague(leagueCode)
                // Success is posted whether or not the upserted notifications include this
                // league's BPC game instance; the check only picks the log level. A null response
                // counts as not enrolled.
                val enrolledInBpCNotification = result.getOrNull()?.upsertUserPushNotifications?.any {
                    it.notification.gameInstanceUid == gameUid
                } == true

                if (enrolledInBpCNotification) {
                    Diagnostics.i(TAG) { "Subscribed to notification and confirmed challenge pool is included in bracket notification settings" }
                } else {
                    Diagnostics.w(TAG) { "Updated user notification settings do not any BPC entries" }
                }

                updateNotificationResultLiveData.postValue(RequestResult(true, null))
                poolIdPendingNotificationEnrollment = null
            } else {
                // The pending pool is cleared on failure too. A failure whose exception has no
                // message is reported using the exception itself.
                poolIdPendingNotificationEnrollment = null
                result.exceptionOrNull()?.let { exception ->
                    (exception.message ?: exception.toString()).let { message ->
                        updateNotificationResultLiveData.postValue(RequestResult(false, "error when subscribing to notification: $message"))
                    }
                }
            }
        }
    }
}
