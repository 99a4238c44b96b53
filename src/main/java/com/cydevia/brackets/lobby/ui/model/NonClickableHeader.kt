/*
 * Lobby header row model identified by its nullable title; contents always match, so a different
 * title means a different row.
 */
package com.cydevia.brackets.lobby.ui.model

import com.cydevia.brackets.lobby.ui.adapter.LobbyRecyclerAdapter
import com.cydevia.common.callbacks.IDiffCompare

class NonClickableHeader(val title: String?) : LobbyRecyclerAdapter.ILobbyItem{
    override fun areItemsSame(rhs: IDiffCompare?): Boolean {
        return rhs is NonClickableHeader && title == rhs.title
    }

    override fun areContentsSame(rhs: IDiffCompare?)  = true
}
