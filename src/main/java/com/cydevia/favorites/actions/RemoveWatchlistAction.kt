/*
 * An Action that always records a watchlist removal, since its OmnitureData is non-null.
 */
package com.cydevia.favorites.actions

import com.cydevia.data.persistence.common.Action
import com.cydevia.utils.OmnitureData

class RemoveWatchlistAction(val omnitureData: OmnitureData) : Action() {
    override fun performAction() {
        omnitureData.run { trackAction_WatchListRemove() }
    }
}
