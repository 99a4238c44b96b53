/*
 * Builds one body row of the weekly standings grid from a user's scores and picks. Missing point
 * totals fall back to a shared placeholder, and each pick is mapped to its UI model. The
 * tiebreaker value becomes colored text unless it is locked. Rows are matched by entry id, and
 * their content is compared field by field to decide whether the row redraws.
 */
package com.cydevia.pickem.standings.pickem.ui.model

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.standings.common.ui.adapter.IPicksStandingsItem
import com.cydevia.pickem.standings.common.ui.model.PickemStandingsUserScoreInfo
import com.cydevia.pickem.standings.common.ui.model.PickemWeeklyStandingsUserPicks
import com.cydevia.pickem.standings.common.ui.model.PicksStandingsPickUiModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R

/**
 * entryId is private and serves only to identify the row across list updates.
 */
class PickemWeeklyStandingsTableBodyRowModel(
        private val entryId: String,
        val pts: String,
        val ytd: String,
        val picks: List<PicksStandingsPickUiModel>?,
        val hasTiebreaker: Boolean,
        val tiebreakerText: SpannableStringBuilder?,
        val tiebreakerStatus: PicksStandingsTiebreakerStatusEnum
) : IPicksStandingsItem {
    companion object {
        fun build(userScoreInfo: PickemStandingsUserScoreInfo, tableRowData: PickemWeeklyStandingsUserPicks, context: Context?): PickemWeeklyStandingsTableBodyRowModel {
            // Fetched once and reused, so the point fallbacks and the tiebreaker placeholder are
            // the same string; getTiebreakerText compares against it to choose the text color.
            val emptyData = SportCaster.getInstance().getString(R.string.empty_data)

            val tiebreakerStatus = tableRowData.tiebreakerStatusEnum
            val tiebreakerText = getTiebreakerText(tableRowData.tiebreakerValue, tiebreakerStatus, emptyData, context)
            // A null picks list stays null, so the row has no pick cells.
            val uiModelPicks = tableRowData.picks?.map {
                PicksStandingsPickUiModel.build(it, context)
            }

            return PickemWeeklyStandingsTableBodyRowModel(
                    tableRowData.entryId,
                    userScoreInfo.points ?: emptyData,
                    userScoreInfo.ytdPoints ?: emptyData,
                    uiModelPicks,
                    tableRowData.hasTiebreaker,
                    tiebreakerText,
                    tiebreakerStatus
            )
        }

        /**
         * Returns null when LOCKED. Otherwise, a value of 42 gives "42" in the primary text color,
         * and a null value gives the placeholder in the secondary text color.
         */
        private fun getTiebreakerText(tiebreakerValue: Int?, tiebreakerStatus: PicksStandingsTiebreakerStatusEnum, emptyData: String, context: Context?): SpannableStringBuilder? {
            return if (tiebreakerStatus == PicksStandingsTiebreakerStatusEnum.LOCKED) {
                null
            } else {
                val tiebreakerText = tiebreakerValue?.toString() ?: emptyData
                val highlightStringBuilder = SpannableStringBuilder()
                highlightStringBuilder.append(tiebreakerText)
                // The empty-data placeholder uses the secondary text color
                val tiebreakerTextColor = if (tiebreakerText == emptyData) android.R.attr.textColorSecondary else android.R.attr.textColorPrimary
                // Without a context no color span is built, and the uncolored text is returned.
                val spanForeground = context?.let { ForegroundColorSpan(ArrowheadThemeUtils.getColor(it, tiebreakerTextColor)) }
                spanForeground?.apply {
                    // The span covers the whole text, from index 0 to its length.
                    highlightStringBuilder.setSpan(this, 0, highlightStringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                highlightStringBuilder
            }
        }

    }


    /**
     * Rows are the same item only when both are body rows with the same entry id.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean = other is PickemWeeklyStandingsTableBodyRowModel && other.entryId == this.entryId

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // The cast assumes areItemsSame matched first, since another item type would throw
        // ClassCastException.
        val otherTableBodyRow = (other as PickemWeeklyStandingsTableBodyRowModel)
        // picks uses list equality, so it relies on each PicksStandingsPickUiModel's own equals.
        return otherTableBodyRow.pts == this.pts && otherTableBodyRow.ytd == this.ytd && otherTableBodyRow.picks == this.picks &&
                otherTableBodyRow.tiebreakerText == this.tiebreakerText && otherTableBodyRow.tiebreakerStatus == this.tiebreakerStatus
    }
}
