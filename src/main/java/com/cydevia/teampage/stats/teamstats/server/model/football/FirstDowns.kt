/*
 * Holds a first-down total with pass, rush and penalty splits as strings.
 */
package com.cydevia.teampage.stats.teamstats.server.model.football

class FirstDowns (
        val percentage: String?,
        val firstDowns: String?,
        val pass: String?,
        val penalty: String?,
        val rush: String?
)
