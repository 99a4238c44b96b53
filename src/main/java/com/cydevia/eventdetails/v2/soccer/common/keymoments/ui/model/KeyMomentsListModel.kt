/*
 * Builds the section model for a key-moments row in summary and recap lists. `build` optionally
 * narrows the raw moments to goals, converts each to a UI model and drops those without video,
 * keeping the input order. The diff methods treat any two such sections as the same item and
 * compare their moments pairwise, position by position.
 */
package com.cydevia.eventdetails.v2.soccer.common.keymoments.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.soccer.common.keymoments.model.KeyMoment
import com.cydevia.eventdetails.v2.soccer.common.keymoments.model.KeyMomentPayload
import com.cydevia.eventdetails.v2.soccer.previewrecap.recap.ui.adapter.ISoccerRecapItem
import com.cydevia.eventdetails.v2.soccer.summary.ui.adapter.ISummaryItem

class KeyMomentsListModel(val moments: List<KeyMomentUiModel>) : ISummaryItem, ISoccerRecapItem {

    companion object {
        /**
         * Builds the list model, keeping only goals when [filterKeyMomentGoals] is set.
         * Moments without a video are skipped.
         */
        fun build(payloadMoments: List<KeyMoment>, meta: GameTrackerMetaModel, filterKeyMomentGoals: Boolean): KeyMomentsListModel {
            val uiModels: List<KeyMomentUiModel> = if (filterKeyMomentGoals) {
                // Filters before mapping, so moments the filter drops never reach
                // `KeyMomentUiModel.build`.
                KeyMomentPayload.filterGoalsOnly(payloadMoments).mapNotNull {
                    KeyMomentUiModel.build(it, meta)
                }
            } else {
                payloadMoments.mapNotNull {
                    KeyMomentUiModel.build(it, meta)
                }
            }
            return KeyMomentsListModel(uiModels)
        }
    }

    /**
     * Any two key-moment list models count as the same item, so the list holds one such row whose
     * content changes.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is KeyMomentsListModel
    }

    /**
     * Lists of different sizes differ at once; otherwise moments are compared index by index and
     * the loop stops at the first mismatch, e.g. lists of three that differ only at index 1 never
     * compare index 2.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        var areContentsSame = true
        val otherModel = other as KeyMomentsListModel
        if (otherModel.moments.size != this.moments.size) {
            areContentsSame = false
        } else {
            for (listItem in this.moments.withIndex()) {
                if (!listItem.value.areContentsSame(otherModel.moments[listItem.index])) {
                    areContentsSame = false
                    break
                }
            }
        }
        return areContentsSame
    }
}
