/*
 * A named round; null entries in its games list are skipped by PrimpyBracketsResponse.
 */
package com.cydevia.brackets.server.model

class PrimpyGroupRound(
        val name: String?,
        val games: List<PrimpyRoundGame?>?
)
