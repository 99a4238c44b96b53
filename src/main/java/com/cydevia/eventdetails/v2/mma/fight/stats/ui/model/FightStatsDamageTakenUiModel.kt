/*
 * Models one damage-taken stats row for both fighters, built from an MMAStatsPayload and compared
 * as a list item by equality of its fields.
 */
package com.cydevia.eventdetails.v2.mma.fight.stats.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.events.ufc.MMAFightGender
import com.cydevia.common.events.ufc.ui.FightCorner
import com.cydevia.eventdetails.v2.mma.fight.stats.ui.adapter.IMMAFightStatsItem
import com.cydevia.eventdetails.v2.mma.fight.stats.viewmodel.MMAStatsPayload

data class FightStatsDamageTakenUiModel(
    val gender: MMAFightGender,
    val leftFighter: FightStatsDamageTakenFighter?,
    val rightFighter: FightStatsDamageTakenFighter?
) : IMMAFightStatsItem {
    /**
     * Any two instances match as the same item, whatever their fields hold.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean = other is FightStatsDamageTakenUiModel
    override fun areContentsSame(other: IDiffCompare?): Boolean = other as FightStatsDamageTakenUiModel == this

    companion object {
        /**
         * Pairs each corner's fighter with the other corner's stats to show, giving the red
         * fighter as the left entry and the blue fighter as the right entry.
         */
        fun build(payload: MMAStatsPayload): FightStatsDamageTakenUiModel {
            return FightStatsDamageTakenUiModel(
                payload.fightGender,
                FightStatsDamageTakenFighter.build(
                    payload.redCornerFighter,
                    payload.blueCornerStatsToShow,
                    FightCorner.RED_CORNER,
                ),
                FightStatsDamageTakenFighter.build(
                    payload.blueCornerFighter,
                    payload.redCornerStatsToShow,
                    FightCorner.BLUE_CORNER,
                )
            )
        }
    }
}
