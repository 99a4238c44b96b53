/*
 * Builds interception display strings from a FootballDefense record, replacing each missing value
 * with the localized empty_data placeholder.
 */
package com.cydevia.playerprofile.stats.model.football

import com.cydevia.common.primpy.model.player.playerstats.assets.football.FootballDefense
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class FootballInterceptionStats(val interceptions:String,
                             val yards: String,
                             val touchdowns: String,
                             val longestReturn:String) {
    companion object {
        fun build(defense:FootballDefense?): FootballInterceptionStats? {
            // Elvis binds tighter than <=, so a null record or a null count reads as 0 and yields
            // null. Only a positive count, such as 2, builds stats.
            if (defense?.interceptions?:0 <= 0) return null
            val empty = SportCaster.getInstance().getString(R.string.empty_data)
            return FootballInterceptionStats(defense?.interceptions?.toString()?:empty,
                    defense?.interceptionYards?.toString()?:empty,
                    defense?.interceptionTouchdowns?.toString()?:empty,
                    defense?.interceptionLongYards?.toString()?:empty)
        }
    }
}
