/*
 * Callback contract the create-pool adapter hands to its game mode card, name, fee and game type
 * view holders to report user edits.
 */
package com.cydevia.pickem.createpool.ui.adapter

import com.cydevia.pickem.common.GameType
import com.cydevia.pickem.createpool.ui.model.PickemGameModeCard

interface IPicksDefaultSettingsClickListener {
    fun onGameModeCardClicked(card: PickemGameModeCard)
    fun onGameTypeChanged(gameType: GameType)
    fun onNameTextChanged(newName: String)
    fun onEntryFeeAmountChanged(newAmount: Int)
    fun onGamesOptionChanged(gamesOption: String)
}
