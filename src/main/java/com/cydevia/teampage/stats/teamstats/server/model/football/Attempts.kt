/*
 * Holds an attempt count as a single nullable string, stored unparsed.
 */
package com.cydevia.teampage.stats.teamstats.server.model.football

class Attempts (
        val attempts: String?
)
