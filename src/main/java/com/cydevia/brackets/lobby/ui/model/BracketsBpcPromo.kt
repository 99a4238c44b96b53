/*
 * Models a lobby promo row whose logo is picked from its league code, and supplies its diff
 * callbacks.
 */
package com.cydevia.brackets.lobby.ui.model

import com.cydevia.brackets.lobby.ui.adapter.LobbyRecyclerAdapter.ILobbyItem
import com.cydevia.common.callbacks.IDiffCompare
import com.cysario.sclib.R

/**
 * Data Model for the BPC Promo.
 */
class BracketsBpcPromo(val title: String, val description: String, val bpcCTA: String, val leagueCode: Int, val poolId: String, val gameUid: String) : ILobbyItem {
    /**
     * League code 5 selects the mens Final Four logo; every other code, including unknown ones,
     * selects the womens logo.
     */
    val logoRes = if (leagueCode == 5) R.drawable.logo_bracket_final_four_mens else R.drawable.logo_bracket_final_four_womens

    override fun areItemsSame(item: IDiffCompare) : Boolean {
        // Identity includes all the displayed text plus the game, so any text change is treated as
        // a new row.
        return (item is BracketsBpcPromo) && description == item.description && title == item.title && bpcCTA == item.bpcCTA && gameUid == item.gameUid
    }

    override fun areContentsSame(item: IDiffCompare) : Boolean {
        return leagueCode == (item as BracketsBpcPromo).leagueCode
    }
}
