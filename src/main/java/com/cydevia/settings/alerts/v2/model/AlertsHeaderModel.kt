/*
 * Holds a titled header row for both favorite-team and favorite-player alert lists. Two headers
 * with equal titles count as the same item.
 */
package com.cydevia.settings.alerts.v2.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.settings.alerts.adapters.IAlertsFavoritePlayerItem
import com.cydevia.settings.alerts.adapters.IAlertsFavoriteTeamItem

class AlertsHeaderModel(val title: String) : IAlertsFavoriteTeamItem, IAlertsFavoritePlayerItem {

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is AlertsHeaderModel && title == other.title
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // Always true, so a matched header is never treated as changed.
        return true
    }
}
