/*
 * Wraps the GraphQL queries and mutations for pool settings: loading common pool data, pool
 * settings and password info, and saving general, survivor and finance settings. Each method moves
 * to the IO dispatcher with withContext, runs one call on the shared
 * ApolloClientProvider.apolloClient, and turns the response into a Result or a RequestResult. A
 * missing payload is logged through Diagnostics under TAG and becomes a failure. The two
 * settings-save methods also pass back the first error code and its form message, so callers can
 * show why a save was rejected.
 */
package com.cydevia.pickem.poolsettings.server

import com.cydevia.brackets.server.ApolloClientProvider
import com.cydevia.common.utils.getErrorCodes
import com.cydevia.common.utils.getErrorText
import com.cydevia.common.utils.getFormErrorMessageForCode
import com.cydevia.debug.Diagnostics
import com.cydevia.pickem.poolsettings.common.RequestResult
import com.cydevia.pickem.poolsettings.edit.finances.viewmodel.PickemPoolFinancesSettingsSaveRequest
import com.cydevia.pickem.poolsettings.edit.settings.viewmodel.PickemPoolSettingsSaveRequest
import com.cydevia.picks.PickemPoolSettingsQuery
import com.cydevia.picks.PickemUpdatePoolMutation
import com.cydevia.picks.PickemUpdateSurvivorPoolMutation
import com.cydevia.picks.PicksGetCommonPoolPasswordQuery
import com.cydevia.picks.PicksGetPoolCommonDataQuery
import com.cydevia.picks.type.GameInstanceUidInputType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Makes network requests and handle common error codes
 */
class ApolloPickemPoolSettingsRequestManager {
    /**
     * Dispatchers.IO keeps the blocking network work off the caller's thread. Every method that
     * makes a request wraps that request in withContext(dispatcher).
     */
    private val dispatcher = Dispatchers.IO

    /**
     * Success depends only on response.data being non-null, so errors that arrive alongside data
     * are not reported. When data is null, the error text from getErrorText is logged and wrapped
     * in a Throwable.
     */
    suspend fun getGetPoolCommonData(poolId: String): Result<PicksGetPoolCommonDataQuery.Data> {
        return withContext(dispatcher) {
            val response = ApolloClientProvider.apolloClient.query(PicksGetPoolCommonDataQuery(poolId)).execute()
            val data = response.data
            if (data != null) {
                Result.success(data)
            } else {
                val errorMsg = "Request pool user settings failed with error: ${response.getErrorText() }"
                Diagnostics.e(TAG, errorMsg)
                Result.failure(Throwable(errorMsg))
            }
        }
    }

    /**
     * The query always receives the same four game instance ids, whatever the arguments.
     * isSurvivor is passed both as given and negated, so exactly one of those two arguments is
     * true; for example, isSurvivor = true sends true, then false.
     */
    suspend fun getPoolSettings(
        poolId: String,
        isSurvivor: Boolean,
        includeSimulatedSeasons: Boolean
    ): Result<PickemPoolSettingsQuery.Data> {
        return withContext(dispatcher) {
            val response = ApolloClientProvider.apolloClient.query(
                PickemPoolSettingsQuery(
                    poolId,
                    GameInstanceUidInputType("cbs-football-pickem-manager"),
                    GameInstanceUidInputType("cbs-nfl-survivor-manager"),
                    includeSimulatedSeasons,
                    GameInstanceUidInputType("TESTING_cbs-football-pickem-manager"),
                    GameInstanceUidInputType("TESTING_cbs-nfl-survivor-manager"),
                    isSurvivor,
                    !isSurvivor
                )
            ).execute()
            val data = response.data

            if (data != null) {

                Result.success(data)
            } else {
                val errorMsg = "Request pool settings failed with error: ${response.getErrorText() }"
                Diagnostics.e(TAG, errorMsg)
                Result.failure(Throwable(errorMsg))
            }
        }
    }

    /**
     * The input is checked before any thread switch. When updatePoolInput is null, the method logs
     * and returns failure(0) without making a network call.
     */
    suspend fun savePoolSettings(saveRequest: PickemPoolSettingsSaveRequest): RequestResult<PickemUpdatePoolMutation.UpdatePool> {
        return if (saveRequest.updatePoolInput != null) {
            withContext(dispatcher) {
                val response =
                    ApolloClientProvider.apolloClient.mutation(PickemUpdatePoolMutation(saveRequest.updatePoolInput)).execute()
                val updatePool = response.data?.updatePool
                if (updatePool != null) {
                    RequestResult.success(updatePool)
                } else {
                    val errorMsg = "Save pool settings failed with error: ${response.getErrorText() }"
                    Diagnostics.e(TAG, errorMsg)
                    // Only the first error code is used. With a code, the failure carries that
                    // code and the form message resolved for it; with no codes, it falls back to
                    // failure(0) with no message.
                    val errorCode = response.getErrorCodes()?.firstOrNull()
                    if (errorCode != null) {
                        RequestResult.failure(errorCode, response.getFormErrorMessageForCode(errorCode))
                    } else {
                        RequestResult.failure(0)
                    }
                }
            }
        } else {
            Diagnostics.e(TAG, "Save pool settings update pool input missing ")
            RequestResult.failure(0)
        }
    }

    /**
     * Mirrors savePoolSettings, but requires updateSurvivorPoolInput, sends the survivor mutation
     * and reads updateSurvivorPool from the response.
     */
    suspend fun saveSurvivorSettings(saveRequest: PickemPoolSettingsSaveRequest): RequestResult<PickemUpdateSurvivorPoolMutation.UpdateSurvivorPool> {
        return if (saveRequest.updateSurvivorPoolInput != null) {
            withContext(dispatcher) {
                val response =
                    ApolloClientProvider.apolloClient.mutation(PickemUpdateSurvivorPoolMutation(saveRequest.updateSurvivorPoolInput)).execute()
                val updateSurvivorPool = response.data?.updateSurvivorPool
                if (updateSurvivorPool != null) {
                    RequestResult.success(updateSurvivorPool)
                } else {
                    val errorMsg = "Save pool settings failed with error: ${response.getErrorText() }"
                    Diagnostics.e(TAG, errorMsg)
                    val errorCode = response.getErrorCodes()?.firstOrNull()
                    if (errorCode != null) {
                        RequestResult.failure(errorCode, response.getFormErrorMessageForCode(errorCode))
                    } else {
                        RequestResult.failure(0)
                    }
                }
            }
        } else {
            Diagnostics.e(TAG, "Save survivor pool settings update pool input missing ")
            RequestResult.failure(0)
        }
    }

    /**
     * The input is built fresh from updatePoolInputBuilder.build() on each call, with no null
     * check first. The result is a plain Result<Any> that carries only the logged message, not an
     * error code, so callers get the UpdatePool payload untyped.
     */
    suspend fun saveFinancesSettings(saveRequest: PickemPoolFinancesSettingsSaveRequest): Result<Any> {
        return withContext(dispatcher) {
            val response = ApolloClientProvider.apolloClient.mutation(PickemUpdatePoolMutation(saveRequest.updatePoolInputBuilder.build())).execute()
            val updatePool = response.data?.updatePool
            if (updatePool != null) {
                Result.success(updatePool)
            } else {
                val errorMsg = "Save pool finances settings failed with error: ${response.getErrorText() }"
                Diagnostics.e(TAG, errorMsg)
                Result.failure(Throwable(errorMsg))
            }
        }
    }

    /**
     * Same flow as saveFinancesSettings, but the builder's buildSurvivor() supplies the input for
     * the survivor mutation, and success needs a non-null updateSurvivorPool.
     */
    suspend fun saveSurvivorFinanceSettings(saveRequest: PickemPoolFinancesSettingsSaveRequest): Result<Any> {
        return withContext(dispatcher) {
            val response = ApolloClientProvider.apolloClient.mutation(
                PickemUpdateSurvivorPoolMutation(
                    saveRequest.updatePoolInputBuilder.buildSurvivor()
                )
            ).execute()
            val updatePool = response.data?.updateSurvivorPool
            if (updatePool != null) {
                Result.success(updatePool)
            } else {
                val errorMsg = "Save survivor pool finances settings failed with error: ${response.getErrorText() }"
                Diagnostics.e(TAG, errorMsg)
                Result.failure(Throwable(errorMsg))
            }
        }
    }

    /**
     * Follows the same data-or-failure pattern as getGetPoolCommonData, using the pool password
     * query for the given poolId.
     */
    suspend fun requestPasswordInfo(poolId: String): Result<PicksGetCommonPoolPasswordQuery.Data> {
        return withContext(dispatcher) {
            val response = ApolloClientProvider.apolloClient.query(PicksGetCommonPoolPasswordQuery(poolId)).execute()
            val data = response.data
            if (data != null) {
                Result.success(data)
            } else {
                val errorMsg = "Request pool password failed with error: ${response.getErrorText() }"
                Diagnostics.e(TAG, errorMsg)
                Result.failure(Throwable(errorMsg))
            }
        }
    }
}

/**
 * A file-private top-level constant, shared as the log tag by every Diagnostics.e call in this
 * class.
 */
private val TAG = "ApolloPickemPoolSettingsRequestManager"
