/*
 * Favorites row for removing favorites, holding an optional cbsId.
 */
package com.cydevia.settings.alerts.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.settings.alerts.adapters.AlertsFavoriteRecyclerAdapter
import com.cydevia.settings.alerts.adapters.IAlertsFavoriteTeamItem

class AlertsRemoveFavoritesModel(val cbsId: String?, showDividerAfter: Boolean = false) : BaseAlertsModel(showDividerAfter), AlertsFavoriteRecyclerAdapter.IAlertsFavorite,
    IAlertsFavoriteTeamItem, IDiffCompare {
    /**
     * Any two instances count as the same row with unchanged content, whatever their cbsId, so the
     * diff never rebinds this row.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is AlertsRemoveFavoritesModel
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        return true
    }
}
