/*
 * Models a season promo row in the lobby and supplies its diff callbacks.
 */
package com.cydevia.brackets.lobby.ui.model

import com.cydevia.brackets.lobby.ui.adapter.LobbyRecyclerAdapter.ILobbyItem
import com.cydevia.common.callbacks.IDiffCompare

class BracketsBpmPromo(val title : String, val description : String, val bpcCTA : String, val seasonId : String, val canMakePicks : Boolean)
    : ILobbyItem {

    override fun areItemsSame(item: IDiffCompare): Boolean {
        // Identity covers description, CTA, season and the picks flag, but not the title.
        return (item is BracketsBpmPromo) && description == item.description && bpcCTA == item.bpcCTA &&
                seasonId == item.seasonId && canMakePicks == item.canMakePicks
    }

    override fun areContentsSame(item: IDiffCompare): Boolean {
        // Any two instances count as equal in content, so only the fields in areItemsSame drive
        // row updates.
        return (item is BracketsBpmPromo)
    }
}
