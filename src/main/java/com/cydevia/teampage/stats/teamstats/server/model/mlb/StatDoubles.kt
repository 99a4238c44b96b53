/*
 * Wraps a doubles count as nullable text, and pitching uses it for doubles allowed.
 */
package com.cydevia.teampage.stats.teamstats.server.model.mlb

class StatDoubles(
    val doubles: String?
)
