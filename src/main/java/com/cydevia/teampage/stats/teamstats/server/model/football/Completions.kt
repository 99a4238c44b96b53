/*
 * Holds completions and a percentage as strings; the percentage is not computed here.
 */
package com.cydevia.teampage.stats.teamstats.server.model.football

class Completions (
        val percentage: String?,
        val completions: String?
)
