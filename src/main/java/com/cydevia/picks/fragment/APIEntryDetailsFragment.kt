/*
 * Holds one entry's picks, each with round, ordinal, team id and matchup slot ids, plus its
 * lobby-entry fragment data.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Fragment

data class APIEntryDetailsFragment(
  val `__typename`: String,
  val picks: List<Pick>,
  val aPILobbyEntryFragment: APILobbyEntryFragment
) : Fragment.Data {
  data class Pick(
    val tournamentRound: Int,
    val roundOrdinal: Int,
    val cbsTeamId: Int,
    val bracketMatchupSlotIds: List<Int?>
  )
}
