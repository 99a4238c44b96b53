/*
 * Lobby list model for a promo row: the description identifies the row, and only a changed icon
 * counts as new content.
 */
package com.cydevia.brackets.lobby.ui.model

import androidx.annotation.DrawableRes
import com.cydevia.brackets.lobby.ui.adapter.LobbyRecyclerAdapter
import com.cydevia.common.callbacks.IDiffCompare

class GamePromo(val description:String, @DrawableRes val iconResId:Int) : LobbyRecyclerAdapter.ILobbyItem{
    override fun areContentsSame(rhs: IDiffCompare?): Boolean {
        // The cast throws unless rhs is a GamePromo.
        rhs as GamePromo
        return iconResId == rhs.iconResId
    }

    override fun areItemsSame(rhs: IDiffCompare?): Boolean {
        return rhs is GamePromo && description == rhs.description
    }
}
