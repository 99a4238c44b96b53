package com.cydevia.leaguesections.picks.server.model

/**
 * Counterpart to [PrimpyBestBetsEdge.edgeData]
 */
class PrimpyBestBetsEdgeData
(
   /**
    * The pick's side. One of [EDGE_SIDE_HOME], [EDGE_SIDE_AWAY], or [EDGE_SIDE_DRAW].
    */
   val side: String?,

   /**
    * The raw edge value.
    */
   val value: Double?,

   /**
    * A number used to indicate strength of the pick.
    */
   val score: Float?,

   /**
    * The pick's tier. One of [TIER_TOP], [TIER_MIDDLE], or [TIER_BOTTOM]
    */
   val tier: Int?
) {
   companion object {
      const val EDGE_SIDE_HOME = "home"

      const val EDGE_SIDE_AWAY = "away"

      const val EDGE_SIDE_DRAW = "draw"

      /**
       * These tier numbers must stay equal to PillTier.primpyTier, since PillTier.fromPrimpyTier
       * only accepts 3, 2 and 1.
       */
      const val TIER_TOP = 3

      const val TIER_MIDDLE = 2

      const val TIER_BOTTOM = 1
   }
}
