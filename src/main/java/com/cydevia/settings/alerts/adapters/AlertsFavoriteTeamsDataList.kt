/*
 * Builds the ordered rows of a single team's alert settings screen from the alerts that
 * AlertsManager returns for that team. The alerts are split into team or player news, league news,
 * and the rest, and each group becomes a run of switch rows. The league news run has a header
 * above it, and both news runs are followed by a description row. A remove-favorites row always
 * closes the list. Each switch row writes its toggled state back into its AlertItem and saves it
 * through AlertsManager.
 */
package com.cydevia.settings.alerts.adapters

import com.cydevia.data.persistence.alerts.model.AlertItem
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.settings.alerts.v2.model.AlertsDescriptionModel
import com.cydevia.settings.alerts.v2.model.AlertsHeaderModel
import com.cydevia.settings.alerts.v2.model.AlertsRemoveFavoritesModel
import com.cydevia.settings.alerts.v2.model.AlertsSwitchModel
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class AlertsFavoriteTeamsDataList(
    val items: List<IAlertsFavoriteTeamItem>
) {

    companion object {
        fun build(teamCbsId: String, focusedLeagueInt: Int, allTeamLeagueInts: List<Int>): AlertsFavoriteTeamsDataList {
            val listItems = mutableListOf<IAlertsFavoriteTeamItem>()
            // AlertsManager is used as a single shared object, so every switch built below saves
            // through the same instance.
            val alertsManager = AlertsManager
            val alertItems = alertsManager.getAlertsForTeamId(teamCbsId, focusedLeagueInt, false, allTeamLeagueInts)
            val teamNewsAlerts = alertItems.filter { it.isTeamOrPlayerNewsAlert }
            val leagueNewsAlerts = alertItems.filter { it.isLeagueNewsAlert }
            // An alert that matches neither news flag lands here; membership is checked with the
            // lists' equality test.
            val otherAlerts = alertItems.filterNot { it in teamNewsAlerts || it in leagueNewsAlerts }

            if(teamNewsAlerts.isNotEmpty()) {
                teamNewsAlerts.forEachIndexed { index, alertItem ->
                    listItems.add(buildSwitch(
                        alertItem,
                        alertsManager,
                        showTopDivider = index == 0,
                        showFullBottomDivider = when(index) {
                            // The last row of a group always gets a full bottom divider, and
                            // earlier rows get one only when they have a description. For example,
                            // with three alerts where only the middle one has a description, the
                            // flags come out false, true, true.
                            teamNewsAlerts.size -1 -> true
                            else -> !alertItem.description.isNullOrEmpty()
                        }
                    ))
                }
                // The description row is added only after a non-empty team news run, so an empty
                // group leaves no orphan text.
                listItems.add(AlertsDescriptionModel(
                    SportCaster.getInstance().getString(R.string.team_news_description)
                ))
            }

            if(leagueNewsAlerts.isNotEmpty()) {
                listItems.add(AlertsHeaderModel(
                    SportCaster.getInstance().getString(R.string.header_league_news)
                ))
                leagueNewsAlerts.forEachIndexed { index, alertItem ->
                    listItems.add(buildSwitch(
                        alertItem,
                        alertsManager,
                        showTopDivider = index == 0,
                        showFullBottomDivider = when(index) {
                            leagueNewsAlerts.size -1 -> true
                            else -> !alertItem.description.isNullOrEmpty()
                        }
                    ))
                }
                listItems.add(AlertsDescriptionModel(
                    SportCaster.getInstance().getString(R.string.league_news_description)
                ))
            }

            // These alerts get no header or description, and when the list is empty nothing is
            // added.
            otherAlerts.forEachIndexed { index, alertItem ->
                listItems.add(buildSwitch(
                    alertItem,
                    alertsManager,
                    showTopDivider = index == 0,
                    showFullBottomDivider = when(index) {
                        otherAlerts.size -1 -> true
                        else -> !alertItem.description.isNullOrEmpty()
                    }
                ))
            }

            // The remove-favorites row is always added, even when the team has no alerts at all.
            listItems.add(AlertsRemoveFavoritesModel())

            return AlertsFavoriteTeamsDataList(listItems)
        }

        private fun buildSwitch(
            alertItem: AlertItem,
            alertsManager: AlertsManager,
            showTopDivider: Boolean,
            showFullBottomDivider: Boolean
        ) = AlertsSwitchModel(
            label = alertItem.displayName,
            isChecked = alertItem.isEnabled,
            onAlertSwitchClickedListener = object : AlertsSwitchModel.OnAlertsSwitchClickedListener {
                // The AlertItem captured by this row is changed in place and then saved, so the
                // object behind the row already reflects the new switch state.
                override fun onAlertsSwitchClicked(isChecked: Boolean) {
                    alertItem.isEnabled = isChecked
                    alertsManager.setAlertForId(alertItem)
                }
            },
            showTopDivider = showTopDivider,
            showFullBottomDivider = showFullBottomDivider
        )
    }
}
