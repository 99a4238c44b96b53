/*
 * Turns one round's judge scores into a row for the fight preview/recap list, with printable
 * scores and a winner flag for each corner. Rows are built through the companion's build and keyed
 * by round name, and they redraw when any field changes.
 */
package com.cydevia.eventdetails.v2.mma.fight.common.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.events.ufc.MMARoundScore
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.adapter.IMMAFightPreviewRecapItem
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

data class JudgeRoundScoreItem(
        val roundName: String,
        val redFighterScore: String,
        val blueFighterScore: String,
        val redFighterIsWinner: Boolean,
        val blueFighterIsWinner : Boolean
) : IMMAFightPreviewRecapItem {

    companion object {
        /**
         * Read from the SportCaster singleton once, on first use of the companion, and shown in
         * place of a missing score.
         */
        private val EMPTY_DATA = SportCaster.getInstance().getString(R.string.empty_data)

        fun build(roundScore: MMARoundScore): JudgeRoundScoreItem =
                JudgeRoundScoreItem(
                        roundName = SportCaster.getInstance().getString(R.string.round_number, roundScore.roundNumber),
                        redFighterScore = roundScore.redFighterScore?.toString() ?: EMPTY_DATA,
                        blueFighterScore = roundScore.blueFighterScore?.toString() ?: EMPTY_DATA,
                        redFighterIsWinner = (roundScore.redFighterScore ?: -1 > (roundScore.blueFighterScore ?: -1)),
                        blueFighterIsWinner = (roundScore.redFighterScore ?: -1 < (roundScore.blueFighterScore ?: -1)))
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean =
            other is JudgeRoundScoreItem && (roundName == other.roundName)

    override fun areContentsSame(other: IDiffCompare?): Boolean =
            this == (other as JudgeRoundScoreItem)
}
