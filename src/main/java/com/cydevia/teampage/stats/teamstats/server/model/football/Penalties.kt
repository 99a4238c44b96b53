/*
 * Holds a penalty total, offensive and defensive splits, and yards as strings.
 */
package com.cydevia.teampage.stats.teamstats.server.model.football

class Penalties (
        val offensive: String?,
        val penalties: String?,
        val defensive: String?,
        val yards: String?
)
