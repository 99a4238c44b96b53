/*
 * Holds interceptions, percentage and touchdowns, each a nullable string kept as given.
 */
package com.cydevia.teampage.stats.teamstats.server.model.football

class Interceptions (
        val percentage: String?,
        val interceptions: String?,
        val touchdowns: String?
)
