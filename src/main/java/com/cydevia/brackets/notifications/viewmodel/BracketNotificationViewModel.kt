/*
 * Builds the bracket push-notification settings list for a pool screen from three server
 * responses: the men's lobby, the women's lobby, and either the user's current subscriptions or
 * the catalogue of available notifications. One of two request methods starts the fetches and sets
 * the mode flag. Mediator sources then re-check on each emission and post the list once every
 * value needed for the current mode is non-null. Toggles edit the local userNotificationSettings
 * list and mark it dirty, and a copy of that list is sent to the server on the application-wide
 * coroutine scope. Lobby and notification-request errors flow into one error LiveData, which also
 * hides progress.
 */
package com.cydevia.brackets.notifications.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.cydevia.brackets.lobby.server.ApolloBracketLobbyRequestManager
import com.cydevia.brackets.lobby.viewmodel.LobbyPayload
import com.cydevia.brackets.notifications.server.ApolloBracketUserNotificationsRequestManager
import com.cydevia.brackets.notifications.server.getBpcGameInstanceForLeague
import com.cydevia.brackets.notifications.server.getBpmGameInstanceForLeague
import com.cydevia.brackets.notifications.ui.adapter.BracketNotificationSettingsDataList
import com.cydevia.brackets.notifications.ui.model.BracketNotificationSetting
import com.cydevia.common.utils.ApplicationCoroutineScopeManager
import com.cydevia.picks.PushNotificationSubscriptionsQuery
import com.cydevia.picks.PushNotificationsUserSubscriptionsQuery
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet.Companion.safeLet
import kotlinx.coroutines.launch

class BracketNotificationViewModel(private val poolId: String?) : ViewModel() {

    companion object {
        class BracketNotificationViewModelFactory(private val poolId: String?) : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The cast is unchecked, so it only holds when modelClass is this view model; any
                // other class fails when the caller uses the result.
                return BracketNotificationViewModel(poolId) as T
            }
        }
    }

    /**
     * Set by the caller and read only by trackStateIfNecessary, which skips tracking while it is
     * true.
     */
    var inConfigChange = false
    private var isUserNotificationSettingChanged = false
    /**
     * Picks the branch in proceedWithNotificationSetUpIfAllDataAvailable and gates
     * available-notification errors; requestBeginNotificationEnrollment sets it, and a successful
     * enrollment send clears it.
     */
    private var userNeedsEnrollment = false
    private val poolRequestManager = ApolloBracketLobbyRequestManager()
    private val bracketNotificationsRequestManager = ApolloBracketUserNotificationsRequestManager()
    /**
     * Work launched here is not tied to viewModelScope, so a settings send started while the
     * screen closes keeps running after the view model is cleared.
     */
    private val appScope = ApplicationCoroutineScopeManager.applicationCoroutineScope

    private val bracketNotificationDataListMediator = MediatorLiveData<BracketNotificationSettingsDataList>()
    val bracketNotificationDataListLiveData : LiveData<BracketNotificationSettingsDataList> = bracketNotificationDataListMediator

    // League ids: 5 is the men's tournament, 6 the women's
    val mensLobbyPayloadLiveData : LiveData<LobbyPayload?> = poolRequestManager.mensLobbbyResponseLiveData.map { data ->
        data?.let {
            // A null lobby response maps to a null payload, which keeps the safeLet checks below
            // waiting.
            LobbyPayload.build(
                5,
                it
            )
        }
    }

    val womensLobbyPayloadLiveData : LiveData<LobbyPayload?> = poolRequestManager.womensLobbbyResponseLiveData.map { data ->
        data?.let {
            LobbyPayload.build(
                6,
                it
            )
        }
    }

    private val notificationSettingsPayloadLiveData = bracketNotificationsRequestManager.requestNotificationSettingsResponseLiveData
    val availableNotificationsLiveData = bracketNotificationsRequestManager.availableNotificationsLiveData
    /**
     * Per-pool settings that are sent to the server; filled from existing subscriptions, from
     * enrollment, and from user toggles.
     */
    private val userNotificationSettings = mutableListOf<BracketNotificationSetting>()
    private val notificationEnrollmentCompletedMutable = MutableLiveData<Boolean>()
    val notificationEnrollmentCompletedLiveData : LiveData<Boolean> = notificationEnrollmentCompletedMutable

    private val showProgressMediator = MediatorLiveData<Boolean>()
    private val errorMediator = MediatorLiveData<String>()
    val showProgressLiveData : LiveData<Boolean> = showProgressMediator
    val errorLiveData : LiveData<String> = errorMediator
    private val omnitureData = OmnitureData.newInstance("bracket notifications", null)


    init {
        // Both lobby sources share one check, so whichever response arrives last triggers the
        // build, whatever the arrival order.
        bracketNotificationDataListMediator.addSource(mensLobbyPayloadLiveData) {
            proceedWithNotificationSetUpIfAllDataAvailable()
        }

        bracketNotificationDataListMediator.addSource(womensLobbyPayloadLiveData) {
            proceedWithNotificationSetUpIfAllDataAvailable()
        }

        // Existing subscriptions are recorded before the build so that later toggles find and
        // replace them instead of adding new entries.
        bracketNotificationDataListMediator.addSource(notificationSettingsPayloadLiveData) {
            addExistingUserNotificationSettings(it)
            safeLet(mensLobbyPayloadLiveData.value, womensLobbyPayloadLiveData.value) { mensLobbyPayload, womensLobbyPayload ->
                showProgressMediator.postValue(false)
                bracketNotificationDataListMediator.postValue(BracketNotificationSettingsDataList.build(mensLobbyPayload, womensLobbyPayload, it!!, poolId))
            }
        }

        errorMediator.addSource(poolRequestManager.queryLobbyErrorLiveData) {
            displayErrorIfNecessary(it)
        }

        errorMediator.addSource(bracketNotificationsRequestManager.requestNotificationSettingsErrorLiveData) {
            displayErrorIfNecessary(it)
        }

        errorMediator.addSource(bracketNotificationsRequestManager.requestAvailableNotificationsErrorLiveData) {
            // Outside enrollment mode the available list is only a fallback for toggles on pools
            // without a setting, so its errors are not shown here.
            if (userNeedsEnrollment) displayErrorIfNecessary(it)
        }
    }

    private fun proceedWithNotificationSetUpIfAllDataAvailable() {
        if (userNeedsEnrollment) {
            // Enrollment mode needs the available catalogue plus both lobbies before it can pick
            // notification ids.
            safeLet(availableNotificationsLiveData.value, mensLobbyPayloadLiveData.value, womensLobbyPayloadLiveData.value) { availablePushNotificationsPayload, mensLobbyPayload, womensLobbyPayload ->
                requestNotificationsEnrollment(mensLobbyPayload, womensLobbyPayload, availablePushNotificationsPayload)
            }
        } else {
            // Non-enrollment mode builds from the existing subscriptions once both lobbies are
            // also present; this branch covers the case where lobbies arrive after the settings.
            safeLet(notificationSettingsPayloadLiveData.value, mensLobbyPayloadLiveData.value, womensLobbyPayloadLiveData.value) { notificationSettingsPayload, mensLobbyPayload, womensLobbyPayload ->
                showProgressMediator.postValue(false)
                bracketNotificationDataListMediator.postValue(BracketNotificationSettingsDataList.build(mensLobbyPayload, womensLobbyPayload, notificationSettingsPayload, poolId))
            }
        }
    }


    /**
     * A null payload, user or subscription list adds nothing; isSubscribed is an integer, and only
     * 1 counts as enabled.
     */
    private fun addExistingUserNotificationSettings(notificationSettingsPayload: PushNotificationsUserSubscriptionsQuery.Data?) {
        notificationSettingsPayload?.currentUser?.pushNotificationSubscriptions?.let { subscriptions ->
            userNotificationSettings.addAll(subscriptions.map {
                BracketNotificationSetting(
                    it.commonPool.id,
                    it.notification.id,
                    it.isSubscribed == 1
                )
            })
        }
    }

    fun requestNotificationsEnrollment(mensLobbyPayload: LobbyPayload, womensLobbyPayload: LobbyPayload, availableNotifications: PushNotificationSubscriptionsQuery.Data) {
        // Each lookup takes the first catalogue entry whose game instance matches the bpc or bpm
        // instance for league 5 or 6, giving null when no entry matches.
        val bpcMensBracketNotificationId = availableNotifications.pushNotifications.notifications.firstOrNull() {
            it.gameInstanceUid == getBpcGameInstanceForLeague(5)
        }?.id

        val bpmMensBracketNotificationId = availableNotifications.pushNotifications.notifications.firstOrNull() {
            it.gameInstanceUid == getBpmGameInstanceForLeague(5)
        }?.id

        val bpcWomensBracketNotificationId = availableNotifications.pushNotifications.notifications.firstOrNull() {
            it.gameInstanceUid == getBpcGameInstanceForLeague(6)
        }?.id

        val bpmWomensBracketNotificationId = availableNotifications.pushNotifications.notifications.firstOrNull() {
            it.gameInstanceUid == getBpmGameInstanceForLeague(6)
        }?.id

        // Stops only when all four ids are missing; if just some are missing, the matching lobby
        // entries are skipped.
        if (bpcMensBracketNotificationId == null && bpmMensBracketNotificationId == null && bpcWomensBracketNotificationId == null && bpmWomensBracketNotificationId == null) {
            displayErrorIfNecessary("Cannot retrieve bracket notification data at this time")
            return
        }

        addNewlyEnrolledLobbyNotificationSettings(mensLobbyPayload, bpcMensBracketNotificationId, bpmMensBracketNotificationId)
        addNewlyEnrolledLobbyNotificationSettings(womensLobbyPayload, bpcWomensBracketNotificationId, bpmWomensBracketNotificationId)

        // An empty list here means neither lobby had an entry with a matching id, so the user is
        // shown the no-brackets state.
        if (userNotificationSettings.isNotEmpty()) {
            // The copy keeps toggles made during the send from changing the list being sent.
            val updateUserNotificationSettingsCopy = userNotificationSettings.toMutableList()
            appScope.launch {
                showProgressMediator.postValue(true)
                val newNotificationSetupResult = bracketNotificationsRequestManager.updateBracketNotificationSettings(updateUserNotificationSettingsCopy)
                showProgressMediator.postValue(false)
                when {
                    // On failure the error is shown and userNeedsEnrollment stays true.
                    newNotificationSetupResult.isFailure -> displayErrorIfNecessary(newNotificationSetupResult.exceptionOrNull()?.message)
                    userNeedsEnrollment -> {
                        notificationEnrollmentCompletedMutable.postValue(true)
                        showProgressMediator.postValue(false)
                        // On success the list is rebuilt from the values the server returned, and
                        // enrollment mode ends.
                        bracketNotificationDataListMediator.postValue(BracketNotificationSettingsDataList.buildNewlyEnrolledUser(newNotificationSetupResult.getOrNull()!!, poolId))
                        userNeedsEnrollment = false
                    }
                }
            }
        } else {
            notificationEnrollmentCompletedMutable.postValue(true)
            showProgressMediator.postValue(false)
            bracketNotificationDataListMediator.postValue(BracketNotificationSettingsDataList.buildUserWithoutBrackets())
        }
    }

    /**
     * Only the first bpc pool gets a setting, but every bpm pool does, each enabled when its pool
     * is visible; for example, a lobby with bpc entries and three bpm pools adds four settings
     * when both ids are present.
     */
    private fun addNewlyEnrolledLobbyNotificationSettings(lobbyPayload: LobbyPayload, bpcNotificationId: String?, bpmNotificationId: String?) {
        if (lobbyPayload.hasBpcEntries() && bpcNotificationId != null) {
            lobbyPayload.bpcPoolFragments.firstOrNull()?.let { pool ->
                userNotificationSettings.add(BracketNotificationSetting(pool.id, bpcNotificationId, isEnabled = pool.isVisible))
            }
        }

        if (lobbyPayload.hasBpmEntries() && bpmNotificationId != null) {
            userNotificationSettings.addAll(lobbyPayload.bpmPoolFragments.map { BracketNotificationSetting(it.id, bpmNotificationId, isEnabled = it.isVisible) })
        }

    }

    /**
     * All three requests are issued one after another in one coroutine; their response LiveData
     * drive the mediator sources set up in init.
     */
    fun requestNotificationSettings() {
        showProgressMediator.postValue(true)
        viewModelScope.launch {
            poolRequestManager.requestLobbies()
            bracketNotificationsRequestManager.requestBracketNotificationSettings()
            bracketNotificationsRequestManager.requestAvailableBracketNotifications()
        }
    }

    /**
     * The flag is set before the requests, so the lobby responses take the enrollment branch; no
     * subscriptions request is made.
     */
    fun requestBeginNotificationEnrollment() {
        showProgressMediator.postValue(true)
        userNeedsEnrollment = true
        viewModelScope.launch {
            poolRequestManager.requestLobbies()
            bracketNotificationsRequestManager.requestAvailableBracketNotifications()
        }
    }

    fun updateUserNotificationSettingsIfChanged() {
        // Sends only when a toggle happened since the last send. The flag is cleared when the
        // send starts and set again if it fails.
        if (isUserNotificationSettingChanged) {
            // The flag is cleared and the list copied before launching, so a toggle made during
            // the send marks the list dirty again for the next call.
            isUserNotificationSettingChanged = false
            val copyOfUserNotificationSettings = userNotificationSettings.toMutableList()
            appScope.launch {
                showProgressMediator.postValue(true)
                val updateResult = bracketNotificationsRequestManager.updateBracketNotificationSettings(copyOfUserNotificationSettings)
                showProgressMediator.postValue(false)
                if (updateResult.isFailure) {
                    isUserNotificationSettingChanged = true
                    displayErrorIfNecessary(updateResult.exceptionOrNull()?.message)
                }
            }
        }
    }

    fun onPoolNotificationChanged(isEnabled: Boolean, poolId: String, gameInstanceId: String) {
        isUserNotificationSettingChanged = true
        // The displayed list is updated right away from the mediator's current value; with no list
        // yet, only the local settings change.
        bracketNotificationDataListMediator.value?.let {
            bracketNotificationDataListMediator.postValue(it.setEnabledForPoolId(isEnabled, poolId))
        }

        // Entries are matched by pool id alone, so the first setting for that pool is the one
        // replaced.
        val existingNotificationSetting = userNotificationSettings.firstOrNull { it.poolId == poolId }
        if (existingNotificationSetting != null) {
            // Remove and re-add keeps the notification id, takes the new enabled state and moves
            // the entry to the end of the list.
            userNotificationSettings.remove(existingNotificationSetting)
            userNotificationSettings.add(BracketNotificationSetting(existingNotificationSetting.poolId, existingNotificationSetting.notificationId, isEnabled))
        } else {
            // Holds the Boolean returned by add, or null when there is no catalogue or no entry
            // matches gameInstanceId.
            val notificationId = availableNotificationsLiveData.value?.let { availableNotifications ->
                availableNotifications.pushNotifications.notifications.firstOrNull() {
                    it.gameInstanceUid == gameInstanceId
                }?.id?.let {
                    userNotificationSettings.add(BracketNotificationSetting(poolId, it, isEnabled))
                }
            }

            // With no match, the last available-notification error is shown if there is one, and
            // the toggle is kept only in the displayed list.
            if (notificationId == null) {
                bracketNotificationsRequestManager.requestAvailableNotificationsErrorLiveData.value?.run {
                    displayErrorIfNecessary(this)
                }
            }
        }
    }

    /**
     * Null errors are ignored; a non-null one hides progress before it is posted.
     */
    private fun displayErrorIfNecessary(error: String?) {
        error?.let {
            showProgressMediator.postValue(false)
            errorMediator.postValue(it)
        }
    }

    /**
     * Skipped during a configuration change so that recreating the screen does not report the
     * state again.
     */
    fun trackStateIfNecessary() {
        if (inConfigChange) {
            return
        }

        omnitureData.trackState("BracketNotificationViewModel")
    }
}
