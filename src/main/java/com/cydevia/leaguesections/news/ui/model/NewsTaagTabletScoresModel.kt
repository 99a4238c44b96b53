/*
 * Tablet row holding one team's scores, keyed by team id. Contents match only when both lists have
 * equal length and each pair at the same index matches as item and as content, so reordered scores
 * count as changed.
 */
package com.cydevia.leaguesections.news.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.cydevia.saag.ui.model.SaagScoreModelBase

class NewsTaagTabletScoresModel(val teamId: String, val scores: List<SaagScoreModelBase>): INewsListItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is NewsTaagTabletScoresModel &&
                this.teamId == other.teamId
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Unchecked cast: valid only once areItemsSame has confirmed the type.
        other as NewsTaagTabletScoresModel
        // Checking length first keeps other.scores[index] in range below; two empty lists count as
        // equal.
        if (scores.size != other.scores.size) return false
        scores.withIndex().forEach { indexedItem ->
            val thisModel = indexedItem.value
            val otherModel = other.scores[indexedItem.index]
            if (!(thisModel.areItemsSame(otherModel) && thisModel.areContentsSame(otherModel))) return false
        }
        return true
    }

}
