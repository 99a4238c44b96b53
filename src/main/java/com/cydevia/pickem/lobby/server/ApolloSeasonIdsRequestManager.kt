/*
 * Queries the current season ids of the pickem and survivor game instances, and optionally of
 * their simulated counterparts, then stores each id found through PickemSeasonDataSource. All of
 * this runs on the IO dispatcher. Each id is saved independently, so a season that is absent
 * simply gets no save call. The Result carries only a fixed success string and fails only when the
 * response has no data.
 */
package com.cydevia.pickem.lobby.server

import com.cydevia.brackets.server.ApolloClientProvider
import com.cydevia.common.utils.getErrorText
import com.cydevia.picks.GameInstanceQuery
import com.cydevia.picks.type.GameInstanceUidInputType
import com.cydevia.pickem.lobby.server.data.PickemSeasonDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApolloSeasonIdsRequestManager {

    /**
     * Each manager instance creates its own data source.
     */
    private val dataStorage = PickemSeasonDataSource()

    suspend fun requestAndSaveSeasonIds(includeSimulatedSeasons: Boolean): Result<String> {
        return withContext(Dispatchers.IO) {
            val pickemGameInstanceUid = GameInstanceUidInputType(id = PICKEM_GAME_INSTANCE_ID)
            val survivorGameInstanceUid = GameInstanceUidInputType(id = SURVIVOR_GAME_INSTANCE_ID)
            // The simulated uids are built and sent even when includeSimulatedSeasons is false,
            // and the flag travels alongside them.
            val simPickemGameInstanceUid = GameInstanceUidInputType(id = SIM_PICKEM_GAME_INSTANCE_ID)
            val simSurvivorGameInstanceUid = GameInstanceUidInputType(id = SIM_SURVIVOR_GAME_INSTANCE_ID)

            // No fetch policy is set here, so the client's default applies.
            val response = ApolloClientProvider.apolloClient.query(
                GameInstanceQuery(
                    pickemGame = pickemGameInstanceUid,
                    survivorGame = survivorGameInstanceUid,
                    includeSimulatedSeasons = includeSimulatedSeasons,
                    simulatedPickemGame = simPickemGameInstanceUid,
                    simulatedSurvivorGame= simSurvivorGameInstanceUid
                )
            ).execute()

            val data = response.data
            if (data != null) {
                data.pickemGameInstance.currentSeason?.id?.let { seasonId ->
                    dataStorage.savePickemSeasonId(seasonId)
                }
                data.survivorGameInstance.currentSeason?.id?.let { seasonId ->
                    dataStorage.saveSurvivorSeasonId(seasonId)
                }
                // The simulated instances are nullable in the response, so either one is skipped
                // when it is absent.
                data.simPickemGameInstance?.currentSeason?.id?.let { seasonId ->
                    dataStorage.savePickemSimSeasonId(seasonId)
                }
                data.simSurvivorGameInstance?.currentSeason?.id?.let { seasonId ->
                    dataStorage.saveSurvivorSimSeasonId(seasonId)
                }
                Result.success("Success")
            } else {
                // The error text is embedded in the failure message.
                Result.failure(Throwable("OPM season ids request failed: ${response.getErrorText()}"))
            }
        }
    }
}
