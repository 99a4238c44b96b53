/*
 * Turns the result of either create-pool mutation into one client model of the newly created pool.
 * The two companion builders read the same id, name, URL and season fields from the pickem and
 * survivor responses. The game mode comes from the caller, not the server. The builders differ
 * only in how they reach the fragment that carries the invite URL, password and magic-link flag.
 */
package com.cydevia.pickem.createpool.ui.model

import com.cydevia.pickem.poolsettings.common.GameMode
import com.cydevia.picks.FootballPicksCreatePoolMutation
import com.cydevia.picks.FootballPicksCreateSurvivorPoolMutation

data class PickemCreatePoolModel(
    val id: String,
    val name: String,
    val inviteUrl: String?,
    val poolUrl: String?,
    val gameMode: GameMode,
    val seasonYear: Int,
    val gameInstanceUid: String,
    val password: String?,
    val usesMagicLink: Boolean,
) {
    companion object {
        fun buildPickemPool(
            serverPool: FootballPicksCreatePoolMutation.CreatePool,
            gameMode: GameMode,
        ): PickemCreatePoolModel {
            return PickemCreatePoolModel(
                id = serverPool.id,
                name = serverPool.name,
                inviteUrl = serverPool.onFootballPickemManagerPool?.inviteUrl,
                poolUrl = serverPool.url,
                gameMode = gameMode,
                seasonYear = serverPool.season.year,
                gameInstanceUid = serverPool.season.gameInstance.uid,
                password = serverPool.onFootballPickemManagerPool?.password,
                usesMagicLink = serverPool.onFootballPickemManagerPool?.usesMagicLink ?: false,
            )
        }
        fun buildSurvivorPool(
            serverPool: FootballPicksCreateSurvivorPoolMutation.CreateSurvivorPool,
            gameMode: GameMode,
        ): PickemCreatePoolModel {
            return PickemCreatePoolModel(
                id = serverPool.id,
                name = serverPool.name,
                inviteUrl = serverPool.onFootballSurvivorPool.inviteUrl,
                poolUrl = serverPool.url,
                gameMode = gameMode,
                seasonYear = serverPool.season.year,
                gameInstanceUid = serverPool.season.gameInstance.uid,
                password = serverPool.onFootballSurvivorPool.password,
                usesMagicLink = serverPool.onFootballSurvivorPool.usesMagicLink,
            )
        }
    }
}
