/*
 * Builds Apollo GraphQL requests for one golf cup event's leaderboard and scorecards, all through
 * the shared client from HeliosClientProvider. The watch methods return flows that emit the cached
 * result and then the network result, skipping emissions that failed with CacheMissException. The
 * refetch method hands back an unexecuted network-only call, and the suspend method runs a
 * one-shot network leaderboard query on the IO dispatcher and wraps the outcome in a Result.
 */
package com.cydevia.leaguesections.scores.server

import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.apollographql.apollo.cache.normalized.watch
import com.apollographql.apollo.exception.CacheMissException
import com.cydevia.common.utils.getErrorText
import com.cydevia.debug.Diagnostics
import com.cydevia.helios.GolfCupLeaderboardQuery
import com.cydevia.helios.GolfCupScorecardsQuery
import com.cydevia.helios.HeliosClientProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filter

private val tag = GolfCupLeaderboardRequestManager::class.java.simpleName

class GolfCupLeaderboardRequestManager {

    /**
     * Because cache misses are filtered out, a first load with an empty cache emits only the
     * network response or its error.
     */
    fun watchGolfCupLeaderboard(eventId: String) =
        HeliosClientProvider.apolloClientWithCacheMergeSubscriptionCapability
            .query(GolfCupLeaderboardQuery(eventId))
            .fetchPolicy(FetchPolicy.CacheAndNetwork)
            .watch()
            .filter { it.exception !is CacheMissException }

    fun watchGolfCupScorecards(eventId: String) =
        HeliosClientProvider.apolloClientWithCacheMergeSubscriptionCapability
            .query(GolfCupScorecardsQuery(eventId))
            .fetchPolicy(FetchPolicy.CacheAndNetwork)
            .watch()
            .filter { it.exception !is CacheMissException }

    /**
     * Nothing is sent until the caller executes or watches the returned call.
     */
    fun refetchGolfCupScorecardsFromNetwork(eventId: String) =
        HeliosClientProvider.apolloClientWithCacheMergeSubscriptionCapability
            .query(GolfCupScorecardsQuery(eventId))
            .fetchPolicy(FetchPolicy.NetworkOnly)

    suspend fun requestGolfCupLeaderboard(eventId: String): Result<GolfCupLeaderboardQuery.Data> = withContext(Dispatchers.IO) {
        val response = HeliosClientProvider.apolloClientWithCacheMergeSubscriptionCapability
            .query(GolfCupLeaderboardQuery(eventId))
            .fetchPolicy(FetchPolicy.NetworkOnly)
            .execute()
        // Success depends only on data being non-null, so a response carrying both data and errors
        // still counts as success.
        response.data?.let {
            Result.success(it)
        } ?: run {
            Diagnostics.d(tag) { "requestGolfCupLeaderboard error: ${response.getErrorText()}"}
            // The error text is wrapped in a plain Throwable, so callers cannot tell which
            // exception type caused the failure.
            Result.failure(Throwable(response.getErrorText()))
        }
    }
}
