/*
 * Row for a period header whose description is its identity in diffing. Only the drawable, score
 * and bottom-padding flag count as content, and padding defaults to off.
 */
package com.cydevia.eventdetails.v2.soccer.common.plays.model

import com.cydevia.common.callbacks.IDiffCompare

class KeyEventPeriodModel(
        val drawableResourceId: Int,
        val periodDescription: String,
        val score: String?,
        val hasExtraBottomPadding: Boolean = false
) : IKeyEvent {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is KeyEventPeriodModel && periodDescription == other.periodDescription
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val model = other as KeyEventPeriodModel
        return drawableResourceId == model.drawableResourceId
                && score == model.score
                && hasExtraBottomPadding == model.hasExtraBottomPadding
    }
}
