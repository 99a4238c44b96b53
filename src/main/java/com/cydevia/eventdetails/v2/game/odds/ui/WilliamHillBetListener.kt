package com.cydevia.eventdetails.v2.game.odds.ui

import com.cydevia.betslip.model.BetType

interface WilliamHillBetListener  {
    /**
     * Place a Bet in [BetType].
     * @param betType The type of bet to place.
     * @param moduleLocation The place in which the bet has been tapped.
     */
    fun placeBet(betType: BetType?, moduleLocation: String?)
    /**
     * Reports an impression, which is separate from the tap reported through placeBet.
     */
    fun betImpressionMade()
}
