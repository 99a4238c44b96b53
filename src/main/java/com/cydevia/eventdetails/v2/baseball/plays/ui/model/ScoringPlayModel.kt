/*
 * Represents one scoring play row for the baseball plays adapter, with the scoring team's logo,
 * description, both team scores and which side scored. The description alone decides whether two
 * rows are the same item, and all five fields must match for their contents to count as unchanged.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.plays.ui.adapters.BaseballPlaysAdapter

class ScoringPlayModel(val scoringTeamLogoUrl: String,
                       val scoringDescription: String,
                       val awayTeamScore: Int,
                       val homeTeamScore: Int,
                       val isHomeTeamScore: Boolean) : BaseballPlaysAdapter.IBaseballPlayItem {

    /**
     * Identity rests only on the description text, so two rows with the same description but
     * different scores count as one item whose contents changed.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean = other is ScoringPlayModel && scoringDescription == other.scoringDescription

    override fun areContentsSame(other: IDiffCompare): Boolean = other is ScoringPlayModel
            && this.scoringTeamLogoUrl == other.scoringTeamLogoUrl
            && this.scoringDescription == other.scoringDescription
            && this.awayTeamScore == other.awayTeamScore
            && this.homeTeamScore == other.homeTeamScore
            && this.isHomeTeamScore == other.isHomeTeamScore
}
