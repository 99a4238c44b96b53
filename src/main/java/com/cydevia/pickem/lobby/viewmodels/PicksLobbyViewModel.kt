/*
 * Holds the picks lobby screen's state. It fetches the lobby query, joins the response with
 * locally stored teams for survivor picks, and exposes the result as a PicksLobbyPayload.
 * requestPicksLobby posts either the response or an error message. It may then start notification
 * enrollment, and it always requests season ids. The payload is derived in two stages: each
 * response drives a database lookup of the picked teams, and each team-list emission is then
 * combined with the latest response. The ViewModel also starts account resets and per-pool
 * notification updates, and it sends analytics events through one shared OmnitureData instance.
 */
package com.cydevia.pickem.lobby.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.cydevia.brackets.lobby.server.ApolloResetAccountRequestManager
import com.cydevia.brackets.notifications.server.getMakePicksNotificationIdByGameInstanceId
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.utils.ApplicationCoroutineScopeManager
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.database.SportsDatabase
import com.cydevia.database.teams.Team
import com.cydevia.login.repository.UserManager
import com.cydevia.pickem.common.ui.model.PicksGlobalMessageModel
import com.cydevia.pickem.lobby.server.ApolloPicksLobbyRequestManager
import com.cydevia.pickem.lobby.server.ApolloSeasonIdsRequestManager
import com.cydevia.pickem.makepicks.viewmodel.getRawVisibleEntries
import com.cydevia.pickem.notifications.common.PicksNotificationsRepository
import com.cydevia.pickem.notifications.server.PicksNotificationSettingsRequestManager
import com.cydevia.picks.PicksLobbyQuery
import com.cydevia.picks.type.PoolPushNotificationItem
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.OmnitureData
import kotlinx.coroutines.launch

private val tag = "PicksLobbyViewModel"

private const val PICKS_LOG_IN_CLICK_TEXT = "Log In"
private const val OMNITURE_CLICK_TEXT_EDIT = "edit"
private const val ACTION_OPM_SPLASH = "opm splash"
private const val ACTION_OPM_CTA_IMPRESSION = "opm play for prizes impression"
private const val ACTION_OPM_ACCOUNT = "account"
private const val OPM_CREATE_POOL_MODULE_NAME = "opm create pool component"
private const val OPM_POOL_LIST_MODULE_NAME = "opm pool list"
private const val OPM_LOGIN_MODULE_NAME = "opm login"
private const val OPM_REGISTER_MODULE_NAME = "opm register"
private const val OPM_LOBBY_CTA_MODULE_NAME = "opm play for prizes component"

class PicksLobbyViewModel : ViewModel() {

    var inConfigChange = false

    private val resetAccountRequestManager = ApolloResetAccountRequestManager()
    private val picksLobbyRequestManager = ApolloPicksLobbyRequestManager()
    private val seasonIdsRequestManager = ApolloSeasonIdsRequestManager()
    private val notificationSettingsRequestManager = PicksNotificationSettingsRequestManager()

    /**
     * This is the source for pickedTeamsLiveData and the payload. Until a successful request posts
     * a value, it holds none, so nothing downstream emits.
     */
    private val picksLobbyResponseLiveData: MutableLiveData<PicksLobbyQuery.Data?> = MutableLiveData()
    private val picksLobbyErrorLiveData: MutableLiveData<String?> = MutableLiveData()

    /**
     * Teams picked in survivor entries, looked up by their cbsItemId
     */
    private val pickedTeamsLiveData: LiveData<List<Team>> =
        picksLobbyResponseLiveData.switchMap { response ->
            val cbsItemIdsList =
                response!!
                .currentUser!!
                .memberships
                .flatMap { membership ->
                    membership
                        .entries
                        .mapNotNull {
                            // Only survivor pools with at least one pick add an id. Only the first
                            // pick's cbsItemId is used, turned into a string so it matches
                            // Team.cbsId.
                            if (it.pool.onFootballSurvivorPool == null ||
                                it.onFootballSurvivorEntry?.entryPicks.isNullOrEmpty()
                            ) {
                                null
                            } else {
                                it.onFootballSurvivorEntry
                                    ?.entryPicks
                                    ?.first()
                                    ?.cbsItemId
                                    .toString()
                            }
                        }
                }

            // When there are ids, the DAO's LiveData becomes the source, so the payload is rebuilt
            // whenever those stored teams emit again.
            if (cbsItemIdsList.isNotEmpty()) {
                SportsDatabase.getDatabase().teamsDao().getTeamsLiveDataByCbsIds(cbsItemIdsList)
            } else {
                // With no survivor picks, a LiveData holding null still emits. The payload is then
                // built with a null team list instead of never appearing.
                MutableLiveData<List<Team>>(null)
            }
        }

    /**
     * The current response is read at each team-list emission rather than being captured, so each
     * payload uses the latest posted response. The payload is null if no response has been posted.
     */
    val picksLobbyPayloadLiveData: LiveData<PicksLobbyPayload?> =
        pickedTeamsLiveData.map { teamsWithCbsItemIds: List<Team>? ->
            picksLobbyResponseLiveData.value?.let { picksLobbyQueryData ->
                PicksLobbyPayload(
                    picksLobbyQueryData,
                    teamsWithCbsItemIds
                )
            }
        }

    /**
     * Only the resetUser field of the reset response is exposed to observers.
     */
    val resetAccountResponseLiveData =
        resetAccountRequestManager.responseLiveData.map { response ->
            response.resetUser
        }

    /**
     * Passes the reset error messages through unchanged as a read-only LiveData.
     */
    val resetAccountErrorLiveData = resetAccountRequestManager.errorLiveData.map { errorMessage ->
        errorMessage
    }

    /**
     * All the track methods share this one analytics instance, and each trackAction block sets its
     * module fields on it.
     */
    private val picksLobbyOmnitureData = OmnitureData.newInstance("opm lobby", null)

    fun requestPicksLobby() {
        // Clears any previous error before the new request, so observers stop showing a stale
        // message.
        picksLobbyErrorLiveData.postValue(null)
        viewModelScope.launch {
            val picksLobbyQueryResponse = picksLobbyRequestManager.requestPicksLobby()
            // On success, the data is posted. On failure, the exception's message is posted to the
            // error LiveData, and that message itself may be null.
            val picksLobbyData = picksLobbyQueryResponse.getOrNull()
            picksLobbyData?.let {
                picksLobbyResponseLiveData.postValue(it)
                // enroll user in picks notifications if not already enrolled and not under 18
                if (!PicksNotificationsRepository.isUserEnrolledInPicksNotifications() && !UserManager.isUserUnder18()) {
                    // Enrollment is attempted only when the repository reports no completed
                    // enrollment and the user is not under 18.
                    requestNotificationsEnrollment(picksLobbyData)
                }
            } ?: picksLobbyErrorLiveData.postValue(picksLobbyQueryResponse.exceptionOrNull()?.message)

            // Season ids are requested after the lobby call, whether it succeeded or failed. The
            // debug setting is passed through to choose the kind of request.
            val isSimulatedSeasonsRequestNecessary = DebugSettingsRepository.isSimulatedSeasonsRequestNecessary()
            seasonIdsRequestManager.requestAndSaveSeasonIds(isSimulatedSeasonsRequestNecessary)
        }
    }

    private suspend fun requestNotificationsEnrollment(lobbyResponse: PicksLobbyQuery.Data) {
        // This runs in the application coroutine scope rather than viewModelScope, so clearing
        // this ViewModel does not cancel it. The function returns right after launching the
        // coroutine.
        ApplicationCoroutineScopeManager.applicationCoroutineScope.launch {
            val availableNotifications = notificationSettingsRequestManager.requestAvailablePicksNotifications().getOrNull()
            // If the available notifications can't be fetched, nothing is enrolled and the
            // completion flag is not set.
            if (availableNotifications != null) {
                val entries = lobbyResponse.getRawVisibleEntries()

                // convert entries to push notification items for API call
                val notificationsToEnable = entries.mapNotNull { entry ->
                    val notification = availableNotifications.getMakePicksNotificationIdByGameInstanceId(
                        entry.pool.gameInstanceUid)
                    // An entry whose game instance has no make-picks notification is dropped. Each
                    // remaining entry becomes an item that turns on that notification for the
                    // entry's pool.
                    notification?.let { ntfcn -> PoolPushNotificationItem(
                        ntfcn,
                        entry.pool.id,
                        true)
                    }
                }

                // enroll in all collected notifications at once
                if (notificationsToEnable.isNotEmpty()) {
                    enrollUserInNotifications(notificationsToEnable)
                }
            }
        }
    }

    fun requestResetAccount() {
        // Does nothing when there is no response, no current user or no picksDbId. The outcome is
        // observed through resetAccountResponseLiveData and resetAccountErrorLiveData.
        picksLobbyResponseLiveData.value?.currentUser?.picksDbId?.let { userId ->
            viewModelScope.launch {
                resetAccountRequestManager.resetAccount(userId)
            }
        }
    }

    private suspend fun enrollUserInNotifications(subscribeToAllNotifications: List<PoolPushNotificationItem>) {
        // update user's push notification settings
        val reqMgrResponse = notificationSettingsRequestManager
            .updatePushNotificationSettings(subscribeToAllNotifications)

        // if the response was not null, we can assume the request was successful
        if (reqMgrResponse.getOrNull() != null) {
            // Completion is recorded only for a non-null result. A failed update therefore leaves
            // the repository check in requestPicksLobby false, so a later lobby request tries to
            // enroll again.
            PicksNotificationsRepository.setPicksNotificationEnrollmentCompleted()
        }
    }

    fun enrollUserInChallengePoolNotification(poolId: String, notificationId: String) {
        ApplicationCoroutineScopeManager.applicationCoroutineScope.launch {
            // only request notification enrollment if notifications are enabled device wide
            if (AlertsManager.areAppNotificationsEnabled()) {
                // The update runs as a child coroutine of the outer launch, and only when app
                // notifications are enabled.
                launch {
                    notificationSettingsRequestManager.updatePoolNotificationSetting(poolId, true, notificationId)
                }
            }
        }
    }

    fun getPicksLobbyErrorLiveData(): LiveData<String?> {
        return picksLobbyErrorLiveData
    }

    /**
     * Returns null when no lobby global message is configured. Otherwise, it copies the configured
     * message and action into the model.
     */
    fun getGlobalMessage(): PicksGlobalMessageModel? {
        val globalMessage = AppConfigManager.getOpmLobbyGlobalMessage()
        globalMessage?.let { message ->
            return PicksGlobalMessageModel(
                message.message,
                message.action
            )
        }

        return null
    }

    fun trackStateLobby() {
        picksLobbyOmnitureData.trackState("PicksLobbyFragment")
    }

    fun trackPicksPlayForPrizesCtaImpression(
        nflButtonAvailable: Boolean,
        collegeFootballButtonAvailable: Boolean,
    ) {
        // The two availability flags decide the module location. For example, both true gives "nfl
        // + collegefootball", and both false gives null, so no impression is sent.
        val link = when {
            nflButtonAvailable && !collegeFootballButtonAvailable -> "nfl"
            !nflButtonAvailable && collegeFootballButtonAvailable -> "collegefootball"
            nflButtonAvailable && collegeFootballButtonAvailable -> "nfl + collegefootball"
            else -> null
        }

        if (link != null) {
            picksLobbyOmnitureData.trackAction(
                ACTION_OPM_CTA_IMPRESSION,
                {
                    picksLobbyOmnitureData.setModuleName(OPM_LOBBY_CTA_MODULE_NAME)
                    picksLobbyOmnitureData.setModuleLocation(link)
                    picksLobbyOmnitureData.setModuleAction("impression")
                    picksLobbyOmnitureData.setModuleCampaign("opm")
                }
            )
        }
    }

    fun trackPicksPlayForPrizesTap(pro: Boolean) {
        // For a tap, the location is always "lobby" and the league goes into the click text. The
        // impression event, by contrast, puts the league in the location.
        val link = if (pro) "nfl" else "collegefootball"
        picksLobbyOmnitureData.trackAction(
            "opm interaction",
            {
                picksLobbyOmnitureData.setModuleName(OPM_LOBBY_CTA_MODULE_NAME)
                picksLobbyOmnitureData.setModuleLocation("lobby")
                picksLobbyOmnitureData.setModuleAction("click")
                picksLobbyOmnitureData.setModuleCampaign("opm")
                picksLobbyOmnitureData.setClickText(link)
            }
        )
    }

    fun trackPicksCreatePoolTap(clickText: String?) {
        // Null or empty click text sends no event.
        if (!clickText.isNullOrEmpty()) {
            picksLobbyOmnitureData.trackAction(
                "opm interaction",
                {
                    picksLobbyOmnitureData.setModuleName(OPM_CREATE_POOL_MODULE_NAME)
                    picksLobbyOmnitureData.setModuleLocation("lobby")
                    picksLobbyOmnitureData.setModuleAction("click")
                    picksLobbyOmnitureData.setModuleCampaign("opm")
                    picksLobbyOmnitureData.setClickText(clickText)
                }
            )
        }
    }

    fun trackEditMyPoolsTap() {
        picksLobbyOmnitureData.trackAction(
            "opm interaction",
            {
                picksLobbyOmnitureData.setModuleName(OPM_POOL_LIST_MODULE_NAME)
                picksLobbyOmnitureData.setModuleLocation("lobby")
                picksLobbyOmnitureData.setModuleAction("click")
                picksLobbyOmnitureData.setModuleCampaign("opm")
                picksLobbyOmnitureData.setClickText(OMNITURE_CLICK_TEXT_EDIT)
            }
        )
    }

    fun trackUnauthenticatedLobbyLoginTap() {
        picksLobbyOmnitureData.trackAction(
            ACTION_OPM_SPLASH,
            {
                picksLobbyOmnitureData.setModuleName(OPM_LOGIN_MODULE_NAME)
                picksLobbyOmnitureData.setModuleLocation(ACTION_OPM_ACCOUNT)
                picksLobbyOmnitureData.setModuleAction("click")
                picksLobbyOmnitureData.setModuleCampaign("opm")
                picksLobbyOmnitureData.setClickText(PICKS_LOG_IN_CLICK_TEXT)
            }
        )
    }

    fun trackUnauthenticatedLobbyRegisterTap(registerButtonText: String) {
        picksLobbyOmnitureData.trackAction(
            ACTION_OPM_SPLASH,
            {
                picksLobbyOmnitureData.setModuleName(OPM_REGISTER_MODULE_NAME)
                picksLobbyOmnitureData.setModuleLocation(ACTION_OPM_ACCOUNT)
                picksLobbyOmnitureData.setModuleAction("click")
                picksLobbyOmnitureData.setModuleCampaign("opm")
                // The start of registration is flagged on the same event as the register click.
                picksLobbyOmnitureData.setRegistrationProcessStarted()
                picksLobbyOmnitureData.setClickText(registerButtonText)
            }
        )
    }

    fun trackUnauthenticatedLobbySuccessfulRegistration() {
        picksLobbyOmnitureData.trackAction(
            ACTION_OPM_ACCOUNT,
            {
                // This action sets only the registration-success field and no module fields.
                picksLobbyOmnitureData.setRegistrationProcessSuccessful()
            }
        )
    }
}
