/*
 * Header row shared by recap, summary and key-moments lists, carrying an icon, a title resource, a
 * segment listener and two flags: whether the payload has goal moments and whether the goals-only
 * segment is selected.
 */
package com.cydevia.eventdetails.v2.soccer.common.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.soccer.previewrecap.recap.ui.adapter.ISoccerRecapItem
import com.cydevia.eventdetails.v2.soccer.summary.ui.adapter.ISummaryItem
import com.cydevia.videoplayer.playlists.keymoments.ui.adapter.IKeyMomentsItem
import com.cydevia.widget.OnSegmentSelectedListener

class KeyMomentsSectionHeaderModel(
    val drawableResId : Int,
    val titleResId: Int,
    val payloadHasKeyMomentGoals: Boolean = false,
    val showGoalsOnlySelected: Boolean = false,
    val listener : OnSegmentSelectedListener
): ISoccerRecapItem, ISummaryItem, IKeyMomentsItem {

    /**
     * Identity is the title resource alone, so two headers with the same title are the same row
     * even when their icons differ.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is KeyMomentsSectionHeaderModel && this.titleResId == other.titleResId
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // The unchecked cast assumes areItemsSame already matched; any other type throws
        // ClassCastException. The listener is not compared.
        with(other as KeyMomentsSectionHeaderModel) {
            return this@KeyMomentsSectionHeaderModel.payloadHasKeyMomentGoals == payloadHasKeyMomentGoals &&
                    this@KeyMomentsSectionHeaderModel.showGoalsOnlySelected == showGoalsOnlySelected &&
                    this@KeyMomentsSectionHeaderModel.drawableResId == drawableResId
        }
    }
}
