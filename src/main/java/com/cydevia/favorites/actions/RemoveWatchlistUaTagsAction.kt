/*
 * An Action that asks AlertsManager to drop the UA tags for one event, identified by id and league
 * number.
 */
package com.cydevia.favorites.actions

import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.data.persistence.common.Action

class RemoveWatchlistUaTagsAction (private val eventId: String, private val leagueInt: Int) : Action() {
    override fun performAction() {
        AlertsManager.removeUaTagsForEvent(eventId, leagueInt)
    }
}
