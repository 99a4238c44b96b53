package com.cydevia.leaguesections.picks.server.model

/**
 * Game meta is all teams meta data we need.
 */
class PrimpyBestBetsEdgeGameMeta
(
   /**
    * The home team meta data. [PrimpyBestBetsEdgeGameMetaTeam]
    */
   val homeTeamMetaData: PrimpyBestBetsEdgeGameMetaTeam?,

   /**
    * The away team meta data. [PrimpyBestBetsEdgeGameMetaTeam]
    */
   val awayTeamMetaData: PrimpyBestBetsEdgeGameMetaTeam?
)
