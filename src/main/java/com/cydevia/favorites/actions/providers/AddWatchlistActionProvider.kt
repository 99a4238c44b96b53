/*
 * Builds the actions for adding an event to the watchlist. It adds a push-tag update from the
 * event's enabled alerts, then exactly one analytics action chosen by the league id. The alert
 * lookup runs on every call, because the event id is non-null by type.
 */
package com.cydevia.favorites.actions.providers

import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.data.persistence.common.Action
import com.cydevia.data.persistence.common.ActionProvider
import com.cydevia.favorites.actions.AddWatchlistAction
import com.cydevia.favorites.actions.AddWatchlistGolfAction
import com.cydevia.favorites.actions.AddWatchlistUaTagsAction
import com.cydevia.utils.OmnitureData

class AddWatchlistActionProvider(
    private val eventId: String,
    private val leagueInt: Int,
    private val omnitureData: OmnitureData,
    private val eventName: String?,
    private val teamCbsIdsForEvent: List<String>? = null
) : ActionProvider() {

    override fun getActions(): List<Action> {
        val actions: MutableList<Action> = mutableListOf()

        val alerts = AlertsManager.getAlertsForEventId(eventId, leagueInt, true, true)

        // With no alerts, no tag action is added. With alerts that are all disabled, the tag
        // action gets an empty set.
        if (alerts.isNotEmpty()) {
            val alertTags = mutableSetOf<String>()
            for (alert in alerts) {
                if (alert.isEnabled) {
                    alertTags.add(alert.urbanAirTagName)
                }
            }
            actions.add(AddWatchlistUaTagsAction(alertTags))
        }

        // When leagueInt is 29, the golf watchlist action receives the event id and name. Any
        // other league gets the plain action with only the analytics data.
        if (leagueInt == 29) {
            actions.add(AddWatchlistGolfAction(omnitureData, eventId, eventName))
        } else {
            actions.add(AddWatchlistAction(omnitureData))
        }

        return actions
    }
}
