/*
 * Turns a nullable FootballKicking record into a FootballKickingStats made only of display
 * strings, using one of two companion factories: one for pro widgets and one for college widgets.
 * Each factory turns single numbers into text with toString and falls back to the empty_data
 * string resource when a value is null. It hands made/attempted pairs to PlayerProfileStatsHelper,
 * which joins them into fraction text, sometimes with a percentage after it. The two factories
 * build every field the same way except extra points, and both return null when the record itself
 * is null.
 */
package com.cydevia.playerprofile.stats.model.football

import com.cydevia.common.primpy.model.player.playerstats.assets.football.FootballKicking
import com.cydevia.playerprofile.stats.PlayerProfileStatsHelper
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * Model class for the football kicking stats widget.
 *
 * It contains sport specific data for both college and pro widgets.
 */
class FootballKickingStats(
    val fieldGoals: String, // "34/39 (87.2%)"
    val fieldGoals10to19: String, // "2/2"
    val fieldGoals20to29: String, // "7/8"
    val fieldGoals30to39: String, // "9/11"
    val fieldGoals40to49: String, // "13/15"
    val fieldGoals50plus: String, // "4/4"
    val longestFieldGoal: String, // "51"
    val extraPoints: String, // "35/35 (100.0%)"
    val fieldGoalsMade: String, // "34"
    val fieldGoalsAttempted: String, // "39"
    val fieldGoalPercentage: String, // "87.2"
    val pointsScored: String // "137"
) {
    companion object {
        /**
         * In the pro variant, the extra-point text carries the extra-point percentage as well as
         * the made/attempted fraction.
         */
        fun buildProKickingStats(kicking: FootballKicking?): FootballKickingStats? {
            if (  kicking != null) {
                // This placeholder is used for any single-value field whose source number is null.
                // Fraction fields pass their nullable parts straight to the helper, so the helper
                // decides how missing values show there.
                val noData = SportCaster.instance.getString(R.string.empty_data)

                // Made and attempted field goals form the fraction, and fieldGoalPercentage is
                // attached as the secondary value, giving the shape of the class comment's "34/39
                // (87.2%)".
                val fieldGoals = PlayerProfileStatsHelper.buildStatAndSecondaryPercentage(
                    PlayerProfileStatsHelper.buildDisplayFraction(kicking.fieldGoalsMade?.toString(), kicking.fieldGoalsAttempted?.toString()),
                    kicking.fieldGoalPercentage?.toString())

                // This bucket is filled from the source's 0to19 counters, so it covers every
                // attempt below 20 yards despite its name.
                val fieldGoals10to19 = PlayerProfileStatsHelper.buildDisplayFraction(kicking.fieldGoalsMade0to19?.toString(), kicking.fieldGoalsAttempted0to19?.toString())

                val fieldGoals20to29 = PlayerProfileStatsHelper.buildDisplayFraction(kicking.fieldGoalsMade20to29?.toString(), kicking.fieldGoalsAttempted20to29?.toString())

                    val fieldGoals30to39 = PlayerProfileStatsHelper.buildDisplayFraction(kicking.fieldGoalsMade30to39?.toString(), kicking.fieldGoalsAttempted30to39?.toString())

                val fieldGoals40to49 = PlayerProfileStatsHelper.buildDisplayFraction(kicking.fieldGoalsMade40to49?.toString(), kicking.fieldGoalsAttempted40to49?.toString())

                val fieldGoals50plus = PlayerProfileStatsHelper.buildDisplayFraction(kicking.fieldGoalsMade50Plus?.toString(), kicking.fieldGoalsAttempted50Plus?.toString())

                // A longFieldGoalYards of 51 becomes "51", and a null becomes the placeholder.
                val longestFieldGoal = kicking.longFieldGoalYards?.toString()?: noData

                val extraPoints = PlayerProfileStatsHelper.buildStatAndSecondaryPercentage(
                    PlayerProfileStatsHelper.buildDisplayFraction(kicking.extraPointsMade?.toString(), kicking.extraPointsAttempted?.toString()),
                    kicking.extraPointPercentage?.toString())

                // The raw made, attempted and percentage values are also kept as separate strings,
                // alongside the combined fieldGoals text built from the same inputs.
                val fieldGoalsMade = kicking.fieldGoalsMade?.toString()?: noData

                val fieldGoalsAttempted =  kicking.fieldGoalsAttempted?.toString()?: noData

                val fieldGoalPercentage = kicking.fieldGoalPercentage?.toString()?: noData

                val pointsScored = kicking.points?.toString()?: noData

                // Named arguments bind each value to its own property, so the swapped 30to39 and
                // 20to29 lines still fill the right fields.
                return FootballKickingStats(
                    fieldGoals = fieldGoals,
                    fieldGoals10to19 = fieldGoals10to19,
                    fieldGoals30to39 =fieldGoals30to39,
                    fieldGoals20to29 = fieldGoals20to29,
                    fieldGoals40to49 = fieldGoals40to49,
                    fieldGoals50plus = fieldGoals50plus,
                    longestFieldGoal = longestFieldGoal,
                    extraPoints = extraPoints,
                    fieldGoalsMade = fieldGoalsMade,
                    fieldGoalsAttempted = fieldGoalsAttempted,
                    fieldGoalPercentage = fieldGoalPercentage,
                    pointsScored = pointsScored)

            } else {
                // A null record yields no model rather than one filled with placeholders, so
                // callers must handle a null result.
                return null
            }
        }

        /**
         * The college variant matches the pro factory except that extra points show only the
         * fraction.
         */
        fun buildCollegeKickingStats(kicking: FootballKicking?): FootballKickingStats? {
            if (  kicking != null) {
                val noData = SportCaster.instance.getString(R.string.empty_data)

                val fieldGoals = PlayerProfileStatsHelper.buildStatAndSecondaryPercentage(
                    PlayerProfileStatsHelper.buildDisplayFraction(kicking.fieldGoalsMade?.toString(), kicking.fieldGoalsAttempted?.toString()),
                    kicking.fieldGoalPercentage?.toString())

                val fieldGoals10to19 = PlayerProfileStatsHelper.buildDisplayFraction(kicking.fieldGoalsMade0to19?.toString(), kicking.fieldGoalsAttempted0to19?.toString())

                val fieldGoals20to29 = PlayerProfileStatsHelper.buildDisplayFraction(kicking.fieldGoalsMade20to29?.toString(), kicking.fieldGoalsAttempted20to29?.toString())

                val fieldGoals30to39 = PlayerProfileStatsHelper.buildDisplayFraction(kicking.fieldGoalsMade30to39?.toString(), kicking.fieldGoalsAttempted30to39?.toString())

                val fieldGoals40to49 = PlayerProfileStatsHelper.buildDisplayFraction(kicking.fieldGoalsMade40to49?.toString(), kicking.fieldGoalsAttempted40to49?.toString())

                val fieldGoals50plus = PlayerProfileStatsHelper.buildDisplayFraction(kicking.fieldGoalsMade50Plus?.toString(), kicking.fieldGoalsAttempted50Plus?.toString())

                val longestFieldGoal = kicking.longFieldGoalYards?.toString()?: noData

                // No extraPointPercentage is read here, so for 35 made of 35 the college
                // extraPoints is just the helper's fraction of "35" and "35".
                val extraPoints = PlayerProfileStatsHelper.buildDisplayFraction(kicking.extraPointsMade?.toString(), kicking.extraPointsAttempted?.toString())

                val fieldGoalsMade = kicking.fieldGoalsMade?.toString()?: noData

                val fieldGoalsAttempted =  kicking.fieldGoalsAttempted?.toString()?: noData

                val fieldGoalPercentage = kicking.fieldGoalPercentage?.toString()?: noData

                val pointsScored = kicking.points?.toString()?: noData

                return FootballKickingStats(
                    fieldGoals = fieldGoals,
                    fieldGoals10to19 = fieldGoals10to19,
                    fieldGoals30to39 =fieldGoals30to39,
                    fieldGoals20to29 = fieldGoals20to29,
                    fieldGoals40to49 = fieldGoals40to49,
                    fieldGoals50plus = fieldGoals50plus,
                    longestFieldGoal = longestFieldGoal,
                    extraPoints = extraPoints,
                    fieldGoalsMade = fieldGoalsMade,
                    fieldGoalsAttempted = fieldGoalsAttempted,
                    fieldGoalPercentage = fieldGoalPercentage,
                    pointsScored = pointsScored)

            } else {
                return null
            }
        }
    }
}
