/*
 * Wraps a season type; the value "post" disables the hockey shootout check.
 */
package com.cydevia.eventdetails.v2.game.model.recentform

class PrimpyRecentFormGameSeason(val seasonType: String?) {
    companion object {
        const val SEASON_TYPE_POST = "post"
    }
}
