/*
 * Holds one player's batting statistics as an immutable value with no behavior of its own. Every
 * property is nullable, so any stat may be absent and callers must handle null. The average,
 * on-base and slugging figures are kept as strings, while OPS, ratios and percentages are doubles.
 */
package com.cydevia.common.primpy.model.player.playerstats.assets.baseball

/**
 * The constructor does no checking, so derived figures such as totalBases or plateAppearances are
 * not checked against their parts. As a data class, equality, hashCode and copy cover all 36
 * properties.
 */
data class BaseballHitting(
        val atBats: Int?,
        val runsScored: Int?,
        val hits: Int?,
        val homeRuns: Int?,
        val rbis: Int?,
        val average: String?,
        val onBasePercentage: String?,
        val sluggingPercentage: String?,
        val ops: Double?,
        val stolenBases: Int?,
        val caughtStealing: Int?,
        val strikeouts: Int?,
        val walks: Int?,
        val singles: Int?,
        val doubles: Int?,
        val triples: Int?,
        val totalBases: Int?,
        val extraBaseHits: Int?,
        val runsCreated: Int?,
        val intentionalWalks: Int?,
        val hitByPitch: Int?,
        val buntsHits : Int?,
        val sacrificeFlies: Int?,
        val sacrificeHits: Int?,
        val gidp : Int?,
        val plateAppearances: Int?,
        val pitchedToPerPlateAppearance: Double?,
        val groundBallsHit: Int?,
        val percentageGroundBalls: Double?,
        val flyBallsHit: Int?,
        val percentageFlyPops: Double?,
        val groundBallFlyBallHitRatio: Double?,
        val games: Int?,
        val leaderBattingQualification: Boolean?,
        val gamesStarted: Int?,
        val stolenBaseAttempts: Int?
)
