package com.cydevia.login.repository

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.apollographql.apollo.api.ApolloResponse
import com.cydevia.common.MultiConsumable
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.fantasyspoe.PromoModel
import com.cydevia.common.fantasyspoe.PromoType
import com.cydevia.common.privacy.PrivacyManager
import com.cydevia.common.privacy.repository.ConsentRepo
import com.cydevia.common.utils.ApplicationCoroutineScopeManager
import com.cydevia.common.video.fms.FmsManager
import com.cydevia.data.persistence.common.PersistenceHelper
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.debug.Diagnostics
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.helios.AuthenticatedUserDetailsQuery
import com.cydevia.helios.HeliosClientProvider
import com.cydevia.leaguesections.watch.eventdetails.repo.LiveVideoNotificationRepository
import com.cydevia.livelikecomments.MelmeTixManager
import com.cydevia.notifications.NotificationsHelper
import com.cydevia.pickem.matchupanalysis.ui.model.SportslineDisplayType
import com.cydevia.retrofit.zippy.ZippyServiceProvider
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.Preferences
import com.google.gson.JsonSyntaxException
import java.io.IOException
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A central place for storing user state and preferences.
 *
 * TODO: As this singleton grows, consider breaking it apart into a
 * UserManager for authentication(login/logout) aspects
 * and a separate UserPreferences for persisted data.
 */
object UserManager {

    private const val USER_BIRTH_DATE_KEY = "userBirthDate"
    private const val USER_SCREEN_NAME_KEY = "userScreenName"
    private const val SPORTS_LINE_SUBSCRIBER_STATUS_KEY = "sportsLineSubscriberStatusKey"
    private val persistenceHelper = PersistenceHelper("userManager")

    private const val AUTH_SCOPE_SPORTSLINE = "sportsLinePro"


    // The MutableLiveData is used for triggering the listeners in this class and should only be
    // modified here.  Actual external listeners should be registered against the
    // LiveData objects below.
    private val userLoggedInMutableLiveData = MutableLiveData<Boolean>(FantasyHelper.isLoggedIn())

    /**
     * Listeners notified when the user state changes. This happens only when the state is not the same
     * as when the app was opened (sign in / sign out flows)
     * @see userLoggedInLiveData
     */
    private val userLoggedInModifiedMutableLiveData = MutableLiveData<MultiConsumable<Boolean>>()

    private val userBirthDateChangedMutableLiveData = MutableLiveData<Unit>()
    val userBirthDateChangedLiveData: LiveData<Unit> = userBirthDateChangedMutableLiveData

    private val recommenderIdMutableLiveData = MutableLiveData<String?>(getRecommenderId())
    private val recommenderIdLiveData = recommenderIdMutableLiveData as LiveData<String?>

    /**
     * Observe this [LiveData] to react to changes in user login status.
     */
    val userLoggedInLiveData: LiveData<Boolean> = userLoggedInMutableLiveData

    /**
     * NOTE:
     * Prefer observing [userLoggedInLiveData] to react to the initial state when you first observe it
     * and then to modifications. This one only notifies you of modifications.
     *
     * Observe this [LiveData] to react only to user state modifications. The [MultiConsumable] was used here for
     * cases where the observer needs to get notified when the state changes to the same value.
     */
    val userLoggedInModifiedLiveData: LiveData<MultiConsumable<Boolean>> = userLoggedInModifiedMutableLiveData

    // SportsLine subscriber

    private val sportslineSubscriberMutableLiveData = MutableLiveData<Boolean>(isAuthenticatedUserSportslineSubscriber())
    val isSportslineSubscriberLiveData: LiveData<Boolean> = sportslineSubscriberMutableLiveData

    /**
     * Get a persisted id for the install of the app
     */
    fun getInstallId(): String {
        // The empty default is returned while no id has been stored under this key.
        return Preferences.getSimplePref(
            "INSTALLATION_ID",
            ""
        )
    }

    /**
     * Returns a value between 0-99 which is generated uniquely for this installation of the app.
     * This can be used when evaluating an AB test, to determine whether a user has dropped into
     * the "eligible" percentage of your AB test.
     */
    fun getAbTestBucketNumber(): Int {
        // The bucket depends only on the persisted install id, so it stays the same across
        // launches for this install.
        val u = UUID.fromString(UserManager.getInstallId())
        // floorMod keeps the bucket in 0..99 even when hashCode is negative. For example, a
        // hashCode of -7 gives 93, where -7 % 100 would give -7.
        return Math.floorMod(u.hashCode(), 100)
    }

    /**
     * If the user is signed in or not
     */
    fun isUserLoggedIn(): Boolean {
        return FantasyHelper.isLoggedIn()
    }

    /**
     * API calls are launched on the application coroutine scope so they do not block the caller.
     */
    fun setUserIsLoggedIn(loggedIn: Boolean) {
        // The refresh runs asynchronously, so the LiveData posts below happen before it completes.
        // Passing false means user preferences are not requested.
        if (loggedIn) {
            ApplicationCoroutineScopeManager.applicationCoroutineScope.launch {
                refreshAuthenticatedUserDetails(syncPrefsFromServer = false)
            }
        } else {
            // clearing recorded users subscription logic
            clearSportsLineSubscriberStatus()

            FavoritesManager.clearPendingTeamFavoritesSync()

            // clear the birth date at sign-out
            clearUserBirthDate()

            clearUserScreenName()

            clearCrossPlatformPrivacyInfo()

            clearAllUsersPlayingPromotedGames()

            clearUserBirthDate()

            MelmeTixManager.onUserSignedOut()
        }

        // update liveDatas
        recommenderIdMutableLiveData.postValue(getRecommenderId())
        // A new MultiConsumable on every call notifies observers even when the value repeats.
        userLoggedInModifiedMutableLiveData.postValue(MultiConsumable(loggedIn))
        userLoggedInMutableLiveData.postValue(loggedIn)
    }

    fun setUserBirthDate(birthDate: String?) {

        // Save the birth date to storage
        if (birthDate.isNullOrEmpty()) {
            // clear the birth date
            clearUserBirthDate()
        } else {
            // The value is stored as given and parsed later with the MM-dd-yyyy pattern.
            persistenceHelper.writeString(USER_BIRTH_DATE_KEY, birthDate)
        }

        // Update notification privacy gating based on the new birth date
        NotificationsHelper.updatePrivacyGating()

        // cancel all live video notifications if the user is under 18
        if (isUserUnder18()) {
            // This runs after the write above, so the age check sees the new birth date.
            LiveVideoNotificationRepository.cancelAllLiveVideoNotifications()
        }

        // This is posted on every call, even when the date did not change.
        userBirthDateChangedMutableLiveData.postValue(Unit)
    }

    fun calculateAgeFromBirthDate(): Int? {
        // Returns null when no birth date is stored.
        val birthDateStr = persistenceHelper.readString(USER_BIRTH_DATE_KEY, null) ?: return null

        return parseBirthDateAndCalculateAge(birthDateStr)
    }

    private fun parseBirthDateAndCalculateAge(birthDateStr: String): Int? {
        return try {
            // Period counts whole years only. For example, a birth date of "03-15-2006" and a
            // current date of 2024-03-14 give 17.
            val formatter = DateTimeFormatter.ofPattern("MM-dd-yyyy")
            val birthDate = LocalDate.parse(birthDateStr, formatter)
            val currentDate = LocalDate.now()
            val age = Period.between(birthDate, currentDate).years

            age
        } catch (e: Exception) {
            Diagnostics.w(TAG, "Failed to parse birthdate: ${e.message}")
            // An unparseable stored date is removed, so later calls return null without parsing it
            // again.
            clearUserBirthDate()
            null
        }
    }

    /**
     * User is under 18 if our age calculation from the birth date returns < 18
     * This also handles if there is never a user birth date in storage, or our age calculation failed.
     */
    fun isUserUnder18(): Boolean {
        calculateAgeFromBirthDate()?.let {
            return it < 18
        }
        // An unknown age is treated as not under 18.
        return false
    }

    private fun clearUserBirthDate() {
        persistenceHelper.removeKey(USER_BIRTH_DATE_KEY)
    }

    fun setUserScreenName(screenName: String?) {
        if (screenName.isNullOrEmpty()) {
            persistenceHelper.removeKey(USER_SCREEN_NAME_KEY)
        } else {
            persistenceHelper.writeString(USER_SCREEN_NAME_KEY, screenName)
        }
    }

    fun getUserScreenName(): String? {
        // An empty stored name is returned as null.
        return persistenceHelper.readString(USER_SCREEN_NAME_KEY, null)?.takeIf {
            it.isNotEmpty()
        }
    }

    private fun clearUserScreenName() {
        persistenceHelper.removeKey(USER_SCREEN_NAME_KEY)
    }

    fun notifyRecommenderIdMayHaveChanged() {
        recommenderIdMutableLiveData.postValue(getRecommenderId())
    }

    /**
     * Returns a string which can be used to recommend content
     * to this particular user the next time they log in.
     *
     * If the user is logged in, this will return the MI id.
     * If the user is NOT logged in, this will return their dynamicYieldId(aka Adobe Marketing Cloud Id or share id)
     * If they have not yet registered with Dynamic Yield, this will return the installId of this app on this device
     */
    fun getRecommenderId(): String {
        // If user lacks performance consent, fall back to getInstallId()

        val isPerformanceConsentOK = ConsentRepo.isCategoryAllowed(ConsentRepo.SdkCategory.Performance)

        val dynamicYieldId: String? = Preferences.getAdobeMarketingCloudId()

        val miId = FantasyHelper.getMiId()

        // An MI id is returned regardless of consent; performance consent only gates the Dynamic
        // Yield id.
        return if (miId != null) {
            miId
        } else {
            // A blank Dynamic Yield id is treated like a missing one.
            if (dynamicYieldId != null && dynamicYieldId.isNotBlank() && isPerformanceConsentOK) {
                dynamicYieldId
            } else {
                // this covers the no DY or no consent cases
                getInstallId()
            }
        }
    }

    suspend fun requestPrivacyIdForLegacyUser() {
        // No request is made while signed out.
        if (!isUserLoggedIn()) {
            // don't make privacy id requests if not logged in
            return
        }

        withContext(Dispatchers.IO) {
            try {
                val response = ZippyServiceProvider.service.getCrossPlatformPrivacy()
                if (response.isSuccessful) {
                    val id = response.body()?.privacyId
                    if (id != null) {
                        setCrossPlatformPrivacyInfoAndSyncProfile(id)
                    } else {
                        Diagnostics.i(TAG) { "Privacy token response missing id: ${response.body()}" }
                    }
                } else {
                    Diagnostics.i(TAG) { "Privacy token response failed: $response" }
                }
            } catch (e: JsonSyntaxException) {
                Diagnostics.e(TAG, e)
                // Malformed JSON crashes only when Diagnostics is enabled; otherwise it is logged
                // and the call returns normally.
                if (Diagnostics.isEnabled()) {
                    // Crash as this is a bad JSON contract issue
                    throw IllegalStateException(e.toString())
                }
            } catch (e: Exception) {
                Diagnostics.i(TAG) { "Privacy token request failed: ${e.message}" }
            }
        }
    }

    fun setCrossPlatformPrivacyInfoAndSyncProfile(crossPlatformId: String?) {
        // A null id leaves the stored id unchanged, but identities are still updated.
        crossPlatformId?.let {
            persistenceHelper.writeString(PRIVACY_ID_KEY, it)
        }
        PrivacyManager.updateIdentities()
    }

    private fun clearCrossPlatformPrivacyInfo() {
        persistenceHelper.removeKey(PRIVACY_ID_KEY)
        // This runs after the removal so PrivacyManager sees no id.
        PrivacyManager.updateIdentities()
    }

    fun getCrossPlatformId() = persistenceHelper.readString(PRIVACY_ID_KEY, null)

    /**
     * @return false if the user has not been confirmed as playing the game
     */
    private fun isUserConfirmedPlayingPromotedGameByMpids(mpids: String): Boolean =
        persistenceHelper.readBoolean(
            USER_PLAYS_PROMOTED_GAME_PREF_PREFIX + mpids,
            false
        )

    private val userPlaysPromotedGameMapMutableLiveData =
        MutableLiveData<Map<String, Boolean>>()
    val userPlaysPromotedGamesMapLiveData: LiveData<Map<String, Boolean>> =
        userPlaysPromotedGameMapMutableLiveData

    private val userPlaysPromotedGameMap = hashMapOf<String, Boolean>()

    fun setUserPlaysPromotedGame(promoModel: PromoModel, userPlays: Boolean) {
        // The key is the prefix plus the raw mpids, e.g. "userPlaysPromotedGame_12,34";
        // clearAllUsersPlayingPromotedGames relies on that prefix.
        userPlaysPromotedGameMap[promoModel.mpids] = userPlays
        userPlaysPromotedGameMapMutableLiveData.postValue(userPlaysPromotedGameMap)
        persistenceHelper.writeBoolean(
            USER_PLAYS_PROMOTED_GAME_PREF_PREFIX + promoModel.mpids,
            userPlays
        )
    }

    /**
     * Clears all stored user playing promoted games data when user signs out [setUserIsLoggedIn]
     */
    private fun clearAllUsersPlayingPromotedGames() {
        // Get all stored preferences
        val allEntries = persistenceHelper.getAllStoredEntries()

        // Remove those starting with the prefix
        for (key in allEntries.keys) {
            // This matches every key written by setUserPlaysPromotedGame, whatever its mpids.
            if (key.startsWith(USER_PLAYS_PROMOTED_GAME_PREF_PREFIX)) {
                persistenceHelper.removeKey(key)
            }
        }

        userPlaysPromotedGameMap.clear()
        // Observers get an empty map after sign-out.
        userPlaysPromotedGameMapMutableLiveData.postValue(userPlaysPromotedGameMap)
    }

    /**
     * Checks if the user plays any of the promoted games and saves the result in the settings.
     */
    fun updateUsersPlayedGames() {

        // Promo types whose build returns null are left out.
        val promoModels = listOfNotNull(
            PromoModel.build(PromoType.BRACKETS),
            PromoModel.build(PromoType.OPM),
            PromoModel.build(PromoType.UCL),
            PromoModel.build(PromoType.UFC),
        )

        requestOrConfirmIfUserPlaysPromotedGames(promoModels)
    }

    private const val TAG = "UserManager"

    private const val USER_PLAYS_PROMOTED_GAME_PREF_PREFIX = "userPlaysPromotedGame_"
    private const val PRIVACY_ID_KEY = "privacyId"

    /**
     * Checks if the user is playing the promoted games and stores the results in the settings.
     */
    fun requestOrConfirmIfUserPlaysPromotedGames(promoModels: List<PromoModel>) {
        if (promoModels.isEmpty()) {
            return
        }

        // Models with empty mpids, a signed-out user or no configuration are stored as false;
        // models already stored as true are re-posted as true. Only the rest are sent to the
        // network, so a stored true is never re-checked here.
        val promoModels = promoModels.mapNotNull { model ->
            if (model.mpids.isEmpty() ||
                !FantasyHelper.isLoggedIn() ||
                !model.isConfigured
            ) {
                setUserPlaysPromotedGame(model, false)
                null
            } else if (isUserConfirmedPlayingPromotedGameByMpids(model.mpids)) {
                setUserPlaysPromotedGame(model, true)
                null
            } else {
                model
            }
        }

        if (promoModels.isEmpty()) {
            return
        }

        // mpids are comma-separated and non-numeric pieces are dropped. For example, models
        // "12,34,x" and "56" give [12, 34, 56], sent as "12,34,56".
        val mpidsList = promoModels.flatMap { model ->
            model.mpids.split(",").mapNotNull { it.toIntOrNull() }
        }

        // With no numeric id there is no request, and the remaining models keep whatever state
        // they had.
        if (mpidsList.isEmpty()) {
            return
        }

        val mpidsString = mpidsList.joinToString(separator = ",")

        // Launched on the application scope, so the request outlives the caller and the result
        // arrives later through the LiveData.
        ApplicationCoroutineScopeManager.applicationCoroutineScope.launch(Dispatchers.IO) {

            try {
                // Send the network request to get user products matching these PMs
                val pmResponse = ZippyServiceProvider.service.getUserProducts(mpidsString)
                if (pmResponse.isSuccessful) {
                    val pmArray = pmResponse.body() ?: emptyList()
                    Diagnostics.i(
                        TAG,
                        "Get User Products request successful with mpids: $pmArray"
                    )

                    // A model counts as played if any of its ids is in the response. For example,
                    // a response of [34] marks "12,34" true and "56" false.
                    for (model in promoModels) {
                        val mpidsList = model.mpids.split(",")
                            .mapNotNull { it.toIntOrNull() }
                        setUserPlaysPromotedGame(
                            model,
                            pmArray.intersect(mpidsList).isNotEmpty()
                        )
                    }
                } else {
                    Diagnostics.i(TAG, "Get User Products request not successful")

                    // An unsuccessful response stores false for every model still pending.
                    promoModels.forEach { model -> setUserPlaysPromotedGame(model, false) }
                }
            } catch (e: IOException) {
                // On an IOException nothing is written, so earlier values stay.
                Diagnostics.w(TAG, "Get User Products request failed: ${e.message}")
            }
        }
    }

    /**
     * If no saved preference is found, returns false
     * @return is the User an SL(Sportsline) Subscriber
     */
    fun isAuthenticatedUserSportslineSubscriber(): Boolean {
        // UNKNOWN and NON_SUBSCRIBER both yield false.
        return readSportsLineSubscriberStatus() == SportsLineSubscriberStatus.SUBSCRIBER
    }


    /**
     * @return the [SportsLineSubscriberStatus] of the current user OR
     * [SportsLineSubscriberStatus.UNKNOWN] if never fetched before
     */
    fun getSportsLineSubscriberStatus(): SportsLineSubscriberStatus = readSportsLineSubscriberStatus()

    /**
     * Refetches authenticated Helios fields for the current user in one request.
     *
     * `userPreferences` is only included when [syncPrefsFromServer] is true, team sync from server
     * is enabled, the user id is numeric and no local team favorites are still waiting to be synced.
     * When [syncPrefsFromServer] is false, no user preferences or user id are requested.
     *
     * Returns [UserBirthDateRefreshResult.RESOLVED] when a valid birth date is stored,
     * [UserBirthDateRefreshResult.BIRTH_DATE_UNAVAILABLE] on a successful refresh without one,
     * or [UserBirthDateRefreshResult.FAILED] on a network error.
     */
    suspend fun refreshAuthenticatedUserDetails(syncPrefsFromServer: Boolean): UserBirthDateRefreshResult {
        // When signed out, no request is made and favorites are not touched.
        if (!isUserLoggedIn()) {
            return UserBirthDateRefreshResult.BIRTH_DATE_UNAVAILABLE
        }

        // Once a birth date is persisted, skip requesting viewer.birthDate.
        val includeViewerDetails = persistenceHelper.readString(USER_BIRTH_DATE_KEY, null) == null

        return withContext(Dispatchers.IO) {
            try {
                // The config is awaited only when preferences may be synced, since only then is
                // the team-sync flag read below.
                if (syncPrefsFromServer) {
                    // Wait for the app config so the team-sync flag is resolved.
                    AppConfigManager.waitForConfig()
                }

                val teamSync = syncPrefsFromServer && AppConfigManager.isTeamSyncFromServerEnabled()
                // A missing or non-numeric customer id becomes 0, which keeps userPreferences out
                // of the query.
                val numericUserId = getLoggedInCustId()?.toIntOrNull() ?: 0

                // Local team ids are captured before any request, so the server update compares
                // against this earlier state.
                val localTeamIdsBeforeRequest = FavoritesManager.getTeamIds()
                // This must come before the check below, so an upgrade merge that cannot be served
                // is no longer reported as pending.
                if (syncPrefsFromServer && (!teamSync || numericUserId == 0)) {
                    FavoritesManager.abandonPendingUpgradeTeamMerge()
                }
                val upgradeMergePending = syncPrefsFromServer && FavoritesManager.hasPendingUpgradeTeamMerge()
                // A pending upgrade merge takes precedence, so in that case preferences are still
                // requested.
                val preferencesSyncPending = syncPrefsFromServer && !upgradeMergePending &&
                    FavoritesManager.hasPendingTeamFavoritesSync()
                if (preferencesSyncPending) {
                    FavoritesManager.retryPendingTeamFavoritesSync()
                }

                // Preferences are skipped while a preference sync is pending so local edits are kept.
                val includeUserPreferences = teamSync && !preferencesSyncPending && numericUserId != 0

                var call = HeliosClientProvider.apolloClient
                    .query(
                        AuthenticatedUserDetailsQuery(
                            includeViewerDetails = includeViewerDetails,
                            includePrefs = includeUserPreferences,
                            custId = numericUserId,
                        )
                    )
                // The Authorization header is added only when a token exists.
                HeliosClientProvider.heliosAuthValueForEntitledContentRequest?.let { token ->
                    call = call.addHttpHeader("Authorization", token)
                }
                val response = call.execute()

                val viewer = response.data?.viewer

                // The viewer's birth date may be missing
                viewer?.birthDate?.let { birthDate ->
                    setUserBirthDate(birthDate)
                }

                if (upgradeMergePending) {
                    // Errors without a path or on userPreferences invalidate the server preferences,
                    // in which case no merge is done and the local teams are kept.
                    val userPreferencesResolutionFailed =
                        response.errors.orEmpty().any { error ->
                            error.path == null || error.path?.firstOrNull() == "userPreferences"
                        }
                    val data = response.data
                    // A missing teamPreferencesById is merged as an empty list.
                    if (includeUserPreferences && data != null && !userPreferencesResolutionFailed) {
                        FavoritesManager.mergeTeamsFromServerOnUpgrade(
                            data.userPreferences?.teamPreferencesById?.filterNotNull() ?: emptyList()
                        )
                    }
                } else {
                    response.data?.userPreferences?.teamPreferencesById?.let { serverPreferencesBitmap ->
                        FavoritesManager.updateTeamsFromServerIfNeeded(
                            teamIds = serverPreferencesBitmap.filterNotNull(),
                            localTeamIdsAtRequest = localTeamIdsBeforeRequest,
                        )
                    }
                }

                // The subscriber status is taken from the same response, so no second request is
                // made.
                updateSportsLineSubscriberStatusFromResponse(response)
                when {
                    // RESOLVED also covers a birth date stored before this call.
                    calculateAgeFromBirthDate() != null -> UserBirthDateRefreshResult.RESOLVED
                    includeViewerDetails -> UserBirthDateRefreshResult.BIRTH_DATE_UNAVAILABLE
                    else -> UserBirthDateRefreshResult.BIRTH_DATE_UNAVAILABLE
                }
            } catch (e: IOException) {
                Diagnostics.w(TAG, "Failed to refresh authenticated user details from Helios: ${e.message}")
                UserBirthDateRefreshResult.FAILED
            }
        }
    }

    /**
     * Updates the stored subscriber status and returns it. Fetches only authScopes from Helios.
     * Use [refreshAuthenticatedUserDetails] when preferences are also needed.
     *
     * Will only fetch if the user is signed in
     *
     * @see updateSportsLineSubscriberStatusFromResponse
     */
    suspend fun fetchUserSportslineSubscriberStatus(): SportsLineSubscriberStatus {
        if (!FantasyHelper.isLoggedIn()) {
            return SportsLineSubscriberStatus.UNKNOWN
        }
        // Runs on Dispatchers.IO so callers can await without blocking Main.
        return withContext(Dispatchers.IO) {
            try {
                var call = HeliosClientProvider.apolloClient
                    .query(
                        AuthenticatedUserDetailsQuery(
                            includeViewerDetails = false,
                            includePrefs = false,
                            custId = 0,
                        )
                    )
                HeliosClientProvider.heliosAuthValueForEntitledContentRequest?.let { token ->
                    call = call.addHttpHeader("Authorization", token)
                }
                val response = call.execute()

                updateSportsLineSubscriberStatusFromResponse(response)
            } catch (e: IOException) {
                Diagnostics.w(TAG, "Failed to fetch subscriber status from Helios: ${e.message}")
                // The stored status is not changed here.
                SportsLineSubscriberStatus.UNKNOWN
            }
        }
    }

    /**
     * Updates the stored subscriber status and returns it.  Should run off the Main Thread. Use
     * [fetchUserSportslineSubscriberStatus] if this data needs fetched if not provided externally
     *
     * @see refreshAuthenticatedUserDetails
     * @see fetchUserSportslineSubscriberStatus
     */
    private fun updateSportsLineSubscriberStatusFromResponse(
        response: ApolloResponse<AuthenticatedUserDetailsQuery.Data>
    ): SportsLineSubscriberStatus {
        // A response that has data and errors still counts as usable when authScopes came back
        // non-null.
        val status = if (response.data == null ||
            (response.errors?.isNotEmpty() == true && response.data?.authScopes == null)
        ) {
            val errMsg = response.exception?.message ?: response.errors
            Diagnostics.w(TAG, "Failed to fetch subscriber status from Helios: $errMsg")
            // Returning here skips the save and post below, so a failed response keeps the last
            // stored status and LiveData value.
            return SportsLineSubscriberStatus.UNKNOWN
        } else {
            // The debug override makes the user a subscriber even without the scope, and that
            // result is persisted like a real one.
            val hasSportsLine = (response.data?.authScopes ?: emptyList())
                .contains(AUTH_SCOPE_SPORTSLINE) ||
            // Force subscriber status if the debug override is active
            DebugSettingsRepository.forceSportslineUi ==
                SportslineDisplayType.SUBSCRIBER
            if (hasSportsLine) {
                SportsLineSubscriberStatus.SUBSCRIBER
            } else {
                SportsLineSubscriberStatus.NON_SUBSCRIBER
            }
        }

        saveSportsLineSubscriberStatus(status)
        sportslineSubscriberMutableLiveData.postValue(status == SportsLineSubscriberStatus.SUBSCRIBER)

        return status
    }


    private fun saveSportsLineSubscriberStatus(
        status: SportsLineSubscriberStatus,
    ) {
        // Stored by ordinal, so reordering SportsLineSubscriberStatus entries changes the meaning
        // of values already on disk.
        persistenceHelper.writeInt(SPORTS_LINE_SUBSCRIBER_STATUS_KEY,
            value = status.ordinal
        )
    }

    private fun readSportsLineSubscriberStatus(): SportsLineSubscriberStatus {
        val readInt = persistenceHelper.readInt(
            key = SPORTS_LINE_SUBSCRIBER_STATUS_KEY,
            defValue = SportsLineSubscriberStatus.UNKNOWN.ordinal
        )

        // An ordinal outside the current entries falls back to UNKNOWN instead of throwing.
        return SportsLineSubscriberStatus.entries.getOrNull(readInt) ?: SportsLineSubscriberStatus.UNKNOWN
    }

    private fun clearSportsLineSubscriberStatus() {
        // Sign-out writes UNKNOWN instead of removing the key; readers see it the same way as a
        // missing value.
        persistenceHelper.writeInt(
            SPORTS_LINE_SUBSCRIBER_STATUS_KEY,
            value = SportsLineSubscriberStatus.UNKNOWN.ordinal
        )
        sportslineSubscriberMutableLiveData.postValue(false)
    }

    fun setUserAsSportsLineSubscriber() {
        saveSportsLineSubscriberStatus(SportsLineSubscriberStatus.SUBSCRIBER)
        sportslineSubscriberMutableLiveData.postValue(true)
    }

    fun handleUserRegistrationFromUrl(requestUrl: String) {
        completeLoginFromCallbackUrl(isUserRegistration = true, url = requestUrl)
    }

    fun handleSigninFromUrl(requestUrl: String) {
        completeLoginFromCallbackUrl(isUserRegistration = false, url = requestUrl)
    }

    /**
     * Stores the login details passed as query parameters of the callback url.
     */
    private fun completeLoginFromCallbackUrl(isUserRegistration: Boolean, url: String) {
        val uri = Uri.parse(url)
        val accessToken = uri.getQueryParameter("access_token")
        // Without an access token, none of the callback values are stored.
        if (accessToken == null) {
            Diagnostics.w(TAG, "No access token from $url")
            return
        }

        // Prefer the email as user name, fall back to the user id
        val userEmail = uri.getQueryParameter("user_email")
        // If user_id is also absent, null is passed on.
        if (!userEmail.isNullOrEmpty()) {
            FantasyHelper.setUsername(userEmail)
        } else {
            FantasyHelper.setUsername(uri.getQueryParameter("user_id"))
        }

        val miId = uri.getQueryParameter("mi_id")
        // mi_id may be null and is passed on as is.
        FantasyHelper.setMiId(miId)
        FantasyHelper.setAccessToken(accessToken)
        FantasyHelper.setSignInForAlerts(miId)
        if (isUserRegistration) {
            FantasyHelper.setNewRegistrationFlag()
        }
        FmsManager.refreshFmsIdIfNeeded(true)

        // The stored privacy id and identities change only when the url carries a privacy_id.
        uri.getQueryParameter("privacy_id")?.let { privacyId ->
            setCrossPlatformPrivacyInfoAndSyncProfile(privacyId)
        }
    }

    /**
     * LiveData of the current recommender id.
     */
    fun getRecommenderIdLiveData(): LiveData<String?> = recommenderIdLiveData

    fun getLoggedInUserName(): String? = FantasyHelper.getUsername() // email or user id fallback

    fun getLoggedInCustId(): String? = FantasyHelper.getMiId()

    fun getAccessToken(): String = FantasyHelper.getAccessToken()

    fun getRawAccessToken() : String = FantasyHelper.getRawAccessToken()

    // Other call forms of the members above, for the callers that use them: property reads of the
    // functions and function calls of the LiveData properties (JVM names kept apart).
    val isUserUnder18: Boolean @JvmName("isUserUnder18Property") get() = isUserUnder18()
    val isUserLoggedIn: Boolean @JvmName("isUserLoggedInProperty") get() = isUserLoggedIn()
    val installId: String @JvmName("installIdProperty") get() = getInstallId()
    val loggedInCustId: String? @JvmName("loggedInCustIdProperty") get() = getLoggedInCustId()
    val crossPlatformId: String? @JvmName("crossPlatformIdProperty") get() = getCrossPlatformId()
    @JvmName("userLoggedInLiveDataFunction") fun getUserLoggedInLiveData(): LiveData<Boolean> = userLoggedInLiveData
    @JvmName("userLoggedInModifiedLiveDataFunction") fun getUserLoggedInModifiedLiveData(): LiveData<MultiConsumable<Boolean>> = userLoggedInModifiedLiveData
    @JvmName("userBirthDateChangedLiveDataFunction") fun getUserBirthDateChangedLiveData(): LiveData<Unit> = userBirthDateChangedLiveData
    @JvmName("isSportslineSubscriberLiveDataFunction") fun getIsSportslineSubscriberLiveData(): LiveData<Boolean> = isSportslineSubscriberLiveData
}
