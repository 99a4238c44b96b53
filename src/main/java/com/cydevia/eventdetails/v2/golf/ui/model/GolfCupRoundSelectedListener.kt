/*
 * Callback that receives a GolfCupRound through roundSelected.
 */
package com.cydevia.eventdetails.v2.golf.ui.model

interface GolfCupRoundSelectedListener {
    fun roundSelected(golfCupRound: GolfCupRound)
}
