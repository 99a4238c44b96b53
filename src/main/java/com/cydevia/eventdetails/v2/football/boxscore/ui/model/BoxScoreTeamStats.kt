/*
 * Turns a nullable PrimpyTeamStat into display strings for a football box score, one string per
 * stat row. Single values are read from the offensive, passing, rushing, defensive, punt-return
 * and kickoff-return sections and fall back to "-" when any link in the chain is null. Paired
 * values are built by BoxScoreHelper.buildDisplayFraction. A few totals are summed from integers
 * parsed inside the constructor. All fields are computed once in init, so instances do not change
 * afterwards.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.model

import com.cydevia.common.events.PrimpyTeamStat
import com.cydevia.eventdetails.v2.game.boxscore.BoxScoreHelper

/**
 * A null argument is accepted: every pass-through field then becomes "-" and every summed field
 * becomes "0".
 */
class BoxScoreTeamStats(primpyTeamStat: PrimpyTeamStat?) {
    val timeOfPossession: String
    val totalFirstDowns: String
    val passingFirstDowns: String
    val rushingFirstDowns: String
    val penaltyFirstDowns: String
    val thirdDownEfficiency: String
    val fourthDownEfficiency: String
    val redZoneEfficiency: String
    val goalToGoEfficiency: String
    val totalYards: String
    val numberOfPlays: String
    val yardsPerPlay: String
    val passingYards: String
    val completionsAndAttempts: String
    val yardsPerPass: String
    val sackedAndYardsLost: String
    val rushingYards: String
    val numberOfRushes: String
    val yardsPerRush: String
    val penaltiesAndYards: String
    val turnovers: String
    val fumblesAndLost: String
    val interceptionsThrown: String
    val rushingTouchdowns: String
    val passingTouchdowns: String
    val defenseOrSpecialTeamsTouchdowns: String
    val numberOfTouchdowns: String
    val returnYards: String
    val puntsAndYards: String
    val kickoffsAndYards: String
    val interceptionsAndYards: String
    val safeties: String

    init {
        // The elvis fallback covers a null at any step, from the whole stat object down to the
        // missing value itself.
        timeOfPossession = primpyTeamStat?.offensive?.timeOfPossession?.value ?: "-"
        totalFirstDowns = primpyTeamStat?.offensive?.firstDowns?.value ?: "-"
        passingFirstDowns = primpyTeamStat?.offensive?.firstDownsPassing?.value ?: "-"
        rushingFirstDowns = primpyTeamStat?.offensive?.firstDownsRushing?.value ?: "-"
        penaltyFirstDowns = primpyTeamStat?.offensive?.firstDownsPenalty?.value ?: "-"

        // The made or converted count goes first and the attempts count second; these efficiency
        // calls and completions use the helper's default for its third parameter, while the
        // count-and-yards pairs below pass "-" explicitly.
        thirdDownEfficiency = BoxScoreHelper.buildDisplayFraction(
            primpyTeamStat?.offensive?.thirdDownsConverted,
            primpyTeamStat?.offensive?.thirdDowns
        )
        fourthDownEfficiency = BoxScoreHelper.buildDisplayFraction(
            primpyTeamStat?.offensive?.fourthDownsConverted,
            primpyTeamStat?.offensive?.fourthDowns
        )
        redZoneEfficiency = BoxScoreHelper.buildDisplayFraction(
            primpyTeamStat?.offensive?.redZoneScores?.value,
            primpyTeamStat?.offensive?.redZoneAttempts?.value
        )
        goalToGoEfficiency = BoxScoreHelper.buildDisplayFraction(
            primpyTeamStat?.offensive?.goalToGoMade?.value,
            primpyTeamStat?.offensive?.goalToGoAttempts?.value
        )

        totalYards = primpyTeamStat?.offensive?.totalYards?.value ?: "-"
        numberOfPlays = primpyTeamStat?.offensive?.plays?.value ?: "-"
        yardsPerPlay = primpyTeamStat?.offensive?.yardsPerPlay?.value ?: "-"

        passingYards = primpyTeamStat?.passing?.passingYards?.value ?: "-"
        completionsAndAttempts = BoxScoreHelper.buildDisplayFraction(
            primpyTeamStat?.passing?.completions?.value,
            primpyTeamStat?.passing?.attempts?.value
        )
        yardsPerPass = primpyTeamStat?.passing?.yardsPerPass?.value ?: "-"
        sackedAndYardsLost = BoxScoreHelper.buildDisplayFraction(
            primpyTeamStat?.passing?.sacked?.value,
            primpyTeamStat?.passing?.sackedYards?.value,
            "-"
        )

        rushingYards = primpyTeamStat?.rushing?.rushYards?.value ?: "-"
        numberOfRushes = primpyTeamStat?.rushing?.rushes?.value ?: "-"
        yardsPerRush = primpyTeamStat?.rushing?.yardsPerRush?.value ?: "-"

        penaltiesAndYards = BoxScoreHelper.buildDisplayFraction(
            primpyTeamStat?.offensive?.penalties?.value,
            primpyTeamStat?.offensive?.penaltyYards?.value,
            "-"
        )
        turnovers = primpyTeamStat?.offensive?.turnovers?.value ?: "-"
        fumblesAndLost = BoxScoreHelper.buildDisplayFraction(
            primpyTeamStat?.offensive?.fumbles?.value,
            primpyTeamStat?.offensive?.fumblesLost?.value,
            "-"
        )
        interceptionsThrown = primpyTeamStat?.passing?.interceptions?.value ?: "-"
        rushingTouchdowns = primpyTeamStat?.rushing?.rushTouchdowns?.value ?: "-"
        passingTouchdowns = primpyTeamStat?.passing?.passingTouchDowns?.value ?: "-"

        // Sums kick-return, interception-return, fumble-return and punt-return touchdowns;
        // toIntOrNull turns missing or non-numeric text into 0, so kick "1", interception null,
        // fumble "x", punt "2" gives "3"; the result is always digits, never "-".
        defenseOrSpecialTeamsTouchdowns = ((primpyTeamStat?.getKickoffReturns()?.kickReturnTouchDowns?.value?.toIntOrNull()
                ?: 0) +
                (primpyTeamStat?.defensive?.interceptionTouchDowns?.value?.toIntOrNull() ?: 0) +
                (primpyTeamStat?.defensive?.fumbleReturnTouchDowns?.value?.toIntOrNull() ?: 0) +
                (primpyTeamStat?.puntReturn?.puntReturnTouchDowns?.value?.toIntOrNull() ?: 0)).toString()
        numberOfTouchdowns = ((defenseOrSpecialTeamsTouchdowns.toInt()) +
                (primpyTeamStat?.rushing?.rushTouchdowns?.value?.toIntOrNull() ?: 0) +
                (primpyTeamStat?.passing?.passingTouchDowns?.value?.toIntOrNull() ?: 0)).toString()

        // Adds punt-return, kick-return and interception yards, with missing values counted as 0,
        // so 40 + null + 10 gives "50"; fumble-return yards are not part of this total.
        returnYards = ((primpyTeamStat?.puntReturn?.puntReturnYards?.value?.toIntOrNull() ?: 0) +
                (primpyTeamStat?.getKickoffReturns()?.kickReturnYards?.value?.toIntOrNull() ?: 0) +
                (primpyTeamStat?.defensive?.interceptionYards?.value?.toIntOrNull() ?: 0)).toString()

        // Both values come from the puntReturn section, so this row shows punt returns and their
        // yards.
        puntsAndYards = BoxScoreHelper.buildDisplayFraction(
            primpyTeamStat?.puntReturn?.puntReturns?.value,
            primpyTeamStat?.puntReturn?.puntReturnYards?.value,
            "-"
        )
        // Kickoff data is read through getKickoffReturns() rather than a property, and that call
        // is made once for each value.
        kickoffsAndYards = BoxScoreHelper.buildDisplayFraction(
            primpyTeamStat?.getKickoffReturns()?.kickReturns?.value,
            primpyTeamStat?.getKickoffReturns()?.kickReturnYards?.value,
            "-"
        )
        interceptionsAndYards = BoxScoreHelper.buildDisplayFraction(
            primpyTeamStat?.defensive?.interceptions?.value,
            primpyTeamStat?.defensive?.interceptionYards?.value,
            "-"
        )
        safeties = primpyTeamStat?.defensive?.safeties?.value ?: "-"
    }
}
