/*
 * Holds a return count as a single nullable string, stored unparsed.
 */
package com.cydevia.teampage.stats.teamstats.server.model.football

class PlayReturns (
        val returns: String?
)
