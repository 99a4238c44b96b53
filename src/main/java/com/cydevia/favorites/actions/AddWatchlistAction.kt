/*
 * An Action that records a watchlist add on its OmnitureData when performed.
 */
package com.cydevia.favorites.actions

import com.cydevia.data.persistence.common.Action
import com.cydevia.utils.OmnitureData

/**
 * Tracks a game being added to the watchlist.
 */
class AddWatchlistAction(omnitureData: OmnitureData?) : Action() {

    /**
     * A null constructor argument is replaced by OmnitureData.newInstance(), so callers may pass
     * null.
     */
    private var omnitureData: OmnitureData? = omnitureData ?: OmnitureData.newInstance()

    override fun performAction() {
        omnitureData?.run {
            trackAction_WatchListAdd()
        }
    }

}
