/*
 * Represents an odds section header by its string resource id, usable in the same list types as
 * the odds rows.
 */
package com.cydevia.eventdetails.v2.game.odds.ui.model

import androidx.annotation.StringRes
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.odds.ui.adapters.IOddsItem
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IPreviewItem
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IRecapItem
import com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.adapter.ISoccerPreviewItem
import com.cydevia.eventdetails.v2.soccer.previewrecap.recap.ui.adapter.ISoccerRecapItem
import com.cydevia.eventdetails.v2.soccer.summary.ui.adapter.ISummaryItem

/**
 *  A data model that represents a game odds data item header
 */
class OddsHeaderModel(
        @StringRes val header: Int
): IOddsItem, IPreviewItem, IRecapItem, ISoccerPreviewItem, ISummaryItem, ISoccerRecapItem {

    /**
     * Every header matches every other header as an item; different titles are caught in
     * areContentsSame.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {

        return other is OddsHeaderModel
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // Unchecked cast; a non-header argument throws ClassCastException.
        return (other as OddsHeaderModel).header == header
    }
}
