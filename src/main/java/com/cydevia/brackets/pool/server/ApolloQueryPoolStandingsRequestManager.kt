/*
 * Fetches a pool's standings from the GraphQL server through the shared Apollo client, either for
 * a challenge pool or for a manager pool whose entries and participants come in cursor-based
 * pages. Both requests run on the inherited dispatcher. Both use CacheFirst, so a cached response
 * is returned without a network call when one exists. Both raise a shared fetching flag only while
 * the query executes. Each returns a Result: success carries the pool fragment, and a missing
 * fragment becomes a logged failure whose message includes the response's error text.
 */
package com.cydevia.brackets.pool.server

import androidx.annotation.WorkerThread
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.cydevia.brackets.common.ApolloBracketsRequestManagerBase
import com.cydevia.brackets.server.ApolloClientProvider
import com.cydevia.common.utils.errorText
import com.cydevia.debug.Diagnostics
import com.cydevia.picks.BracketChallengePoolStandingsQuery
import com.cydevia.picks.BracketManagerPoolStandingsQuery
import com.cydevia.picks.fragment.BracketChallengePoolStandingsPoolFragment
import com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment
import com.cydevia.picks.type.SortingOrderByType
import kotlinx.coroutines.withContext

private val TAG = ApolloQueryPoolStandingsRequestManager::class.java.simpleName

/**
 * Page size sent as both firstEntries and firstParticipants, so one manager request asks for at
 * most 50 of each.
 */
private const val ITEMS_PER_PAGE_BPM = 50

class ApolloQueryPoolStandingsRequestManager : ApolloBracketsRequestManagerBase() {

    /**
     * Set to true just before a query executes and cleared in a finally block, so it returns to
     * false even when execute throws; isCurrentlyFetching exposes it to callers.
     */
    private var fetching = false

    fun isCurrentlyFetching() = fetching

    @WorkerThread
    suspend fun requestChallengePoolStandings(
        poolId: String,
        includeEntries: Boolean
    ): Result<BracketChallengePoolStandingsPoolFragment> {
        return withContext(dispatcher) {
            fetching = true
            val query = BracketChallengePoolStandingsQuery(
                poolId = poolId,
                includeEntries = includeEntries
            )

            // Exceptions from execute are not caught here: they leave withContext after the
            // finally block has cleared the flag.
            val response = try {
                ApolloClientProvider.apolloClient
                    .query(query)
                    .fetchPolicy(FetchPolicy.CacheFirst)
                    .execute()
            } finally {
                fetching = false
            }

            // Null when the response has no data, no commonPool or a null fragment field; every
            // one of these cases takes the failure branch below.
            val pool = response.data?.commonPool?.bracketChallengePoolStandingsPoolFragment

            if (pool != null) {
                return@withContext Result.success(pool)
            } else {
                val errorMsg = "Request for challenge pool standings failed: ${response.errorText}"
                Diagnostics.e(TAG, errorMsg)
                return@withContext Result.failure(Throwable(errorMsg))
            }
        }
    }

    @WorkerThread
    suspend fun requestManagerPoolStandings(
        poolId: String,
        includeEntries: Boolean,
        afterEntries: String?,
        sortEntries: SortingOrderByType,
        includeParticipants: Boolean,
        afterParticipants: String?
    ): Result<BracketManagerPoolStandingsPoolFragment> {
        return withContext(dispatcher) {

            fetching = true

            // Optional.presentIfNotNull turns a null cursor into Optional.Absent, which leaves
            // that argument out of the request; a cursor string from an earlier response is sent
            // as a present value.
            val query = BracketManagerPoolStandingsQuery(
                poolId = poolId,
                includeEntries = includeEntries,
                firstEntries = ITEMS_PER_PAGE_BPM,
                afterEntries = Optional.presentIfNotNull(afterEntries),
                sortingOrderEntries = sortEntries,
                includeParticipants = includeParticipants,
                firstParticipants = ITEMS_PER_PAGE_BPM,
                afterParticipants = Optional.presentIfNotNull(afterParticipants)
            )

            val response = try {
                ApolloClientProvider.apolloClient
                    .query(query)
                    .fetchPolicy(FetchPolicy.CacheFirst)
                    .execute()
            } finally {
                fetching = false
            }

            val pool = response.data?.commonPool?.bracketManagerPoolStandingsPoolFragment

            if (pool != null) {
                return@withContext Result.success(pool)
            } else {
                val errorMsg = "Request for manager pool standings failed: ${response.errorText}"
                Diagnostics.e(TAG, errorMsg)
                return@withContext Result.failure(Throwable(errorMsg))
            }
        }
    }
}
