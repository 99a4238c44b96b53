/*
 * Holds a blocked punt count as a single nullable string.
 */
package com.cydevia.teampage.stats.teamstats.server.model.football

class BlockedPunts (
        val punts: String?
)
