/*
 * Keeps built highlight games in memory by game id. A lookup returns the stored game, or else
 * requests related game data, builds a game from it and returns the result. Only non-null results
 * are stored, so a failed request is retried on the next call.
 */
package com.cydevia.leaguesections.home.player.viewmodel

import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.home.common.ui.model.VideoPlayerHighlightGame
import com.cydevia.leaguesections.home.server.HomeVideoPlayerRequestManager

class HomeVideoPlayerGameCache(private val requestManager: HomeVideoPlayerRequestManager = HomeVideoPlayerRequestManager()) {

    /**
     * Entries are never removed, so a game fetched once is reused for as long as this cache
     * instance lives.
     */
    private val gamesByGameId = mutableMapOf<String, VideoPlayerHighlightGame>()

    suspend fun getOrFetchGame(gameId: String): VideoPlayerHighlightGame? {
        gamesByGameId[gameId]?.let {
            Diagnostics.i(tag) { "gameId $gameId found in cache" }
            return it
        }

        Diagnostics.i(tag) { "requesting gameId $gameId" }
        val videoPlayerHighlightGame = requestManager.requestRelatedGameData(gameId)?.let {
            VideoPlayerHighlightGame.build(it)
        }

        if (videoPlayerHighlightGame != null) {
            gamesByGameId[gameId] = videoPlayerHighlightGame
        }

        return videoPlayerHighlightGame
    }

    companion object {
        private const val tag = "HomeVideoPlayerGameCache"
    }
}
