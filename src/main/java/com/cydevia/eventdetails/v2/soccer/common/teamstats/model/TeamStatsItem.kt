/*
 * Holds one compared stat row shared by the box-score, recap and summary lists, and tells a list
 * differ both whether two rows occupy the same slot and whether that slot's shown data changed.
 */
package com.cydevia.eventdetails.v2.soccer.common.teamstats.model

import androidx.annotation.StringRes
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.adapter.IMatchStatListItem
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.model.ComparisonEnum
import com.cydevia.eventdetails.v2.soccer.previewrecap.recap.ui.adapter.ISoccerRecapItem
import com.cydevia.eventdetails.v2.soccer.summary.ui.adapter.ISummaryItem

/**
 * Data object class for the stats item moving through the boxscore and summary recycler views.
 */
class TeamStatsItem(val leftSideStat: String,
                    val leftSideValue: Int?,
                    @StringRes
                    val statLabelRes: Int,
                    val rightSideStat: String,
                    val rightSideValue: Int?,
                    val statComparisonEnum: ComparisonEnum,
                    val isFirstStatInComponent: Boolean = false,
                    val isLastStatInComponent: Boolean = false
) : IMatchStatListItem, ISoccerRecapItem, ISummaryItem {
    /**
     * Row identity is the label resource plus the first/last flags, so a changed number updates
     * the existing row instead of replacing it; any other item type never matches.
     */
    override fun areItemsSame(item: IDiffCompare?): Boolean {
        return when (item) {
            is TeamStatsItem -> {
                statLabelRes == item.statLabelRes &&
                        isLastStatInComponent == item.isLastStatInComponent &&
                        isFirstStatInComponent == item.isFirstStatInComponent
            }
            else -> false
        }
    }

    override fun areContentsSame(item: IDiffCompare?): Boolean {
        // Assumes item is a TeamStatsItem, the only type areItemsSame matches.
        val otherItem = item as TeamStatsItem

        // Compares every shown and compared field except the label and flags, which areItemsSame
        // has already matched.
        return leftSideStat == otherItem.leftSideStat &&
                leftSideValue == otherItem.leftSideValue &&
                rightSideStat == otherItem.rightSideStat &&
                rightSideValue == otherItem.rightSideValue &&
                statComparisonEnum == otherItem.statComparisonEnum
    }
}
