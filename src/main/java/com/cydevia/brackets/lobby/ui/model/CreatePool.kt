/*
 * Lobby list model for a create-pool row that the diff callbacks treat as a single fixed row whose
 * text or flag may change.
 */
package com.cydevia.brackets.lobby.ui.model

import com.cydevia.brackets.lobby.ui.adapter.LobbyRecyclerAdapter
import com.cydevia.common.callbacks.IDiffCompare

class CreatePool(val seasonId : String,
                 val canMakePicks: Boolean,
                 val description:String) : LobbyRecyclerAdapter.ILobbyItem{
    override fun areContentsSame(rhs: IDiffCompare?): Boolean {
        // The cast throws unless rhs is a CreatePool, and seasonId is not compared.
        rhs as CreatePool
        return description == rhs.description && canMakePicks == rhs.canMakePicks
    }

    override fun areItemsSame(rhs: IDiffCompare?): Boolean {
        return rhs is CreatePool
    }

}
