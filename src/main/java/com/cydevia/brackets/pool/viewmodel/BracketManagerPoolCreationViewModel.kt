/*
 * Drives pool creation for a season and then enrolls the new pool in the game's standings
 * notification. createPool launches the network request in viewModelScope, toggles the progress
 * flag around it, stores the built payload on success and publishes a RequestResult. The pool's
 * notification subscription uses an id derived from the available-notifications response for
 * gameUid. Notification outcomes, including request errors, disabled notifications and missing
 * matches, reach observers through one mediator. gameUid and seasonId must be set before the
 * corresponding requests.
 */
package com.cydevia.brackets.pool.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.cydevia.brackets.common.RequestResult
import com.cydevia.brackets.notifications.server.ApolloBracketUserNotificationsRequestManager
import com.cydevia.brackets.pool.server.ApolloPoolCreationRequestManager
import com.cydevia.brackets.pool.viewmodel.model.PoolCreationPayload
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.debug.Diagnostics
import com.cydevia.utils.OmnitureData
import kotlinx.coroutines.launch

class BracketManagerPoolCreationViewModel: ViewModel() {
    /**
     * Nullable so subscribeToCreatePoolResult can clear a stale result before a new observer
     * attaches.
     */
    private val createPoolResult = MutableLiveData<RequestResult?>()
    private val requestManager = ApolloPoolCreationRequestManager()
    private val notificationRequestManager = ApolloBracketUserNotificationsRequestManager()
    // Picks the id of the "standings" notification for the current game, reporting an error when none matches
    val availableNotificationIdLiveData = notificationRequestManager.availableNotificationsLiveData.map{
        // The map lambda runs only while the mapped LiveData is observed, and only after
        // construction, so the later-declared updateNotificationResultLiveData is initialized by
        // then. A null response or list yields null and an error result.
        val matchingNotification = it?.pushNotifications?.notifications?.firstOrNull{ notification ->
            notification.gameInstanceUid == gameUid && notification.type == "standings"
        }
        val availableNotificationId = matchingNotification?.id
        if (availableNotificationId == null) {
            updateNotificationResultLiveData.postValue(RequestResult(false, "error in available notifications request: no matching available notifications available"))
        }
        availableNotificationId
    }
    /**
     * Forwards each non-null error from the available-notifications request as a failure; other
     * methods post directly into the same mediator.
     */
    private val updateNotificationResultLiveData = MediatorLiveData<RequestResult>().also { mediator ->
        mediator.addSource(notificationRequestManager.requestAvailableNotificationsErrorLiveData) {error ->
            error?.let {
                mediator.postValue(RequestResult(false, "error in available notifications request: $error"))
            }
        }
    }
    val updateNotificationsResultLiveData: LiveData<RequestResult>
        get() = updateNotificationResultLiveData
    private val _showProgressLiveData = MutableLiveData(false)
    val showProgressLiveData: LiveData<Boolean>
        get() = _showProgressLiveData
    val poolCreationRequestResultLiveData: LiveData<RequestResult?>
        get() = createPoolResult
    /**
     * Set only after a successful createPool; initializePoolNotificationSettings does nothing
     * while it is null.
     */
    var poolCreationPayload: PoolCreationPayload? = null
        private set
    var gameUid: String? = null
    var seasonId: String? = null
    var canMakePicks = false
    var omnitureData : OmnitureData? = null
    var leagueId : Int? = null
    var poolPassword: String? = null
    var inConfigChange = false

    /**
     * Must be called on the main thread, because the missing-seasonId branch sets the LiveData
     * value synchronously. The password is kept so the payload built after success carries it.
     */
    fun createPool(name: String, usesMagicLink: Boolean, password: String?, isOpenInvitesEnabled: Boolean) {
        val seasonScopedId = seasonId
        if (seasonScopedId != null) {
            poolPassword = password
            viewModelScope.launch {
                _showProgressLiveData.postValue(true)
                val createPoolResult = requestManager.createPool(seasonScopedId, name, usesMagicLink, password, isOpenInvitesEnabled)
                // A failure posts only its message; the run branch handles success, and the
                // progress flag is cleared after either branch.
                createPoolResult.exceptionOrNull()?.let {
                    this@BracketManagerPoolCreationViewModel.createPoolResult.postValue(RequestResult(false, it.message))
                } ?: run {
                    val poolData = createPoolResult.getOrThrow()
                    poolCreationPayload = PoolCreationPayload.build(poolData.bracketManagerPoolFragment, poolPassword)
                    // Subscribes only if the available notification id has already been computed;
                    // if it has not, this call does not subscribe the pool.
                    availableNotificationIdLiveData.value?.let {
                        initializePoolNotificationSettings(it)
                    }
                    this@BracketManagerPoolCreationViewModel.createPoolResult.postValue(RequestResult(true, null))
                }
                _showProgressLiveData.postValue(false)
            }
        } else {
            createPoolResult.value = RequestResult(false, "seasonId unknown")
        }
    }

    /**
     * Resetting to null first means the observer receives null instead of a result from an earlier
     * creation attempt.
     */
    fun subscribeToCreatePoolResult(lifecycleOwner: LifecycleOwner, observer: Observer<RequestResult?>) {
        createPoolResult.value = null
        createPoolResult.observe(lifecycleOwner, observer)
    }

    fun requestAvailableNotificationsForPoolIfNecessary() {
        if (AlertsManager.areAppNotificationsEnabled()) {
            viewModelScope.launch {
                notificationRequestManager.requestAvailableBracketNotifications()
            }
        } else {
            Diagnostics.i(TAG, "Notifications are disabled, not enrolling user in notifications for BPC pool")
            // Posts success because no enrollment is attempted when notifications are off.
            updateNotificationResultLiveData.postValue(RequestResult(true, null))
        }
    }

    fun initializePoolNotificationSettings(notificationId: String) {
        // Returns without posting any result when no pool has been created yet.
        val newPoolId = poolCreationPayload?.id ?: return
        if (AlertsManager.areAppNotificationsEnabled()) {
            viewModelScope.launch {
                val updateNotificationsWithNewPoolResult = notificationRequestManager.updateBracketNotificationSetting(newPoolId, isEnabled = true, notificationId = notificationId)
                updateNotificationsWithNewPoolResult.onSuccess {
                    poolCreationPayload?.id?.let { newId ->
                        val newPoolIdInPersistedNotificationUpdate = it?.upsertUserPushNotifications?.any {
                            it?.commonPool?.id == newId
                        } ?: false
                        if (newPoolIdInPersistedNotificationUpdate) {
                            Diagnostics.i(TAG) {
                                "Subscribed to notification, confirmed new pool is included in user notification settings"
                            }
                        } else {
                            Diagnostics.w(TAG) {
                                "Subscribed to notification, but latest notification for poolId $newId not included in response."
                            }
                        }
                    }
                    updateNotificationResultLiveData.postValue(RequestResult(true, null))
                }
                // The message falls back to the error itself when it has no message.
                updateNotificationsWithNewPoolResult.onFailure { error ->
                    updateNotificationResultLiveData.postValue(RequestResult(false, "error when subscribing to notification: ${error.message ?: error}"))
                }
            }
        } else {
            updateNotificationResultLiveData.postValue(RequestResult(true, null))
        }
    }
}

private const val TAG = "BracketManagerPoolCreationViewModel"
