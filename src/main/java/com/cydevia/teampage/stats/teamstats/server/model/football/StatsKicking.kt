/*
 * Pairs optional field-goal and extra-point figures, both typed KickingPoints.
 */
package com.cydevia.teampage.stats.teamstats.server.model.football

class StatsKicking(
        val fieldGoals: KickingPoints? = null,
        val extraPoints: KickingPoints? = null)
