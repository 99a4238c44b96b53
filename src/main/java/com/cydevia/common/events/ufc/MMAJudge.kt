/*
 * Builds one judge's display model from a scorecard. Missing names become empty strings, and a
 * short name is formed from the first initial and the last name. Each corner's total is picked
 * from the totals list. Round scores are put in round order and each is converted by
 * MMARoundScore.build.
 */
package com.cydevia.common.events.ufc

import com.cydevia.helios.fragment.MMAFightFragment
import com.cydevia.helios.type.MMACorner
import java.util.Locale

data class MMAJudge(
    val id: String,
    val firstName: String,
    val lastName: String,
    val firstInitialAndLastName: String,
    val redFighterTotalScore: Int?,
    val blueFighterTotalScore: Int?,
    val roundScores: List<MMARoundScore>?
) {
    companion object {
        fun build(scorecard: MMAFightFragment.JudgeScorecard): MMAJudge {
            return MMAJudge(
                id = scorecard.judge.id,
                firstName = scorecard.judge.firstName ?: "",
                lastName = scorecard.judge.lastName ?: "",
                firstInitialAndLastName = buildFirstInitialAndLastName(scorecard.judge),
                redFighterTotalScore = scorecard.totalScores
                    .firstOrNull { it.corner == MMACorner.RED }?.score,
                blueFighterTotalScore = scorecard.totalScores
                    .firstOrNull { it.corner == MMACorner.BLUE }?.score,
                roundScores = scorecard.roundScores.sortedBy { it.roundNumber }
                    .map { MMARoundScore.build(it) }
            )
        }

        private fun buildFirstInitialAndLastName(judge: MMAFightFragment.Judge): String {
            // Jon Jones gives J. Jones; with no first name, only the last name remains and no
            // separator is added.
            val firstInitial = judge.firstName?.firstOrNull()?.toString()?.uppercase(Locale.ROOT) ?: ""
            val separator = if (firstInitial.length > 0) ". " else ""
            return firstInitial + separator + (judge.lastName ?: "")
        }
    }
}
