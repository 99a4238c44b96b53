/*
 * Groups scoreboard promos into one row. The row's identity is fixed, and its content changes
 * whenever any promo or their order changes.
 */
package com.cydevia.leaguesections.watch.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.watch.ui.adapters.IWatchVideoData

/**
 * Holds a grouping of Scoreboard Promos
 */
class WatchPromosListUiModel(
    val items: List<WatchPromoUiModel>
): IWatchVideoData {

    override fun areItemsSame(other: IDiffCompare): Boolean {
        // Any two instances are the same row.
        return other is WatchPromosListUiModel
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        other as WatchPromosListUiModel
        if (items.size != other.items.size) {
            return false
        }

        // contentEquals compares elements pairwise in order using the promos' data-class equals.
        return items.toTypedArray().contentEquals(other.items.toTypedArray())
    }
}
