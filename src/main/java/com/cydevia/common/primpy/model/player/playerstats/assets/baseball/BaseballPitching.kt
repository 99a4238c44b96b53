/*
 * Holds a set of baseball pitching statistics as a model that Gson fills from JSON, with one
 * nullable property per stat. Gson matches each JSON key to the property of the same name, so
 * renaming a property changes the key it reads unless a @SerializedName is added, as is done for
 * gDPGDPSituation.
 */
package com.cydevia.common.primpy.model.player.playerstats.assets.baseball

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON leaves that stat null instead of
 * failing, and callers must handle null for each. Some rate values, such as era, inningsPitched,
 * strikeoutsPerNineAverage and walksAndHitsPerInningAverage, are String, so they keep the value as
 * received and are not parsed into numbers here. As a data class, its equals, hashCode, toString
 * and copy cover every property.
 */
data class BaseballPitching(
    val babip: Double?,
    val balks: Int?,
    val baserunnersPerNineAverage: Double?,
    val blownSaves: Int?,
    val buntsAgainstAttempts: Int?,
    val caughtStealing: Int?,
    val completeGames: Int?,
    val doublesAllowed: Int?,
    val earnedRunsAllowed: Int?,
    val era: String?,
    val eraMinus: Double?,
    val finishes: Int?,
    val fip: Double?,
    val flyBallsAllowed: Int?,
    @SerializedName(
        value = "GDPGDPSituation"
    )
    val gDPGDPSituation: Double?,
    val gamesPitched: Int?,
    val gamesStarted: Int?,
    val gidbPerNine: Double?,
    val gidp: Int?,
    val groundBallFlyBallAllowedRatio: Double?,
    val groundBallsAllowed: Int?,
    val hitBatsmen: Int?,
    val hitsAllowed: Int?,
    val hitsPerInningPitched: Double?,
    val holds: Int?,
    val homeruns: Int?,
    val homerunsPerNine: Double?,
    val inheritedRunners: Int?,
    val inheritedRunnersStranded: Int?,
    val inningsPitched: String?,
    val intentionalWalksAllowed: Int?,
    val leaderPitchingQualification: Boolean?,
    val losses: Int?,
    val onBaseAverage: Double?,
    val opponentAtBats: Int?,
    val opponentBattingAverage: Double?,
    val percentageFlysPopsOff: Double?,
    val percentageGroundersOff: Double?,
    val pickoffThrows: Int?,
    val pickoffThrowsPerBaserunner: Double?,
    val pickoffs: Int?,
    val pitchCount: Int?,
    val pitcherPickoffsWithPCS: Int?,
    val pitchesPerInning: Double?,
    val pitchesPerStart: Double?,
    val pitchingWar: Double?,
    val qualityStarts: Int?,
    val runSupport: Int?,
    val runSupportPerNine: Double?,
    val runsAllowed: Int?,
    val sacrificeFlies: Int?,
    val sacrificeHits: Int?,
    val saveOpportunities: Int?,
    val saves: Int?,
    val shutouts: Int?,
    val sluggingPercentage: Double?,
    val stolenBasePercentageAllowed: Double?,
    val stolenBasesAllowed: Int?,
    val strikeOutWalkRatio: Double?,
    val strikeOuts: Int?,
    val strikeoutsPerNineAverage: String?,
    val totalBasesAllowed: Int?,
    val totalBatters: Int?,
    val triplesAllowed: Int?,
    val walksAllowed: Int?,
    val walksAndHitsPerInningAverage: String?,
    val wildPitches: Int?,
    val wins: Int?,
    val wonLostPercentage: Double?
)
