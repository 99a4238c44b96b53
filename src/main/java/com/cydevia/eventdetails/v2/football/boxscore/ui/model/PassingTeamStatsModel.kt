/*
 * Turns a team's passing stats into one box-score row. Every display string is computed once, at
 * construction. The adapter's diffing through areItemsSame and areContentsSame then only compares
 * ready strings. A missing count becomes "0" or reaches the helper as null.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.events.PrimpyTeamStat
import com.cydevia.eventdetails.v2.football.boxscore.ui.FootballBoxscoreUiHelper
import com.cydevia.eventdetails.v2.football.boxscore.ui.adapters.FootballBoxScoreAdapter

class PassingTeamStatsModel(
    primpyTeamStat: PrimpyTeamStat
) : FootballBoxScoreAdapter.IFootballBoxScoreItem {
    val completionsAndAttempts =
        FootballBoxscoreUiHelper.buildCompletionsAndAttempts(
            primpyTeamStat.passing?.completions?.value, primpyTeamStat.passing?.attempts?.value
        )

    val yards =
        primpyTeamStat.passing?.passingYards?.value ?: "0"

    /**
     * Both counts pass through toIntOrNull, so a value such as "12.5" or an empty string reaches
     * the helper as null. Attempts is passed first and yards second.
     */
    val average =
        FootballBoxscoreUiHelper.buildAverageYards(
            primpyTeamStat.passing?.attempts?.value?.toIntOrNull(),
            primpyTeamStat.passing?.passingYards?.value?.toIntOrNull()
        )

    val touchDowns =
        primpyTeamStat.passing?.passingTouchDowns?.value ?: "0"

    val interceptions =
        primpyTeamStat.passing?.interceptions?.value ?: "0"

    val sacks =
        FootballBoxscoreUiHelper.buildSacksAndYards(
            primpyTeamStat.passing?.sacked?.value, primpyTeamStat.passing?.sackedYards?.value
        )

    /**
     * Any two instances count as the same item, whatever their stats. Finding what changed is left
     * to areContentsSame.
     */
    override fun areItemsSame(other: IDiffCompare?) = other is PassingTeamStatsModel

    /**
     * The cast is unchecked, so this must only be called with a PassingTeamStatsModel, as after
     * areItemsSame returned true. All six derived strings must match.
     */
    override fun areContentsSame(other: IDiffCompare?) =
        (other as PassingTeamStatsModel).let {
            completionsAndAttempts == it.completionsAndAttempts
                    && yards == it.yards
                    && average == it.average
                    && touchDowns == it.touchDowns
                    && interceptions == it.interceptions
                    && sacks == it.sacks
        }
}
