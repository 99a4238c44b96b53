/*
 * Turns a nullable FootballKickoffReturning record into five display strings, or returns null when
 * there is no record.
 */
package com.cydevia.playerprofile.stats.model.football

import com.cydevia.common.primpy.model.player.playerstats.assets.football.FootballKickoffReturning
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class FootballKickReturnStats(val returns:String, val yards:String,
                             val average: String,
                             val longestReturn:String,
                             val touchdowns:String) {
    companion object {
        fun build(kickReturning:FootballKickoffReturning?): FootballKickReturnStats? {
            // Unlike the interception builder, there is no threshold, so a record with zero
            // returns still yields stats. Each missing value falls back to the empty_data
            // placeholder on its own.
            kickReturning?.let {
                val empty = SportCaster.getInstance().getString(R.string.empty_data)
                return FootballKickReturnStats(
                        it.returns?.toString()?:empty,
                        it.yards?.toString()?:empty,
                        it.average?.toString()?:empty,
                        it.longYards?.toString()?:empty,
                        it.touchdowns?.toString()?:empty)
            }
            // Reached only when the record is null.
            return null
        }
    }
}
