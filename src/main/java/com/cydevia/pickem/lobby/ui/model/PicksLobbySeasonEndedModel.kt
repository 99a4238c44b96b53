package com.cydevia.pickem.lobby.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.lobby.ui.adapter.PicksLobbyAdapter

class PicksLobbySeasonEndedModel(val pickemLogoUrl: String?) : PicksLobbyAdapter.IPicksLobbyItem {

    /**
     * This class only ever has one item, so all items are the same.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is PicksLobbySeasonEndedModel
    }

    /**
     * pickemLogoUrl is not compared, so a new logo URL alone does not count as a change.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }
}
