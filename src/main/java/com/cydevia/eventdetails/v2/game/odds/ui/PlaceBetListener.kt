/*
 * Single callback that receives a bet type and a module location string.
 */
package com.cydevia.eventdetails.v2.game.odds.ui

import com.cydevia.betslip.model.BetType

/**
 * Callback for betting
 */
interface PlaceBetListener {
    fun placeBet(betType: BetType, moduleLocation: String)
}
