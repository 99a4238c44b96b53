package com.cydevia.leaguesections.picks.server.model

/**
 * Base betting object included in all picks.
 */
class PrimpyBestBetsEdgeBetting
(
   /**
    * The betting market type. One of [MARKET_TYPE_MONEYLINE], [MARKET_TYPE_SPREAD], or
    * [MARKET_TYPE_TOTAL].
    */
   val market: String?,

   /**
    * The side for the odds. One of [ODDS_SIDE_DRAW], [ODDS_SIDE_AWAY], [ODDS_SIDE_OVER],
    * or [ODDS_SIDE_UNDER].
    */
   val oddsSide: String?,

   /**
    * The odds when the card was generated. May be even or [+/-][Int] for moneyline and total, or
    * [+/-][Float].
    */
   val odds: String?,

   /**
    * The implied odds.
    */
   val impliedOdds: Double?,

   /**
    * The line for the market.
    */
   val line: Double?,
) {
   // Expected text of [market] and [oddsSide]. [ODDS_SIDE_AWAY] and [ODDS_SIDE_DRAW] have the same
   // text as the EDGE_SIDE constants in PrimpyBestBetsEdgeData.
   companion object {
      const val MARKET_TYPE_MONEYLINE: String = "moneyline"

      const val MARKET_TYPE_SPREAD: String = "spread"

      const val MARKET_TYPE_TOTAL: String = "total"

      const val ODDS_SIDE_DRAW: String = "draw"

      const val ODDS_SIDE_AWAY: String = "away"

      const val ODDS_SIDE_OVER: String = "over"

      const val ODDS_SIDE_UNDER: String = "under"
   }
}
