/*
 * Turns one round score into display text and a leader flag. A present adjusted score is formatted
 * through the adjusted-score string resource, a present plain score is shown as its integer value,
 * and a missing score shows the empty-data string.
 */
package com.cydevia.pickem.standings.pickem.ui.model

import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

data class PickemOverallPeriodScoreModel(
    val score: String,
    val isWeeklyLeader: Boolean
) {
    companion object {
        fun build(periodScore: PickemOverallStandingsRoundScore): PickemOverallPeriodScoreModel {
            val scoreText = SportCaster.instance.getString(R.string.empty_data).let {
                if (periodScore.isScoreAdjusted && periodScore.score != null) {
                    SportCaster.instance.getString(R.string.picks_standings_score_adjusted, periodScore.score.toInt())
                } else {
                    periodScore.score?.toInt()?.toString() ?: it
                }
            }
            return PickemOverallPeriodScoreModel(
                score = scoreText,
                isWeeklyLeader = periodScore.isPeriodLeader
            )
        }
    }
}
