/*
 * Holds one pool invitation row for the lobby list: the pool link, name and optional password,
 * plus the viewer's name and manager flag.
 */
package com.cydevia.brackets.lobby.ui.model

import com.cydevia.brackets.lobby.ui.adapter.LobbyRecyclerAdapter
import com.cydevia.common.callbacks.IDiffCompare

class Invite(
    private val poolId: String,
    val gameUid: String,
    val poolUrl: String,
    val poolName: String,
    val poolPassword: String?,
    val currentUserFullName: String?,
    val isUserManager: Boolean
) : LobbyRecyclerAdapter.ILobbyItem {

    /**
     * Expects other to be an Invite. Every visible field except the private poolId is compared, so
     * any change to them redraws the row.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val other = other as Invite
        return poolName == other.poolName
                && poolPassword == other.poolPassword
                && currentUserFullName == other.currentUserFullName
                && isUserManager == other.isUserManager
                && poolUrl == other.poolUrl
                && gameUid == other.gameUid
    }

    /**
     * The row's identity rests on poolId alone, and a non-Invite never matches.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        if (other is Invite) {
            return poolId == other.poolId
        }
        return false
    }
}
