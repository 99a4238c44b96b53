/*
 * Groups defensive statistics into one object; every field defaults to null, so named arguments
 * can supply only the figures available.
 */
package com.cydevia.teampage.stats.teamstats.server.model.football

class StatsDefense(
        val interceptions: Interceptions? = null,
        val interceptionLong: InterceptionLong? = null,
        val interceptionYards: Yards? = null,
        val touchdowns: TouchDowns? = null,
        val sacks: Sacks? = null,
        val safeties: Safeties? = null,
        val sackYards: Yards? = null,
        val defensiveInterceptionTouchdowns: TouchDowns? = null)
