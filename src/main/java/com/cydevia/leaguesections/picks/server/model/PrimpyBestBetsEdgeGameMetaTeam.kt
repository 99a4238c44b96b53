package com.cydevia.leaguesections.picks.server.model

/**
 * Meta data for each team in a game.
 */
class PrimpyBestBetsEdgeGameMetaTeam
(
   /**
    * The team's ranking.
    */
   val ranking: Int?,

   /**
    * The team's conference seed.
    */
   val conferenceSeed: Int?,

   /**
    * The team's playoff seed.
    */
   val playoffSeed: Int?,

   /**
    * The team's playoff ranking.
    */
   val playoffRanking: Int?,

   /**
    * The team's ranking seed.
    */
   val rankingSeed: Int?
)
