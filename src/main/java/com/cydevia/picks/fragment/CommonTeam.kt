/*
 * Immutable Apollo fragment data for one team: identifiers, names, abbreviations, colors and win,
 * tie and loss counts. The colors and the conference fields may be null.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Fragment

data class CommonTeam(
  val colorPrimaryHex: String?,
  val colorSecondaryHex: String?,
  val cbsTeamId: Int,
  val id: String,
  val wins: Int,
  val ties: Int,
  val losses: Int,
  val leagueAbbrev: String,
  val nickName: String,
  val shortName: String,
  val mediumName: String,
  val conferenceName: String?,
  val abbrev: String,
  val conferenceAbbrev: String?,
  val divisionAbbrev: String?,
  val location: String,
  val conference: Conference?
) : Fragment.Data {
  /**
   * Holds only the three counts, and the team holds it as nullable.
   */
  data class Conference(
    val wins: Int,
    val ties: Int,
    val losses: Int
  )
}
