package com.cydevia.leaguesections.picks.server.model

import com.google.gson.annotations.SerializedName

/**
 * A full aggregated object containing all details for one sports card/pick.
 */
class PrimpyBestBetsEdge
(
   /**
    * The betting object. [PrimpyBestBetsEdgeBetting]
    */
   val betting: PrimpyBestBetsEdgeBetting?,

   /**
    * The narrative justifying the pick.
    */
   val betNarrative: String?,

   /**
    * The CBS Sports game id. Sent down as Int.
    */
   val gameId: Int?,

   /**
    * The Primpy based game object.
    */
   val game: PrimpyPickGame?,

   /**
    * The edge data object. [PrimpyBestBetsEdgeData]
    */
   @SerializedName(value = "edge")
   val edgeData: PrimpyBestBetsEdgeData?
)
