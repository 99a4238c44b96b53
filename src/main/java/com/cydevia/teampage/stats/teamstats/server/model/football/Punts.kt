/*
 * Holds a punt count as a single nullable string, stored unparsed.
 */
package com.cydevia.teampage.stats.teamstats.server.model.football

class Punts (
        val punts: String?
)
