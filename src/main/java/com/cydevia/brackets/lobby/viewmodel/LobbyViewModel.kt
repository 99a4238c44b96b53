/*
 * Holds the brackets lobby state for one league. It sends three server requests (game instances,
 * lobby data and central lock state) and publishes a combined LobbyPayloadWithLockState only once
 * all three responses are present, then rebuilds it whenever any one of them changes. The combined
 * value is mapped into a LobbyDataList for the UI, and that mapping also records whether a
 * pre-Selection Sunday entry is still populating. isRefreshPrevented reads that flag together with
 * the time set by updateLobbyRefreshPermittedTime. Errors from the three requests are merged into
 * one stream, and the remaining methods read the latest combined value to answer queries, enroll
 * notifications, gate the pool-creation modal and send analytics.
 */
package com.cydevia.brackets.lobby.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModelProvider
import com.cydevia.brackets.BracketsHelper
import com.cydevia.brackets.PoolType
import com.cydevia.brackets.lobby.server.ApolloBracketLobbyRequestManager
import com.cydevia.brackets.lobby.server.ApolloGameInstancesRequestManager
import com.cydevia.brackets.lobby.server.ApolloResetAccountRequestManager
import com.cydevia.brackets.lobby.ui.adapter.LobbyDataList
import com.cydevia.brackets.lobby.ui.model.PoolEntryPreSelectionSunday
import com.cydevia.brackets.notifications.server.ApolloBracketUserNotificationsRequestManager
import com.cydevia.brackets.notifications.server.getBpcGameInstanceForLeague
import com.cydevia.brackets.notifications.server.getBpmGameInstanceForLeague
import com.cydevia.brackets.notifications.ui.model.BracketNotificationSetting
import com.cydevia.brackets.server.ApolloCentralBracketStateRequestManager
import com.cydevia.common.Consumable
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.utils.ApplicationCoroutineScopeManager
import com.cydevia.common.utils.Clock
import com.cydevia.debug.Diagnostics
import com.cydevia.picks.PushNotificationSubscriptionsQuery
import com.cydevia.picks.ResetAccountMutation
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.Preferences
import com.cydevia.utils.SafeLet
import com.cysario.sclib.BuildConfig
import com.cysario.sclib.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Log tag passed to Diagnostics.
 */
private const val TAG = "LobbyViewModel"


class LobbyViewModel(val leagueCode: Int) : ViewModel() {
    var inConfigurationChange = false

    /**
     * True when any pre-Selection Sunday pool entry in the lobby reports that its bracket is still populating.
     */
    var isBracketPopulating: Boolean = false
        /**
         * Only the lobbyDataListLiveData mapping writes this, and a mapped LiveData runs only
         * while it is observed, so the value stays false until the list is observed and built.
         */
        private set

    /**
     * Time (in seconds) before which a lobby refresh is prevented while the bracket is populating.
     */
    private var lobbyRefreshPermittedTime: Long? = null

    /**
     * Computed once, when the view model is constructed.
     */
    val pixelTrackingUrl = BracketsHelper.getSponsorPixelTrackingUrlByAdSessionIdUsingLeagueCode(leagueCode)

    private val lobbyRequestManager = ApolloBracketLobbyRequestManager()

    /**
     * Receives values only from the three sources added in init, each of which needs all three
     * responses present.
     */
    private val lobbyPayloadMediator = MediatorLiveData<LobbyPayloadWithLockState>()

    private val gameInstancesRequestManager = ApolloGameInstancesRequestManager()
    /**
     * A null response maps to null, and a null value never produces a combined payload.
     */
    private val gameInstancesPayloadLiveData =
        gameInstancesRequestManager.queryGameInstancesResponseLiveData.map { data -> data?.let { GameInstancesPayload.build(it) } }

    val lobbyPayloadLiveData: LiveData<LobbyPayloadWithLockState>
        get() = lobbyPayloadMediator

    /**
     * Runs for each combined payload. As side effects it caches the BPM tiebreaker question id in
     * BracketsHelper and updates isBracketPopulating.
     */
    val lobbyDataListLiveData = lobbyPayloadMediator.map { lobbyPayloadWithLockState ->
        BracketsHelper.cacheBpmTieBreakerQuestionId(lobbyPayloadWithLockState.getBpmTiebreakerQuestionId())
        val lobbyDataList =
            LobbyDataList.build(lobbyPayloadWithLockState)

        // Example: if there are two pre-Selection Sunday items and one is populating, the result
        // is true, while items of any other type never count.
        val isPopulating = lobbyDataList.items.any {
            (it is PoolEntryPreSelectionSunday && it.isBracketPopulating)
        }
        this.isBracketPopulating = isPopulating

        lobbyDataList
    }

    private val lockStateRequestManager = ApolloCentralBracketStateRequestManager()

    private val notificationRequestManager = ApolloBracketUserNotificationsRequestManager()

    /**
     * An application-wide scope rather than viewModelScope, so notification updates launched on it
     * are not cancelled when this view model is cleared.
     */
    private val appScope: CoroutineScope = ApplicationCoroutineScopeManager.applicationCoroutineScope

    private val errorMediator = MediatorLiveData<String>()

    internal val resetAccountRequestManager = ApolloResetAccountRequestManager()

    /**
     * Starts as Consumable(false), and requestNotificationsEnrollment later posts Consumable(true)
     * for the UI to consume.
     */
    val notificationEnrollmentCompletedLiveData: MutableLiveData<Consumable<Boolean>> = MutableLiveData(Consumable(false))

    /**
     * An identity map that exposes the manager's response only as read-only LiveData.
     */
    val resetAccountResponseLiveData: LiveData<ResetAccountMutation.Data> = resetAccountRequestManager.responseLiveData.map {
        it
    }

    /**
     * Identity map, as above, for reset errors.
     */
    val resetAccountErrorLiveData: LiveData<String> = resetAccountRequestManager.errorLiveData.map {
        it
    }

    init {
        // Each source combines its own new value with the current values of the other two. safeLet
        // hands them on as non-null, so the first emission waits for whichever of the three
        // responses arrives last. A fresh LobbyPayload is built from the raw lobby response every
        // time, even when only the lock state or the game instances changed.
        lobbyPayloadMediator.addSource(lobbyRequestManager.queryLobbyResponseLiveData) {
            SafeLet.safeLet(it, lockStateRequestManager.centralBracketResponseLiveData.value, gameInstancesPayloadLiveData.value) {
                    lobbyResponseData, bracketLockState, gameInstancesPayload ->
                lobbyPayloadMediator.value =
                    LobbyPayloadWithLockState(LobbyPayload.build(leagueCode, lobbyResponseData), gameInstancesPayload, bracketLockState)
            }
        }

        // Lock-state updates, such as a bracket locking, republish with the last lobby and
        // game-instances values.
        lobbyPayloadMediator.addSource(lockStateRequestManager.centralBracketResponseLiveData) {
            SafeLet.safeLet(lobbyRequestManager.queryLobbyResponseLiveData.value, it, gameInstancesPayloadLiveData.value) {
                    lobbyResponseData, bracketLockState, gameInstancesPayload ->
                lobbyPayloadMediator.value =
                    LobbyPayloadWithLockState(LobbyPayload.build(leagueCode, lobbyResponseData),  gameInstancesPayload, bracketLockState)
            }
        }

        // Observing the mapped game-instances LiveData here is what makes its map run and its
        // value become available to the other two sources.
        lobbyPayloadMediator.addSource(gameInstancesPayloadLiveData) {
            SafeLet.safeLet(lobbyRequestManager.queryLobbyResponseLiveData.value, lockStateRequestManager.centralBracketResponseLiveData.value, it) {
                    lobbyResponseData, bracketLockState, gameInstancesPayload ->
                lobbyPayloadMediator.value =
                    LobbyPayloadWithLockState(LobbyPayload.build(leagueCode, lobbyResponseData), gameInstancesPayload, bracketLockState)
            }
        }

        // postValue hands each error to the main thread. If several errors arrive before that
        // happens, only the last one is delivered.
        errorMediator.addSource(lobbyRequestManager.queryLobbyErrorLiveData) {
            errorMediator.postValue(it)
        }

        errorMediator.addSource(lockStateRequestManager.centralBracketErrorLiveData) {
            errorMediator.postValue(it)
        }

        errorMediator.addSource(gameInstancesRequestManager.queryGameInstancesErrorLiveData) {
            errorMediator.postValue(it)
        }
    }

    /**
     * Reads the last combined value, so this returns null until all three responses have arrived.
     */
    fun getGameInstancesPayload(): GameInstancesPayload? {
        return lobbyPayloadMediator.value?.gameInstancesPayload
    }

    fun getLobbyPayload(): LobbyPayload? {
        return lobbyPayloadMediator.value?.getWrappedPayload()
    }

    public val errorLiveData: LiveData<String>
        get() = errorMediator

    /**
     * Game instances are requested only while no mapped game-instances value exists, so later
     * refreshes reuse the first result. Lobby and lock state are requested every time.
     */
    fun requestLobby() {
        viewModelScope.launch {
            if (gameInstancesPayloadLiveData.value == null) {
                gameInstancesRequestManager.requestGameInstances(leagueCode)
            }
            lobbyRequestManager.requestLobby(leagueCode)
            lockStateRequestManager.requestLockStateForLiveDataObservation()
        }
    }

    /**
     * Works only in debug builds, and it needs a combined payload to get the user id. If no
     * payload exists yet it does nothing and logs nothing.
     */
    fun resetAccount() {
        if (BuildConfig.DEBUG) {
            getLobbyPayload()?.let {
                val id = it.user.userId
                viewModelScope.launch {
                    resetAccountRequestManager.resetAccount(id)
                }
            }
        } else {
            Diagnostics.w(TAG, "Cannot reset account in release build.")
        }
    }

    /**
     * False until the combined payload exists.
     */
    fun hasTournamentStarted(): Boolean {
        return lobbyPayloadMediator.value?.hasTournamentStarted() ?: false
    }

    /**
     * Also false until the combined payload exists.
     */
    fun isPreSelectionSunday(): Boolean {
        return lobbyPayloadMediator.value?.isPreTournament ?: false
    }

    /**
     * Example: an id found in both the BPC and BPM lists returns CHALLENGE, and an id found in
     * neither, or a lookup made before any payload exists, returns null.
     */
    fun getPoolTypeByPoolId(poolId: String): PoolType? {
        // BPC has priority
        lobbyPayloadMediator.value?.bpcPoolFragments?.let {
            val BPCPoolsContainPoolId = it.any{ pool -> pool.id == poolId }
            if (BPCPoolsContainPoolId) {
                return PoolType.CHALLENGE
            }
        }
        lobbyPayloadMediator.value?.bpmPoolFragments?.let {
            val BPMPoolsContainPoolId = it.any{ pool -> pool.id == poolId }
            if (BPMPoolsContainPoolId) {
                return PoolType.MANAGER
            }
        }
        return null
    }

    /*
     * Enrolls the user in all BPC & BPM notifications for the visible pools.
     */
    fun requestNotificationsEnrollment(gameInstancesPayload: GameInstancesPayload, lobbyPayload: LobbyPayload, availableNotifications: PushNotificationSubscriptionsQuery.Data) {
        // Build list of notification enrollments
        val notificationUpdates = mutableListOf<BracketNotificationSetting>()

        // If we're visible in BPC, let's enroll in that notification
        if (lobbyPayload.visibleBpcPoolFragments.isNotEmpty()) {
            // BPC enrollment adds a single setting keyed by the game-instances BPC pool id. It is
            // skipped if that id is null or if no notification matches the league's BPC game
            // instance.
            val poolId = gameInstancesPayload.bpcPoolId
            val notificationId = availableNotifications.pushNotifications.notifications.firstOrNull { it.gameInstanceUid == getBpcGameInstanceForLeague(leagueCode) }?.id
            SafeLet.safeLet(poolId, notificationId) { pId, nId ->
                notificationUpdates.add(BracketNotificationSetting(pId, nId, true))
            }
        }

        // If we're visible in BPM, let's enroll in that notification
        if (lobbyPayload.visibleBpmPoolFragments.isNotEmpty()) {
            // BPM adds one setting per visible BPM pool, and all of them share the notification
            // found for the league's BPM game instance.
            val gameInstanceUid = getBpmGameInstanceForLeague(leagueCode)
            val notificationId = availableNotifications.pushNotifications.notifications.firstOrNull { it.gameInstanceUid == gameInstanceUid }?.id
            notificationId?.let { id ->
                notificationUpdates.addAll(lobbyPayload.visibleBpmPoolFragments.map { pool ->
                    BracketNotificationSetting(pool.id, id, true)
                })
            }
        }

        // With nothing to enroll, completion is still signalled at once. If the update fails,
        // nothing is posted.
        if (notificationUpdates.isNotEmpty()) {
            appScope.launch {
                val result = notificationRequestManager.updateBracketNotificationSettings(notificationUpdates)
                if (result.isSuccess) {
                    notificationEnrollmentCompletedLiveData.postValue(Consumable(true))
                }
            }
        } else {
            notificationEnrollmentCompletedLiveData.postValue(Consumable(true))
        }
    }

    /**
     * Refresh is blocked only while a bracket is populating and the permitted time lies in the
     * future. Example: with a permitted time of 1000 and a clock at 990 the result is true, and
     * with the clock at 1000 it is false.
     */
    fun isRefreshPrevented(clock: Clock): Boolean {
        if ((lobbyRefreshPermittedTime != null) && isBracketPopulating) {
            val currentTimeSeconds = clock.currentTimeSeconds()
            if (currentTimeSeconds < lobbyRefreshPermittedTime!!) {
                return true
            }
        }
        return false
    }

    /**
     * Example: an interval of 30 with a clock at 1000 gives 1030. A null interval leaves the
     * previous permitted time in place.
     */
    fun updateLobbyRefreshPermittedTime(clock: Clock) {
        // Set the next time that the bracket can be updated
        AppConfigManager.getSelectionSundayPollingInterval()?.toLong()?.let {
            lobbyRefreshPermittedTime = clock.currentTimeSeconds() + it
        }
    }

    /**
     * A debug setting forces the modal to show. Otherwise it shows at most once per preference key
     * and only when the lobby has visible managed BPM pools, and it is marked as seen just before
     * true is returned.
     */
    fun shouldShowPoolCreationModal(): Boolean {
        if (DebugSettingsRepository.shouldAlwaysShowCreatePoolModal()) {
            return true
        } else {
            if (hasUserSeenPoolCreationModal()) {
                return false
            } else {
                getLobbyPayload()?.let {
                    return if (it.hasVisibleManagedBpmExistingPools()) {
                        setHasSeenPoolCreationModal()
                        true
                    } else {
                        false
                    }
                }
                return false
            }
        }
    }

    /**
     * Without a bracket year there is no key, so the modal always counts as unseen and marking it
     * as seen stores nothing.
     */
    private fun hasUserSeenPoolCreationModal(): Boolean {
        buildPoolCreationModalPreferenceKey()?.let {
            return Preferences.getSimplePref(it, false)
        }
        return false
    }

    private fun setHasSeenPoolCreationModal() {
        buildPoolCreationModalPreferenceKey()?.let {
            Preferences.setSimplePref(it, true)
        }
    }

    /**
     * The key is a string resource formatted with the current bracket year, so each new year
     * starts out unseen. An empty year gives null.
     */
    private fun buildPoolCreationModalPreferenceKey(): String? {
        val currentYear = AppConfigManager.getCurrentBracketsYear()
        if (currentYear.isNotEmpty()) {
            return SportCaster.getInstance().getString(
                R.string.has_seen_lobby_create_pool_modal_pref,
                currentYear
            )
        }
        return null
    }

    /**
     * The module fields are set inside the trackAction block for the "brackets interaction"
     * action.
     */
    fun trackLobbyClick(location: String, clickText: String, ominitureData: OmnitureData) {
        ominitureData.trackAction("brackets interaction") {
            ominitureData.setModuleName(MODULE_NAME_BRACKETS_LOBBY)
            ominitureData.setModuleLocation(location)
            ominitureData.setModuleAction("click")
            ominitureData.setModuleCampaign("brackets")
            ominitureData.setClickText(clickText)
        }
    }

    /**
     * Analytics labels for the module name, module location and click text passed to
     * trackLobbyClick.
     */
    companion object {
        // Lobby
        const val MODULE_NAME_BRACKETS_LOBBY = "brackets lobby"
        const val MODULE_LOCATION_MY_POOLS = "my pools"
        const val MODULE_LOCATION_START_A_POOL = "start a pool"
        const val MODULE_LOCATION_COMPETE_FOR_PRIZES = "compete for prizes"

        const val MODULE_CLICK_TEXT_CREATE_A_POOL = "create a pool"
        const val MODULE_CLICK_TEXT_PARTICIPANT_INVITE = "participant invite"
        const val MODULE_CLICK_TEXT_MANAGER_INVITE = "manager invite"

        const val MODULE_CLICK_TEXT_STANDINGS = "standings"
        const val MODULE_CLICK_TEXT_POOL_HOME = "pool home"

        /**
         * A factory is needed because the view model takes a league code in its constructor. It
         * ignores modelClass and always builds a LobbyViewModel.
         */
        class LobbyViewModelFactory(private val leagueCode: Int) : ViewModelProvider.Factory {

            /**
             * The cast is unchecked because modelClass is never compared with LobbyViewModel.
             */
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return (LobbyViewModel(leagueCode) as T)
            }
        }
    }
}
