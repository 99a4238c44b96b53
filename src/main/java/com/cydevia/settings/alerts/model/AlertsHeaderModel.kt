/*
 * Header row model that carries only its display text and can be an item in the top-level, league
 * news, fantasy and OPM alert adapters; BaseAlertsModel holds its divider flag.
 */
package com.cydevia.settings.alerts.model

import com.cydevia.settings.alerts.adapters.AlertsFantasyAdapter
import com.cydevia.settings.alerts.adapters.AlertsLeagueNewsAdapter
import com.cydevia.settings.alerts.adapters.AlertsOpmAdapter
import com.cydevia.settings.alerts.adapters.AlertsTopLevelAdapter

class AlertsHeaderModel(val text: String, showDividerAfter: Boolean = false) : BaseAlertsModel(showDividerAfter), AlertsTopLevelAdapter.IAlertsTopLevelItem, AlertsLeagueNewsAdapter.IAlertsLeagueNewsItem, AlertsFantasyAdapter.IAlertsFantasyItem, AlertsOpmAdapter.IAlertsOpmItem
