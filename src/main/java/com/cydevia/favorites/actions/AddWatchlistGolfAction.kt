/*
 * An Action that reports a golf watchlist add with the game code and event name, which may
 * themselves be null; it does nothing when omnitureData is null.
 */
package com.cydevia.favorites.actions

import com.cydevia.data.persistence.common.Action
import com.cydevia.utils.OmnitureData

class AddWatchlistGolfAction(val omnitureData: OmnitureData?, val gameCode: String?, val eventName: String?) : Action() {
    override fun performAction() {
        omnitureData?.run { trackAction_WatchListGolfAdd(gameCode, eventName) }
    }
}
