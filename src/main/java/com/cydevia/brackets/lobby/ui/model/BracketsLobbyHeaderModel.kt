package com.cydevia.brackets.lobby.ui.model

import com.cydevia.brackets.lobby.ui.adapter.LobbyRecyclerAdapter.ILobbyItem
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * Data Model for the header that displays whether it is Brackets Men's or Brackets Women's in the lobby list.
 */
class BracketsLobbyHeaderModel(val leagueCode : Int, val sponsorRes: Int?) : ILobbyItem {
    /**
     * Only leagueCode 5 shows the mens header, and every other code shows the womens one. The text
     * is resolved once when the model is built.
     */
    val headerType: String = if (leagueCode == 5) SportCaster.getInstance().getString(R.string.brackets_mens) else SportCaster.getInstance().getString(R.string.brackets_womens)

    override fun areContentsSame(item : IDiffCompare) : Boolean {
        return item is BracketsLobbyHeaderModel && item.headerType == headerType && item.sponsorRes == sponsorRes
    }

    /**
     * Any other header counts as the same row, so areContentsSame then decides by header text and sponsor.
     */
    override fun areItemsSame(item : IDiffCompare) : Boolean {
        return item is BracketsLobbyHeaderModel
    }
}
