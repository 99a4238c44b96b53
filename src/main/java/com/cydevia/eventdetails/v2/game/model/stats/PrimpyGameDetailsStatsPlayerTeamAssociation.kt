/*
 * Records a player's position and jersey number; isPitcher matches either constant exactly and
 * case-sensitively, false for null positions.
 */
package com.cydevia.eventdetails.v2.game.model.stats

class PrimpyGameDetailsStatsPlayerTeamAssociation(
    val position: String?,
    val jerseyNum: String?
) {
    fun isPitcher(): Boolean = POSITION_RELIEF_PITCHER == position || POSITION_STARTING_PITCHER == position

    companion object {
        const val POSITION_RELIEF_PITCHER = "RP"
        const val POSITION_STARTING_PITCHER = "SP"
    }
}
