/*
 * Name cell of one member's finances row. It is matched by member ID and compared on the name and
 * whether the member is the current user.
 */
package com.cydevia.pickem.finances.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.finances.ui.adapter.IPoolFinancesItem

class TeamFinancesPlayer(
    private val playerId: String,
    val playerName: String,
    val isCurrentUser: Boolean
) : IPoolFinancesItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is TeamFinancesPlayer
                && playerId == other.playerId
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Relies on areItemsSame having matched a TeamFinancesPlayer; any other type throws here.
        other as TeamFinancesPlayer
        return playerName == other.playerName
                && isCurrentUser == other.isCurrentUser
    }
}
