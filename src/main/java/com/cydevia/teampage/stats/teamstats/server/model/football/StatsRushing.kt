/*
 * Groups rushing statistics with null defaults; long uses StatsLong rather than a plain string.
 */
package com.cydevia.teampage.stats.teamstats.server.model.football

class StatsRushing(
        val yards: Yards? = null,
        val attempts: Attempts? = null,
        val touchdowns: TouchDowns? = null,
        val long: StatsLong? = null,
        val firstDowns: FirstDowns? = null)
