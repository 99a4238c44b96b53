/*
 * Holds kicking made, attempted, blocked and percentage values as nullable strings.
 */
package com.cydevia.teampage.stats.teamstats.server.model.football

class KickingPoints (
        val blocked: String?,
        val made: String?,
        val percentage: String?,
        val attempted: String?
)
