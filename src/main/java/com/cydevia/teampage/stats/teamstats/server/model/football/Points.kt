/*
 * Separate from the nested basketball Points class; holds points and points per game as strings.
 */
package com.cydevia.teampage.stats.teamstats.server.model.football

class Points (
        val points: String?,
        val pointsPerGame: String?
)
