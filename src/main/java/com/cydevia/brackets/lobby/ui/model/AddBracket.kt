/*
 * Models the add-bracket row in the lobby and pre-tournament lists and supplies its diff
 * callbacks; the label defaults to a string resource read through SportCaster at construction.
 */
package com.cydevia.brackets.lobby.ui.model

import com.cydevia.brackets.lobby.ui.adapter.LobbyRecyclerAdapter.ILobbyItem
import com.cydevia.brackets.pool.ui.adapter.PreTournamentAdapter.IPreTournamentItem
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * Data Model for the "add bracket" item in the lobby list.
 */
class AddBracket(val isBpc: Boolean, val poolId: String, val gameUid: String, val label: String = SportCaster.getInstance().getString(R.string.add_bracket)) : ILobbyItem, IPreTournamentItem {
    override fun areItemsSame(item: IDiffCompare) : Boolean {
        return (item is AddBracket) && poolId == item.poolId
    }

    override fun areContentsSame(item: IDiffCompare) : Boolean {
        // The cast assumes areItemsSame already matched another AddBracket; a change of label or
        // game counts as changed content.
        return (label == (item as AddBracket).label) && gameUid == item.gameUid
    }
}
