package com.cydevia.leaguesections.picks.server.model

/**
 * The response wrapper around the actual data object [data].
 */
class PrimpyBestBetsResponse
(
   /**
    * The real data object. [PrimpyBestBetsData]
    */
   val data: PrimpyBestBetsData?
)
