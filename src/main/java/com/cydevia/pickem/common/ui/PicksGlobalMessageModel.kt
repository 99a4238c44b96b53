/*
 * Holds one message row for the make-picks, lobby and standings lists, where an optional action
 * string marks the message as tappable.
 */
package com.cydevia.pickem.common.ui

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.lobby.ui.adapter.PicksLobbyAdapter
import com.cydevia.pickem.makepicks.ui.adapter.MakePicksListAdapter
import com.cydevia.pickem.standings.common.ui.adapter.IPicksStandingsItem

class PicksGlobalMessageModel(val message: String, val action: String? = null) : MakePicksListAdapter.IMakePicksItem, PicksLobbyAdapter.IPicksLobbyItem, IPicksStandingsItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // Rows are matched by message text alone, so a row whose action changes counts as the same
        // item with changed content.
        return other is PicksGlobalMessageModel && other.message == message
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Only action is compared because rows with differing message text never pass
        // areItemsSame.
        return other is PicksGlobalMessageModel && other.action == action
    }
}
