package com.cydevia.leaguesections.picks.server.model

import com.cydevia.common.team.PrimpyTeam
import com.cydevia.debug.Diagnostics
import com.google.gson.annotations.SerializedName

import java.text.ParseException
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Game details plus [meta] data for the game, as used by [PrimpyBestBetsEdge].
 */
class PrimpyPickGame
(
   /**The CBS Sports game id.*/
   val gameId: Long?,

   /**
    * The game's abbreviation including the league. Used to parse the league.
    * Ex.  CBS.705820030
    */
   val gameAbbr: String?,

   /**The id for the home team. Ex.  37*/
   private val homeTeamId: Int?,

   /**The id for the away team. Ex.  29*/
   private val awayTeamId: Int?,

   /**The time of the game as Epoch time. Ex: 1750899600*/
   private val scheduledTimeEpoch: Long?,

   /**The status abbreviation.*/
   @SerializedName("gameStatus")
   val primpyGameStatus: String?,

   /**The home team object. [PrimpyTeam]*/
   val homeTeam: PrimpyTeam?,

   /**The away team object. [PrimpyTeam]*/
   val awayTeam: PrimpyTeam?,

   /**The legacy league id.*/
   @SerializedName("leagueId")
   val cbsLeagueId: Int?,

   /**Additional projected data object. [PrimpyBestBetsEdgeGameMeta]*/
   val meta: PrimpyBestBetsEdgeGameMeta?,
) {
   /**
    * The start time and date of the game.
    */
   private var parsedStartDate: Date? = null
   // Builds the start date on the first call and caches it. A null result (status "N" or no epoch)
   // is not cached, so those cases are recomputed on every call.
   fun getStartTime(): Date? {
      if (parsedStartDate == null) {
         // Games with status "N" have no start time
         val present = if (primpyGameStatus != "N" && scheduledTimeEpoch != null) {
            try {
               // The epoch is in seconds and Date needs milliseconds, so 1750899600 becomes
               // 1750899600000.
               val millis = TimeUnit.SECONDS.toMillis(scheduledTimeEpoch)
               Date(millis)
            } catch (pe: ParseException) {
               Diagnostics.e(TAG, pe)
               null
            }
         } else {
            null
         }
         parsedStartDate = present
      }
      return parsedStartDate
   }
}
