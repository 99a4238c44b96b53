/*
 * Turns one team's stat record into display strings for a basketball box score. The constructor
 * reads the record's stats as BasketballStats. When that works, made/attempted pairs become
 * fractions and percentages through BoxScoreHelper, single counts get a dash when missing, and
 * total rebounds are summed. When it fails, every field becomes "-". All fields are read-only
 * values set once in init.
 */
package com.cydevia.eventdetails.v2.basketball.boxscore.ui.model

import com.cydevia.common.events.PrimpyTeamStat
import com.cydevia.eventdetails.v2.game.boxscore.BoxScoreHelper
import com.cydevia.eventdetails.v2.game.model.teamstats.BasketballStats

class BoxScoreTeamStats(primpyTeamStat: PrimpyTeamStat?) {

    val fieldGoals: String
    val fieldGoalPercentage: String

    val threePointers: String
    val threePointerPercentage: String

    val freeThrows: String
    val freeThrowPercentage: String

    val reboundsTotal: String
    val reboundsOffensive: String
    val reboundsDefensive: String
    val reboundsTeam: String

    val assists: String
    val steals: String
    val blocks: String

    val turnovers: String

    val pointsOffTurnovers: String

    val foulsTotal: String
    val foulsTechnical: String
    val foulsFlagrant: String
    val ejections: String

    val fastBreakPoints: String

    init {
        // The safe cast yields null both when primpyTeamStat is null and when its stats are some
        // other type, so either case takes the all-dash branch.
        val bbStats: BasketballStats? = primpyTeamStat?.stats as? BasketballStats
        if (bbStats != null) {
            fieldGoals = BoxScoreHelper.buildDisplayFraction(bbStats.fieldGoalsMade, bbStats.fieldGoalsAttempted, "-")
            // Fractions get the raw strings, but percentages get integers parsed with toIntOrNull,
            // so a blank or non-numeric count reaches buildPercentage as null.
            fieldGoalPercentage = BoxScoreHelper.buildPercentage(
                bbStats.fieldGoalsMade?.toIntOrNull(), bbStats.fieldGoalsAttempted?.toIntOrNull()
            )
            threePointers = BoxScoreHelper.buildDisplayFraction(
                bbStats.threePointFieldGoalsMade, bbStats.threePointFieldGoalsAttempted, "-"
            )
            threePointerPercentage = BoxScoreHelper.buildPercentage(
                bbStats.threePointFieldGoalsMade?.toIntOrNull(), bbStats.threePointFieldGoalsAttempted?.toIntOrNull()
            )
            freeThrows = BoxScoreHelper.buildDisplayFraction(bbStats.freeThrowsMade, bbStats.freeThrowsAttempted, "-")
            freeThrowPercentage = BoxScoreHelper.buildPercentage(
                bbStats.freeThrowsMade?.toIntOrNull(), bbStats.freeThrowsAttempted?.toIntOrNull()
            )
            // Total rebounds are summed here rather than read from the record, and each missing or
            // non-numeric part counts as 0. For example, 30 defensive, 10 offensive and null team
            // rebounds give "40". If all three are missing, the result is "0", not "-".
            reboundsTotal =
                ((bbStats.defensiveRebounds?.toIntOrNull() ?: 0) + (bbStats.offensiveRebounds?.toIntOrNull() ?: 0)
                        + (bbStats.teamRebounds?.toIntOrNull() ?: 0)).toString()
            reboundsOffensive = BoxScoreHelper.dashIfNullOrEmpty(bbStats.offensiveRebounds)
            reboundsDefensive = BoxScoreHelper.dashIfNullOrEmpty(bbStats.defensiveRebounds)
            reboundsTeam = BoxScoreHelper.dashIfNullOrEmpty(bbStats.teamRebounds)
            assists = BoxScoreHelper.dashIfNullOrEmpty(bbStats.assists)
            steals = BoxScoreHelper.dashIfNullOrEmpty(bbStats.steals)
            blocks = BoxScoreHelper.dashIfNullOrEmpty(bbStats.blocks)
            turnovers = BoxScoreHelper.dashIfNullOrEmpty(bbStats.turnovers)
            pointsOffTurnovers = BoxScoreHelper.dashIfNullOrEmpty(bbStats.turnoverPoints)
            foulsTotal = BoxScoreHelper.dashIfNullOrEmpty(bbStats.fouls)
            foulsTechnical = BoxScoreHelper.dashIfNullOrEmpty(bbStats.technicals)
            foulsFlagrant = BoxScoreHelper.dashIfNullOrEmpty(bbStats.flagrantFouls)
            ejections = BoxScoreHelper.dashIfNullOrEmpty(bbStats.ejections)
            fastBreakPoints = BoxScoreHelper.dashIfNullOrEmpty(bbStats.fastbreakPoints)
        } else {
            // Each val has no initializer, so it must be assigned in both branches. A new field
            // needs a line here as well as above, or the class will not compile.
            fieldGoals = "-"
            fieldGoalPercentage = "-"
            threePointers = "-"
            threePointerPercentage = "-"
            freeThrows = "-"
            freeThrowPercentage = "-"
            reboundsTotal = "-"
            reboundsOffensive = "-"
            reboundsDefensive = "-"
            reboundsTeam = "-"
            assists = "-"
            steals = "-"
            blocks = "-"
            turnovers = "-"
            pointsOffTurnovers = "-"
            foulsTotal = "-"
            foulsTechnical = "-"
            foulsFlagrant = "-"
            ejections = "-"
            fastBreakPoints = "-"
        }
    }
}
