/*
 * Gson model of a batter list; each batter holds name, order and position strings and an optional
 * lineup result and code.
 */
package com.cydevia.eventdetails.v2.baseball.boxscore.model

class PrimpyBoxScoresBatterList {
    var player: List<PrimpyBoxScoresBatter>? = null
        private set

    class PrimpyBoxScoresBatter(
        val initial: String?,
        val id: String?,
        val first_name: String?,
        val last_name: String?,
        val order: String?,
        val position: String?,
        val lineup: Lineup?
    )

    class Lineup(val result: String?, val code: String?)
}
