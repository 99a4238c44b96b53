/*
 * Models a lobby row that holds what the add-bracket-and-invite row shows: pool link, name,
 * optional password, manager flag and user name.
 */
package com.cydevia.brackets.lobby.ui.model

import com.cydevia.brackets.lobby.ui.adapter.LobbyRecyclerAdapter.ILobbyItem
import com.cydevia.common.callbacks.IDiffCompare

class AddBracketAndInvite(val seasonId : String,
                          val poolId : String,
                          val gameUid : String,
                          val poolUrl : String,
                          val poolName : String,
                          val poolPassword : String?,
                          val isManager : Boolean, val userFullName: String?) : ILobbyItem {
    override fun areItemsSame(item: IDiffCompare): Boolean {
        // Identity is the season and pool pair, so the same pool in another season counts as a
        // different row.
        return item is AddBracketAndInvite && seasonId == item.seasonId && poolId == item.poolId
    }

    override fun areContentsSame(item: IDiffCompare): Boolean {
        // Unchecked cast: any other item type throws ClassCastException, so this relies on
        // areItemsSame having matched first.
        item as AddBracketAndInvite
        return poolUrl == item.poolUrl && poolName == item.poolName && poolPassword == item.poolPassword &&
                isManager == item.isManager && userFullName == item.userFullName && gameUid == item.gameUid
    }
}
