/*
 * Clickable navigation row model shared by the top-level, favorites, league news and behavior
 * adapters. Taps go through the nested listener interface, and diffing compares its text and
 * divider flag.
 */
package com.cydevia.settings.alerts.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.settings.alerts.adapters.AlertsBehaviorRecyclerAdapter
import com.cydevia.settings.alerts.adapters.AlertsFavoriteRecyclerAdapter
import com.cydevia.settings.alerts.adapters.AlertsLeagueNewsAdapter
import com.cydevia.settings.alerts.adapters.AlertsTopLevelAdapter

class AlertsNavigationModel(
        val text: String,
        val showDividerAfter: Boolean = false,
        val onAlertsNavigationClickedListener: OnAlertsNavigationClickedListener)
    : BaseAlertsModel(showDividerAfter),
        AlertsTopLevelAdapter.IAlertsTopLevelItem,
        AlertsFavoriteRecyclerAdapter.IAlertsFavorite,
        AlertsLeagueNewsAdapter.IAlertsLeagueNewsItem,
        AlertsBehaviorRecyclerAdapter.IAlertsBehaviorItem,
        IDiffCompare {
    /**
     * Wraps a plain lambda in the listener interface, so callers can pass a function that runs on
     * each click.
     */
    constructor(text: String,
                showDividerAfter: Boolean = false,
                onModelClicked: () -> Unit) : this(text, showDividerAfter, object : OnAlertsNavigationClickedListener {
        override fun onAlertsNavigationClicked() {
            onModelClicked()
        }
    })

    /**
     * Forwards to the primary constructor with the divider turned off.
     */
    constructor(text: String, onAlertsNavigationClickedListener: OnAlertsNavigationClickedListener) : this(text, false, onAlertsNavigationClickedListener)

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is AlertsNavigationModel && other.text == text
    }

    /**
     * Only the divider flag is compared and the listener is not, so a row with the same text and
     * divider counts as unchanged even if its listener changed.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        return other is AlertsNavigationModel && other.showDividerAfter == showDividerAfter
    }

    interface OnAlertsNavigationClickedListener {
        fun onAlertsNavigationClicked()
    }
}
