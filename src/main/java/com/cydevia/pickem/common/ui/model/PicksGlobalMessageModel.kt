/*
 * Message row shared by the make-picks, lobby and standings lists. The text identifies the row,
 * while only the optional action decides whether its content changed, so new text means a new row
 * and a new action an updated one.
 */
package com.cydevia.pickem.common.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.lobby.ui.adapter.PicksLobbyAdapter
import com.cydevia.pickem.makepicks.ui.adapter.MakePicksListAdapter
import com.cydevia.pickem.standings.common.ui.adapter.IPicksStandingsItem

class PicksGlobalMessageModel(val message: String,
                              val action: String? = null) : MakePicksListAdapter.IMakePicksItem,
                                                            PicksLobbyAdapter.IPicksLobbyItem,
                                                            IPicksStandingsItem {

    override fun areItemsSame(otherObject: IDiffCompare?): Boolean {
        // Null or any other type is never the same row.
        val other = otherObject as? PicksGlobalMessageModel ?: return false
        return other.message == message
    }

    override fun areContentsSame(otherObject: IDiffCompare?): Boolean {
        val other = otherObject as? PicksGlobalMessageModel ?: return false
        return other.action == action
    }
}
