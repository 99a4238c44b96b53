/*
 * Holds a basketball player's per-game averages as display strings, taken from a BasketballStats
 * record or filled with the app's empty-data placeholder.
 */
package com.cydevia.playerprofile.stats.model.basketball

import com.cydevia.common.primpy.model.player.playerstats.assets.basketball.BasketballStats
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class BasketballSeasonAverages(val points: String, val minutes: String, val rebounds: String, val assists: String,
                               val steals: String, val blocks: String, val turnovers: String, val personalFouls: String) {

    // Missing values fall back to the empty-data placeholder string
    companion object {
        fun build(basketballStats: BasketballStats?): BasketballSeasonAverages {
            // The placeholder is read once through the SportCaster instance and shared by every
            // field below.
            val empty = SportCaster.getInstance().getString(R.string.empty_data)
            // A null record or a single null field both yield the placeholder. Each field falls
            // back on its own, so a partly filled record mixes real values with placeholders.
            val points = basketballStats?.pointsPerGame ?: empty
            val minutes = basketballStats?.minutesPerGame ?: empty
            val rebounds = basketballStats?.reboundsPerGame ?: empty
            val assists = basketballStats?.assistsPerGame ?: empty
            val steals = basketballStats?.stealsPerGame ?: empty
            val blocks = basketballStats?.blocksPerGame ?: empty
            val turnovers = basketballStats?.turnoversPerGame ?: empty
            val fouls = basketballStats?.foulsPerGame ?: empty

            return BasketballSeasonAverages(points, minutes, rebounds, assists, steals, blocks, turnovers, fouls)
        }
    }

}
