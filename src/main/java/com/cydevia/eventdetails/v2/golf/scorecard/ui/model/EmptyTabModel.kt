/*
 * Marker row holding a message, outside both nine-hole table layouts.
 */
package com.cydevia.eventdetails.v2.golf.scorecard.ui.model

import com.cydevia.common.callbacks.IDiffCompare

class EmptyTabModel(
        val message: String
    ) : IScorecardRoundMarker {

    override fun getSportsTableLayoutManagerTableId(): Int = -1
    override fun areItemsSame(other: IDiffCompare): Boolean = other is EmptyTabModel
    /**
     * Casts other unchecked, so it must be an EmptyTabModel; contents match on an equal message.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean = message == (other as EmptyTabModel).message
}
