/*
 * An Action that, when performed, passes its whole set of UA tags to AlertsManager.addUaTags in
 * one call.
 */
package com.cydevia.favorites.actions

import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.data.persistence.common.Action

class AddFavoriteParticipantUaTagsAction(private val uaTags: Set<String>) : Action() {
    override fun performAction() {
        AlertsManager.addUaTags(uaTags)
    }
}
