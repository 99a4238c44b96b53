/*
 * Wraps the Apollo GraphQL calls that read and change a user's pool push-notification settings.
 * Each request runs on the IO dispatcher and returns a Result: success carries the response data,
 * and failure carries a message that is also logged through Diagnostics. The pool query and the
 * update mutation first read the Urban Airship channel id as the device token and fail early
 * without it. The two update helpers turn their input into PoolPushNotificationItem lists and pass
 * them to updatePushNotificationSettings. No mutable state is shared between calls.
 */
package com.cydevia.pickem.notifications.server

import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.cydevia.brackets.notifications.server.PicksPoolNotificationSetting
import com.cydevia.brackets.server.ApolloClientProvider
import com.cydevia.common.utils.getErrorText
import com.cydevia.debug.Diagnostics
import com.cydevia.picks.FootballPickemNotificationsQuery
import com.cydevia.picks.PushNotificationSubscriptionsQuery
import com.cydevia.picks.UpdatePushNotificationsMutation
import com.cydevia.picks.type.PoolPushNotificationItem
import com.cydevia.picks.type.UserPushNotificationDevice
import com.cydevia.picks.type.UserPushNotificationProduct
import com.cydevia.picks.type.UserPushNotificationsInput
import com.urbanairship.UAirship
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PicksNotificationSettingsRequestManager {

    /**
     * Every public method switches here with withContext, so callers may call them from the main
     * thread.
     */
    private val dispatcher = Dispatchers.IO

    /**
     * Both parameters have defaults, so callers can ask for all pools without enrollment by
     * passing nothing.
     */
    suspend fun requestPoolNotifications(
        poolId: String? = null,
        userNeedsNotificationEnrollment: Boolean = false
    ): Result<FootballPickemNotificationsQuery.Data> {
        return withContext(dispatcher) {
            // get device token from the urban airship channel
            val tokenHex = UAirship.shared().channel.id

            // A missing channel id stops the request before any network call, and the failure
            // carries the same message that is logged at error level.
            if (tokenHex == null) {
                val msg =
                    "Request pools for notifications failed with error: Urban Airship device token unavailable"
                Diagnostics.e(tag, msg)
                return@withContext Result.failure(Throwable(msg))
            }

            // The arguments are positional, so their order must match the generated query's
            // constructor; the device input pairs the platform "android" with the channel token.
            val query = FootballPickemNotificationsQuery(
                "opm",
                true,
                userNeedsNotificationEnrollment,
                Optional.presentIfNotNull(
                    UserPushNotificationsInput(
                        device = Optional.presentIfNotNull(
                            UserPushNotificationDevice(
                                Optional.present("android"),
                                Optional.present(tokenHex)
                            )
                        ),
                        product = Optional.presentIfNotNull(
                            UserPushNotificationProduct(
                                "opm",
                                Optional.present(true)
                            )
                        ),
                        poolId = Optional.present(poolId)
                    )
                )
            )

            // Success depends only on data being non-null, so a response that also has GraphQL
            // errors still counts as success when data came back.
            val response = ApolloClientProvider.apolloClient.query(query).execute()
            response.data?.let {
                return@withContext Result.success(it)
            }

            // Reached only when data is null; getErrorText builds the error text from the
            // response.
            val msg =
                "Request pools for notifications failed with error: ${response.getErrorText()}"
            Diagnostics.e(tag, msg)
            return@withContext Result.failure(Throwable(msg))
        }
    }

    /**
     * Each UI setting becomes one item with the same id, pool and subscription flag, in list
     * order. An empty list still sends a mutation with no items.
     */
    suspend fun updatePushNotificationSettingsAfterUserInteraction(
        notifications: List<PicksPoolNotificationSetting>
    ): Result<UpdatePushNotificationsMutation.Data> {

        val updatedPushNotifications = notifications.map {
            PoolPushNotificationItem(
                it.pushNotificationId,
                it.poolId,
                it.isSubscribed
            )
        }

        return updatePushNotificationSettings(updatedPushNotifications)

    }

    /**
     * Builds a one-item list so a single pool toggle goes through the same mutation path as bulk
     * changes.
     */
    suspend fun updatePoolNotificationSetting(
        poolId: String,
        isEnabled: Boolean,
        notificationId: String
    ): Result<UpdatePushNotificationsMutation.Data> {

        val updatedPushNotifications = listOf(
            PoolPushNotificationItem(
                notificationId,
                poolId,
                isEnabled
            )
        )

        return updatePushNotificationSettings(updatedPushNotifications)
    }

    /**
     * Both update helpers end here. Unlike the pool query, failures here are logged at debug
     * level.
     */
    suspend fun updatePushNotificationSettings(
        notifications: List<PoolPushNotificationItem>
    ): Result<UpdatePushNotificationsMutation.Data> {
        return withContext(dispatcher) {
            // get device token from the urban airship channel
            val tokenHex = UAirship.shared().channel.id

            if (tokenHex == null) {
                val msg =
                    "Update notification settings request failed with error: urban airship device token unavailable"
                Diagnostics.d(tag, msg)
                return@withContext Result.failure(Throwable(msg))
            }
            // The token and platform identify the device, and the mutation applies the whole item
            // list in one request.
            val mutation = UpdatePushNotificationsMutation(
                tokenHex,
                "android",
                notifications
            )

            val response = ApolloClientProvider.apolloClient.mutation(mutation).execute()
            response.data?.let {
                return@withContext Result.success(it)
            }

            val msg =
                "Update notification settings request failed with error: ${response.getErrorText()}"
            Diagnostics.d(tag, msg)
            return@withContext Result.failure(Throwable(msg))
        }
    }

    /**
     * Needs no device token. CacheFirst serves a cached result when one exists, so repeat calls
     * may not reach the server.
     */
    suspend fun requestAvailablePicksNotifications(): Result<PushNotificationSubscriptionsQuery.Data> {
        return withContext(dispatcher) {
            val query = ApolloClientProvider.apolloClient.query(PushNotificationSubscriptionsQuery())
                .fetchPolicy(FetchPolicy.CacheFirst)

            val response = query.execute()
            response.data?.let { data ->
                return@withContext Result.success(data)
            }

            val msg =
                "Available notifications request failed with error: ${response.getErrorText()}"
            Diagnostics.d(tag, msg)

            return@withContext Result.failure(Throwable(msg))
        }
    }
}

/**
 * File-private, so every method of the manager logs under this same tag.
 */
private val tag = "PicksNotificationSettingsRequestManager"

const val MAKE_PICKS_NOTIFICATION_TYPE = "make-picks"
