/*
 * Looks up a game's score UI model by game id, or returns null.
 */
package com.cydevia.leaguesections.watch.ui

import com.cydevia.leaguesections.watch.ui.model.WatchTeamGameUiModel

interface IScoreProvider {
    fun getScoreForGameId(gameId: String): WatchTeamGameUiModel?
}
