/*
 * Fetches expert picks for one event through the Helios GraphQL client and wraps the outcome in a
 * Result. The query runs on the IO dispatcher, reads the cache first, and adds an authorization
 * header when one is available.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.server

import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.apollographql.apollo.exception.ApolloException
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.helios.ExpertPicksQuery
import com.cydevia.helios.HeliosClientProvider
import com.cydevia.helios.type.ExpertPickFilterInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExpertPicksRequestManager {

    private val dispatcher = Dispatchers.IO

    suspend fun requestExpertPicks(eventId: Int, leagueAbbrev: String): Result<ExpertPicksQuery.Data> {
        return withContext(dispatcher) {
            try {
                // The filter holds only this event's id, and subscription data is asked for only
                // when the user is logged in. The league abbreviation is sent in upper case.
                val call = HeliosClientProvider.apolloClient.query(ExpertPicksQuery(filter = Optional.present(ExpertPickFilterInput(gameIds = Optional.present(listOf(eventId)))), includeSubscriptions = FantasyHelper.isLoggedIn(), leagueAbbrev = leagueAbbrev.uppercase())).fetchPolicy(FetchPolicy.CacheFirst)
                HeliosClientProvider.heliosAuthValueForEntitledContentRequest?.let {
                    call.addHttpHeader("Authorization", it)
                }
                val response = call.execute()
                val data = response.data
                if (data != null) {
                    Result.success(data)
                } else {
                    // A response with no data becomes a failure rather than a null success.
                    Result.failure(Throwable("expert picks request failed, empty response"))
                }
            } catch (e: ApolloException) {
                // Only Apollo exceptions are caught here; each becomes a failure that keeps its
                // message.
                Result.failure(Throwable(e.message))
            }
        }
    }

}
