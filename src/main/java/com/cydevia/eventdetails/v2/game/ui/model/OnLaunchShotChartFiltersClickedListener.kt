/*
 * A no-argument callback fired when the shot chart filters are to be launched.
 */
package com.cydevia.eventdetails.v2.game.ui.model

interface OnLaunchShotChartFiltersClickedListener {
    fun onLaunchShotChartFiltersClicked()
}
