/*
 * Pairs a team's basketball stats with its opponents' stats; either side defaults to null.
 */
package com.cydevia.teampage.stats.teamstats.server.model.basketball

class BasketballTeamAssets (
    val ownAssets: BasketballAssets? = null,
    val opponentAssets: BasketballAssets? = null
)
