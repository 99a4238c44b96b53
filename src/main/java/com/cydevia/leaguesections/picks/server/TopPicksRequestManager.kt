/*
 * Fetches best-bets responses for several leagues at the same time on the IO dispatcher and
 * gathers them into one map keyed by league id. Each league gets its own async job that writes
 * into a shared concurrent map. An I/O error or null body for one league is logged and skipped.
 * The result succeeds if at least one league returned a body, and fails when none did or when the
 * list is empty.
 */
package com.cydevia.leaguesections.picks.server

import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.picks.server.model.PrimpyBestBetsResponse
import com.cydevia.retrofit.primpy.PrimpyServiceProvider
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

private val TAG = "TopPicksRequestManager"
/**
 * Passed as the edge-type argument of every best-bets call.
 */
private const val EDGE_TYPE_TOP_PICKS: String = "edge"

class TopPicksRequestManager {
    suspend fun requestTopPicks(limit: Int, primpyLeagues: List<String>): Result<Map<String, PrimpyBestBetsResponse>> {
        return withContext(Dispatchers.IO) {
            // An empty list fails at once, before any network call is made.
            if (primpyLeagues.isEmpty()) {
                Diagnostics.w(TAG, "Top picks request not executed due to empty leagues")
                return@withContext Result.failure<Map<String, PrimpyBestBetsResponse>>(RuntimeException("Top picks request not executed due to empty leagues"))
            }

            try {
                // A concurrent map is needed because the per-league jobs can insert at the same
                // time from IO threads.
                val resultsMap = ConcurrentHashMap<String, PrimpyBestBetsResponse>()

                val deferreds = primpyLeagues.map { leagueId ->
                    async {
                        // Stops a league's job before its request if the surrounding scope was
                        // already cancelled.
                        coroutineContext.ensureActive()

                        try {
                            val response = PrimpyServiceProvider.getService().getBestBets(
                                -3,
                                EDGE_TYPE_TOP_PICKS,
                                limit,
                                leagueId
                            )

                            // A null response is logged the same way as a null body.
                            val body = response?.body()
                            if (body != null) {
                                // If a league id appears twice in the input, both jobs write to
                                // one key, so the last job to finish wins.
                                resultsMap.put(leagueId, body)
                            } else {
                                Diagnostics.w(TAG, "Top picks response body was null for $leagueId. Code: ${response?.code()}, Message: ${response?.message()}")
                            }
                        } catch (e: IOException) {
                            Diagnostics.w(TAG,"Top picks request failed for $leagueId, error: ${e.message}")
                        }
                    }
                }

                // Wait for all leagues to finish; I/O failures are caught and logged per league.
                deferreds.awaitAll()

                // For example, three leagues where two fail give a success holding a one-entry
                // map.
                if (resultsMap.isNotEmpty()) {
                    Result.success(resultsMap)
                } else {
                    Result.failure(RuntimeException("Top picks request failed: No valid responses"))
                }

            } catch (e: IOException) {
                Diagnostics.w(TAG,"Top picks request failed: ${e.message}")
                Result.failure(e)
            }
        }
    }
}
