/*
 * Group label row shared by the preview, table, summary and recap lists. Rows with an equal
 * groupName are one item, redrawn when the top or mid background changes.
 */
package com.cydevia.eventdetails.v2.soccer.standings.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.adapter.ISoccerPreviewItem
import com.cydevia.eventdetails.v2.soccer.previewrecap.recap.ui.adapter.ISoccerRecapItem
import com.cydevia.eventdetails.v2.soccer.standings.ui.adapter.ISoccerTableItem
import com.cydevia.eventdetails.v2.soccer.summary.ui.adapter.ISummaryItem
import com.cysario.sclib.R

class SoccerStandingGroupModel(
        val groupName: String,
        isTopGroup: Boolean
): ISoccerPreviewItem, ISoccerTableItem, ISummaryItem, ISoccerRecapItem {

    val backgroundDrawableResId: Int = if (isTopGroup) R.drawable.standings_group_label_background_top else R.drawable.standings_group_label_background_mid

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is SoccerStandingGroupModel
                && groupName == other.groupName
    }

    /**
     * The cast holds because DiffUtil calls this only after areItemsSame matched. For example,
     * group "A" moving from top to mid keeps its item but is rebound.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        val o = other as SoccerStandingGroupModel
        return backgroundDrawableResId == o.backgroundDrawableResId
    }
}
