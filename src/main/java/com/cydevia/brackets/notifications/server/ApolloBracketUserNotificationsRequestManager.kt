/*
 * Maps bracket game instance IDs to league descriptions, league codes and pool types, and wraps
 * the Apollo GraphQL calls that read and change a device's bracket push notification
 * subscriptions. The manager runs each call on the base class's dispatcher and identifies the
 * device by its Urban Airship channel ID. The two query methods report through LiveData:
 * isRequesting goes true before the network call and false after it, then either the data or an
 * error string is posted. The update and disable methods return a Result instead. A null channel
 * ID ends a call before any request is made.
 */
package com.cydevia.brackets.notifications.server

import com.cydevia.brackets.PoolType
import com.cydevia.data.Constants
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.cydevia.brackets.common.ApolloBracketsRequestManagerBase
import com.cydevia.brackets.notifications.ui.model.BracketNotificationSetting
import com.cydevia.brackets.server.ApolloClientProvider
import com.cydevia.common.utils.getErrorText
import com.cydevia.debug.Diagnostics
import com.cydevia.picks.DisableAllNotificationsMutation
import com.cydevia.picks.PushNotificationSubscriptionsQuery
import com.cydevia.picks.PushNotificationsUserSubscriptionsQuery
import com.cydevia.picks.UpsertUserPushNotificationsMutation
import com.cydevia.picks.type.UserSubscriptionInput
import com.cydevia.picks.type.UserSubscriptionSelectionInput
import com.urbanairship.UAirship
import kotlinx.coroutines.withContext

private const val TAG = "ApolloBracketUserNotificationsRequestManager"

/**
 * Matches the 1/0 encoding that updateBracketNotificationSettings sends as isSubscribed.
 */
const val NOTIFICATION_ENABLED = 1
const val NOTIFICATION_DISABLED = 0

/**
 * Sent with the channel ID as deviceType in the settings query and the upsert mutation.
 */
const val PICKS_NOTIFICATION_DEVICE_TYPE = "android"
const val STANDINGS_NOTIFICATION = "standings"

/**
 * BPC IDs are treated as challenge pools and BPM IDs as manager pools by
 * getPoolTypeFromGameInstanceUuid; each exists in a men's and a women's form.
 */
private const val BPC_GAME_INSTANCE_ID = "cbs-ncaab-tournament-challenge"
private const val BPC_GAME_INSTANCE_ID_WOMENS = "cbs-ncaaw-tournament-challenge"
private const val BPM_GAME_INSTANCE_ID = "cbs-ncaab-tournament-manager"
private const val BPM_GAME_INSTANCE_ID_WOMENS = "cbs-ncaaw-tournament-manager"

// League code 5 is the men's league, 6 the women's league
fun getBpmGameInstanceForLeague(leagueCode: Int): String? = when (leagueCode) {
    5 -> BPM_GAME_INSTANCE_ID
    6 -> BPM_GAME_INSTANCE_ID_WOMENS
    else -> null
}

/**
 * Uses the same league codes as getBpmGameInstanceForLeague, and any other code yields null.
 */
fun getBpcGameInstanceForLeague(leagueCode: Int): String? = when (leagueCode) {
    5 -> BPC_GAME_INSTANCE_ID
    6 -> BPC_GAME_INSTANCE_ID_WOMENS
    else -> null
}

/**
 * An unknown ID gives null before Constants.leagueFromCode is ever called.
 */
fun getLeagueCodeFromGameInstance(gameInstanceUuid: String): Int? = getLeagueDescFromGameInstance(gameInstanceUuid)?.let { leagueDesc -> Constants.leagueFromCode(leagueDesc) }

/**
 * The challenge and manager IDs of the same gender map to the same description, so the pool type
 * cannot be recovered from the result.
 */
fun getLeagueDescFromGameInstance(gameInstanceUuid: String): String? = when (gameInstanceUuid) {
    BPC_GAME_INSTANCE_ID -> "cbk"
    BPC_GAME_INSTANCE_ID_WOMENS -> "ncaaw"
    BPM_GAME_INSTANCE_ID -> "cbk"
    BPM_GAME_INSTANCE_ID_WOMENS -> "ncaaw"
    else -> null
}

fun isBpmGameInstance(gameInstanceUuid: String) = gameInstanceUuid == BPM_GAME_INSTANCE_ID || gameInstanceUuid == BPM_GAME_INSTANCE_ID_WOMENS

fun isBpcGameInstance(gameInstanceUuid: String) = gameInstanceUuid == BPC_GAME_INSTANCE_ID || gameInstanceUuid == BPC_GAME_INSTANCE_ID_WOMENS

/**
 * Any ID that is not a BPC ID, including unknown ones, yields MANAGER; e.g.
 * "cbs-ncaaf-pickem-challenge" gives PoolType.MANAGER.
 */
fun getPoolTypeFromGameInstanceUuid(gameInstanceUuid: String) = when (isBpcGameInstance(gameInstanceUuid)) {
    true -> PoolType.CHALLENGE
    false -> PoolType.MANAGER
}


class ApolloBracketUserNotificationsRequestManager : ApolloBracketsRequestManagerBase() {

    /**
     * Each LiveData pairs a private mutable holder with a read-only getter, so only this manager
     * can post values.
     */
    private val isRequestingMutable = MutableLiveData<Boolean>()
    val isRequestingLiveData: LiveData<Boolean>
        get() = isRequestingMutable

    private val requestAvailableNotificationsMutable =
        MutableLiveData<PushNotificationSubscriptionsQuery.Data?>()
    val availableNotificationsLiveData: LiveData<PushNotificationSubscriptionsQuery.Data?>
        get() = requestAvailableNotificationsMutable

    private val requestAvailableNotificationsErrorMutable = MutableLiveData<String?>()
    val requestAvailableNotificationsErrorLiveData: LiveData<String?>
        get() = requestAvailableNotificationsErrorMutable

    private val requestNotificationSettingsResponseMutable =
        MutableLiveData<PushNotificationsUserSubscriptionsQuery.Data?>()
    val requestNotificationSettingsResponseLiveData: LiveData<PushNotificationsUserSubscriptionsQuery.Data?>
        get() = requestNotificationSettingsResponseMutable

    private val requestNotificationSettingsErrorMutable = MutableLiveData<String?>()
    val requestNotificationSettingsErrorLiveData: LiveData<String?>
        get() = requestNotificationSettingsErrorMutable

    /**
     * CacheFirst lets a cached response answer without a network call. A response with null data
     * posts an error built from getErrorText to the error LiveData, and the
     * available-notifications LiveData is left unchanged.
     */
    suspend fun requestAvailableBracketNotifications() =
        withContext(dispatcher) {
            // postValue is used because the body runs on the dispatcher rather than the main
            // thread; observers may see only the latest of values posted in quick succession.
            isRequestingMutable.postValue(true)
            val query = PushNotificationSubscriptionsQuery()
            val apolloCall = ApolloClientProvider.apolloClient.query(query)
                .fetchPolicy(FetchPolicy.CacheFirst)
            val response = apolloCall.execute()
            isRequestingMutable.postValue(false)

            response.data?.let {
                requestAvailableNotificationsMutable.postValue(it)
            } ?: run {
                val error =
                    "Request to get available bracket notification subscriptions failed with error: ${response.getErrorText()}"
                Diagnostics.e(TAG, error)
                requestAvailableNotificationsErrorMutable.postValue(error)
            }
        }

    suspend fun requestBracketNotificationSettings() =
        withContext(dispatcher) {
            // Clears any earlier error before the attempt, so observers see null while the new
            // request runs.
            requestNotificationSettingsErrorMutable.postValue(null)

            val channelId = UAirship.shared().channel.id ?: run {
                Diagnostics.e(
                    TAG,
                    "Unable to request bracket notification settings, Urban Airship Channel Id is null"
                )
                // The early return posts nothing to isRequesting or either result LiveData, so the
                // log is the only trace of this case.
                return@withContext
            }

            isRequestingMutable.postValue(true)

            val query = PushNotificationsUserSubscriptionsQuery(
                deviceId = channelId,
                deviceType = PICKS_NOTIFICATION_DEVICE_TYPE
            )
            val apolloCall = ApolloClientProvider.apolloClient.query(query)
                .fetchPolicy(FetchPolicy.CacheFirst)
            val response = apolloCall.execute()
            // Posted before the response is examined, so it reports false on both the success path
            // and the error path.
            isRequestingMutable.postValue(false)
            response.data?.let {
                requestNotificationSettingsResponseMutable.postValue(it)
            } ?: run {
                val error =
                    "Request to get bracket notification settings failed with error: ${response.getErrorText()}"
                Diagnostics.e(TAG, error)
                requestNotificationSettingsErrorMutable.postValue(error)
            }
        }

    /**
     * Each setting becomes one selection, with isEnabled encoded as 1 or 0; e.g. a disabled
     * setting for pool "p" is sent with isSubscribed 0. An empty list still sends the mutation,
     * with an empty pushNotifications list.
     */
    suspend fun updateBracketNotificationSettings(poolNotificationSettings: List<BracketNotificationSetting>): Result<UpsertUserPushNotificationsMutation.Data> =
        withContext(dispatcher) {
            val settingsInput = poolNotificationSettings.map { setting ->
                UserSubscriptionSelectionInput(
                    poolId = Optional.Present(setting.poolId),
                    pushNotificationId = Optional.Present(setting.notificationId),
                    isSubscribed = Optional.Present(if (setting.isEnabled) 1 else 0)
                )
            }

            val channelId = UAirship.shared().channel.id ?: run {
                Diagnostics.e(
                    TAG,
                    "Unable to request bracket notification settings, Urban Airship Channel Id is null"
                )
                // Fails before isRequesting is set, so observers of isRequestingLiveData never see
                // this attempt.
                return@withContext Result.failure(Throwable("Request to update bracket notification settings failed, Urban Airship Channel Id is null"))
            }
            isRequestingMutable.postValue(true)
            val mutation = UpsertUserPushNotificationsMutation(
                input = UserSubscriptionInput(
                    deviceId = channelId,
                    deviceType = PICKS_NOTIFICATION_DEVICE_TYPE,
                    pushNotifications = settingsInput
                )
            )
            // Unlike the queries, the mutation sets no fetch policy.
            val apolloCall = ApolloClientProvider.apolloClient.mutation(mutation)
            val response = apolloCall.execute()
            isRequestingMutable.postValue(false)
            // Success is decided only by whether data is non-null.
            response.data?.let { data ->
                Result.success(data)
            } ?: run {
                val error =
                    "Request to update bracket notification settings failed with error: ${response.getErrorText()}"
                Diagnostics.e(TAG, error)
                Result.failure(Throwable(error))
            }
        }

    /**
     * Wraps one setting in a single-element list and reuses the batch path, so it inherits its
     * channel ID check and error handling.
     */
    suspend fun updateBracketNotificationSetting(
        poolId: String,
        isEnabled: Boolean,
        notificationId: String
    ): Result<UpsertUserPushNotificationsMutation.Data> {
        val poolNotificationSettings =
            listOf(BracketNotificationSetting(poolId, notificationId, isEnabled))
        return updateBracketNotificationSettings(poolNotificationSettings)
    }

    /**
     * Keyed only by the channel ID and does not touch isRequestingLiveData, so the UI gets no
     * progress signal from this call.
     */
    suspend fun disableAllBracketNotifications(): Result<DisableAllNotificationsMutation.Data> =
        withContext(dispatcher) {
            val channelId = UAirship.shared().channel.id ?: run {
                Diagnostics.e(
                    TAG,
                    "Unable to disable all notifications for user, Urban Airship Channel Id is null"
                )
                return@withContext Result.failure(Throwable("Unable to disable all notifications for user, Urban Airship Channel Id is null"))
            }
            val mutation = DisableAllNotificationsMutation(channelId)
            val apolloCall = ApolloClientProvider.apolloClient.mutation(mutation)
            val response = apolloCall.execute()
            response.data?.let { data ->
                Result.success(data)
            } ?: run {
                val error =
                    "Request to disable all notifications for user failed with error: ${response.getErrorText()}"
                Diagnostics.e(TAG, error)
                Result.failure(Throwable(error))
            }
        }
}
