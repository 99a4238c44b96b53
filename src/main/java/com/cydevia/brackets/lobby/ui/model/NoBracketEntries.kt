/*
 * Stands for the lobby's empty-entries placeholder row: any two placeholders are the same row,
 * with unchanged content.
 */
package com.cydevia.brackets.lobby.ui.model

import com.cydevia.brackets.lobby.ui.adapter.LobbyRecyclerAdapter
import com.cydevia.common.callbacks.IDiffCompare

class NoBracketEntries : LobbyRecyclerAdapter.ILobbyItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is NoBracketEntries
    }
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }

}
