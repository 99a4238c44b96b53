/*
 * Maps a nullable FootballReceiving asset to the nine display strings of the receiving section. A
 * null asset skips the let block and yields null; otherwise each numeric field becomes its
 * toString or the empty-data placeholder.
 */
package com.cydevia.playerprofile.stats.model.football

import com.cydevia.common.primpy.model.player.playerstats.assets.football.FootballReceiving
import com.cydevia.playerprofile.stats.PlayerProfileStatsHelper
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class FootballReceivingStats(
        val targets: String,
        val receptions: String,
        val yards: String,
        val average: String,
        val longestReception: String,
        val touchdowns: String,
        val fumblesAndLost: String,
        val firstDowns: String,
        val yardsPerGame: String
) {

    companion object {
        fun build(receiving: FootballReceiving?): FootballReceivingStats? = receiving?.let {
            // Resolved only when the asset exists, because the let block does not run for null.
            val emptyData = SportCaster.getInstance().getString(R.string.empty_data)
            FootballReceivingStats(targets = receiving.targets?.toString() ?: emptyData,
                                               receptions = receiving.receptions?.toString() ?: emptyData,
                                               yards = receiving.yards?.toString() ?: emptyData,
                                               average = receiving.yardsPerReception?.toString() ?: emptyData,
                                               longestReception = receiving.longYards?.toString() ?: emptyData,
                                               touchdowns = receiving.touchdowns?.toString() ?: emptyData,
                                               fumblesAndLost = PlayerProfileStatsHelper.buildStatAndSecondaryStat(receiving.fumbles?.toString(), receiving.fumblesLost?.toString()),
                                               firstDowns = receiving.firstDowns?.toString() ?: emptyData,
                                               yardsPerGame = receiving.yardsPerGame?.toString() ?: emptyData
            )
        }
    }
}
