/*
 * Toggle row model that can be an item in six adapters and the favorite-team list. It holds a
 * label, an optional description and a mutable enabled flag, and reports taps with the new state
 * through a single-method listener that also accepts a lambda.
 */
package com.cydevia.settings.alerts.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.settings.alerts.adapters.AlertsBehaviorRecyclerAdapter
import com.cydevia.settings.alerts.adapters.AlertsFantasyAdapter
import com.cydevia.settings.alerts.adapters.AlertsFavoriteRecyclerAdapter
import com.cydevia.settings.alerts.adapters.AlertsLeagueNewsAdapter
import com.cydevia.settings.alerts.adapters.AlertsOpmAdapter
import com.cydevia.settings.alerts.adapters.AlertsTopLevelAdapter
import com.cydevia.settings.alerts.adapters.IAlertsFavoriteTeamItem

class AlertsSwitchModel @JvmOverloads constructor(
        val label: String,
        val description: String?,
        var isEnabled: Boolean,
        val onAlertSwitchClickedListener: OnAlertsSwitchClickedListener,
        val showDividerAfter: Boolean = false,
        val isSwitchDisabled: Boolean = false,
        val isNegativeTextColor: Boolean = false
) : BaseAlertsModel(showDividerAfter),
        AlertsTopLevelAdapter.IAlertsTopLevelItem,
        AlertsLeagueNewsAdapter.IAlertsLeagueNewsItem,
        AlertsFavoriteRecyclerAdapter.IAlertsFavorite,
        AlertsFantasyAdapter.IAlertsFantasyItem,
        AlertsBehaviorRecyclerAdapter.IAlertsBehaviorItem,
        AlertsOpmAdapter.IAlertsOpmItem,
        IAlertsFavoriteTeamItem,
        IDiffCompare {
    /**
     * The label is the row's identity, so two switches with the same label are treated as one row.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is AlertsSwitchModel && other.label == label
    }

    /**
     * Compares the description, enabled state, divider and disabled flag; isNegativeTextColor and
     * the listener are left out.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return if (other is AlertsSwitchModel) {
            other.description == description &&
            other.isEnabled == isEnabled &&
            other.showDividerAfter == showDividerAfter &&
            other.isSwitchDisabled == isSwitchDisabled
        } else {
            false
        }
    }

    fun interface OnAlertsSwitchClickedListener {
        fun onAlertsSwitchClicked(enabled: Boolean)
    }
}
