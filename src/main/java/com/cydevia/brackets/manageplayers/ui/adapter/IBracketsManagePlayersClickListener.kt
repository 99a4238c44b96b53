/*
 * Row actions reported back: retrying a failed load, and removing one player.
 */
package com.cydevia.brackets.manageplayers.ui.adapter

import com.cydevia.brackets.manageplayers.ui.model.BracketsManagePlayersPlayerModel

interface IBracketsManagePlayersClickListener {
    fun onRetry()
    fun onRemovePlayer(player: BracketsManagePlayersPlayerModel)
}
