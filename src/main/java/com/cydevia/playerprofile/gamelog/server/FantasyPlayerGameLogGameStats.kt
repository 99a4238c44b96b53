/*
 * Holds the per-game statistics for all four sports in one flat class, with each value a nullable
 * string under its JSON key. Gson reads @field:SerializedName on the backing field, so each
 * property is filled from the key named there. Keys absent from a response leave the property
 * null, so a football game typically leaves the hockey, basketball and baseball properties empty.
 * Values are not parsed here, and any number a caller needs must be read from the raw string.
 */
package com.cydevia.playerprofile.gamelog.server

import com.google.gson.annotations.SerializedName

/**
 * Properties are grouped by sport prefix, but wins, losses and saves have no prefix and are filled
 * by whatever sport sends W, L or S. Keys must match exactly, including case and symbols: "+/-"
 * maps to hockeyPlusMinus, and "K" and "KO" fill separate properties. Renaming a Kotlin property
 * leaves its key unchanged, while editing a SerializedName value silently stops that key from
 * being read.
 */
class FantasyPlayerGameLogGameStats constructor(

    @field:SerializedName("PaCmp")
    val footballPassingCompletions: String?,

    @field:SerializedName("PaAtt")
    val footballPassingAttempts: String?,

    @field:SerializedName("PaYd")
    val footballPassingYards: String?,

    @field:SerializedName("PaLg")
    val footballPassingLong: String?,

    @field:SerializedName("PaTD")
    val footballPassingTouchdowns: String?,

    @field:SerializedName("PaInt")
    val footballPassingInterceptions: String?,

    @field:SerializedName("RuAtt")
    val footballRunningAttempts: String?,

    @field:SerializedName("RuYd")
    val footballRunningYards: String?,

    @field:SerializedName("RuAvg")
    val footballRunningAverage: String?,

    @field:SerializedName("RuLg")
    val footballRunningLong: String?,

    @field:SerializedName("RuTD")
    val footballRunningTouchdowns: String?,

    @field:SerializedName("Tar")
    val footballReceivingTargets: String?,

    @field:SerializedName("Recpt")
    val footballReceivingReceptions: String?,

    @field:SerializedName("ReYd")
    val footballReceivingYards: String?,

    @field:SerializedName("ReAvg")
    val footballReceivingAverage: String?,

    @field:SerializedName("ReTD")
    val footballReceivingTouchdowns: String?,

    @field:SerializedName("FG")
    val footballKickingFieldGoals: String?,

    @field:SerializedName("FGA")
    val footballKickingFieldGoalAttempts: String?,

    @field:SerializedName("FGLg")
    val footballKickingFieldGoalLong: String?,

    @field:SerializedName("XP")
    val footballKickingExtraPoints: String?,

    @field:SerializedName("XPAtt")
    val footballKickingExtraPointAttempts: String?,

    @field:SerializedName("TP")
    val footballKickingTotalPoints: String?,


    @field:SerializedName("G")
    val hockeyGoals: String?,

    @field:SerializedName("A")
    val hockeyAssists: String?,

    @field:SerializedName("PTS")
    val hockeyPoints: String?,

    @field:SerializedName("+/-")
    val hockeyPlusMinus: String?,

    @field:SerializedName("SOG")
    val hockeyShotsOnGoal: String?,

    @field:SerializedName("SPct")
    val hockeySavePercentage: String?,

    @field:SerializedName("GA")
    val hockeyGoalsAgainst: String?,


    @field:SerializedName("MPG")
    val basketballMinutes: String?,

    @field:SerializedName("PPG")
    val basketballPoints: String?,

    @field:SerializedName("RPG")
    val basketballRebounds: String?,

    @field:SerializedName("APG")
    val basketballAssists: String?,

    @field:SerializedName("TPG")
    val basketballTurnovers: String?,

    @field:SerializedName("SPG")
    val basketballSteals: String?,


    @field:SerializedName("H")
    val baseballHits: String?,

    @field:SerializedName("AB")
    val baseballAtBats: String?,

    @field:SerializedName("R")
    val baseballRuns: String?,

    @field:SerializedName("HR")
    val baseballHomeRuns: String?,

    @field:SerializedName("RBI")
    val baseballRunsBattedIn: String?,

    @field:SerializedName("SB")
    val baseballStolenBases: String?,

    @field:SerializedName("BB")
    val baseballWalks: String?,

    @field:SerializedName("KO")
    val baseballStrikeOutsBatter: String?,

    @field:SerializedName("INNs")
    val baseballInningsPitched: String?,

    @field:SerializedName("HA")
    val baseballHitsAllowed: String?,

    @field:SerializedName("ER")
    val baseballEarnedRuns: String?,

    @field:SerializedName("K")
    val baseballStrikeOutsPitcher: String?,


    @field:SerializedName("W")
    val wins: String?,

    @field:SerializedName("L")
    val losses: String?,

    @field:SerializedName("S")
    val saves: String?
)
