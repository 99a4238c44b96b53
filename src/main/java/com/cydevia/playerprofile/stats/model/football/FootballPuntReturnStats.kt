/*
 * Turns a nullable FootballPuntReturning asset into the five display strings of the punt-return
 * section, and returns null when the asset is absent so the section can be left out.
 */
package com.cydevia.playerprofile.stats.model.football

import com.cydevia.common.primpy.model.player.playerstats.assets.football.FootballPuntReturning
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class FootballPuntReturnStats(
        val returns: String,
        val yards: String,
        val average: String,
        val longestReturn: String,
        val touchdowns: String
) {

    companion object {
        fun build(puntReturning: FootballPuntReturning?): FootballPuntReturnStats? {
            if (puntReturning != null) {
                // Read once from app resources and reused for each null field, so returns 4 with
                // null yards gives "4" and the placeholder.
                val emptyData = SportCaster.getInstance().getString(R.string.empty_data)
                return FootballPuntReturnStats(returns = puntReturning.returns?.toString() ?: emptyData,
                                               yards = puntReturning.yards?.toString() ?: emptyData,
                                               average = puntReturning.average?.toString() ?: emptyData,
                                               longestReturn = puntReturning.longYards?.toString() ?: emptyData,
                                               touchdowns = puntReturning.touchdowns?.toString() ?: emptyData
                )
            } else {
                return null
            }
        }
    }
}
