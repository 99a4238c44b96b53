/*
 * Runs the expert-picks-count query for the given game ids on the IO dispatcher, always from the
 * network rather than Apollo's normalized cache, and turns the outcome into a Result: the query
 * data when the response carries it, and a failure when the data is null or Apollo throws.
 */
package com.cydevia.leaguesections.scores.server

import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.apollographql.apollo.exception.ApolloException
import com.cydevia.helios.ExpertPicksCountByGameIdsQuery
import com.cydevia.helios.HeliosClientProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Asks Helios how many expert picks each game has, so scoreboards can mark the games with picks.
 */
class ApolloExpertPicksCountByGameRequestManager {

    suspend fun requestExpertPickCountsByGame(gameIds: List<String>): Result<ExpertPicksCountByGameIdsQuery.Data> {
        return withContext(Dispatchers.IO) {
            try {
                val response = HeliosClientProvider.apolloClient
                    .query(ExpertPicksCountByGameIdsQuery(gameIds))
                    .fetchPolicy(FetchPolicy.NetworkOnly)
                    .execute()
                val data = response.data
                if (data != null) {
                    Result.success(data)
                } else {
                    Result.failure(Throwable("expert picks count request failed, empty response"))
                }
            } catch (e: ApolloException) {
                // Only ApolloException is caught, and the failure keeps just its message; any
                // other exception propagates to the caller.
                Result.failure(Throwable(e.message))
            }
        }
    }
}
