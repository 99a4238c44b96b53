/*
 * Holds a basketball player's statistics as Gson reads them from JSON: per-game averages, shooting
 * splits, season totals, foul counts, category qualification flags, single-game highs and
 * double-double and triple-double counts. Gson matches each JSON key to the name given in
 * @SerializedName or, where there is no annotation, to the property name itself. Almost every
 * value is a nullable String, so numbers stay as text and callers must parse them. Only the three
 * qualifier flags are nullable Booleans.
 */
package com.cydevia.common.primpy.model.player.playerstats.assets.basketball

import com.google.gson.annotations.SerializedName

/**
 * This is a plain class, not a data class, so instances compare by identity and get no generated
 * copy or toString. A property with an annotation reads the key named in it; for example,
 * totalPoints reads "points". Renaming such a property therefore leaves its JSON key unchanged,
 * but editing the annotation value changes which key is read. Renaming a property without an
 * annotation, such as gamesStarted, changes its key too.
 */
class BasketballStats(
        @SerializedName("games") val gamesPlayed: String?,
        val gamesStarted: String?,

        @SerializedName("minutesAverage") val minutesPerGame: String?,
        @SerializedName("pointsAverage") val pointsPerGame: String?,
        @SerializedName("assistsAverage") val assistsPerGame: String?,
        @SerializedName("turnoverAverage") val turnoversPerGame: String?,
        @SerializedName("totalReboundAverage") val reboundsPerGame: String?,
        @SerializedName("offensiveReboundAverage") val offensiveReboundsPerGame: String?,
        @SerializedName("defensiveReboundAverage") val defensiveReboundsPerGame: String?,
        @SerializedName("stealsAverage") val stealsPerGame: String?,
        @SerializedName("blockedShotsAverage") val blocksPerGame: String?,
        @SerializedName("personalFoulsAverage") val foulsPerGame: String?,
        val fieldGoalsMade: String?,
        val fieldGoalsAttempted: String?,
        val fieldGoalPercentage: String?,
        val freeThrowsMade: String?,
        val freeThrowsAttempted: String?,
        val freeThrowsPercentage: String?,
        @SerializedName("threePointFieldGoalsMade") val threePointersMade: String?,
        @SerializedName("threePointFieldGoalsAttempted") val threePointersAttempted: String?,
        @SerializedName("threePointFieldGoalsPercentage") val threePointersPercentage: String?,

        @SerializedName("minutes") val totalMinutes: String?,
        @SerializedName("points") val totalPoints: String?,
        val totalRebounds: String?,
        @SerializedName("offensiveRebounds") val totalOffensiveRebounds: String?,
        @SerializedName("defensiveRebounds") val totalDefensiveRebounds: String?,
        @SerializedName("assists") val totalAssists: String?,
        @SerializedName("turnovers") val totalTurnovers: String?,
        @SerializedName("assistsPerTurnover") val assistsToTurnoverRatio: String?,
        @SerializedName("steals") val totalSteals: String?,
        @SerializedName("blockedShots") val totalBlocks: String?,
        @SerializedName("personalFouls") val totalPersonalFouls: String?,
        val disqualifications: String?,
        val technicalFouls: String?,
        val flagrantFouls: String?,
        val ejections: String?,

        // qualified in stat category
        val pointsQualifier: Boolean?,
        val reboundQualifier: Boolean?,
        val assistsQualifier: Boolean?,

        @SerializedName("highGamePoints") val seasonHighPoints: String?,
        @SerializedName("highGameRebounds") val seasonHighRebounds: String?,
        @SerializedName("highGameAssists") val seasonHighAssists: String?,

        val tripleDoubles: String?,
        val doubleDoubles: String?
)
