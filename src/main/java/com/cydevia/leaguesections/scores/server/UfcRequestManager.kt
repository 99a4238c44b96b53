/*
 * Builds Apollo GraphQL requests for UFC events and fights from the Helios clients and returns
 * them in three forms: watched flows, network-only calls that are built but not executed, or a
 * one-shot schedule Result. Each query type has one builder with fixed arguments, so a watching
 * method and its network-only counterpart send the same query and share the same normalized cache
 * records. Suspending methods switch to dispatcher before touching the client. Refetch methods
 * build the call on the caller's thread and leave executing it to the caller.
 */
package com.cydevia.leaguesections.scores.server

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.apollographql.apollo.cache.normalized.watch
import com.apollographql.apollo.exception.CacheMissException
import com.cydevia.helios.HeliosClientProvider
import com.cydevia.helios.MMAEventByIdQuery
import com.cydevia.helios.MMAEventsByDateQuery
import com.cydevia.helios.MMAEventsScheduleQuery
import com.cydevia.common.utils.getErrorText
import com.cydevia.helios.MMAFightByIdQuery
import com.cydevia.helios.getCmsVideoFilterForGameHighlights
import com.cydevia.helios.getCmsVideoRelatedContentInputFilter
import com.cydevia.helios.getDummyCMSInputFilterForNoOp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

class UfcRequestManager {

    /**
     * Every suspending request method runs its client work inside withContext on this dispatcher.
     */
    internal val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * The caller must pass the same dates to this builder and to refetchScoresFromNetwork, or the
     * two requests carry different variables and do not share cache records.
     */
    fun getMmaScoresQuery(scheduledSince: Date, scheduledUntil: Date): MMAEventsByDateQuery {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. It
        // writes the instant in the JVM default time zone with its offset, such as
        // T14:30:00+02:00, and writes Z when the offset is zero.
        val iso8601Format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US)
        val scheduledSinceString = iso8601Format.format(scheduledSince)
        val scheduledUntilString = iso8601Format.format(scheduledUntil)

        // Arguments are positional, so their order must match the generated constructor.
        // Uppercasing with Locale.ROOT gives "UFC" on any device locale.
        return MMAEventsByDateQuery(
                "ufc".uppercase(Locale.ROOT),
                Optional.present(scheduledSinceString),
                Optional.present(scheduledUntilString),
                false,
                getDummyCMSInputFilterForNoOp(),
                getCmsVideoFilterForGameHighlights(),
                0,
                1,
                false,
                true,
                false
        )
    }

    /**
     * CacheFirst serves cached data if present and otherwise goes to the network. watch then keeps
     * the flow open and emits again whenever the cached records for this query change.
     */
    suspend fun requestUfcScores(scheduledSince: Date, scheduledUntil: Date): Flow<ApolloResponse<MMAEventsByDateQuery.Data>> {
        return withContext(dispatcher) {
            HeliosClientProvider.apolloClientWithCacheMergeSubscriptionCapability
                .query(getMmaScoresQuery(scheduledSince, scheduledUntil))
                .fetchPolicy(FetchPolicy.CacheFirst)
                .watch()
        }
    }

    /**
     * Reading only from the network writes fresh data into the shared cache, which makes a
     * matching requestUfcScores flow emit again. The call runs only when the caller executes it.
     */
    fun refetchScoresFromNetwork(scheduledSince: Date, scheduledUntil: Date): ApolloCall<MMAEventsByDateQuery.Data> {
        return HeliosClientProvider.apolloClientWithCacheMergeSubscriptionCapability
                .query(getMmaScoresQuery(scheduledSince, scheduledUntil))
                .fetchPolicy(FetchPolicy.NetworkOnly)
    }

    private fun getUfcFightByIdQuery(matchId: String): MMAFightByIdQuery {
        return MMAFightByIdQuery(
                matchId,
                true,
                getCmsVideoRelatedContentInputFilter(),
                40,
                true,
                true
        )
    }

    /**
     * With CacheAndNetwork an empty cache emits a CacheMissException first. The filter drops that
     * emission, so collectors see the network result and later cache updates, while network errors
     * still pass through.
     */
    suspend fun requestUfcFight(matchId: String): Flow<ApolloResponse<MMAFightByIdQuery.Data>> {
        return withContext(dispatcher) {
             HeliosClientProvider.apolloClientWithCacheMergeSubscriptionCapability
                    .query(getUfcFightByIdQuery(matchId))
                    .fetchPolicy(FetchPolicy.CacheAndNetwork)
                     .watch()
                     .filter { it.exception !is CacheMissException }
        }
    }

    /**
     * Sends the same query as requestUfcFight for this matchId, so its result updates that watcher
     * through the cache.
     */
    fun getRefetchUfcFightByIdCall(matchId: String): ApolloCall<MMAFightByIdQuery.Data> {
        return HeliosClientProvider.apolloClientWithCacheMergeSubscriptionCapability
                .query(getUfcFightByIdQuery(matchId))
                .fetchPolicy(FetchPolicy.NetworkOnly)
    }

    private fun getMmaEventByIdQuery(eventId: String): MMAEventByIdQuery {
        return MMAEventByIdQuery(
                eventId,
                false,
                getCmsVideoRelatedContentInputFilter(),
                getCmsVideoFilterForGameHighlights(),
                40,
                1,
                true,
                true,
                true
        )
    }

    /**
     * Follows the same cache-then-network pattern and miss filtering as requestUfcFight.
     */
    suspend fun requestUfcEventById(eventId: String): Flow<ApolloResponse<MMAEventByIdQuery.Data>> {
        return withContext(dispatcher) {
            HeliosClientProvider.apolloClientWithCacheMergeSubscriptionCapability
                    .query(getMmaEventByIdQuery(eventId))
                    .fetchPolicy(FetchPolicy.CacheAndNetwork)
                    .watch()
                    .filter { it.exception !is CacheMissException }
        }
    }

    fun refetchUfcEventByIdFromNetwork(eventId: String): ApolloCall<MMAEventByIdQuery.Data> {
        return HeliosClientProvider.apolloClientWithCacheMergeSubscriptionCapability
                .query(getMmaEventByIdQuery(eventId))
                .fetchPolicy(FetchPolicy.NetworkOnly)
    }

    /**
     * UFC events around now: up to [pastEvents] before and [upcomingEvents] after. Missing data
     * counts as failure, with the response's error text as the message.
     */
    suspend fun requestUfcSchedule(pastEvents: Int, upcomingEvents: Int): Result<MMAEventsScheduleQuery.Data> = withContext(dispatcher) {
        // The reference instant is the current time at the call, formatted in the JVM default time
        // zone.
        val iso8601Format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US)
        try {
            // This uses the plain apolloClient and a single execute with no watch, so the result
            // is not refreshed later.
            val response = HeliosClientProvider.apolloClient
                .query(
                    MMAEventsScheduleQuery(
                        leagueAbbrev = "ufc".uppercase(Locale.ROOT),
                        referenceDate = iso8601Format.format(Date()),
                        pastEvents = Optional.present(pastEvents),
                        upcomingEvents = Optional.present(upcomingEvents),
                        includeEventLiveBlogs = false
                    )
                )
                .execute()
            // A response without data becomes a failure carrying its error text. An exception
            // thrown by execute becomes a failure in the catch below, so callers only ever receive
            // a Result.
            response.data?.let { Result.success(it) }
                ?: Result.failure(Throwable(response.getErrorText()))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
