/*
 * Exposes a team's tabs as a flow that emits Loading and then one result from getTFSSportsTabs.
 * That method gets a user token first and requests the tabs with it, or turns a token error into a
 * tabs Error without requesting tabs.
 */
package com.cydevia.teampage.tfs_sports.repo

import com.cydevia.teampage.tfs_sports.server.TFSSportsRequestManager
import com.cydevia.teampage.tfs_sports.server.TFSSportsTabsResult
import com.cydevia.teampage.tfs_sports.server.TFSSportsUserTokenResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

object TFSSportsDataSource {

    fun tfsSportsTeamsTabsResult(teamId: String): Flow<TFSSportsTabsResult> {
        return flow {
            emit(getTFSSportsTabs(teamId))
        }.onStart {
            // onStart runs before the flow body, so collectors see Loading before the result, and
            // each new collection repeats the token and tabs requests.
            emit(TFSSportsTabsResult.Loading)
        }
    }

    // Uses the cached token while it is still valid, refreshes it when expired,
    // and requests a new one when there is no usable cached token or the refresh fails.
    private suspend fun getTFSSportsUserToken(): TFSSportsUserTokenResult {
        val cachedToken = TFSSportsCache.getCachedToken()
        val token = cachedToken?.token
        if (cachedToken != null && token != null) {
            return if (!TFSSportsCache.isTokenExpired(cachedToken.refreshBefore)) {
                TFSSportsUserTokenResult.Success(token)
            } else {
                // A refresh result other than Success becomes null through takeIf, so the elvis
                // makes one fresh token request and returns its result unchecked.
                TFSSportsRequestManager.requestTFSSportsToken(cachedToken.refreshToken)
                    .takeIf { it is TFSSportsUserTokenResult.Success }
                    ?: TFSSportsRequestManager.requestTFSSportsToken()
            }
        } else {
            return TFSSportsRequestManager.requestTFSSportsToken()
        }
    }

    internal suspend fun getTFSSportsTabs(teamId: String): TFSSportsTabsResult {
        return when (val token = getTFSSportsUserToken()) {
            is TFSSportsUserTokenResult.Success -> {
                TFSSportsRequestManager.requestTFSSportsTabs(token.data, teamId)
            }
            is TFSSportsUserTokenResult.Error -> TFSSportsTabsResult.Error(token.error)
        }
    }
}
