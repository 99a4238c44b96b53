/*
 * Holds a play count as a single nullable string, stored unparsed.
 */
package com.cydevia.teampage.stats.teamstats.server.model.football

class Plays (
        val plays: String?
)
