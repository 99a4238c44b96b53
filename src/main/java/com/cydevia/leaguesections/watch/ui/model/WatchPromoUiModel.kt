/*
 * One scoreboard promo, identified by its action. Its content equality covers all four fields
 * through the data-class equals.
 */
package com.cydevia.leaguesections.watch.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.watch.ui.adapters.IWatchVideoData

/**
 * Holds Scoreboard Promos
 */
data class WatchPromoUiModel(
    val action: String?,
    val image: String?,
    val startTime: Long?,
    val endTime: Long?,
) : IWatchVideoData {

    override fun areItemsSame(other: IDiffCompare): Boolean {
        // Two promos whose actions are both null count as the same item.
        return other is WatchPromoUiModel
                && other.action == action
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // The data-class equals compares action, image, startTime and endTime.
        return this == other
    }
}
