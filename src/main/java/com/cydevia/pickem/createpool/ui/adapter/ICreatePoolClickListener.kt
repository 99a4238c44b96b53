/*
 * Callbacks a create-pool list sends as the user changes the game mode card, game type, entry fee,
 * pool name or games option.
 */
package com.cydevia.pickem.createpool.ui.adapter

import com.cydevia.pickem.common.GameType
import com.cydevia.pickem.createpool.ui.model.PickemGameModeCard

interface ICreatePoolClickListener {
    fun onGameModeCardClicked(card: PickemGameModeCard)
    fun onGameTypeChanged(gameType: GameType)
    fun onEntryFeeAmountChanged(newAmount: Int)
    fun onCreatePoolNameTextChanged(newText: String)
    fun onGamesOptionChanged(gamesOption: String)
}
