package com.cydevia.settings.alerts.adapters

import com.cydevia.data.persistence.alerts.model.AlertItem
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.settings.alerts.v2.model.AlertsDescriptionModel
import com.cydevia.settings.alerts.v2.model.AlertsHeaderModel
import com.cydevia.settings.alerts.v2.model.AlertsRemoveFavoritesModel
import com.cydevia.settings.alerts.v2.model.AlertsSwitchModel
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * Combines categorized AlertItems with their appropriate text view models in an ordered format for processing in the adapter
 */
class AlertsFavoritePlayerDataList constructor(val items: List<IAlertsFavoritePlayerItem>) {

    companion object {

        /**
         * Groups all alerts for the player into team/player news, league news and the remaining alerts.
         * Adds the switch view models for each group, plus a header for league news and descriptions for the news groups.
         *
         * @param playerCbsId   Player ID for these alerts
         * @param focusedLeagueInt  The league that is currently focused
         * @param allLeagueInts     The complete list of leagues for which alerts are to be fetched
         */
        fun build(playerCbsId: String, focusedLeagueInt: Int, allLeagueInts: List<Int>): AlertsFavoritePlayerDataList {
            val items = ArrayList<IAlertsFavoritePlayerItem>()

            val alertsRepository = AlertsManager
            val allAlertsForPlayer = alertsRepository.getAlertsForPlayerId(playerCbsId, focusedLeagueInt, false, allLeagueInts)
            val teamAlerts = allAlertsForPlayer.filter { it.isTeamOrPlayerNewsAlert }
            val leagueAlerts = allAlertsForPlayer.filter { it.isLeagueNewsAlert }
            // Remaining alerts are those in neither news group. An alert flagged as both team and
            // league news is added to both groups.
            val fpAlerts = allAlertsForPlayer.filterNot { teamAlerts.contains(it) || leagueAlerts.contains(it) }

            // Team / Player News
            if (teamAlerts.isNotEmpty()) {
                teamAlerts.forEachIndexed { index, alertItem ->
                    val defaultDesc = alertItem.description
                    // Dividers follow one rule in every group. The first switch gets a top divider
                    // and the last always gets a full bottom divider. Inner switches get one only
                    // when their alert has a non-empty description. For descriptions null, "x",
                    // null, the bottom dividers are false, true, true.
                    val showTopDivider = (index == 0)
                    val showFullBottomDivider = if (index == teamAlerts.size - 1) true else !defaultDesc.isNullOrEmpty()
                    items.add(buildSwitch(alertItem, alertsRepository, showTopDivider, showFullBottomDivider))
                }

                // The description row follows the switches and is added only when the group has at
                // least one alert.
                items.add(AlertsDescriptionModel(SportCaster.getInstance().getString(R.string.team_news_description)))
            }

            // League News
            if (leagueAlerts.isNotEmpty()) {
                // Only league news gets a header row.
                items.add(AlertsHeaderModel(SportCaster.getInstance().getString(R.string.header_league_news)))
                leagueAlerts.forEachIndexed { index, alertItem ->
                    val defaultDesc = alertItem.description
                    val showTopDivider = (index == 0)
                    val showFullBottomDivider = if (index == leagueAlerts.size - 1) true else !defaultDesc.isNullOrEmpty()
                    items.add(buildSwitch(alertItem, alertsRepository, showTopDivider, showFullBottomDivider))
                }

                items.add(AlertsDescriptionModel(SportCaster.getInstance().getString(R.string.league_news_description)))
            }

            // Remaining alerts
            fpAlerts.forEachIndexed { index, alertItem ->
                val defaultDesc = alertItem.description
                val showTopDivider = (index == 0)
                val showFullBottomDivider = if (index == fpAlerts.size - 1) true else !defaultDesc.isNullOrEmpty()
                items.add(buildSwitch(alertItem, alertsRepository, showTopDivider, showFullBottomDivider))
            }

            // Remove Favorite link
            items.add(AlertsRemoveFavoritesModel())

            return AlertsFavoritePlayerDataList(items)
        }

        /**
         * Builds + configures a preference switch view model for a specific alert item
         *
         * @param alertItem     AlertItem associated with the switch
         * @param alertsManager Repository instance for persistence
         * @param showTopDivider    Whether a divider is shown above the switch
         * @param showFullBottomDivider     Whether a full-width divider is shown below the switch
         */
        private fun buildSwitch(alertItem: AlertItem, alertsManager: AlertsManager, showTopDivider: Boolean, showFullBottomDivider: Boolean): AlertsSwitchModel {
            // A toggle changes the AlertItem in place and then persists it. The model's initial
            // switch state is read once, when it is built.
            val callback = object : AlertsSwitchModel.OnAlertsSwitchClickedListener {
                override fun onAlertsSwitchClicked(enabled: Boolean) {
                    alertItem.isEnabled = enabled
                    alertsManager.setAlertForId(alertItem)
                }
            }

            return AlertsSwitchModel(alertItem.displayName, alertItem.isEnabled, callback, showTopDivider, showFullBottomDivider)
        }
    }
}
