/*
 * Par header row for one half of the course: the front nine uses table id 0 and the back nine 1,
 * and rows match by half only.
 */
package com.cydevia.eventdetails.v2.golf.scorecard.ui.model

import com.cydevia.common.callbacks.IDiffCompare

class NineParHeaderModel(
        val isFrontNine: Boolean
    ) : IScorecardRoundMarker {

    override fun getSportsTableLayoutManagerTableId(): Int = if (isFrontNine) TABLE_FRONT_NINE else TABLE_BACK_NINE
    override fun areItemsSame(other: IDiffCompare): Boolean = other is NineParHeaderModel && isFrontNine == other.isFrontNine
    override fun areContentsSame(other: IDiffCompare): Boolean = true
}
