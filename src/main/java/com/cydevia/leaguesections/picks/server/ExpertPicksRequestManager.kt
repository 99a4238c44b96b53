/*
 * Runs the two Picks Tab GraphQL queries through the shared Apollo client on the IO dispatcher and
 * wraps each outcome in a Result. The authorized query adds an Authorization header when
 * HeliosClientProvider supplies one. The unauthorized query sends no header and instead asks for
 * odds for the given sportsbook and market ids. Both sort upcoming picks by scheduled game time,
 * then by creation time, ascending. A response with no data, or an IOException, becomes a failed
 * Result and is logged as a warning under TAG.
 */
package com.cydevia.leaguesections.picks.server

import com.apollographql.apollo.api.Optional
import com.cydevia.common.utils.getErrorText
import com.cydevia.debug.Diagnostics
import com.cydevia.helios.HeliosClientProvider
import com.cydevia.helios.PicksTabExpertPicksQuery
import com.cydevia.helios.PicksTabUnauthorizedExpertPicksQuery
import com.cydevia.helios.type.ExpertPickFilterInput
import com.cydevia.helios.type.ExpertPickSortByField
import com.cydevia.helios.type.ExpertPickSortByInput
import com.cydevia.helios.type.ExpertPickState
import com.cydevia.helios.type.PromotedExpertPickFilterInput
import com.cydevia.helios.type.SortOrder
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Tag passed to every Diagnostics warning in this file, so both queries log under one name.
 */
private val TAG = "ExpertPicksRequestManager"

class ExpertPicksRequestManager {

    /**
     * withContext moves each network call onto this IO pool and hands the Result back in the
     * caller's context.
     */
    private val dispatcher = Dispatchers.IO

    /**
     * leaguesAbbrev feeds both the expert picks league list and the favorite-picks filter, while
     * listOfExpertsIds is sent as that filter's cbsExpertId.
     */
    suspend fun fetchAuthorizedContent(
        includeExpertPicks: Boolean,
        leaguesAbbrev: List<String>,
        includeFavoriteExpertsPicks: Boolean,
        listOfExpertsIds: List<Int>,
        expertPicksLimit: Int,
    ): Result<PicksTabExpertPicksQuery.Data> = withContext(dispatcher) {
        // Only IOException is caught; any other exception from building or executing the query
        // reaches the caller.
        try {
            // The second key only orders picks that tie on the first: two picks for the same
            // kickoff come back with the earlier-created one first.
            val expertPicksSortBy = listOf(
                ExpertPickSortByInput(
                    order = SortOrder.ASC,
                    field = ExpertPickSortByField.GAME_SCHEDULED_DATE_TIME,
                ),
                ExpertPickSortByInput(
                    order = SortOrder.ASC,
                    field = ExpertPickSortByField.CREATED,
                )
            )
            // The main expert picks filter sets only state UPCOMING, with leagues sent separately
            // as leagueAbbrevs. The favorites filter combines leagues, state and expert ids, so a
            // favorite's pick must match all three.
            HeliosClientProvider.apolloClient
                .query(
                    PicksTabExpertPicksQuery(
                        includeExpertPicks = includeExpertPicks,
                        leagueAbbrevs = leaguesAbbrev,
                        expertPicksFilter = ExpertPickFilterInput(
                            state = Optional.present(ExpertPickState.UPCOMING),
                        ),
                        includeFavoriteExpertsPicks = includeFavoriteExpertsPicks,
                        favoriteExpertsFilter = ExpertPickFilterInput(
                            leagues = Optional.present(leaguesAbbrev),
                            state = Optional.present(ExpertPickState.UPCOMING),
                            cbsExpertId = Optional.present(listOfExpertsIds)
                        ),
                        expertPicksLimit = expertPicksLimit,
                        expertPicksSortBy = expertPicksSortBy
                    )
                ).apply {
                    // When this value is null, the query is sent with no Authorization header at
                    // all.
                    HeliosClientProvider.heliosAuthValueForEntitledContentRequest?.let { auth ->
                        addHttpHeader("Authorization", auth)
                    }
                }
                .execute().let { response ->
                    response.data?.let { data ->
                        Result.success(data)
                    } ?: run {
                        // Success depends only on data being non-null, so a response that carries
                        // both data and errors still returns success.
                        val errorMsg = "Picks Tab - request expert picks failed with error: ${response.getErrorText()}"
                        Diagnostics.w(TAG, errorMsg)
                        Result.failure(Throwable(errorMsg))
                    }
                }
        } catch (e: IOException) {
            // e.message can be null, in which case the log text ends with "null".
            Diagnostics.w(TAG, "Picks Tab - request expert picks failed with exception: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Each id in leagueIds feeds both the promoted free-picks filter and the upcoming expert picks
     * filter. Odds are always requested, limited to sportsBookIds and cbsMarketIds. This query
     * carries no Authorization header.
     */
    suspend fun fetchUnauthorizedContent(
        leagueIds: List<String>,
        limit: Int,
        sportsBookIds: List<Int>,
        cbsMarketIds: List<Int>
    ): Result<PicksTabUnauthorizedExpertPicksQuery.Data> = withContext(dispatcher) {
        // As in the authorized fetch, only IOException is turned into a failed Result.
        try {
            HeliosClientProvider.apolloClient
                .query(
                    PicksTabUnauthorizedExpertPicksQuery(
                        freePicksFilter = PromotedExpertPickFilterInput(leagues = Optional.present(leagueIds)),
                        expertPicksFilter = ExpertPickFilterInput(
                            state = Optional.present(ExpertPickState.UPCOMING),
                            leagues = Optional.present(leagueIds),
                        ),
                        expertPicksSortBy = listOf(
                            ExpertPickSortByInput(
                                order = SortOrder.ASC,
                                field = ExpertPickSortByField.GAME_SCHEDULED_DATE_TIME,
                            ),
                            ExpertPickSortByInput(
                                order = SortOrder.ASC,
                                field = ExpertPickSortByField.CREATED,
                            )
                        ),
                        expertPicksLimit = limit,
                        includeOdds = Optional.present(true),
                        sportsBookIds = Optional.present(sportsBookIds),
                        cbsMarketIds = Optional.present(cbsMarketIds)
                    )
                )
                .execute().let { response ->
                    response.data?.let { data ->
                        Result.success(data)
                    } ?: run {
                        // The failure wraps the response's error text in a plain Throwable, so
                        // callers get the message but no exception type.
                        val errorMsg = "Picks Tab - request expert picks failed with error: ${response.getErrorText()}"
                        Diagnostics.w(TAG, errorMsg)
                        Result.failure(Throwable(errorMsg))
                    }
                }
        } catch (e: IOException) {
            Diagnostics.w(TAG, "Picks Tab - request expert picks failed with exception: ${e.message}")
            Result.failure(e)
        }
    }
}
