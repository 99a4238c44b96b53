/*
 * Groups passing statistics; every field defaults to null, reusing wrapper types like Yards shared
 * with other categories.
 */
package com.cydevia.teampage.stats.teamstats.server.model.football

class StatsPassing(
        val yards: Yards? = null,
        val completions: Completions? = null,
        val qbRating: QbRating? = null,
        val interceptions: Interceptions? = null,
        val touchdowns: TouchDowns? = null,
        val firstDowns: FirstDowns? = null,
        val attempts: Attempts? = null)
