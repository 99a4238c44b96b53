/*
 * Holds a description row for both favorite-team and favorite-player alert lists. Two such rows
 * count as the same item when their text matches.
 */
package com.cydevia.settings.alerts.v2.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.settings.alerts.adapters.IAlertsFavoritePlayerItem
import com.cydevia.settings.alerts.adapters.IAlertsFavoriteTeamItem

class AlertsDescriptionModel(val description: String) : IAlertsFavoriteTeamItem, IAlertsFavoritePlayerItem {

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is AlertsDescriptionModel && description == other.description
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // Always true, so a diff never rebinds a row whose identity already matched.
        return true
    }
}
