package com.cydevia.favorites.actions.providers

import com.cydevia.data.persistence.common.Action
import com.cydevia.data.persistence.common.ActionProvider
import com.cydevia.favorites.actions.RemoveWatchlistAction
import com.cydevia.favorites.actions.RemoveWatchlistGolfAction
import com.cydevia.favorites.actions.RemoveWatchlistUaTagsAction
import com.cydevia.utils.OmnitureData

/**
 * Action Provider to assemble all the actions that should be executed when a user removes an event from their watchlist
 */
class RemoveWatchlistActionProvider(
    private val eventId: String,
    private val leagueInt: Int,
    private val omnitureData: OmnitureData,
    private val eventName: String?
) : ActionProvider() {

    override fun getActions(): List<Action> {
        val actions: MutableList<Action> = mutableListOf()

        // Tag removal is added first and runs for every league. Exactly one tracking action
        // follows it.
        actions.add(RemoveWatchlistUaTagsAction(eventId, leagueInt))

        // 29 is the golf league
        if (leagueInt == 29) {
            // The golf variant also carries the event id and name. Other leagues track with only
            // the Omniture data.
            actions.add(RemoveWatchlistGolfAction(omnitureData, eventId, eventName))
        } else {
            actions.add(RemoveWatchlistAction(omnitureData))
        }

        return actions
    }
}
