/*
 * One row of the matchup analysis list, comparing a single stat between a left (away) and a right
 * (home) value and saying which side, if either, is highlighted and in what color. Diffing treats
 * the label as the row's identity and the whole data class as its content.
 */
package com.cydevia.pickem.matchupanalysis.ui.model

import androidx.annotation.ColorInt
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.matchupanalysis.ui.adapter.IPicksMatchupAnalysisItem

data class PicksMatchupAnalysisTeamComparisonItem(
    val label: String,
    val leftValue: String,
    val rightValue: String,
    @ColorInt val highlightColor: Int?,
    val isLeftHighlighted: Boolean,
    val isRightHighlighted: Boolean,
    private val leftAverageValue: String? = null,
    private val rightAverageValue: String? = null,
) : IPicksMatchupAnalysisItem {

    /**
     * Wraps the optional average in parentheses, e.g. "24.5" becomes "(24.5)"; stays null when no
     * average was given.
     */
    val awayAverage: String?
        get() = leftAverageValue?.let { "($it)" }
    val homeAverage: String?
        get() = rightAverageValue?.let { "($it)" }

    /**
     * Identity is the label alone, so a row whose values change under the same label is diffed as
     * an update, not a remove and insert.
     */
    override fun areItemsSame(other: IDiffCompare) =
        other is PicksMatchupAnalysisTeamComparisonItem && other.label == label

    /**
     * Data class equality covers every constructor property, including the private averages.
     */
    override fun areContentsSame(other: IDiffCompare) =
        other is PicksMatchupAnalysisTeamComparisonItem && other == this
}
