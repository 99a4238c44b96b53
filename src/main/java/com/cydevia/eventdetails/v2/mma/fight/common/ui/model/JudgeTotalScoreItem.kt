/*
 * Builds the row showing one judge's total scores in the fight preview/recap list, or no row when
 * the judge has neither total. Scores become text, with a placeholder for a missing side, and the
 * winner flags come from comparing the totals.
 */
package com.cydevia.eventdetails.v2.mma.fight.common.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.events.ufc.MMAJudge
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.adapter.IMMAFightPreviewRecapItem
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

data class JudgeTotalScoreItem(
        val redFighterScore: String,
        val blueFighterScore: String,
        val redFighterIsWinner: Boolean,
        val blueFighterIsWinner : Boolean
) : IMMAFightPreviewRecapItem {

    companion object {
        private val EMPTY_DATA = SportCaster.getInstance().getString(R.string.empty_data)

        fun build(judge: MMAJudge): JudgeTotalScoreItem? =
                // Object may be null if the total scores for the judge are not provided.
                if (judge.redFighterTotalScore != null || judge.blueFighterTotalScore != null)
                    JudgeTotalScoreItem(
                            redFighterScore = judge.redFighterTotalScore?.toString() ?: EMPTY_DATA,
                            blueFighterScore = judge.blueFighterTotalScore?.toString() ?: EMPTY_DATA,
                            redFighterIsWinner = (judge.redFighterTotalScore ?: -1 > (judge.blueFighterTotalScore ?: -1)),
                            blueFighterIsWinner = (judge.redFighterTotalScore ?: -1 < (judge.blueFighterTotalScore ?: -1)))
                else null
    }

    /**
     * Matches on type alone, so any two total rows count as the same item and only areContentsSame
     * tells them apart.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean = other is JudgeTotalScoreItem

    override fun areContentsSame(other: IDiffCompare?): Boolean =
            this == (other as JudgeTotalScoreItem)
}
