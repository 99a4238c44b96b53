/*
 * Holds one game's oracleId, away and home team IDs, each possibly null.
 */
package com.cydevia.pickem.matchupanalysis.server.model

data class ExpertPicksGameModel(
        val oracleId: Int?,
        val awayTeamId: Int?,
        val homeTeamId: Int?
)
