/*
 * Groups fifteen nullable fielding figures in a read-only data class, where equality, hashing and
 * copy cover every field.
 */
package com.cydevia.common.primpy.model.player.playerstats.assets.baseball

/**
 * Any value may be null, so callers must handle missing figures before doing arithmetic on them.
 */
data class BaseballFielding(val assists: Int?,
                            val ballsHitInZone: Int?,
                            val doublePlays: Int?,
                            val errors: Int?,
                            val fieldingOuts: Int?,
                            val fieldingPercentage: Double?,
                            val fieldingQualification: Boolean?,
                            val gamesPlayed: Int?,
                            val gamesStarted: Int?,
                            val inningsFielded: Double?,
                            val opportunities: Int?,
                            val passedBalls:Int?,
                            val positionId: Int?,
                            val putouts: Int?,
                            val triplePlays: Int?
)
