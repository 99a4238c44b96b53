package com.cydevia.leaguesections.picks.server.model

/**
 * An edge container object specific for top plays
 */
class PrimpyBestBetsEdgeContainer
(
   /**
    * The edge type id.
    */
   val edgeType: String?,

   /**
    * List of edge objects. [PrimpyBestBetsEdge]
    */
   val picks: List<PrimpyBestBetsEdge>?
) {
   // [EDGE_TYPE_TOP_PICKS] is an [edgeType] value. It has the same text as the JSON key of
   // PrimpyBestBetsEdge.edgeData.
   companion object {
      /**
       * The edge type of the top picks.
       */
      const val EDGE_TYPE_TOP_PICKS = "edge"
   }
}
