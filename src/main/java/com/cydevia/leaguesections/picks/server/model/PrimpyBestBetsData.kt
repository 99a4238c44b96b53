package com.cydevia.leaguesections.picks.server.model

/**
 * The main data object carrying the top plays and their context.
 */
class PrimpyBestBetsData
(
   /**
    * List of edge container objects. [PrimpyBestBetsEdgeContainer]
    */
   val edgePicks: List<PrimpyBestBetsEdgeContainer>?
)
