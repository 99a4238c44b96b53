package com.cydevia.settings.alerts.v2.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.settings.alerts.adapters.IAlertsFavoritePlayerItem
import com.cydevia.settings.alerts.adapters.IAlertsFavoriteTeamItem

/**
 * Marks the remove-favorite row in team and player alert lists.
 */
class AlertsRemoveFavoritesModel : IAlertsFavoriteTeamItem, IAlertsFavoritePlayerItem {

    override fun areItemsSame(other: IDiffCompare): Boolean {
        // Any instance matches any other, so the diff treats every remove-favorite row as one
        // item.
        return other is AlertsRemoveFavoritesModel
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // Always true, since the row carries no data.
        return true
    }
}
