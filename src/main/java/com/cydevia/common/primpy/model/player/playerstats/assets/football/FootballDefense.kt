/*
 * Holds a football player's defensive statistics as a data class, which gives value equality and
 * copy.
 */
package com.cydevia.common.primpy.model.player.playerstats.assets.football

/**
 * Every field may be null; counts are Ints, but sacks is a String and sackYards a Double.
 */
data class FootballDefense(
        val tackles: Int?,
        val assists: Int?,
        val totalTackles: Int?,
        val sacks: String?,
        val interceptions: Int?,
        val interceptionYards: Int?,
        val interceptionTouchdowns: Int?,
        val interceptionLongYards: Int?,
        val fumblesForced: Int?,
        val tacklesForLoss: Int?,
        val sackYards: Double?,
        val passesDefensed: Int?,
        val safeties: Int?
)
