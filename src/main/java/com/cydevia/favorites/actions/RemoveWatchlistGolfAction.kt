/*
 * An Action that reports a golf watchlist removal with game code and event name, either of which
 * may be null.
 */
package com.cydevia.favorites.actions

import com.cydevia.data.persistence.common.Action
import com.cydevia.utils.OmnitureData

class RemoveWatchlistGolfAction(val omnitureData: OmnitureData, val gameCode: String?, val eventName: String?) : Action() {
    override fun performAction() {
        omnitureData.run { trackAction_WatchListGolfRemove(gameCode, eventName) }
    }
}
