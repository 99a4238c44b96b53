/*
 * Converts a nullable FootballPunting asset into the eight strings the punting section shows, or
 * null when there is no asset. Each field is the value's toString or a shared empty-data
 * placeholder, except returnsAndYards, which joins two values through
 * PlayerProfileStatsHelper.buildStatAndSecondaryStat.
 */
package com.cydevia.playerprofile.stats.model.football

import com.cydevia.common.primpy.model.player.playerstats.assets.football.FootballPunting
import com.cydevia.playerprofile.stats.PlayerProfileStatsHelper
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class FootballPuntingStats(
        val punts: String,
        val average: String,
        val touchbacks: String,
        val inside20: String,
        val inside10: String,
        val longestPunt: String,
        val returnsAndYards: String,
        val blocked: String
) {

    companion object {
        fun build(punting: FootballPunting?): FootballPuntingStats? {
            if (punting != null) {
                val emptyData = SportCaster.getInstance().getString(R.string.empty_data)
                // average reads puntAverage and longestPunt reads longYards, not fields with
                // matching names.
                return FootballPuntingStats(punts = punting.punts?.toString() ?: emptyData,
                                            average = punting.puntAverage?.toString() ?: emptyData,
                                            touchbacks = punting.touchbacks?.toString() ?: emptyData,
                                            inside20 = punting.inside20?.toString() ?: emptyData,
                                            inside10 = punting.inside10?.toString() ?: emptyData,
                                            longestPunt = punting.longYards?.toString() ?: emptyData,
                                            returnsAndYards = PlayerProfileStatsHelper.buildStatAndSecondaryStat(punting.puntReturns?.toString(), punting.puntReturnYards?.toString()),
                                            blocked = punting.blocked?.toString() ?: emptyData
                )
            } else {
                return null
            }
        }
    }
}
