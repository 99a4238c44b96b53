/*
 * An Action that asks AlertsManager to drop the UA tags for one participant, identified by id and
 * league number.
 */
package com.cydevia.favorites.actions

import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.data.persistence.common.Action

class RemoveFavoriteParticipantUaTagsAction (private val cbsId: String, private val leagueInt: Int) : Action() {
    override fun performAction() {
        AlertsManager.removeUaTagsForParticipant(cbsId, leagueInt)
    }
}
