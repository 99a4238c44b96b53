/*
 * Row for a period without key events: rows with the same period number are one item, and they
 * redraw only when the message changes.
 */
package com.cydevia.eventdetails.v2.soccer.common.plays.model

import com.cydevia.common.callbacks.IDiffCompare

class KeyEventEmptyPeriodModel(
        private val period: Int,
        val message: String
) : IKeyEvent {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is KeyEventEmptyPeriodModel && period == other.period
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val model = other as KeyEventEmptyPeriodModel
        return message == model.message
    }
}
