/*
 * Groups punting statistics with null defaults; puntsInside20 reuses the Punts wrapper for its
 * count.
 */
package com.cydevia.teampage.stats.teamstats.server.model.football

class StatsPunting(
        val punts: Punts? = null,
        val puntYards: PuntYards? = null,
        val puntsInside20: Punts? = null,
        val blockedPunts: BlockedPunts? = null,
        val touchbacks: TouchBacks? = null)
