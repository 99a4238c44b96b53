/*
 * Marker row showing a label outside both nine-hole layouts.
 */
package com.cydevia.eventdetails.v2.golf.scorecard.ui.model

import com.cydevia.common.callbacks.IDiffCompare

class LabelModel(
        val label: String
    ) : IScorecardRoundMarker {

    override fun getSportsTableLayoutManagerTableId(): Int = -1
    /**
     * Identity is the label text itself, so contents always match once items do.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean = other is LabelModel && label == other.label
    override fun areContentsSame(other: IDiffCompare): Boolean = true
}
