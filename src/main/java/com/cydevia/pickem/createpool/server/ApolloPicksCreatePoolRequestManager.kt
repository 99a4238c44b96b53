/*
 * Builds and sends the GraphQL requests that create pick'em and survivor pools and load the
 * create-pool page data. All of them go through the shared Apollo client. The two parameter-based
 * create methods turn PickemCreatePoolRequestParameters into a nested settings map keyed by
 * OPMPoolSettings values, and buildFinances supplies the fee block. requestCreatePool sends a
 * mutation the caller has already built. Each request is executed inside withContext on the IO
 * dispatcher and comes back as a Result. A response without the expected data is logged through
 * Diagnostics and becomes a failure that carries the error text.
 */
package com.cydevia.pickem.createpool.server

import com.apollographql.apollo.api.Optional
import com.cydevia.brackets.server.ApolloClientProvider
import com.cydevia.common.utils.getErrorText
import com.cydevia.debug.Diagnostics
import com.cydevia.pickem.createpool.ui.viewmodel.PickemCreatePoolRequestParameters
import com.cydevia.picks.FootballPicksCreatePoolMutation
import com.cydevia.picks.FootballPicksCreateSurvivorPoolMutation
import com.cydevia.picks.PicksCreatePoolDataQuery
import com.cydevia.picks.type.CreateSurvivorPoolInput
import com.cydevia.picks.type.GameInstanceUidInputType
import com.cydevia.picks.type.GameSportTypeEnumType
import com.cydevia.picks.type.Platform
import com.cydevia.picks.type.SapiApplication
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val TAG = "ApolloPicksCreatePoolRequestManager"


class ApolloPicksCreatePoolRequestManager {

    /**
     * All four request methods execute their Apollo call on this dispatcher, whatever the caller's
     * context is.
     */
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    suspend fun requestCreatePickemPool(
        createPoolRequestParameters: PickemCreatePoolRequestParameters
    ): Result<FootballPicksCreatePoolMutation.CreatePool> {

        val mappedSeasonId = createPoolRequestParameters.seasonId
        // A null, empty or whitespace-only season id fails at once, before any request. After this
        // check the smart cast lets mappedSeasonId be passed as non-null.
        if (mappedSeasonId.isNullOrBlank()) {
            return Result.failure(Throwable("Create Pool error: Season id is empty."))
        }

        // Keys are the wire names from OPMPoolSettings. Values are the parameters as they are,
        // plus nested maps and lists.
        val settings = mutableMapOf<String, Any>()
        settings[OPMPoolSettings.SPORT_TYPES.value] = createPoolRequestParameters.gameSportType
        settings[OPMPoolSettings.GAMES_PER_PERIOD.value] = createPoolRequestParameters.gamesPerPeriod
        // With entryFee 10, this entry becomes finances → {fees: {entryFee: 10}}.
        settings[OPMPoolSettings.FINANCES.value] = buildFinances(createPoolRequestParameters.entryFee)

        // Left out entirely when null, since a Map<String, Any> can't hold a null value.
        createPoolRequestParameters.startWeek?.let {
            settings[OPMPoolSettings.START_WEEK.value] = it
        }

        // With only NFL included, playoffs becomes {includePlayoffs: true, sportTypesToInclude:
        // [NFL.rawValue]}. With neither included, the playoffs key is absent.
        if (createPoolRequestParameters.isNflPostseasonIncluded || createPoolRequestParameters.isNcaafPostseasonIncluded) {
            val playoffs = mutableMapOf<String, Any>()
            playoffs[OPMPoolSettings.PLAYOFFS_INCLUDE_PLAYOFFS.value] = true

            val sportsToInclude = mutableListOf<String>()
            if (createPoolRequestParameters.isNflPostseasonIncluded) {
                sportsToInclude.add(GameSportTypeEnumType.NFL.rawValue)
            }
            if (createPoolRequestParameters.isNcaafPostseasonIncluded) {
                sportsToInclude.add(GameSportTypeEnumType.NCAAF.rawValue)
            }
            playoffs[OPMPoolSettings.PLAYOFFS_SPORTS_TO_INCLUDE.value] = sportsToInclude

            settings[OPMPoolSettings.PLAYOFFS.value] = playoffs
        }

        val createPoolMutation = FootballPicksCreatePoolMutation(
            mappedSeasonId,
            createPoolRequestParameters.poolName,
            settings,
            Platform.Android,
            SapiApplication.picksSportsApp
        )

        return withContext(dispatcher) {
            // Checked after the season id, so a request with both missing reports the season
            // error. Either way nothing is sent.
            if (createPoolMutation.displayName.isBlank()) {
                return@withContext Result.failure(Throwable("Create pool error: pool name can't be empty."))
            }
            
            val response = ApolloClientProvider.apolloClient.mutation(createPoolMutation).execute()
            // A null createPool covers both missing data and a GraphQL error response.
            // getErrorText supplies the message for either case.
            val createPool = response.data?.createPool
            
            return@withContext if (createPool != null) {
                Result.success(createPool)
            } else {
                val failureMessage = "OPM create pool request failed: ${response.getErrorText()}"
                Diagnostics.e(TAG, failureMessage)
                Result.failure(Throwable(failureMessage))
            }
        }
    }

    /**
     * Sends a create pool mutation built by the caller (the debug pools with extra settings).
     */
    suspend fun requestCreatePool(
        createPoolMutation: FootballPicksCreatePoolMutation
    ): Result<FootballPicksCreatePoolMutation.CreatePool> = withContext(dispatcher) {
        // No season id or name check here. The caller's mutation is sent as is.
        val response = ApolloClientProvider.apolloClient.mutation(createPoolMutation).execute()
        val createPool = response.data?.createPool
        if (createPool != null) {
            Result.success(createPool)
        } else {
            val failureMessage = "OPM create pool request failed: ${response.getErrorText()}"
            Diagnostics.e(TAG, failureMessage)
            Result.failure(Throwable(failureMessage))
        }
    }

    /**
     * Follows the same steps as requestCreatePickemPool, but it adds the mulligan count, builds no
     * playoffs block and wraps everything in a CreateSurvivorPoolInput.
     */
    suspend fun requestCreateSurvivorPool(
        createPoolRequestParameters: PickemCreatePoolRequestParameters
    ): Result<FootballPicksCreateSurvivorPoolMutation.CreateSurvivorPool> {
        val mappedSeasonId = createPoolRequestParameters.seasonId
        if (mappedSeasonId.isNullOrBlank()) {
            return Result.failure(Throwable("Create Survivor Pool error: Season id is empty."))
        }

        val settings = mutableMapOf<String, Any>()
        settings[OPMPoolSettings.SPORT_TYPES.value] = createPoolRequestParameters.gameSportType
        settings[OPMPoolSettings.GAMES_PER_PERIOD.value] = createPoolRequestParameters.gamesPerPeriod
        settings[OPMPoolSettings.FINANCES.value] = buildFinances(createPoolRequestParameters.entryFee)

        createPoolRequestParameters.startWeek?.let {
            settings[OPMPoolSettings.START_WEEK.value] = it
        }

        // Always sent, including a count of 0.
        settings[OPMPoolSettings.NUMBER_OF_MULLIGANS.value] = createPoolRequestParameters.mulligans

        // The arguments are positional, so their order must follow CreateSurvivorPoolInput's
        // constructor. Platform and application go in as raw strings here, while the pick'em
        // mutation takes the enum values.
        val survivorPoolInput = CreateSurvivorPoolInput(
            mappedSeasonId,
            createPoolRequestParameters.poolName,
            Optional.present(true),
            Optional.absent(),
            Optional.absent(),
            Optional.absent(),
            Optional.present(settings),
            Optional.present(Platform.Android.rawValue),
            Optional.present(SapiApplication.picksSportsApp.rawValue)
        )

        return withContext(dispatcher) {
            // Same order as in the pick'em flow: a blank name fails only once the season id has
            // passed.
            if (survivorPoolInput.displayName.isBlank()) {
                return@withContext Result.failure(Throwable("Create survivor pool error: pool name can't be empty."))
            }

            val response = ApolloClientProvider.apolloClient
                .mutation(FootballPicksCreateSurvivorPoolMutation(survivorPoolInput))
                .execute()
            val createSurvivorPool = response.data?.createSurvivorPool

            return@withContext if (createSurvivorPool != null) {
                Result.success(createSurvivorPool)
            } else {
                val failureMessage = "Create survivor pool request failed: ${response.getErrorText()}"
                Diagnostics.e(TAG, failureMessage)
                Result.failure(Throwable(failureMessage))
            }
        }
    }

    /** Fetches the create-pool page data for the pick'em and survivor games. */
    suspend fun requestCreatePoolPageData(
        includeSimulatedSeasons: Boolean
    ): Result<PicksCreatePoolDataQuery.Data> {
        // The real and simulated game uids are always sent. includeSimulatedSeasons travels
        // alongside them as a separate query variable.
        val pickemManagerUid = GameInstanceUidInputType("cbs-football-pickem-manager")
        val survivorManagerUid = GameInstanceUidInputType("cbs-nfl-survivor-manager")
        val simulatedPickemGameUid = GameInstanceUidInputType("TESTING_cbs-football-pickem-manager")
        val simulatedSurvivorGameUid = GameInstanceUidInputType("TESTING_cbs-nfl-survivor-manager")

        return withContext(dispatcher) {
            val response = ApolloClientProvider.apolloClient
                .query(
                    PicksCreatePoolDataQuery(
                        pickemManagerUid,
                        survivorManagerUid,
                        includeSimulatedSeasons,
                        simulatedPickemGameUid,
                        simulatedSurvivorGameUid
                    )
                )
                .execute()
            val data = response.data
            // Success depends only on data being present, so a response with both data and errors
            // still succeeds.
            return@withContext if (data != null) {
                Result.success(data)
            } else {
                Diagnostics.e(TAG, "Failed to fetch pool page data: ${response.getErrorText()}")
                // The failure carries the bare error text, without the prefix used in the log.
                Result.failure(Throwable(response.getErrorText()))
            }
        }
    }

    /**
     * Wraps the fee in two levels: entryFee 25 gives {fees: {entryFee: 25}}. The caller stores the
     * result under the finances key.
     */
    private fun buildFinances(entryFee: Int): Map<String, Any> {
        val finances = mutableMapOf<String, Any>()
        finances[OPMPoolSettings.FINANCES_ENTRY_FEES.value] = entryFee

        val root = mutableMapOf<String, Any>()
        root[OPMPoolSettings.FINANCES_FEES.value] = finances
        return root
    }
}
