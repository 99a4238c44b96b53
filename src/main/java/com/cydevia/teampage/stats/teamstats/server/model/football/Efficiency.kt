/*
 * Holds made, attempts and percent values as unchecked nullable strings.
 */
package com.cydevia.teampage.stats.teamstats.server.model.football

class Efficiency (
        val made: String?,
        val percent: String?,
        val attempts: String?
)
