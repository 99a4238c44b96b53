/*
 * Groups kick-return and punt-return statistics as two parallel sets of four fields, all
 * defaulting to null, so both return kinds use the same wrappers.
 */
package com.cydevia.teampage.stats.teamstats.server.model.football

class StatsReturns(
        val kickReturnYards: Yards? = null,
        val kickReturns: PlayReturns? = null,
        val kickReturnTouchdowns: TouchDowns? = null,
        val kickReturnLong: ReturnLong? = null,
        val puntReturnYards: Yards? = null,
        val puntReturns: PlayReturns? = null,
        val puntReturnTouchdowns: TouchDowns? = null,
        val puntReturnLong: ReturnLong? = null)
