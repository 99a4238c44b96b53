/*
 * Wraps one promo entry as a scores list item for diff-based updates. Entries are matched by title
 * alone, and matched entries count as unchanged only when all constructor properties are equal.
 */
package com.cydevia.leaguesections.scores.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.scores.IScoresUIDataItem

data class PromoUnitEventModel(
        val promoId: String?,
        val logoDark: String?,
        val logoLight: String?,
        val title: String,
        val action: String,
        val description1: String,
        val description2: String?,
        val isBottomsheetWebviewAction: Boolean,
        val isWebBrowserAction: Boolean
) : IScoresUIDataItem {
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return when (other) {
            is PromoUnitEventModel -> {
                // Two entries with the same title but different promoId count as the same item.
                title == other.title
            }
            else -> false
        }
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        return this == (other as PromoUnitEventModel)
    }
}
