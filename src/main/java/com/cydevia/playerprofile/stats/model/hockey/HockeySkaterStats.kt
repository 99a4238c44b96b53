/*
 * Builds display strings for a hockey skater's stat line from a possibly null HockeySkater. build
 * converts each numeric field to text and substitutes the empty-data string, fetched once per
 * call, when the record or field is null; goals, assists and points stay null instead. Three
 * private helpers shape the fields that need more than toString: shootouts as a
 * goals-over-attempts fraction, faceoff share as a percentage and plus/minus as a signed whole
 * number. Shifts also pass through the comma formatter.
 */
package com.cydevia.playerprofile.stats.model.hockey

import com.cydevia.common.primpy.model.player.playerstats.assets.hockey.HockeySkater
import com.cydevia.common.utils.NumberUtils
import com.cydevia.playerprofile.stats.PlayerProfileStatsHelper
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import kotlin.math.roundToLong

/**
 * Plain holder of formatted text; filling it through build keeps placeholders and formatting
 * consistent across fields.
 */
class HockeySkaterStats(
        val gamesPlayed: String,
        val goals: String?,
        val assists: String?,
        val points: String?,
        val plusMinus: String,
        val penaltyMinutes: String,
        val timeOnIce: String,
        val faceoffsWonPercentage: String,
        val penalties: String,
        val majorPenalties: String,
        val minorPenalties: String,
        val shifts: String,
        val shotsOnGoal: String,
        val powerPlayGoals: String,
        val shortHandedGoals: String,
        val gameWinningGoals: String,
        val overtimeGoals: String,
        val shootouts: String,
        val powerPlayAssists: String,
        val shortHandedAssists: String
) {
    companion object {
        fun build(skater: HockeySkater?): HockeySkaterStats {
            val EMPTY_DATA = SportCaster.getInstance().getString(R.string.empty_data)
            return HockeySkaterStats(
                    gamesPlayed = skater?.games?.toString() ?: EMPTY_DATA,
                    goals = skater?.goals?.toString(),
                    assists = skater?.assists?.toString(),
                    points = skater?.points?.toString(),
                    plusMinus = buildPlusMinusRatio(skater?.plusMinusRatio, EMPTY_DATA),
                    penaltyMinutes = skater?.penaltyMinutes?.toString() ?: EMPTY_DATA,
                    timeOnIce = skater?.timeOnIce ?: EMPTY_DATA,
                    faceoffsWonPercentage = buildFaceoffsWonPercentage(skater?.faceoffsWonPercentage, EMPTY_DATA),
                    penalties = skater?.penalties?.toString() ?: EMPTY_DATA,
                    majorPenalties = skater?.penaltiesMajor?.toString() ?: EMPTY_DATA,
                    minorPenalties = skater?.penaltiesMinor?.toString() ?: EMPTY_DATA,
                    shifts = NumberUtils.addCommasToNumber(skater?.shifts?.toString() ?: EMPTY_DATA),
                    shotsOnGoal = skater?.shotsOnGoal?.toString() ?: EMPTY_DATA,
                    powerPlayGoals = skater?.powerPlayGoals?.toString() ?: EMPTY_DATA,
                    shortHandedGoals = skater?.shortHandedGoals?.toString() ?: EMPTY_DATA,
                    gameWinningGoals = skater?.gameWinningGoals?.toString() ?: EMPTY_DATA,
                    overtimeGoals = skater?.overtimeGoals?.toString() ?: EMPTY_DATA,
                    shootouts = buildShootoutAttempts(skater?.shootoutAttempts, skater?.shootoutGoals, EMPTY_DATA),
                    powerPlayAssists = skater?.powerPlayAssists?.toString() ?: EMPTY_DATA,
                    shortHandedAssists = skater?.shortHandedAssists?.toString() ?: EMPTY_DATA
            )
        }

        private fun buildShootoutAttempts(shootoutAttempts: Int?, shootoutGoals: Int?, emptyData: String): String {
            // Parsed as (attempts ?: 0) > 0; with 3 goals on 7 attempts the helper gets "3" and
            // "7", and null or zero attempts yield the placeholder.
            return if (shootoutAttempts ?: 0 > 0) {
                PlayerProfileStatsHelper.buildDisplayFraction(shootoutGoals?.toString(), shootoutAttempts?.toString())
            } else emptyData
        }

        private fun buildFaceoffsWonPercentage(faceoffsWonPercentage: Double?, emptyData: String): String {
            // Appends a percent sign to the Double's own text, so 52.3 becomes "52.3%" and 50.0
            // becomes "50.0%"; null gives the placeholder.
            return faceoffsWonPercentage?.let { "$it%" } ?: emptyData
        }

        private fun buildPlusMinusRatio(plusMinusRatio: Double?, emptyData: String): String {
            return when {
                // Positive values get an explicit plus sign after rounding to the nearest whole
                // number, so 4.0 shows "+4"; negatives rely on the minus sign the rounded value
                // already carries, so -3.0 shows "-3".
                plusMinusRatio != null && plusMinusRatio > 0.0 -> "+${plusMinusRatio.roundToLong()}"
                plusMinusRatio != null && plusMinusRatio < 0.0 -> "${plusMinusRatio.roundToLong()}"
                else -> emptyData
            }
        }
    }
}
