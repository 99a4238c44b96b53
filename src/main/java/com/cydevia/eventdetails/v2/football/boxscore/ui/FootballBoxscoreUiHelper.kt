/*
 * Formats raw football box score values into the strings shown in table cells and sums a kicker's
 * points. Every function sits in the companion object, keeps no state and can be called in any
 * order. Each function takes nullable stat values and handles a missing value in its own way: it
 * shows the empty_data resource string, returns an empty string, or substitutes zero.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui

import com.cydevia.eventdetails.v2.game.model.playerstats.Player
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class FootballBoxscoreUiHelper {

    companion object {

        /**
         * Returns the empty_data string when either value is null or attempts is zero, so division
         * by zero never happens. Otherwise it gives one decimal using the default locale, so 45
         * yards over 10 attempts gives "4.5".
         */
        fun buildAverageYards(attempts: Int?, yards: Int?): String {
            return if (attempts == null || yards == null || attempts == 0) {
                SportCaster.getInstance().getString(R.string.empty_data)
            } else {
                String.format("%.1f", (yards.toFloat() / attempts.toFloat()))
            }
        }

        /**
         * Returns an empty string only when both values are null or empty. Otherwise it joins them
         * with a slash.
         */
        fun buildCompletionsAndAttempts(completions: String?, attempts: String?): String {
            return if (attempts.isNullOrEmpty() && completions.isNullOrEmpty()) {
                ""
            } else {
                "$completions/$attempts"
            }
        }

        /**
         * There is no empty-string check, so this always returns a pair, and a null becomes the
         * Int 0. For example, null and "7" give "0-7".
         */
        fun buildSacksAndYards(sacked: String?, sackedYards: String?): String {
            val sackedSafe = sacked ?: 0
            val sackedYardsSafe = sackedYards ?: 0
            return "$sackedSafe-$sackedYardsSafe"
        }

        /**
         * A blank cell appears only when both values are missing. If only one is null it shows as
         * "0", so "5" and null give "5-0".
         */
        fun buildTacklesAndAssists(tackles: String?, assists: String?): String {
            return if (tackles.isNullOrEmpty() && assists.isNullOrEmpty()) {
                ""
            } else {
                val tacklesSafe = tackles ?: "0"
                val assistsSafe = assists ?: "0"
                "$tacklesSafe-$assistsSafe"
            }
        }

        /**
         * Each value is parsed on its own, and null or non-numeric text counts as 0. For example,
         * "1" and "x" give "1".
         */
        fun buildDefensiveTouchDowns(interceptionTouchDowns: String?, fumbleReturnTouchDowns: String?): String {
            val touchDowns1 = interceptionTouchDowns?.toIntOrNull() ?: 0
            val touchDowns2 = fumbleReturnTouchDowns?.toIntOrNull() ?: 0
            return "${touchDowns1 + touchDowns2}"
        }

        /**
         * Uses the same both-missing rule as tackles and assists, with a slash separator, so "2"
         * and null give "2/0".
         */
        fun buildFieldGoalsMadeAndAttempted(fieldGoalsMade: String?, fieldGoalsAttempted: String?): String {
            return if (fieldGoalsMade.isNullOrEmpty() && fieldGoalsAttempted.isNullOrEmpty()) {
                ""
            } else {
                val fieldGoalsMadeSafe = fieldGoalsMade ?: "0"
                val fieldGoalsAttemptedSafe = fieldGoalsAttempted ?: "0"
                return "$fieldGoalsMadeSafe/$fieldGoalsAttemptedSafe"
            }
        }

        fun buildExtraPointsMadeAndAttempted(extraPointsMade: String?, extraPointsAttempted: String?): String {
            return if (extraPointsMade.isNullOrEmpty() && extraPointsAttempted.isNullOrEmpty()) {
                ""
            } else {
                val extraPointsMadeSafe = extraPointsMade ?: "0"
                val extraPointsAttemptedSafe = extraPointsAttempted ?: "0"
                return "$extraPointsMadeSafe/$extraPointsAttemptedSafe"
            }
        }

        /**
         * Adds field goals times three to extra points, so 2 field goals and 3 extra points give
         * 9. A null player, missing kicking data or unparseable text each add 0.
         */
        fun getKickingPlayerTotalPoints(player: Player?): Int {
            var totalPoints = 0
            if (player != null) {
                totalPoints += (player.kicking?.fieldGoalsMade?.toIntOrNull() ?: 0) * FIELD_GOAL_VALUE + (player.kicking?.extraPointsMade?.toIntOrNull() ?: 0)
            }
            return totalPoints
        }

        private const val FIELD_GOAL_VALUE = 3 // 3 points for a field goal
    }

}
