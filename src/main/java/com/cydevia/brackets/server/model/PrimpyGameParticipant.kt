/*
 * One participant in a game; getTeamRank returns its seed, matched by teamId.
 */
package com.cydevia.brackets.server.model

class PrimpyGameParticipant(
        val seed: Int?,
        val teamId: Int?,
        val slotId: Int?
)
