/*
 * Recap list item that carries the win, loss and save entries, with diff callbacks for list
 * updates.
 */
package com.cydevia.eventdetails.v2.baseball.pitchersofrecord.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IRecapItem

class PitcherOfRecordModel(
    val categoryRes: Int,
    val leagueInt: Int?,
    val winningPitcher: PitcherOfRecord?,
    val losingPitcher: PitcherOfRecord?,
    val savingPitcher: PitcherOfRecord?
) : IRecapItem {
    /**
     * Identity rests on categoryRes alone, so two pitcher-of-record cards count as the same item.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is PitcherOfRecordModel && this.categoryRes == other.categoryRes
    }

    /**
     * Entries compare by value through PitcherOfRecord's generated equals; categoryRes is left to
     * areItemsSame.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return other is PitcherOfRecordModel &&
                other.leagueInt == this.leagueInt &&
                other.winningPitcher == this.winningPitcher &&
                other.losingPitcher == this.losingPitcher &&
                other.savingPitcher == this.savingPitcher
    }
}
