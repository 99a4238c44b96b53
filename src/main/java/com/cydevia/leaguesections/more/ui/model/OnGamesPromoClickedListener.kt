/*
 * Routes a click on a promoted game to one of four callbacks, chosen by the game's concrete model
 * class. Each callback receives whether the user already plays that game and its description, used
 * as button text.
 */
package com.cydevia.leaguesections.more.ui.model

import com.cydevia.leaguesections.picks.ui.model.BracketsPromoModel
import com.cydevia.leaguesections.picks.ui.model.IPromoGameItem
import com.cydevia.leaguesections.picks.ui.model.OpmPromoModel
import com.cydevia.leaguesections.picks.ui.model.UclPromoUiModel
import com.cydevia.leaguesections.picks.ui.model.UfcPromoUiModel

interface OnGamesPromoClickedListener {
    /**
     * The branch is picked by runtime type. Any IPromoGameItem that is none of the four listed
     * models is ignored, so a new promo model needs its own branch here and a callback below.
     */
    fun onGameClicked(game: IPromoGameItem) = when (game) {
        is BracketsPromoModel -> onBracketGamesPromoClicked(game.doesUserPlayGame(), game.gameDescription)
        is OpmPromoModel -> onOpmGamesPromoClicked(game.doesUserPlayGame(), game.gameDescription)
        is UclPromoUiModel -> onUclGamesPromoClicked(game.doesUserPlayGame(), game.gameDescription)
        is UfcPromoUiModel -> onUfcGamesPromoClicked(game.doesUserPlayGame(), game.gameDescription)
        else -> {}
    }

    fun onBracketGamesPromoClicked(hasBrackets: Boolean, buttonText: String?)
    fun onOpmGamesPromoClicked(hasPools: Boolean, buttonText: String?)
    fun onUclGamesPromoClicked(hasPools: Boolean, buttonText: String?)
    fun onUfcGamesPromoClicked(hasEntries: Boolean, buttonText: String?)
}
