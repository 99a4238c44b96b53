package com.cydevia.eventdetails.v2.game.server

import com.cydevia.common.utils.getErrorText
import com.cydevia.debug.Diagnostics
import com.cydevia.helios.GameCommentInfoQuery
import com.cydevia.helios.GamesCommentInfoQuery
import com.cydevia.helios.HeliosClientProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GameCommentInfoRequestManager {
    // Requests the comment info for the given game. Returns null if an error occurred or response had no data
    suspend fun request(gameId: String): GameCommentInfo? {

        // Set only inside the IO block; stays null when the response has errors or carries no
        // game.
        var ret: GameCommentInfo? = null
        withContext(Dispatchers.IO) {
            val response = HeliosClientProvider.apolloClient.query(GameCommentInfoQuery(gameId)).execute()

            when {
                // Any GraphQL error discards the whole response, even if partial data came back
                // with it.
                response.hasErrors() -> {
                    Diagnostics.w(TAG, response.getErrorText()
                            ?: "Failed to request game comment info. gameId: $gameId")
                }

                else -> ret = mapGameCommentInfoFromResponse(response.data?.game)
            }
        }
        return ret
    }

    // Requests the comment info for each of the given games.
    // Note that the result will only contain entries for games that actually had data returned by the server.
    suspend fun request(gameIds: List<String>): Map<String, GameCommentInfo> {
        if (gameIds.isEmpty()) {
            // No games to query, so immediately return empty
            return emptyMap()
        }

        // Stays empty when the response has errors, so an error and an empty result look the same
        // to callers.
        var ret = emptyMap<String, GameCommentInfo>()
        withContext(Dispatchers.IO) {
            val response = HeliosClientProvider.apolloClient.query(GamesCommentInfoQuery(gameIds)).execute()

            when {
                response.hasErrors() -> {
                    val errorText = response.getErrorText() ?: "Failed to request games comment info. gameIds: $gameIds"
                    Diagnostics.w(TAG) { errorText }
                }

                else -> ret = mapGamesCommentInfoFromResponse(response.data?.games)
            }
        }
        return ret
    }

    private companion object {
        internal const val TAG = "GameCommentInfoRequestManager"
    }
}

/**
 * Passes values through unchanged; shared by the single-game and multi-game mappers.
 */
internal fun mapGameCommentInfo(
        apiCommentBoardId: String?,
        apiCommentCount: Int?
): GameCommentInfo {
    return GameCommentInfo(
            commentBoardId = apiCommentBoardId,
            commentCount = apiCommentCount,
    )
}

/**
 * Maps the response data coming from the request for a single game's comment info
 */
fun mapGameCommentInfoFromResponse(game: GameCommentInfoQuery.Game?): GameCommentInfo? {
    return game?.let { nonNullGame ->
        mapGameCommentInfo(
            apiCommentBoardId = nonNullGame.commentBoardId,
            apiCommentCount = nonNullGame.commentCount
        )
    }
}

/**
 * Maps the response data coming from the request for multiple games' comment info
 */
fun mapGamesCommentInfoFromResponse(games: List<GamesCommentInfoQuery.Game>?): Map<String, GameCommentInfo> {
    // filterNotNull drops null list entries. associateBy keeps the last entry for a repeated id,
    // e.g. games with ids A, B, A give a map of size 2 with A taken from the third item.
    return games?.filterNotNull()
        ?.associateBy(
            keySelector = { it.id },
            valueTransform = {
                mapGameCommentInfo(
                    apiCommentBoardId = it.commentBoardId,
                    apiCommentCount = it.commentCount
                )
            }
        ) ?: emptyMap()
}
