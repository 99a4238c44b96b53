/*
 * Loads and holds the state behind a pool's home screen for one bracket game instance.
 * requestStandings first gets a lock state (fetched, or reused from the cache when paginating),
 * then requests challenge or manager standings depending on the resolved pool type, and posts a
 * PoolHomePayload, with progress and error LiveData updated along the way. Most other members read
 * the latest payload, the constructor flags or the league code parsed from gameUid, and fall back
 * to false or null before any payload exists. The tracking methods send analytics only after a
 * caller has set omnitureData, and the companion's factory builds the view model for
 * ViewModelProvider.
 */
package com.cydevia.brackets.pool.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cydevia.brackets.BracketsHelper
import com.cydevia.brackets.PoolType
import com.cydevia.brackets.common.BracketHintHelper
import com.cydevia.brackets.common.BracketLockState
import com.cydevia.brackets.notifications.server.getBpcGameInstanceForLeague
import com.cydevia.brackets.notifications.server.getBpmGameInstanceForLeague
import com.cydevia.brackets.notifications.server.getLeagueCodeFromGameInstance
import com.cydevia.brackets.notifications.server.isBpcGameInstance
import com.cydevia.brackets.notifications.server.isBpmGameInstance
import com.cydevia.brackets.pool.server.ApolloQueryPoolStandingsRequestManager
import com.cydevia.brackets.pool.viewmodel.model.BracketsPoolUser
import com.cydevia.brackets.pool.viewmodel.model.PoolHomePayload
import com.cydevia.brackets.server.ApolloCentralBracketStateRequestManager
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.fantasy.FantasyGames
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.picks.PushNotificationSubscriptionsQuery
import com.cydevia.picks.type.SortingOrderByType
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.Preferences
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R
import kotlinx.coroutines.launch

/**
 * The two nullable flags only count when they are exactly true, and each one is ORed with the
 * matching payload flag in hasTournamentStarted() and isPreSelectionSunday().
 */
class PoolHomeContainerViewModel(
    val gameUid: String,
    val poolId: String,
    private val isPreSelectionSunday: Boolean?,
    private val hasTournamentStarted: Boolean?,
    paramPoolType: PoolType
) : ViewModel() {

    /**
     * leagueInt is computed once at construction, while the private leagueCode below calls the
     * same function on the same gameUid each time it is read.
     */
    val leagueInt: Int? = getLeagueCodeFromGameInstance(gameUid)
    /**
     * Assigned from outside; while it stays null, every track method does nothing.
     */
    var omnitureData: OmnitureData? = null

    /**
     * Caches the last lock state so pagination requests can skip refetching it; only
     * requestStandings writes it, through postValue.
     */
    private val lockStateLiveData = MutableLiveData<BracketLockState?>()
    val poolStandingsPayloadLiveData = MutableLiveData<PoolHomePayload?>()
    private val errorLiveData = MutableLiveData<String?>()
    /**
     * Exposed read-only so that only this class changes progress; it starts as true, so the screen
     * shows loading before the first request finishes.
     */
    val progressLiveData: LiveData<Boolean>
        get() = mutableProgressLiveData
    private val mutableProgressLiveData = MutableLiveData(true)
    private val lockStateRequestManager = ApolloCentralBracketStateRequestManager()
    private val apolloQueryPoolStandingsRequestManager = ApolloQueryPoolStandingsRequestManager()

    /**
     * Reads the current LiveData value, and results are delivered with postValue, so right after a
     * request completes this can still return the earlier payload for a moment.
     */
    val payload: PoolHomePayload?
        get() = poolStandingsPayloadLiveData.value

    val poolStandingsRequestErrorLiveData: LiveData<String?>
        get() = errorLiveData

    private val leagueCode: Int?
        get() = getLeagueCodeFromGameInstance(gameUid)

    /**
     * Resolution order: the constructor value, then the pool type in the payload, then the
     * game-instance check on gameUid.
     */
    val poolType: PoolType? = paramPoolType
        get() = field ?: payload?.pool?.poolType ?: when {
            isBpcGameInstance(gameUid) -> PoolType.CHALLENGE
            isBpmGameInstance(gameUid) -> PoolType.MANAGER
            else -> null
        }

    /**
     * Returns null when no league code can be derived from gameUid.
     */
    fun getPixelTrackingUrl(): String? {
        return leagueCode?.let {
            BracketsHelper.getSponsorPixelTrackingUrlByPoolType(poolType, it)
        }
    }

    /**
     * Request the user's bracket(s) for the pool.
     * @param isPaginationRequest If true, data will be appended to any data already being provided to the user.
     * Use a true value if you expect a potential server-side cursor being used. The BPM's first request will not use a cursor,
     * but all subsequent pages will.
     */
    fun requestStandings(isPaginationRequest: Boolean = false) {
        // While the standings manager reports a fetch in progress, the call returns at once and
        // leaves progress and error untouched, so an overlapping request is dropped, not queued.
        if (apolloQueryPoolStandingsRequestManager.isCurrentlyFetching()) return
        // This uses setValue rather than postValue, which LiveData only allows on the main thread,
        // so callers must be on it.
        mutableProgressLiveData.value = true
        // Clear any earlier error to make sure we do not show this error under any circumstances.
        errorLiveData.value = null
        viewModelScope.launch {
            // A non-pagination request always refetches the lock state, so a refresh picks up lock
            // changes; pagination reuses the cached value and only fetches when nothing is cached
            // yet.
            var lockStateResult = if (isPaginationRequest) lockStateLiveData.value else null
            if (lockStateResult == null) {
                // A failed lock-state fetch becomes null through getOrNull and is not reported on
                // errorLiveData.
                lockStateResult = lockStateRequestManager.requestLockStateForWait().getOrNull()?.also {
                    lockStateLiveData.postValue(it)
                }
            }

            // Without a lock state neither standings request can be made, so the request ends with
            // the spinner cleared and the payload unchanged.
            if (lockStateResult == null) {
                mutableProgressLiveData.postValue(false)
                return@launch
            }

            when (poolType) {
                PoolType.CHALLENGE -> {
                    // The flag comes from the fresh lock state for leagueInt, not from the
                    // constructor's hasTournamentStarted.
                    val hasTournamentStarted = lockStateResult.hasTournamentStarted(leagueInt)
                    apolloQueryPoolStandingsRequestManager.requestChallengePoolStandings(poolId, hasTournamentStarted).fold(
                        onSuccess = { data ->
                            val bpcPayload =
                                PoolHomePayload.buildFromChallenge(gameUid, lockStateResult, data)
                            poolStandingsPayloadLiveData.postValue(bpcPayload)
                            mutableProgressLiveData.postValue(false)
                        }, onFailure = {
                            errorLiveData.postValue(it.message)
                            mutableProgressLiveData.postValue(false)
                        })
                }
                PoolType.MANAGER -> {
                    // Shadows the constructor flag with the lock state's answer for this league,
                    // and this local drives the cursor choice and includeEntries below.
                    val isPreSelectionSunday = lockStateResult.isPreSelectionSunday(leagueInt)

                    // Only pagination requests append to the payload already shown.
                    val payloadToAppend = if (isPaginationRequest) payload else null

                    // The end cursor goes into exactly one of the two cursor slots. Example:
                    // paginating outside the pre-selection period with endCursor "c1" gives cursor
                    // "c1" and preSelectionSundayCursor null, while a non-pagination request
                    // leaves both null and fetches the first page.
                    val cursor: String? = if (isPaginationRequest && !isPreSelectionSunday) {
                        payload?.paginationInfo?.endCursor
                    } else {
                        null
                    }

                    val preSelectionSundayCursor = if (isPaginationRequest && isPreSelectionSunday) {
                        payload?.paginationInfo?.endCursor
                    } else {
                        null
                    }

                    // Every manager request uses ascending order.
                    val orderByDirection = SortingOrderByType.ASC

                    // includeEntries follows the pre-selection Sunday flag, not
                    // isPaginationRequest, so it is true for every page outside that period.
                    apolloQueryPoolStandingsRequestManager.requestManagerPoolStandings(
                            poolId = poolId,
                            includeEntries = !isPreSelectionSunday,
                            cursor,
                            orderByDirection,
                            isPreSelectionSunday,
                            preSelectionSundayCursor
                        )
                        .fold(
                            onSuccess = { data ->
                                if (lockStateResult.hasTournamentStarted(
                                        getLeagueCodeFromGameInstance(gameUid)
                                    ) && !isPaginationRequest
                                ) {
                                    // Only post when the scores changed since the last payload.
                                    if (payload?.lastScoredAt != data.lastScoredAt) {
                                        // This branch runs for a full refresh after the tournament
                                        // has started, and it only posts when lastScoredAt
                                        // changed. Example: if the shown payload and the response
                                        // both have lastScoredAt X, nothing is posted and the old
                                        // payload stays; a response with Y builds a new payload.
                                        // Here payloadToAppend is always null, because the request
                                        // is not a pagination request.
                                        val managerCenterPayload = PoolHomePayload.buildFromManager(
                                            gameUid,
                                            lockStateResult,
                                            data,
                                            previousPayload = payloadToAppend,
                                            isPaginationRequest = isPaginationRequest
                                        )
                                        poolStandingsPayloadLiveData.postValue(managerCenterPayload)
                                    }
                                } else {
                                    // Reached before the tournament starts or for any pagination
                                    // request, and it always posts; when paginating, the current
                                    // payload is passed as previousPayload so buildFromManager can
                                    // append the new page to it.
                                    val managerCenterPayload = PoolHomePayload.buildFromManager(
                                        gameUid,
                                        lockStateResult,
                                        data,
                                        previousPayload = payloadToAppend,
                                        isPaginationRequest = isPaginationRequest
                                    )
                                    poolStandingsPayloadLiveData.postValue(managerCenterPayload)
                                }
                            }, onFailure = {
                                errorLiveData.postValue(it.message)
                            })
                    // Clears progress once after the fold, for both success and failure, unlike
                    // the challenge branch, which clears it inside each callback.
                    mutableProgressLiveData.postValue(false)
                }
                else -> {
                    // A null or other pool type makes no request and only clears the spinner.
                    mutableProgressLiveData.postValue(false)
                }
            }
        }
    }

    /**
     * True if either the constructor flag or the current payload says true; null on either side
     * counts as false.
     */
    fun hasTournamentStarted(): Boolean {
        return hasTournamentStarted == true || payload?.hasTournamentStarted == true
    }

    fun isPreSelectionSunday(): Boolean {
        return isPreSelectionSunday == true || payload?.isPreSelectionSunday == true
    }

    val isUserManager: Boolean
        get() = payload?.isUserManager() ?: false

    /**
     * The payload is only consulted when the resolved pool type is not MANAGER.
     */
    val isBpm: Boolean
        get() = poolType == PoolType.MANAGER || payload?.pool?.isBpm() ?: false

    fun usesMagicLink(): Boolean {
        return payload?.pool?.usesMagicLink ?: false
    }

    val title: String?
        get() {
            // Reads the poolType getter once into a local, so the resolution runs a single time
            // for this check.
            val poolType = poolType
            // Challenge pools use a fixed string resource, while other pools show the payload's
            // pool name, which is null until a payload arrives.
            return if (poolType == PoolType.CHALLENGE) {
                SportCaster.getInstance().getString(R.string.pool_home_challenge_title)
            } else {
                payload?.pool?.name
            }
        }

    fun getIsOpenInvitesEnabled(): Boolean {
        return payload?.pool?.isOpenInvitesEnabled ?: false
    }

    val currentUser: BracketsPoolUser?
        get() = payload?.currentUser

    /**
     * A notification matches when its game instance equals the challenge or manager instance for
     * the league and its type is "standings"; any other pool type gives false.
     */
    private fun hasAvailableNotificationsForPoolType(availableNotifications: PushNotificationSubscriptionsQuery.Data): Boolean? {
        return SafeLet.safeLet(leagueCode, poolType) { leagueCode, poolType ->
            if (poolType == PoolType.CHALLENGE) {
                availableNotifications.pushNotifications.notifications.any {
                    it.gameInstanceUid == getBpcGameInstanceForLeague(leagueCode) && it.type == "standings"
                }
            } else if (poolType == PoolType.MANAGER) {
                availableNotifications.pushNotifications.notifications.any {
                    it.gameInstanceUid == getBpmGameInstanceForLeague(leagueCode) && it.type == "standings"
                }
            } else {
                false
            }
        }
    }

    /**
     * The message comes from app config, chosen by pool type and leagueInt, and is null for any
     * other pool type.
     */
    fun getGlobalMessage(): String? {
        return when {
            poolType == PoolType.CHALLENGE -> {
                AppConfigManager.getBracketBPCGlobalMessage(leagueInt)
            }
            poolType == PoolType.MANAGER -> {
                AppConfigManager.getBracketBPMGlobalMessage(leagueInt)
            }
            else -> {
                null
            }
        }
    }

    /**
     * Nothing is shown without a payload, and the debug override is checked only after a payload
     * exists. Calling this has a side effect: a true result also flips the stored preference.
     */
    fun shouldShowManagerWelcomeBackModel(): Boolean {
        return payload?.let {
            // Debug override to always show this modal.
            if (DebugSettingsRepository.shouldAlwaysShowWelcomeBackModal()) {
                return true
            }

            if (!it.isUserManager()) return false
            if (!it.pool.isBpm()) return false
            if (it.hasTournamentStarted) return false
            if (it.pool.isNewForThisSeason) return false

            val poolYear = AppConfigManager.getCurrentBracketsYear()
            // An empty year returns false before any preference is read or written.
            if (poolYear.isEmpty()) return false

            // The preference defaults to true, so the first call for a given pool and year returns
            // true and stores false, and later calls return false.
            val isShown = Preferences.getSimplePref(
                buildWelcomeBackPrefString(poolId, poolYear),
                true
            )

            if (isShown) {
                // This should only ever be triggered once per pool's year.
                Preferences.setSimplePref(buildWelcomeBackPrefString(poolId, poolYear), false)
            }

            isShown
        } ?: false
    }

    /**
     * The season id comes from the payload passed in, not from this view model's current payload.
     */
    fun shouldShowNonManagerOpenInviteHint(payload: PoolHomePayload): Boolean {
        return BracketHintHelper.shouldShowNonManagerOpenInviteHint(payload, poolId, payload.seasonId)
    }

    fun setNonManagerOpenInviteHintShown() {
        BracketHintHelper.setNonManagerOpenInviteHintShown()
    }

    fun setLastVisitedPool() {
        val pool = payload?.pool
        // A leagueInt of 6 picks the WBPM or WBPC game, and any other value, including null, picks
        // BPM or BPC. Without a payload the pool is null, which selects the BPC variant and
        // records a null name.
        val bracketsId = when (leagueInt) {
            6 -> {
                if (pool?.isBpm() == true) FantasyGames.WBPM else FantasyGames.WBPC
            }
            else -> {
                if (pool?.isBpm() == true) FantasyGames.BPM else FantasyGames.BPC
            }
        }

        FantasyHelper.setLastVisitedPool(bracketsId, pool?.name)
    }

    @Suppress("PrivatePropertyName")
    companion object {
        /**
         * Build the preferences key that records whether the welcome back modal was shown
         * for a pool and year.
         */
        private fun buildWelcomeBackPrefString(poolId: String, poolYear: String): String {
            // The key is formatted from a string resource with poolId and poolYear, so each pool
            // and year pair gets its own one-time flag.
            return SportCaster.getInstance().getString(
                R.string.brackets_pool_home_welcome_back_pref_string,
                poolId,
                poolYear
            )
        }

        /**
         * Passes its stored arguments unchanged to the view model, with gameId becoming gameUid.
         */
        class PoolHomeContainerViewModelFactory(
            val gameId: String,
            val poolId: String,
            private val isPreSelectionSunday: Boolean?,
            val hasTournamentStarted: Boolean?,
            val poolType: PoolType
        ) : ViewModelProvider.Factory {

            /**
             * Each call builds a new PoolHomeContainerViewModel from the stored arguments.
             */
            public override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return PoolHomeContainerViewModel(
                    gameId,
                    poolId,
                    isPreSelectionSunday,
                    hasTournamentStarted,
                    poolType
                ) as T
            }
        }
    }

    var inConfigChange: Boolean = false

    // Whether the alert impression was already tracked from binding.
    var alertImpressionTrackedFromBinding = false
    /**
     * Each of the three track methods sends a "brackets interaction" action with module name,
     * location, action, campaign and click text.
     */
    fun trackDeleteEntryClicked() {
        omnitureData?.let {
            it.trackAction("brackets interaction") {
                it.setModuleName("pool home")
                it.setModuleLocation("bracket")
                it.setModuleAction("click")
                it.setModuleCampaign("brackets")
                it.setClickText("delete")
            }
        }
    }

    fun trackDeleteEntrySelection(deleteEntry: Boolean) {
        omnitureData?.let {
            it.trackAction("brackets interaction") {
                it.setModuleName("delete bracket banner")
                it.setModuleLocation("bracket")
                it.setModuleAction("click")
                it.setModuleCampaign("brackets")
                // The click text records which choice was made: "delete" when deleteEntry is true,
                // otherwise "cancel".
                it.setClickText(if (deleteEntry) {
                    "delete"
                } else {
                    "cancel"
                })
            }
        }
    }

    /**
     * Sent when the settings gear icon on pool home is clicked.
     */
    fun trackActionGearIconClicked() {
        omnitureData?.let {
            it.trackAction("brackets interaction") {
                it.setModuleName("settings")
                it.setModuleLocation("pool home")
                it.setModuleAction("click")
                it.setModuleCampaign("brackets")
                it.setClickText("gear icon")
            }
        }
    }
}

/**
 * These file-private constants hold the same text as the literals in trackActionGearIconClicked.
 */
private const val CLICK_TEXT_GEAR_ICON = "gear icon"
private const val MODULE_LOCATION_POOL_HOME = "pool home"
private const val MODULE_NAME_SETTINGS = "settings"
