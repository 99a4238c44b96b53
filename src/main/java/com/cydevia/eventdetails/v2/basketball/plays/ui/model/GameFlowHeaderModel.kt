/*
 * Holds the team colors and short names for the header of a basketball game-flow view, read once
 * from a GameTrackerMetaModel when the object is built. For list diffing, every instance counts as
 * the same item, so only the color and name comparison in areContentsSame decides whether a shown
 * header needs rebinding.
 */
package com.cydevia.eventdetails.v2.basketball.plays.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.basketball.plays.ui.adapters.BasketballPlaysAdapter.IBasketballPlayItem
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.utils.TeamHelper

class GameFlowHeaderModel(gameMetaModel: GameTrackerMetaModel) : IBasketballPlayItem {

    /**
     * The two color calls differ only in their first flag. The result is stored as a plain Int
     * here, so later changes to gameMetaModel's team colors are not picked up.
     */
    val awayColor: Int = TeamHelper.getColorOrDefault(false, true, gameMetaModel.awayTeam.color)
    val homeColor: Int = TeamHelper.getColorOrDefault(true, true, gameMetaModel.homeTeam.color)
    val awayAbbr: String? = gameMetaModel.awayTeam.preferredShortName
    val homeAbbr: String? = gameMetaModel.homeTeam.preferredShortName

    override fun areItemsSame(other: IDiffCompare?): Boolean = other is GameFlowHeaderModel

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Expects areItemsSame to have returned true first; a null or any other type makes this
        // cast throw ClassCastException.
        val otherItem = other as GameFlowHeaderModel
        return (awayColor == otherItem.awayColor
                && awayAbbr == otherItem.awayAbbr
                && homeColor == otherItem.homeColor
                && homeAbbr == otherItem.homeAbbr)
    }
}
