/*
 * Callbacks a knockout bracket fires when a game, with its round, or the championship team is
 * tapped.
 */
package com.cydevia.common.knockout.model

import com.cydevia.common.knockout.viewmodel.KnockoutGame
import com.cydevia.common.knockout.viewmodel.KnockoutRoundEnum

interface OnKnockoutBracketClickedListener {
    fun onKnockoutGameClicked(game: KnockoutGame, round: KnockoutRoundEnum)
    fun onChampionshipClicked(teamId: String)
}
