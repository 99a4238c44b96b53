/*
 * Holds punt yards and their average, each a nullable string kept as given.
 */
package com.cydevia.teampage.stats.teamstats.server.model.football

class PuntYards (
        val yards: String?,
        val average: String?
)
