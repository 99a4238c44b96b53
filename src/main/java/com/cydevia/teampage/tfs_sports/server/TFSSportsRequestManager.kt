/*
 * Fetches a user token and a team's tabs from the TFSSports service and turns each HTTP outcome
 * into a sealed result. requestTFSSportsToken gets the token, caches it through TFSSportsCache on
 * success and returns the token string. A caller can pass that string as userToken to
 * requestTFSSportsTabs, which sends it as a Bearer header. Both methods check in the same order:
 * the success body, then the raw error body text, then a fixed message. Only IOException is caught
 * and turned into an Error; other exceptions propagate to the caller.
 */
package com.cydevia.teampage.tfs_sports.server

import com.cydevia.debug.Diagnostics
import com.cydevia.retrofit.tfs_sports.TFSSportsProvider
import com.cydevia.teampage.tfs_sports.repo.TFSSportsCache
import java.io.IOException

class TFSSportsRequestManager {

    companion object {
        private const val TAG = "TFSSportsRequestManager"
        /**
         * A non-null refreshToken selects the refresh endpoint; null selects getUserToken
         * directly.
         */
        suspend fun requestTFSSportsToken(refreshToken: String? = null): TFSSportsUserTokenResult {
            return try {
                // Falls back to requesting a new user token when there is no refresh token or the refresh yields no response
                val response = refreshToken?.let {
                    TFSSportsProvider.service.refreshToken(it)
                } ?: TFSSportsProvider.service.getUserToken()
                response.body()?.let {
                    val tfsSportsTokenString = it.token
                    // A body whose token is null becomes an Error and is never cached.
                    if (tfsSportsTokenString != null) {
                       Diagnostics.d(TAG, "Success getting token")
                        // The whole response object is cached before the bare token string is
                        // returned.
                        TFSSportsCache.cacheToken(it)

                        TFSSportsUserTokenResult.Success(tfsSportsTokenString)
                    } else {
                        TFSSportsUserTokenResult.Error("Token Object has a null token string")
                    }
                } ?: run {
                   Diagnostics.d(TAG, "Failure getting token response body is null ")
                    // The error body text becomes the Error message unchanged.
                    response.errorBody()?.let { error ->
                        TFSSportsUserTokenResult.Error(
                            error.string()
                        )
                    } ?: let {
                       Diagnostics.d(TAG, "Could not retrieve TFSSportsToken")
                        TFSSportsUserTokenResult.Error("Could not retrieve TFSSportsToken")
                    }
                }
            } catch (e: IOException) {
               Diagnostics.d(TAG, "catch Could not retrieve TFSSportsToken")
                // A null exception message falls back to fixed text, so Error never carries null.
                TFSSportsUserTokenResult.Error(e.message ?: "Could not retrieve TFSSportsToken because of exception")
            }
        }

        suspend fun requestTFSSportsTabs(userToken: String, teamId: String): TFSSportsTabsResult {
           Diagnostics.d(TAG, "inSide requestTFSSportsTabs")
            return try {
                // The Bearer prefix is added here, so callers pass the bare token.
                val response = TFSSportsProvider.service.getTeamTabs("Bearer $userToken", teamId)
                response.body()?.let {
                   Diagnostics.d(TAG, "Success getting team tabs ${it.links}")
                    TFSSportsTabsResult.Success(it)
                } ?: run {
                   Diagnostics.d(TAG, "Failure getting team tabs response body is null ")
                    response.errorBody()?.let { error ->
                        TFSSportsTabsResult.Error(
                            error.string()
                        )
                    } ?: let {
                       Diagnostics.d(TAG, "Could not retrieve TFSSportsTabs")
                        TFSSportsTabsResult.Error("Could not retrieve TFSSportsTabs")
                    }
                }
            } catch (e: IOException) {
               Diagnostics.d(TAG, "catch Could not retrieve TFSSportsTabs ${e.message}")
                TFSSportsTabsResult.Error(e.message ?: "Could not retrieve TFSSportsTabs because of exception")
            }
        }
    }
}
