/*
 * Holds one bracket season; its groups list holds the regions that PrimpyBracketsResponse looks up
 * by position.
 */
package com.cydevia.brackets.server.model

class PrimpyBracketSeason(
        val seasonType: String?,
        val tournamentStatus: String?,
        val groups: List<PrimpySeasonGroup?>?,
        val arena: String?,
        val tournamentName: String?,
        val seasonId: Long?,
        val bracketId: String?,
        val seasonYear: Int?
)
