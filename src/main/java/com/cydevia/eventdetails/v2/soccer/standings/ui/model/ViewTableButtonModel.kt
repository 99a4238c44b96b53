package com.cydevia.eventdetails.v2.soccer.standings.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.adapter.ISoccerPreviewItem
import com.cydevia.eventdetails.v2.soccer.previewrecap.recap.ui.adapter.ISoccerRecapItem
import com.cydevia.eventdetails.v2.soccer.summary.ui.adapter.ISummaryItem

/**
 * This is a model that will present a button with the text in the [label] param.
 */
class ViewTableButtonModel(val label: String): ISoccerPreviewItem,
        ISummaryItem,
        ISoccerRecapItem {

    /**
     * There is only one button per list, so any two instances count as the same item.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is ViewTableButtonModel
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // Assumes areItemsSame returned true first. Any other type throws here.
        return label == (other as ViewTableButtonModel).label
    }

}
