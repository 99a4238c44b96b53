/*
 * Wraps the three optional stars as a single recap item that matches any other such item and
 * compares content star by star.
 */
package com.cydevia.eventdetails.v2.hockey.topperformer.recap.stars.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IRecapItem

data class HockeyThreeStarsModel(
    val firstStarPlayer: HockeyStarPlayer?,
    val secondStarPlayer: HockeyStarPlayer?,
    val thirdStarPlayer: HockeyStarPlayer?,
) : IRecapItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is HockeyThreeStarsModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Assumes areItemsSame already matched the type; any other type throws ClassCastException.
        other as HockeyThreeStarsModel
        return firstStarPlayer == other.firstStarPlayer && secondStarPlayer == other.secondStarPlayer
                && thirdStarPlayer == other.thirdStarPlayer
    }
}
