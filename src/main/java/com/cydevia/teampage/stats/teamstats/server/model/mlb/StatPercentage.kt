/*
 * Stores a percentage stat as nullable text, used for slugging and winning percentage.
 */
package com.cydevia.teampage.stats.teamstats.server.model.mlb

class StatPercentage(
    val percentage: String?
)
