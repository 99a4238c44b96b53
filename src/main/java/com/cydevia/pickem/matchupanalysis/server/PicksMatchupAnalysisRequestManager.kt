/*
 * Loads the data for a pick'em matchup analysis screen from three sources: two GraphQL queries
 * through the shared Apollo client, and REST calls for expert picks, team injuries and previous
 * games. Each suspend method moves to the IO dispatcher, makes one request and wraps the outcome
 * in a Result. A missing body or missing data becomes a failure with an error message. The class
 * keeps no state of its own besides the dispatcher, and no method relies on another having run
 * first.
 */
package com.cydevia.pickem.matchupanalysis.server

import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.cydevia.brackets.server.ApolloClientProvider
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.utils.getErrorText
import com.cydevia.eventdetails.v2.game.injuries.server.PlayerInjuries
import com.cydevia.pickem.matchupanalysis.server.model.ExpertPicksServerModel
import com.cydevia.pickem.matchupanalysis.server.model.PreviousGamesScheduleModel
import com.cydevia.picks.FootballPickemMatchupAnalysisQuery
import com.cydevia.picks.FootballPickemSportslineAnalysisQuery
import com.cydevia.picks.type.FootballMatchupAnalysisInput
import com.cydevia.picks.type.FootballMatchupAnalysisSportsLineInput
import com.cydevia.picks.type.FootballMatchupAnalysisTeamComparisonInput
import com.cydevia.picks.type.OddsMarketInput
import com.cydevia.picks.type.TeamSpreadInput
import com.cydevia.retrofit.QueryMapUtil
import com.cydevia.retrofit.cms.CMSServiceProvider
import com.cydevia.retrofit.primpy.PrimpyServiceProvider
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PicksMatchupAnalysisRequestManager {
    /**
     * Every request runs on this IO dispatcher, so blocking network work never runs on the
     * caller's thread, even when the caller is on the main thread.
     */
    private val dispatcher: CoroutineContext = Dispatchers.IO

    /**
     * The same poolId goes into both the team spread input and the odds market input.
     */
    suspend fun requestMatchupAnalysis(eventId: String, isSpreadPool: Boolean, poolId: String): Result<FootballPickemMatchupAnalysisQuery.Data> {
        return withContext(dispatcher) {
            val call =
                ApolloClientProvider.apolloClient.query(query = FootballPickemMatchupAnalysisQuery(
                    FootballMatchupAnalysisInput(eventId),
                    FootballMatchupAnalysisTeamComparisonInput(isSpreadPool),
                    TeamSpreadInput(Optional.present(poolId)),
                    OddsMarketInput(Optional.present(poolId))
                )).fetchPolicy(FetchPolicy.CacheFirst)

            // There is no try/catch in this method, so any exception thrown by execute reaches the
            // caller rather than becoming a failed Result.
            val response = call.execute()

            // Success depends only on data being present. A response that has both data and
            // GraphQL errors counts as a success, and its errors are dropped.
            if (response.data != null) {
                Result.success(response.data!!)

            } else {
                Result.failure(Throwable("football pickem matchup analysis request failed with errors ${response.getErrorText()}"))
            }
        }
    }

    suspend fun requestExpertPicks(league: String, eventCbsId: Int): Result<List<ExpertPicksServerModel>> {
        // Only IOException becomes a failed Result here; any other exception thrown by the service
        // call reaches the caller.
        return try {
            withContext(dispatcher) {
                val eventExpertPicksRequest =
                    CMSServiceProvider.getService().getExpertPicks(-3, league, eventCbsId)

                val expertPicks = eventExpertPicksRequest.body()

                if (expertPicks != null) {
                    Result.success(expertPicks)

                } else {
                    // The server's error body text becomes the failure message when there is one.
                    // Otherwise a fixed message is used.
                    Result.failure(eventExpertPicksRequest.errorBody()?.let { Throwable(it.string()) } ?: Throwable("Could not retrieve expert picks"))
                }
            }

        } catch (e: IOException) {
            Result.failure(e)
        }
    }

    suspend fun requestTeamInjuries(teamId: String, league: String): Result<List<PlayerInjuries.InjuryData>> {
        return try {
            withContext(dispatcher) {
                val query = AppConfigManager.getQueryParamsForInjuryRequests(league)

                // A null or empty config value for the league fails at once, before any network
                // request is made.
                if (query.isNullOrEmpty()) {
                    return@withContext Result.failure(Throwable("No app config param for league"))
                }

                // The config snippet is turned into a map that is passed as the request's query
                // parameters.
                val params = QueryMapUtil.queryStringSnippetToMap(query)

                val eventInjuriesRequest = PrimpyServiceProvider.getService().getTeamInjuries(-3, teamId, params)

                // filterNotNull drops null entries, so an empty list still counts as success. Only
                // a missing body or missing injuryData leads to the failure below.
                val eventInjuries = eventInjuriesRequest.body()?.injuryData?.filterNotNull()

                if (eventInjuries != null) {
                    Result.success(eventInjuries)
                } else {
                    // Unlike the other REST methods, this one ignores the error body and always
                    // uses the fixed message.
                    Result.failure(Throwable("Could not retrieve injuries"))
                }
            }
        } catch (e: IOException) {
            Result.failure(e)
        }
    }

    suspend fun requestPreviousGames(teamId: Int, seasonYear: String): Result<PreviousGamesScheduleModel> {
        return try {
            withContext(dispatcher) {
                val eventScheduleRequest =
                    PrimpyServiceProvider.getService().getPreviousGamesSchedule(-3, teamId, seasonYear)

                val previousGames = eventScheduleRequest.body()

                if (previousGames != null) {
                    Result.success(previousGames)

                } else {
                    // The same fallback as for expert picks: error body text if present, otherwise
                    // a fixed message.
                    Result.failure(eventScheduleRequest.errorBody()?.let { Throwable(it.string()) }
                        ?: Throwable("Could not retrieve previous games"))
                }
            }

        } catch (e: IOException) {
            Result.failure(e)
        }
    }

    /**
     * When forceUpdateCaching is false, the input leaves out the optional flag. When it is true,
     * the flag is sent as present true.
     */
    suspend fun requestSportsline(eventId: String, isSpreadPool: Boolean, forceUpdateCaching: Boolean): Result<FootballPickemSportslineAnalysisQuery.Data> {
        return withContext(dispatcher) {
            // CacheFirst serves a cached response when one exists for these exact inputs, so a
            // forced update goes to the network instead.
            val call = ApolloClientProvider.apolloClient.query(query = FootballPickemSportslineAnalysisQuery(
                FootballMatchupAnalysisSportsLineInput(
                    eventId,
                    isSpreadPool,
                    if (forceUpdateCaching) Optional.present(true) else Optional.absent()
                )
            )).fetchPolicy(if (forceUpdateCaching) FetchPolicy.NetworkOnly else FetchPolicy.CacheFirst)

            val response = call.execute()

            // The same rule as the matchup analysis query applies: data alone decides success, so
            // GraphQL errors that come with data are ignored.
            if (response.data != null) {
                Result.success(response.data!!)

            } else {
                Result.failure(Throwable("football pickem sportsline analysis request failed with errors ${response.getErrorText()}"))
            }
        }
    }
}
