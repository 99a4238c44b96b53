/*
 * Turns a box-score payload into six side-by-side comparison rows, with home on the left and away
 * on the right, in the fixed order possession, total shots, shots on goal, offsides, corners,
 * bookings. buildTeamStatsItems reads each raw number from both teams' teamStats and picks its
 * display text, falling back to one shared placeholder when a number is missing. It passes both to
 * buildTeamStatItem, which adds any percent sign and decides which side is better. A null payload
 * still yields all six rows, each showing the placeholder and marked EVEN.
 */
package com.cydevia.eventdetails.v2.soccer.common.teamstats.model

import com.cydevia.eventdetails.v2.soccer.boxscore.ui.model.ComparisonEnum
import com.cydevia.eventdetails.v2.soccer.boxscore.viewmodel.BoxScorePayload
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * Building function that builds the list of team stats items for the boxscore and preview models.
 * Uses the helper function "buildTeamStatItem" to clean up the repetitive code.
 */
fun buildTeamStatsItems(boxscorePayload: BoxScorePayload?): List<TeamStatsItem> {
    val matchStatItemList = mutableListOf<TeamStatsItem>()

    // The placeholder is the zero string only when both teams report stats; if either side lacks
    // them, or the payload is null, every missing number shows the dash string instead.
    val defaultStatString = when {
        boxscorePayload?.awayTeamBoxScore?.teamStats?.hasTeamStats() == true
                && boxscorePayload.homeTeamBoxScore?.teamStats?.hasTeamStats() == true -> {
            SportCaster.getInstance().getString(R.string.team_stat_zero)
        }
        else -> SportCaster.getInstance().getString(R.string.team_stat_dash)
    }

    val homePossession = boxscorePayload?.homeTeamBoxScore?.teamStats?.possPercentage
    val awayPossession = boxscorePayload?.awayTeamBoxScore?.teamStats?.possPercentage

    // The ?: fallback keeps the text non-null while the raw value stays null, so buildTeamStatItem
    // can tell a real number from the placeholder when adding the percent sign and comparing.
    val homePossessionString = homePossession?.toString() ?: defaultStatString
    val awayPossessionString = awayPossession?.toString() ?: defaultStatString

    // Possession Stats
    val matchStatItemPossession = buildTeamStatItem(
            leftStatString = homePossessionString,
            leftStatValue = homePossession,
            rightStatString = awayPossessionString,
            rightStatValue = awayPossession,
            labelRes = R.string.ball_possession,
            higherStatWins = true,
            isLast = false,
            addPercentToStat = true
    )
    matchStatItemList.add(matchStatItemPossession)

    // Total Shots Stats
    val homeShots = boxscorePayload?.homeTeamBoxScore?.teamStats?.shots
    val awayShots = boxscorePayload?.awayTeamBoxScore?.teamStats?.shots

    val homeShotsString = homeShots?.toString() ?: defaultStatString
    val awayShotsString = awayShots?.toString() ?: defaultStatString

    val matchStatItemTotalShots = buildTeamStatItem(
            leftStatString = homeShotsString,
            leftStatValue = homeShots,
            rightStatString = awayShotsString,
            rightStatValue = awayShots,
            labelRes = R.string.total_shots,
            higherStatWins = true,
            isLast = false
    )
    matchStatItemList.add(matchStatItemTotalShots)

    // Shots on Goal Stats
    val homeShotsOnGoal = boxscorePayload?.homeTeamBoxScore?.teamStats?.shotsOnGoal
    val awayShotsOnGoal = boxscorePayload?.awayTeamBoxScore?.teamStats?.shotsOnGoal

    val homeShotsOnGoalString = homeShotsOnGoal?.toString() ?: defaultStatString
    val awayShotsOnGoalString = awayShotsOnGoal?.toString() ?: defaultStatString

    val matchStatItemShotsOnGoal = buildTeamStatItem(
            leftStatString = homeShotsOnGoalString,
            leftStatValue = homeShotsOnGoal,
            rightStatString = awayShotsOnGoalString,
            rightStatValue = awayShotsOnGoal,
            labelRes = R.string.shots_on_goal,
            higherStatWins = true,
            isLast = false
    )
    matchStatItemList.add(matchStatItemShotsOnGoal)

    // Offsides Stats
    val homeOffsides = boxscorePayload?.homeTeamBoxScore?.teamStats?.offsides
    val awayOffsides = boxscorePayload?.awayTeamBoxScore?.teamStats?.offsides

    val homeOffsidesString = homeOffsides?.toString() ?: defaultStatString
    val awayOffsidesString = awayOffsides?.toString() ?: defaultStatString

    // Offsides pass higherStatWins = false, so fewer is better: home 2 against away 4 gives
    // LEFT_SIDE_BETTER.
    val matchStatItemOffsides = buildTeamStatItem(
            leftStatString = homeOffsidesString,
            leftStatValue = homeOffsides,
            rightStatString = awayOffsidesString,
            rightStatValue = awayOffsides,
            labelRes = R.string.offsides,
            higherStatWins = false,
            isLast = false
    )
    matchStatItemList.add(matchStatItemOffsides)

    // Corners Stats
    val homeCorners = boxscorePayload?.homeTeamBoxScore?.teamStats?.cornerKicks
    val awayCorners = boxscorePayload?.awayTeamBoxScore?.teamStats?.cornerKicks

    val homeCornersString = homeCorners?.toString() ?: defaultStatString
    val awayCornersString = awayCorners?.toString() ?: defaultStatString

    val matchStatItemCorners = buildTeamStatItem(
            leftStatString = homeCornersString,
            leftStatValue = homeCorners,
            rightStatString = awayCornersString,
            rightStatValue = awayCorners,
            labelRes = R.string.corners,
            higherStatWins = true,
            isLast = false
    )
    matchStatItemList.add(matchStatItemCorners)

    // Bookings Stats
    val homeYellowCards = boxscorePayload?.homeTeamBoxScore?.teamStats?.yellowCards
    val homeRedCards = boxscorePayload?.homeTeamBoxScore?.teamStats?.redCards
    val awayYellowCards = boxscorePayload?.awayTeamBoxScore?.teamStats?.yellowCards
    val awayRedCards = boxscorePayload?.awayTeamBoxScore?.teamStats?.redCards

    // Bookings count each yellow and red card once and are null only when both counts are missing;
    // yellow 2 with red null gives 2, so one absent card type does not blank the row.
    val homeBookings = if (homeYellowCards != null || homeRedCards != null) {
        (homeYellowCards ?: 0) + (homeRedCards ?: 0)
    } else {
        null
    }
    val awayBookings = if (awayYellowCards != null || awayRedCards != null) {
        (awayYellowCards ?: 0) + (awayRedCards ?: 0)
    } else {
        null
    }

    val homeBookingsString = homeBookings?.toString() ?: defaultStatString
    val awayBookingsString = awayBookings?.toString() ?: defaultStatString

    // Bookings is the final row, so it alone passes isLast = true; like offsides, fewer bookings
    // are better.
    val matchStatItemBookings = buildTeamStatItem(
            leftStatString = homeBookingsString,
            leftStatValue = homeBookings,
            rightStatString = awayBookingsString,
            rightStatValue = awayBookings,
            labelRes = R.string.bookings,
            higherStatWins = false,
            isLast = true
    )
    matchStatItemList.add(matchStatItemBookings)

    return matchStatItemList
}

/**
 * Builds one row from the two display strings, the raw values used for comparison, the label
 * resource and the win direction; isFirstStatInComponent is always set to false here.
 */
private fun buildTeamStatItem(
    leftStatString: String,
    leftStatValue: Int?,
    rightStatString: String,
    rightStatValue: Int?,
    labelRes: Int,
    higherStatWins: Boolean,
    isLast: Boolean = false,
    addPercentToStat: Boolean = false
): TeamStatsItem {

    // Decide if a percent sign needs to be added
    val leftStatStringFormatted = when {
        // The percent sign is appended only when the value exists, so 55 becomes "55%" while the
        // placeholder text stays bare.
        leftStatValue != null && addPercentToStat -> "$leftStatString%"
        else                                      -> leftStatString
    }
    val rightStatStringFormatted = when {
        rightStatValue != null && addPercentToStat -> "$rightStatString%"
        else                                       -> rightStatString
    }

    // Get Comparison Enum
    val comparisonEnum = when {
        // A side without a value cannot be compared, so any missing value on either side makes the
        // row EVEN.
        leftStatValue != null && rightStatValue != null -> {
            when {
                // With higherStatWins true the first two branches settle any unequal pair (60
                // against 40 gives LEFT_SIDE_BETTER); the lower-wins branches below are reached
                // only when higherStatWins is false or the values are equal, and equal values fall
                // through to EVEN either way.
                leftStatValue > rightStatValue && higherStatWins -> {
                    ComparisonEnum.LEFT_SIDE_BETTER
                }
                rightStatValue > leftStatValue && higherStatWins -> {
                    ComparisonEnum.RIGHT_SIDE_BETTER
                }
                leftStatValue < rightStatValue -> {
                    ComparisonEnum.LEFT_SIDE_BETTER
                }
                rightStatValue < leftStatValue -> {
                    ComparisonEnum.RIGHT_SIDE_BETTER
                }
                else -> {
                    ComparisonEnum.EVEN
                }
            }
        }
        else -> {
            ComparisonEnum.EVEN
        }
    }

    // Arguments follow TeamStatsItem's constructor order: left text, left value, label, right
    // text, right value, comparison, first flag, last flag.
    return TeamStatsItem(leftStatStringFormatted, leftStatValue, labelRes, rightStatStringFormatted,
            rightStatValue, comparisonEnum, false, isLast)
}
