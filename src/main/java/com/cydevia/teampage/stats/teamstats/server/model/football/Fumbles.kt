/*
 * Holds seven fumble values, such as forced, recovered and lost, each a nullable string kept
 * unparsed.
 */
package com.cydevia.teampage.stats.teamstats.server.model.football

class Fumbles (
        val touchdowns: String?,
        val ownYards: String?,
        val recovered: String?,
        val forced: String?,
        val fumbles: String?,
        val lost: String?,
        val ownRecovered: String?
)
