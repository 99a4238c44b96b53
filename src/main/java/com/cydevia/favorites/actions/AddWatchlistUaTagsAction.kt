/*
 * An Action that passes its set of UA tags to AlertsManager.addUaTags when performed.
 */
package com.cydevia.favorites.actions

import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.data.persistence.common.Action

class AddWatchlistUaTagsAction(private val uaTags: Set<String>) : Action() {
    override fun performAction() {
        AlertsManager.addUaTags(uaTags)
    }
}
